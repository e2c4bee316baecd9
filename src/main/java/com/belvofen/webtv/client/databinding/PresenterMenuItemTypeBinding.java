/*
 * View binding for presenter_menu_item_type, whose root is a GlowLayout holding an ImageViewCompat
 * icon and a SubpixelTextView title. The root is stored twice, as rootView and as
 * presenterMenuItem, so both refer to the same view. bind looks up icon, then title, and throws a
 * NullPointerException naming the id it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterMenuItemTypeBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final GlowLayout presenterMenuItem;

  @NonNull
  public final SubpixelTextView title;

  private PresenterMenuItemTypeBinding(@NonNull GlowLayout rootView, @NonNull ImageViewCompat icon,
      @NonNull GlowLayout presenterMenuItem, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.presenterMenuItem = presenterMenuItem;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterMenuItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterMenuItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params. Attaching
    // happens only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.presenter_menu_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterMenuItemTypeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.icon;
      ImageViewCompat icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens between the two lookups. A root that is not a GlowLayout throws
      // ClassCastException once icon is found, before title is checked.
      GlowLayout presenterMenuItem = (GlowLayout) rootView;

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PresenterMenuItemTypeBinding((GlowLayout) rootView, icon, presenterMenuItem, title);
    }
    // Names icon or title, whichever lookup last set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

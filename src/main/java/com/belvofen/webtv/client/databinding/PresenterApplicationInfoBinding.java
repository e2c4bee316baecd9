/*
 * Binds the presenter_application_info layout, whose root is a ViewSwitcher holding a banner
 * image, an icon image and a name label. bind finds the three children by ID and then reuses the
 * root itself as the switcher field, so getRoot() and switcher refer to the same object. A missing
 * child ends the lookup early and is reported by its resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterApplicationInfoBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageViewCompat banner;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ViewSwitcher switcher;

  private PresenterApplicationInfoBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageViewCompat banner, @NonNull ImageViewCompat icon, @NonNull TextView name,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.banner = banner;
    this.icon = icon;
    this.name = name;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterApplicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterApplicationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below rather than by the inflater, so attachToParent true
    // with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.presenter_application_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterApplicationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.banner;
      ImageViewCompat banner = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(androidx.work.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      TextView name = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.name);
      if (name == null) {
        break missingId;
      }

      // No lookup is done for the switcher because it is the root view. This cast cannot report a
      // missing child; it fails only on a root of the wrong type, with ClassCastException.
      ViewSwitcher switcher = (ViewSwitcher) rootView;

      return new PresenterApplicationInfoBinding((ViewSwitcher) rootView, banner, icon, name,
          switcher);
    }
    // Reached after a break. getResourceName turns the recorded integer ID into a
    // "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

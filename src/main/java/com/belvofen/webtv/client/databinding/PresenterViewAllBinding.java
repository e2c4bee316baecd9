/*
 * Holds typed references to the icon and title of a presenter layout rooted in a ConstraintLayout.
 * inflate creates the views and hands the root to bind. bind looks up both children in order,
 * returning an instance only when both exist and otherwise throwing with the missing id's resource
 * name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final SubpixelTextView title;

  private PresenterViewAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat icon, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root for bind; attaching
    // happens afterwards only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.presenter_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterViewAllBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The icon is checked before the title, so if both are absent only the icon's id appears in
    // the error.
    missingId: {
      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is of another type fails here
      // with a ClassCastException.
      return new PresenterViewAllBinding((ConstraintLayout) rootView, icon, title);
    }
    // Only ids assigned before a break reach this line, so id always names the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

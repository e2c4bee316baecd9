/*
 * Holds only the root view of a spacer layout: inflate creates it and may add it to a parent, and
 * bind wraps any view it is given, with no id lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewEllasMenuItemViewSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewEllasMenuItemViewSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMenuItemViewSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMenuItemViewSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, gets the view via addView only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.view_ellas_menu_item_view_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasMenuItemViewSpacerBinding bind(@NonNull View rootView) {
    // The only check bind makes; any non-null view, whatever its type or layout, is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewEllasMenuItemViewSpacerBinding(rootView);
  }
}

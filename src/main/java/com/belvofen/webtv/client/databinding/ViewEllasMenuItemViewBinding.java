/*
 * Wraps a layout whose root is itself a MenuItemView. The holder keeps that root twice, as the
 * private root and as menuItemView, so getRoot and menuItemView return the same object. inflate
 * creates the layout and passes it to bind, which only null-checks and casts.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.MenuItemView;

public final class ViewEllasMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final MenuItemView rootView;

  @NonNull
  public final MenuItemView menuItemView;

  private ViewEllasMenuItemViewBinding(@NonNull MenuItemView rootView,
      @NonNull MenuItemView menuItemView) {
    this.rootView = rootView;
    this.menuItemView = menuItemView;
  }

  @Override
  @NonNull
  public MenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ellas_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasMenuItemViewBinding bind(@NonNull View rootView) {
    // Run-time null check, since the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a MenuItemView.
    MenuItemView menuItemView = (MenuItemView) rootView;

    return new ViewEllasMenuItemViewBinding((MenuItemView) rootView, menuItemView);
  }
}

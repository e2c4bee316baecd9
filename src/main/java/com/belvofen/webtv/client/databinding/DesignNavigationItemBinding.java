/*
 * Wraps a navigation menu item layout whose root is itself a LeanbackNavigationMenuItemView and
 * has no child views exposed. inflate creates the view and calls bind. bind only rejects a null
 * view and casts it, so it fails with a ClassCastException if given a root of any other type.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.LeanbackNavigationMenuItemView;

/**
 * Holds only the root, since the item view draws its own content.
 */
public final class DesignNavigationItemBinding implements ViewBinding {
  @NonNull
  private final LeanbackNavigationMenuItemView rootView;

  private DesignNavigationItemBinding(@NonNull LeanbackNavigationMenuItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LeanbackNavigationMenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters come from parent; with attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.design_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignNavigationItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LeanbackNavigationMenuItemView.
    return new DesignNavigationItemBinding((LeanbackNavigationMenuItemView) rootView);
  }
}

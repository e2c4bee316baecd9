/*
 * Binds a layout that consists of a single plain View. bind stores that same view as both the root
 * and the panel field, with no child lookups.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View panel;

  private ViewPanelBinding(@NonNull View rootView, @NonNull View panel) {
    this.rootView = rootView;
    this.panel = panel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the panel view itself even when it is then added to
    // the parent.
    View root = inflater.inflate(R.layout.view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanelBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the panel, so no lookup or cast is needed and any View type is accepted.
    View panel = rootView;

    return new ViewPanelBinding(rootView, panel);
  }
}

/*
 * Gives typed access to the view_main_title layout, whose root is a MainTitleView. The inflate and
 * bind factories are the only way to create it, and both fields end up as the root view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.title.MainTitleView;

public final class ViewMainTitleBinding implements ViewBinding {
  @NonNull
  private final MainTitleView rootView;

  @NonNull
  public final MainTitleView browseTitleGroup;

  private ViewMainTitleBinding(@NonNull MainTitleView rootView,
      @NonNull MainTitleView browseTitleGroup) {
    this.rootView = rootView;
    // browseTitleGroup and rootView are the same object; bind casts the single root into both.
    this.browseTitleGroup = browseTitleGroup;
  }

  @Override
  @NonNull
  public MainTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached from any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand if asked. Passing attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MainTitleView throws ClassCastException here, before the binding
    // exists.
    MainTitleView browseTitleGroup = (MainTitleView) rootView;

    return new ViewMainTitleBinding((MainTitleView) rootView, browseTitleGroup);
  }
}

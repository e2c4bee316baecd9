/*
 * Wraps the view_state_tv_channel_loading layout, which exposes no child views, only its
 * ConstraintLayout root. The one-argument inflate forwards with no parent and no attachment. The
 * three-argument form inflates, attaches when asked, and hands the root to bind, which checks it
 * for null and casts it.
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

public final class ViewStateTvChannelLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewStateTvChannelLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateTvChannelLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateTvChannelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps attachment in this method's hands.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_state_tv_channel_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateTvChannelLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewStateTvChannelLoadingBinding((ConstraintLayout) rootView);
  }
}

/*
 * View binding for presenter_load_more_spinner, whose ConstraintLayout root exposes no child by
 * id, so the binding holds only the root. bind does no lookups: it checks for null and casts.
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

public final class PresenterLoadMoreSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PresenterLoadMoreSpinnerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterLoadMoreSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterLoadMoreSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_load_more_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterLoadMoreSpinnerBinding bind(@NonNull View rootView) {
    // With no child views to find, a null root is the only failure checked. The exception message
    // is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new PresenterLoadMoreSpinnerBinding((ConstraintLayout) rootView);
  }
}

/*
 * Holds the inflated layout whose root is a single MaterialButton. Both inflate overloads end in
 * bind, which checks the root and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.google.android.material.button.MaterialButton;

public final class ViewFutureOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private ViewFutureOptionBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so the returned root is the
    // button itself. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_future_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFutureOptionBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not enforced at runtime and Java callers can still
    // pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a MaterialButton.
    return new ViewFutureOptionBinding((MaterialButton) rootView);
  }
}

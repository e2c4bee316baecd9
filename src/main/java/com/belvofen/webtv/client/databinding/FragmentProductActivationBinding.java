/*
 * Wraps the product activation layout, which has no child views to bind, so an instance holds only
 * its FrameLayout root. inflate expands the layout, attaches it when asked, and passes the root to
 * bind, which checks it for null and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentProductActivationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentProductActivationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException that names rootView before the cast is reached; a root that is
    // not a FrameLayout fails with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProductActivationBinding((FrameLayout) rootView);
  }
}

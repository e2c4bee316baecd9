/*
 * Wraps the LinearLayout root of R.layout.fragment_support_header and exposes no child views. It
 * can be built from fresh inflation or, as FragmentSupportBinding does, from a view already found
 * inside another hierarchy.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentSupportHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentSupportHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportHeaderBinding bind(@NonNull View rootView) {
    // Explicit check because there are no child lookups to fail first, and casting null to
    // LinearLayout succeeds, so a null would otherwise be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a LinearLayout.
    return new FragmentSupportHeaderBinding((LinearLayout) rootView);
  }
}

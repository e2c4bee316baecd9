/*
 * Wraps a FrameLayout overlay that exposes no child views, so binding only checks and casts the
 * root. inflate produces the view tree and bind wraps its root.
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

public final class PrevProgramsOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PrevProgramsOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrevProgramsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrevProgramsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prev_programs_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrevProgramsOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups that would fail first, the null root is checked directly and reported
    // under the name "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws a ClassCastException here.
    return new PrevProgramsOverlayBinding((FrameLayout) rootView);
  }
}

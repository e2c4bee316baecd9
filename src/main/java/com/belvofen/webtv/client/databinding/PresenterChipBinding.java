/*
 * Binds the presenter_chip layout, whose whole tree is a single MaterialButton. The root doubles
 * as the title field, so no child lookup is needed.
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

public final class PresenterChipBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton title;

  private PresenterChipBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The button is created detached and added by addView only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.presenter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterChipBinding bind(@NonNull View rootView) {
    // With no child IDs to search, this null check is one failure path. The other is the cast,
    // which throws ClassCastException if the view passed in is not a MaterialButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton title = (MaterialButton) rootView;

    return new PresenterChipBinding((MaterialButton) rootView, title);
  }
}

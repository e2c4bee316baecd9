/*
 * Wraps the screenshot layout, whose root view is itself the image, so `image` and `getRoot()`
 * return the same object. `inflate` builds the hierarchy and hands it to `bind`, which casts the
 * root and wraps it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterScreenshotBinding implements ViewBinding {
  @NonNull
  private final ImageViewCompat rootView;

  @NonNull
  public final ImageViewCompat image;

  private PresenterScreenshotBinding(@NonNull ImageViewCompat rootView,
      @NonNull ImageViewCompat image) {
    this.rootView = rootView;
    this.image = image;
  }

  public static PresenterScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PresenterScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater build layout params from
    // `parent` without adding the view. `addView` below does the attaching, so `attachToParent`
    // true needs a non-null `parent`.
    View root = inflater.inflate(R.layout.presenter_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PresenterScreenshotBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageViewCompat image = (ImageViewCompat) rootView;

    return new PresenterScreenshotBinding((ImageViewCompat) rootView, image);
  }

  @Override
  @NonNull
  public ImageViewCompat getRoot() {
    return rootView;
  }
}

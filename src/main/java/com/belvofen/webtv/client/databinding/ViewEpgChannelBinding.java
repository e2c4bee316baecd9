/*
 * Wraps a layout whose root view is itself the logo image, so one ImageViewCompat is exposed both
 * as the root and as logo, with no id lookup. bind checks for null and casts the root, and a root
 * of another type fails with ClassCastException.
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

public final class ViewEpgChannelBinding implements ViewBinding {
  @NonNull
  private final ImageViewCompat rootView;

  @NonNull
  public final ImageViewCompat logo;

  private ViewEpgChannelBinding(@NonNull ImageViewCompat rootView, @NonNull ImageViewCompat logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params, then attaches with addView so bind
    // always gets the layout root; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_epg_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpgChannelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageViewCompat logo = (ImageViewCompat) rootView;

    return new ViewEpgChannelBinding((ImageViewCompat) rootView, logo);
  }
}

/*
 * Binds a layout whose root view is itself the SubpixelTextView. There are no children to look up,
 * and both fields end up referring to the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewNowLineHeadBinding implements ViewBinding {
  @NonNull
  private final SubpixelTextView rootView;

  @NonNull
  public final SubpixelTextView nowLineHead;

  private ViewNowLineHeadBinding(@NonNull SubpixelTextView rootView,
      @NonNull SubpixelTextView nowLineHead) {
    this.rootView = rootView;
    this.nowLineHead = nowLineHead;
  }

  @Override
  @NonNull
  public SubpixelTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNowLineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNowLineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below on request, so bind always receives the text view
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.view_now_line_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNowLineHeadBinding bind(@NonNull View rootView) {
    // The explicit check fails at once with a NullPointerException naming rootView, since the
    // annotation alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a SubpixelTextView. No findViewById is
    // needed because the root is the view.
    SubpixelTextView nowLineHead = (SubpixelTextView) rootView;

    return new ViewNowLineHeadBinding((SubpixelTextView) rootView, nowLineHead);
  }
}

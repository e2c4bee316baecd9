/*
 * Binds the overlay toast layout, a LinearLayout holding a message TextView and a ProgressBar.
 * Both inflate overloads go through bind. Bind resolves the message first and the progress bar
 * second, and throws naming the first id it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewOverlayToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ViewOverlayToastBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverlayToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverlayToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards so that bind gets the
    // toast's own root.
    View root = inflater.inflate(R.layout.view_overlay_toast, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverlayToastBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // If message is missing, the block exits before the progress lookup. So when both views are
    // absent, the error names message.
    missingId: {
      id = androidx.preference.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; otherwise it throws ClassCastException.
      return new ViewOverlayToastBinding((LinearLayout) rootView, message, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

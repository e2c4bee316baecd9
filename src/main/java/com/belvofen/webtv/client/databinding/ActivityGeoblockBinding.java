/*
 * View binding for the activity_geoblock layout, holding references to its code and message texts
 * and its retry button. inflate inflates the layout and then calls bind, which looks up each view
 * by id on the root. bind returns a binding only when all three views are found. Otherwise it
 * throws with the name of the first id it could not resolve.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public final class ActivityGeoblockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView code;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final MaterialButton retry;

  private ActivityGeoblockBinding(@NonNull ConstraintLayout rootView, @NonNull SubpixelTextView code,
      @NonNull SubpixelTextView message, @NonNull MaterialButton retry) {
    this.rootView = rootView;
    this.code = code;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeoblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeoblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can still supply layout parameters; the view
    // is added to the parent afterwards only if requested.
    View root = inflater.inflate(R.layout.activity_geoblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeoblockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the first missing view leaves the labeled
    // block with that id still in place for the error message.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.code;
      SubpixelTextView code = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.code);
      if (code == null) {
        break missingId;
      }

      id = androidx.preference.R.id.message;
      SubpixelTextView message = rootView.findViewById(androidx.preference.R.id.message);
      if (message == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.retry;
      MaterialButton retry = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.retry);
      if (retry == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ActivityGeoblockBinding((ConstraintLayout) rootView, code, message, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name of its
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

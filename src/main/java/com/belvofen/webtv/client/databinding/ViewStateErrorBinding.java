/*
 * Binds a layout made of a FrameLayout root, a LinearLayout container, a message text view and a
 * retry button. inflate creates the tree and calls bind. bind requires all three children and
 * throws a NullPointerException naming the first absent id, checking in the order container,
 * message, retry.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewStateErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final Button retry;

  private ViewStateErrorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull SubpixelTextView message, @NonNull Button retry) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout root for bind. Attaching is a
    // separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = androidx.preference.R.id.message;
      // The field type is SubpixelTextView, so a view of another class with this id fails the
      // assignment with ClassCastException instead of taking the missing-id path.
      SubpixelTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.retry;
      Button retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // The root cast succeeds only for a FrameLayout, so bind must be given the layout's root and
      // not the container.
      return new ViewStateErrorBinding((FrameLayout) rootView, container, message, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the view_ellas_loading layout: an actions grid, a linear
 * progress indicator, a spacer and two text views under a ConstraintLayout root. inflate creates
 * the layout and passes it to bind. bind looks up each required view by id in a fixed order and
 * builds the holder only when all five are found; otherwise it throws a NullPointerException
 * naming the first missing id. The progress and text ids come from android.R, so the layout must
 * use those framework ids.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ViewEllasLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView actions;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final Space space;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  private ViewEllasLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView actions, @NonNull LinearProgressIndicator progress,
      @NonNull Space space, @NonNull SubpixelTextView text1, @NonNull SubpixelTextView text2) {
    this.rootView = rootView;
    this.actions = actions;
    this.progress = progress;
    this.space = space;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its LayoutParams are applied while the
    // attach happens below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_ellas_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasLoadingBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    missingId: {
      id = R.id.actions;
      // findViewById searches rootView and all its descendants, so each id may sit on any nested
      // view, and the first match in traversal order wins.
      HorizontalGridView actions = rootView.findViewById(R.id.actions);
      if (actions == null) {
        break missingId;
      }

      id = android.R.id.progress;
      LinearProgressIndicator progress = rootView.findViewById(android.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = android.R.id.text1;
      SubpixelTextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      SubpixelTextView text2 = rootView.findViewById(android.R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewEllasLoadingBinding((ConstraintLayout) rootView, actions, progress, space,
          text1, text2);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the empty-state layout, which holds a horizontal grid of actions and a text view, and
 * gives typed access to the root and both children. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or call bind on a root that is already
 * inflated. bind looks each child up by id and throws with the resource name of the first id it
 * cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView actions;

  @NonNull
  public final SubpixelTextView text1;

  private ViewEllasEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView actions, @NonNull SubpixelTextView text1) {
    this.rootView = rootView;
    this.actions = actions;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching is done below with addView, so
    // attachToParent true needs a non-null parent, while parent alone still supplies layout params
    // for the new root.
    View root = inflater.inflate(R.layout.view_ellas_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup that ran last, so when a break leaves the block it names the view
    // that was not found, e.g. the text1 id when actions was found but text1 was not.
    missingId: {
      id = R.id.actions;
      HorizontalGridView actions = (HorizontalGridView) rootView.findViewById(id);
      if (actions == null) {
        break missingId;
      }

      id = android.R.id.text1;
      SubpixelTextView text1 = (SubpixelTextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so binding a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new ViewEllasEmptyBinding((ConstraintLayout) rootView, actions, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

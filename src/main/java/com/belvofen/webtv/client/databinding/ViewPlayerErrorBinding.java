/*
 * Holds typed references to the views of a player error layout: two buttons, a Space and two text
 * views under a ConstraintLayout root. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks each child up by id in a fixed order and either returns a binding
 * holding all of them or throws on the first one absent. Callers read the public fields directly
 * and use getRoot to place the view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public final class ViewPlayerErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton details;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final Space space;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text3;

  private ViewPlayerErrorBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton details,
      @NonNull MaterialButton retry, @NonNull Space space, @NonNull SubpixelTextView text1,
      @NonNull SubpixelTextView text3) {
    this.rootView = rootView;
    this.details = details;
    this.retry = retry;
    this.space = space;
    this.text1 = text1;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root rather than the parent, while the parent still supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_player_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.details;
      MaterialButton details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.retry;
      MaterialButton retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = android.R.id.text1;
      SubpixelTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.text3;
      SubpixelTextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast throws ClassCastException if
      // bind is given a view that is not a ConstraintLayout, for example a child instead of the
      // layout root.
      return new ViewPlayerErrorBinding((ConstraintLayout) rootView, details, retry, space, text1,
          text3);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception names
    // the view. For example, if only the retry button is absent, id still holds the retry id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

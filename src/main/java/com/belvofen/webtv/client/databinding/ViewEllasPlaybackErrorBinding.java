/*
 * Keeps direct references to the views of the playback error layout: a retry button, a spacer and
 * three text views under a ConstraintLayout root. inflate builds the layout and hands its root to
 * bind. bind looks each view up by id in a fixed order and throws on the first one not found, so a
 * binding it returns has every field non-null. The ids for retry and text3 are read from a
 * different package's R class than the id for space, so both must match ids that really exist in
 * the inflated layout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public final class ViewEllasPlaybackErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final Space space;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  @NonNull
  public final SubpixelTextView text3;

  private ViewEllasPlaybackErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton retry, @NonNull Space space, @NonNull SubpixelTextView text1,
      @NonNull SubpixelTextView text2, @NonNull SubpixelTextView text3) {
    this.rootView = rootView;
    this.retry = retry;
    this.space = space;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ parameters have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout root rather than
    // the parent and bind receives the right view. Attaching is then done by hand. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_ellas_playback_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasPlaybackErrorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out while id still holds the failed lookup, so only the
    // first missing view is reported.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.retry;
      MaterialButton retry = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.retry);
      if (retry == null) {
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

      id = br.com.ittv.mw.client.tv.R.id.text3;
      SubpixelTextView text3 = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.text3);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new ViewEllasPlaybackErrorBinding((ConstraintLayout) rootView, retry, space, text1,
          text2, text3);
    }
    // The message names the resource of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

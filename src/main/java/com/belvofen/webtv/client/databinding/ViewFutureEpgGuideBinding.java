/*
 * Binds R.layout.view_future_epg_guide, exposing its root ConstraintLayout and the okLabel text
 * view. inflate always inflates without attaching, adds the root to the parent itself when asked,
 * and then calls bind. bind looks up okLabel by id and throws NullPointerException with that id's
 * resource name when the view is absent.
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

public final class ViewFutureEpgGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView okLabel;

  private ViewFutureEpgGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView okLabel) {
    this.rootView = rootView;
    this.okLabel = okLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureEpgGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureEpgGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means a null parent with attachToParent true
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.view_future_epg_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFutureEpgGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break past the return to the error path, while id
    // still holds the id that failed.
    missingId: {
      id = R.id.okLabel;
      SubpixelTextView okLabel = rootView.findViewById(id);
      if (okLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewFutureEpgGuideBinding((ConstraintLayout) rootView, okLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

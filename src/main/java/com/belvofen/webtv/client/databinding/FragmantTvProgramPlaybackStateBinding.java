/*
 * Holds the two views of the fragmant_tv_program_playback_state layout, an error message and a
 * retry button under a LinearLayout root. inflate creates the layout and passes its root to bind.
 * bind finds both views and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmantTvProgramPlaybackStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button retryButton;

  private FragmantTvProgramPlaybackStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMessage, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmantTvProgramPlaybackStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantTvProgramPlaybackStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned View as the inflated root, which bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragmant_tv_program_playback_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantTvProgramPlaybackStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id keeps the value of the last lookup, so breaking out of the block tells the throw which
    // view was not found.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.errorMessage;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.retryButton;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmantTvProgramPlaybackStateBinding((LinearLayout) rootView, errorMessage,
          retryButton);
    }
    // Example: if retryButton is missing, the message ends with its resource name, of the form
    // package:id/retryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

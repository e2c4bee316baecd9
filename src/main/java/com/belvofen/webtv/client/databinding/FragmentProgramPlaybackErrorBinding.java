/*
 * Binds the playback error layout, a LinearLayout root holding an errorMessage text and a
 * retryButton. inflate inflates the layout without attaching it, adds it to the parent only if
 * asked, and passes the root to bind. bind finds the two views in order and throws
 * NullPointerException naming the first missing id.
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

public final class FragmentProgramPlaybackErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button retryButton;

  private FragmentProgramPlaybackErrorBinding(@NonNull LinearLayout rootView,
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
  public static FragmentProgramPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramPlaybackErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not the parent; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_program_playback_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlaybackErrorBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order, errorMessage then retryButton; if both are missing, only the id of
    // errorMessage is reported.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.errorMessage;
      TextView errorMessage = (TextView) rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.retryButton;
      Button retryButton = (Button) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout so that getRoot can return that type; a root of another
      // class throws ClassCastException.
      return new FragmentProgramPlaybackErrorBinding((LinearLayout) rootView, errorMessage,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

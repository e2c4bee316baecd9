/*
 * View binding for presenter_movie_controls: a ConstraintLayout root holding current-position and
 * total-duration TextViews, a VideoSeekBar, and five AppCompatImageButtons for play/pause,
 * reverse, fast forward, settings and subtitles. inflate produces the tree and passes it to bind.
 * bind resolves all eight children by id in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names it. The binding holds direct references, so callers
 * reach each control through a field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.VideoSeekBar;

public final class PresenterMovieControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final VideoSeekBar movieProgress;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton reverse;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final TextView totalDuration;

  private PresenterMovieControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPosition, @NonNull AppCompatImageButton fastForward,
      @NonNull VideoSeekBar movieProgress, @NonNull AppCompatImageButton playPause,
      @NonNull AppCompatImageButton reverse, @NonNull AppCompatImageButton settings,
      @NonNull AppCompatImageButton subtitles, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.currentPosition = currentPosition;
    this.fastForward = fastForward;
    this.movieProgress = movieProgress;
    this.playPause = playPause;
    this.reverse = reverse;
    this.settings = settings;
    this.subtitles = subtitles;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterMovieControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterMovieControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. It is
    // added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.presenter_movie_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterMovieControlsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookup order decides which id the error names. If movieProgress and totalDuration are
      // both missing, the lookup stops at movieProgress, the third, and names it.
      id = R.id.currentPosition;
      TextView currentPosition = rootView.findViewById(id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.fastForward;
      AppCompatImageButton fastForward = rootView.findViewById(id);
      if (fastForward == null) {
        break missingId;
      }

      id = R.id.movieProgress;
      VideoSeekBar movieProgress = rootView.findViewById(id);
      if (movieProgress == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageButton playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.reverse;
      AppCompatImageButton reverse = rootView.findViewById(id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.subtitles;
      AppCompatImageButton subtitles = rootView.findViewById(id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = rootView.findViewById(id);
      if (totalDuration == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to ConstraintLayout here,
      // so a root of another type fails with ClassCastException.
      return new PresenterMovieControlsBinding((ConstraintLayout) rootView, currentPosition,
          fastForward, movieProgress, playPause, reverse, settings, subtitles, totalDuration);
    }
    // id still holds the id of the lookup that broke out, so its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the episode playback footer layout, which holds the transport buttons, the seek bar and
 * the position and duration labels, so callers reach each child through a typed field instead of
 * looking it up. The callers' path is inflate, then bind, then the private constructor. bind finds
 * each child once and checks it, and the two inflate overloads only add inflating and optional
 * attaching in front of it. A binding exists only when every required child was found, so all
 * fields can be used without null checks.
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

public final class FragmentEpisodePlaybackFooterBinding implements ViewBinding {
  /**
   * Root of the inflated footer, exposed only through getRoot so callers add or remove the whole
   * footer as one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final AppCompatImageButton episodes;

  @NonNull
  public final AppCompatImageButton favorite;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final VideoSeekBar seekBar;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final TextView totalDuration;

  /**
   * Private so that bind is the only way to build a binding, and it calls this only after every
   * lookup returned a view.
   */
  private FragmentEpisodePlaybackFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPosition, @NonNull AppCompatImageButton episodes,
      @NonNull AppCompatImageButton favorite, @NonNull AppCompatImageButton ff,
      @NonNull AppCompatImageButton next, @NonNull AppCompatImageButton playPause,
      @NonNull AppCompatImageButton previous, @NonNull AppCompatImageButton rev,
      @NonNull VideoSeekBar seekBar, @NonNull AppCompatImageButton settings,
      @NonNull AppCompatImageButton subtitles, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.currentPosition = currentPosition;
    this.episodes = episodes;
    this.favorite = favorite;
    this.ff = ff;
    this.next = next;
    this.playPause = playPause;
    this.previous = previous;
    this.rev = rev;
    this.seekBar = seekBar;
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
  public static FragmentEpisodePlaybackFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, so
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodePlaybackFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done by hand afterwards because inflating with attach set would return the parent instead of
    // the layout root, which bind needs. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_episode_playback_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodePlaybackFooterBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the id
    // that was not found. Lookups run in field order, so when several views are absent only the
    // first is reported.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.currentPosition;
      TextView currentPosition = rootView.findViewById(id);
      if (currentPosition == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.episodes;
      AppCompatImageButton episodes = rootView.findViewById(id);
      if (episodes == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.favorite;
      AppCompatImageButton favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.ff;
      AppCompatImageButton ff = rootView.findViewById(id);
      if (ff == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.next;
      AppCompatImageButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.playPause;
      AppCompatImageButton playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.previous;
      AppCompatImageButton previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.rev;
      AppCompatImageButton rev = rootView.findViewById(id);
      if (rev == null) {
        break missingId;
      }

      id = R.id.seekBar;
      VideoSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.settings;
      AppCompatImageButton settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.subtitles;
      AppCompatImageButton subtitles = rootView.findViewById(id);
      if (subtitles == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.totalDuration;
      TextView totalDuration = rootView.findViewById(id);
      if (totalDuration == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentEpisodePlaybackFooterBinding((ConstraintLayout) rootView, currentPosition,
          episodes, favorite, ff, next, playPause, previous, rev, seekBar, settings, subtitles,
          totalDuration);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // seek bar yields a message ending in ":id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

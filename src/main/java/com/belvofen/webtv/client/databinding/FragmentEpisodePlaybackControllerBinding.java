/*
 * Holds direct references to the 24 child views of the episode playback controller layout, whose
 * root is a LinearLayout. inflate creates the view tree and passes it to bind. bind looks up every
 * child by id, stops at the first one missing, and builds the holder only after all of them are
 * found. No observers or state are kept: callers read the public fields and getRoot once the
 * binding exists.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.kennyc.view.MultiStateView;

public final class FragmentEpisodePlaybackControllerBinding implements ViewBinding {
  /**
   * The top-level view that inflate produced or that bind received; getRoot returns it so the
   * caller can attach or display it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat age;

  @NonNull
  public final AppCompatImageButton catalog;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageButton ffwd;

  @NonNull
  public final SeekBarFloatingViewContainer floatingContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView genre;

  @NonNull
  public final MultiStateView header;

  @NonNull
  public final AppCompatImageButton isFavorite;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final TextView position;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rew;

  @NonNull
  public final TextView seekToTimer;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final TextView speed;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * Private, so instances come only from bind after every view has been found; each argument is
   * stored exactly as given.
   */
  private FragmentEpisodePlaybackControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat age, @NonNull AppCompatImageButton catalog,
      @NonNull TextClock clock, @NonNull LinearLayout dates, @NonNull TextView description,
      @NonNull TextView duration, @NonNull AppCompatImageButton ffwd,
      @NonNull SeekBarFloatingViewContainer floatingContainer, @NonNull LinearLayout footer,
      @NonNull TextView genre, @NonNull MultiStateView header,
      @NonNull AppCompatImageButton isFavorite, @NonNull AppCompatImageButton next,
      @NonNull AppCompatImageButton playPause, @NonNull TextView position,
      @NonNull AppCompatImageButton previous, @NonNull VideoSeekBar progress,
      @NonNull AppCompatImageButton rew, @NonNull TextView seekToTimer,
      @NonNull AppCompatImageButton settings, @NonNull TextView speed,
      @NonNull AppCompatImageButton subtitles, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.age = age;
    this.catalog = catalog;
    this.clock = clock;
    this.dates = dates;
    this.description = description;
    this.duration = duration;
    this.ffwd = ffwd;
    this.floatingContainer = floatingContainer;
    this.footer = footer;
    this.genre = genre;
    this.header = header;
    this.isFavorite = isFavorite;
    this.next = next;
    this.playPause = playPause;
    this.position = position;
    this.previous = previous;
    this.progress = progress;
    this.rew = rew;
    this.seekToTimer = seekToTimer;
    this.settings = settings;
    this.speed = speed;
    this.subtitles = subtitles;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a parent are applied, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than the parent, which
    // bind needs; passing the parent still generates layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_episode_playback_controller, parent, false);
    // Attaching happens by hand after inflation; a null parent with attachToParent true throws
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodePlaybackControllerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was not found.
    int id;
    // The labeled block lets any missing view jump straight to the error path below, skipping
    // construction.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.age;
      ImageViewCompat age = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.age);
      // Every view is required: if a layout variant lacks the age view, findViewById returns null
      // here and bind throws with that view's resource name.
      if (age == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.catalog;
      AppCompatImageButton catalog = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.catalog);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.clock;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth, for example inside footer or dates.
      TextClock clock = rootView.findViewById(R.id.clock);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(R.id.dates);
      if (dates == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.description;
      TextView description = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.description);
      if (description == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.duration;
      TextView duration = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.ffwd;
      AppCompatImageButton ffwd = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.ffwd);
      if (ffwd == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.floatingContainer;
      SeekBarFloatingViewContainer floatingContainer = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.floatingContainer);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.genre;
      TextView genre = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.genre);
      if (genre == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.header;
      MultiStateView header = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.header);
      if (header == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.isFavorite;
      AppCompatImageButton isFavorite = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.isFavorite);
      if (isFavorite == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.next;
      AppCompatImageButton next = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.next);
      if (next == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.playPause;
      AppCompatImageButton playPause = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.playPause);
      if (playPause == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.position;
      TextView position = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.position);
      if (position == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.previous;
      AppCompatImageButton previous = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.previous);
      if (previous == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      VideoSeekBar progress = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.rew;
      AppCompatImageButton rew = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.rew);
      if (rew == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seekToTimer;
      TextView seekToTimer = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.seekToTimer);
      if (seekToTimer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.settings;
      AppCompatImageButton settings = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.settings);
      if (settings == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.speed;
      TextView speed = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.speed);
      if (speed == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.subtitles;
      AppCompatImageButton subtitles = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.subtitles);
      if (subtitles == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(androidx.work.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.year;
      TextView year = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.year);
      if (year == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentEpisodePlaybackControllerBinding((LinearLayout) rootView, age, catalog,
          clock, dates, description, duration, ffwd, floatingContainer, footer, genre, header,
          isFavorite, next, playPause, position, previous, progress, rew, seekToTimer, settings,
          speed, subtitles, title, year);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a mismatched layout fails when bind
    // runs rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

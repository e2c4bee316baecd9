/*
 * Binds the fragment_movie_playback_controller layout, whose root is a LinearLayout, to 24 public
 * child views covering text labels, image buttons, a clock, a seek bar with its floating
 * container, and a MultiStateView header. The inflate overloads inflate the layout, attach it to
 * parent only when asked, and pass the root to bind. bind runs 24 id lookups in a fixed order and
 * stops at the first one that returns null, throwing a NullPointerException that names that id.
 * Only a complete set of views reaches the private constructor, so every public field is non-null
 * once an instance exists.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.kennyc.view.MultiStateView;

public final class FragmentMoviePlaybackControllerBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, unlike the ConstraintLayout roots of the other layouts here, so
   * getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat age;

  /**
   * Platform TextClock, which formats and refreshes the current time itself while attached to a
   * window; nothing here sets its format.
   */
  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton ffwd;

  @NonNull
  public final SeekBarFloatingViewContainer floatingContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final SubpixelTextView genre;

  /**
   * Typed as MultiStateView from the com.kennyc library; other bound views may sit inside it, but
   * each is looked up from the root, so nesting does not matter to bind.
   */
  @NonNull
  public final MultiStateView header;

  /**
   * Holds an AppCompatImageButton, not a boolean, despite its is-prefixed name.
   */
  @NonNull
  public final AppCompatImageButton isFavorite;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rew;

  @NonNull
  public final SubpixelTextView seekToTimer;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView speed;

  @NonNull
  public final AppCompatImageButton speedDown;

  @NonNull
  public final AppCompatImageButton speedUp;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView year;

  /**
   * Only bind calls this, after all 24 lookups passed, so no argument is null here; the
   * assignments only copy references into the fields.
   */
  private FragmentMoviePlaybackControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat age, @NonNull TextClock clock, @NonNull LinearLayout dates,
      @NonNull SubpixelTextView description, @NonNull SubpixelTextView duration,
      @NonNull AppCompatImageButton ffwd, @NonNull SeekBarFloatingViewContainer floatingContainer,
      @NonNull LinearLayout footer, @NonNull SubpixelTextView genre, @NonNull MultiStateView header,
      @NonNull AppCompatImageButton isFavorite, @NonNull AppCompatImageButton playPause,
      @NonNull SubpixelTextView position, @NonNull ImageViewCompat poster,
      @NonNull VideoSeekBar progress, @NonNull AppCompatImageButton rew,
      @NonNull SubpixelTextView seekToTimer, @NonNull AppCompatImageButton settings,
      @NonNull SubpixelTextView speed, @NonNull AppCompatImageButton speedDown,
      @NonNull AppCompatImageButton speedUp, @NonNull AppCompatImageButton subtitles,
      @NonNull SubpixelTextView title, @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.age = age;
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
    this.playPause = playPause;
    this.position = position;
    this.poster = poster;
    this.progress = progress;
    this.rew = rew;
    this.seekToTimer = seekToTimer;
    this.settings = settings;
    this.speed = speed;
    this.speedDown = speedDown;
    this.speedUp = speedUp;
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
  public static FragmentMoviePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build layout params from,
    // and the view is not attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, so the returned root is the inflated
    // layout and not parent; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_movie_playback_controller, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below; the block cannot fall through because it ends in return.
    missingId: {
      id = R.id.age;
      // Each findViewById searches the whole subtree under rootView, so bind does 24 searches;
      // keep the returned binding instead of calling bind again per use.
      ImageViewCompat age = rootView.findViewById(R.id.age);
      if (age == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = rootView.findViewById(R.id.clock);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(R.id.dates);
      if (dates == null) {
        break missingId;
      }

      // R.id.description, like R.id.title and R.id.poster, is shared with other bindings here;
      // that is harmless because each search is limited to this root's subtree.
      id = R.id.description;
      SubpixelTextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration;
      SubpixelTextView duration = rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ffwd;
      AppCompatImageButton ffwd = rootView.findViewById(R.id.ffwd);
      if (ffwd == null) {
        break missingId;
      }

      id = R.id.floatingContainer;
      SeekBarFloatingViewContainer floatingContainer = rootView.findViewById(R.id.floatingContainer);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(R.id.footer);
      if (footer == null) {
        break missingId;
      }

      id = R.id.genre;
      SubpixelTextView genre = rootView.findViewById(R.id.genre);
      if (genre == null) {
        break missingId;
      }

      id = R.id.header;
      MultiStateView header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.isFavorite;
      AppCompatImageButton isFavorite = rootView.findViewById(R.id.isFavorite);
      if (isFavorite == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageButton playPause = rootView.findViewById(R.id.playPause);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.position;
      SubpixelTextView position = rootView.findViewById(R.id.position);
      if (position == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = rootView.findViewById(R.id.poster);
      if (poster == null) {
        break missingId;
      }

      id = R.id.progress;
      VideoSeekBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rew;
      AppCompatImageButton rew = rootView.findViewById(R.id.rew);
      if (rew == null) {
        break missingId;
      }

      id = R.id.seekToTimer;
      SubpixelTextView seekToTimer = rootView.findViewById(R.id.seekToTimer);
      if (seekToTimer == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = rootView.findViewById(R.id.settings);
      if (settings == null) {
        break missingId;
      }

      id = R.id.speed;
      SubpixelTextView speed = rootView.findViewById(R.id.speed);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedDown;
      AppCompatImageButton speedDown = rootView.findViewById(R.id.speedDown);
      if (speedDown == null) {
        break missingId;
      }

      id = R.id.speedUp;
      AppCompatImageButton speedUp = rootView.findViewById(R.id.speedUp);
      if (speedUp == null) {
        break missingId;
      }

      id = R.id.subtitles;
      AppCompatImageButton subtitles = rootView.findViewById(R.id.subtitles);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      SubpixelTextView year = rootView.findViewById(R.id.year);
      if (year == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root element is of
      // another type.
      return new FragmentMoviePlaybackControllerBinding((LinearLayout) rootView, age, clock, dates,
          description, duration, ffwd, floatingContainer, footer, genre, header, isFavorite,
          playPause, position, poster, progress, rew, seekToTimer, settings, speed, speedDown,
          speedUp, subtitles, title, year);
    }
    // id holds the last value set before the break; if, say, clock is present but dates is
    // missing, the message ends with the resource name of dates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_movie_playback_header layout to its root ConstraintLayout and seven children:
 * two TextClocks, four plain TextViews and a poster image. The inflate overloads inflate the
 * layout, optionally attach it to parent, and pass the root to bind, which looks up the seven ids
 * in order and throws a NullPointerException naming the first one that is missing. Only bind
 * reaches the private constructor, so every field of a returned instance is non-null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentMoviePlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * date and time are both TextClock views, which keep their shown value current on their own
   * while attached; this class sets no formats on them.
   */
  @NonNull
  public final TextClock date;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final TextView movieYear;

  @NonNull
  public final TextView plot;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextClock time;

  private FragmentMoviePlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextClock date, @NonNull TextView movieTitle, @NonNull TextView movieYear,
      @NonNull TextView plot, @NonNull ImageViewCompat poster, @NonNull TextView tags,
      @NonNull TextClock time) {
    this.rootView = rootView;
    this.date = date;
    this.movieTitle = movieTitle;
    this.movieYear = movieYear;
    this.plot = plot;
    this.poster = poster;
    this.tags = tags;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_movie_playback_header, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date;
      TextClock date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = rootView.findViewById(R.id.movieTitle);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.movieYear;
      TextView movieYear = rootView.findViewById(R.id.movieYear);
      if (movieYear == null) {
        break missingId;
      }

      id = R.id.plot;
      TextView plot = rootView.findViewById(R.id.plot);
      if (plot == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = rootView.findViewById(R.id.poster);
      if (poster == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = rootView.findViewById(R.id.tags);
      if (tags == null) {
        break missingId;
      }

      id = R.id.time;
      TextClock time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view; the cast fails with ClassCastException
      // if the root element is not a ConstraintLayout.
      return new FragmentMoviePlaybackHeaderBinding((ConstraintLayout) rootView, date, movieTitle,
          movieYear, plot, poster, tags, time);
    }
    // If, say, date and movieTitle exist but movieYear does not, id still holds movieYear's value
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

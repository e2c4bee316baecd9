/*
 * Binds the episode playback header layout: a date and time clock, plus title, season title, year
 * and description text. bind finds the six children in order and fails on the first one that is
 * missing, and inflate builds the view and then hands it to bind.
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

public final class FragmentEpisodePlaybackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextClock redraws itself from the system clock, so the date and time views need no updates
   * through this binding.
   */
  @NonNull
  public final TextClock date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView seasonTitle;

  @NonNull
  public final TextClock time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * Called only from bind once all six lookups succeeded, so none of the public fields is ever
   * null.
   */
  private FragmentEpisodePlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextClock date, @NonNull TextView description, @NonNull TextView seasonTitle,
      @NonNull TextClock time, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.seasonTitle = seasonTitle;
    this.time = time;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodePlaybackHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodePlaybackHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached afterwards, so bind always gets
    // the header root itself. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_episode_playback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodePlaybackHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // The break skips the return, and id still names the view that was not found, which the error
    // message after the block then uses.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.date;
      TextClock date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seasonTitle;
      TextView seasonTitle = rootView.findViewById(id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = androidx.work.R.id.time;
      TextClock time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentEpisodePlaybackHeaderBinding((ConstraintLayout) rootView, date,
          description, seasonTitle, time, title, year);
    }
    // The exception carries the readable resource name rather than the raw integer, so the missing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

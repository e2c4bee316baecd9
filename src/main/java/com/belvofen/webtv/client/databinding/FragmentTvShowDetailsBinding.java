/*
 * Wraps the show details layout, rooted in a MultiStateView, in an object holding typed references
 * to its text fields, poster views, buttons and seasons list. Both inflate overloads create the
 * layout and pass it to bind. bind looks up thirteen children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. stateView is not looked up: it is the
 * root cast to MultiStateView, so rootView and stateView are one object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView cast;

  @NonNull
  public final SubpixelTextView genres;

  @NonNull
  public final ImageViewCompat mpaaRating;

  @NonNull
  public final Button newSeasons;

  @NonNull
  public final SubpixelTextView plot;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final Button resumeEpisode;

  @NonNull
  public final RecyclerView seasons;

  @NonNull
  public final SubpixelTextView seasonsCount;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final Button toggleFavorite;

  @NonNull
  public final SubpixelTextView year;

  private FragmentTvShowDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView cast, @NonNull SubpixelTextView genres,
      @NonNull ImageViewCompat mpaaRating, @NonNull Button newSeasons,
      @NonNull SubpixelTextView plot, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull Button resumeEpisode, @NonNull RecyclerView seasons,
      @NonNull SubpixelTextView seasonsCount, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView title, @NonNull Button toggleFavorite,
      @NonNull SubpixelTextView year) {
    this.rootView = rootView;
    this.cast = cast;
    this.genres = genres;
    this.mpaaRating = mpaaRating;
    this.newSeasons = newSeasons;
    this.plot = plot;
    this.poster = poster;
    this.posterCard = posterCard;
    this.resumeEpisode = resumeEpisode;
    this.seasons = seasons;
    this.seasonsCount = seasonsCount;
    this.stateView = stateView;
    this.title = title;
    this.toggleFavorite = toggleFavorite;
    this.year = year;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and addView below does that when asked. So a parent
    // must be given whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_show_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the missing view. For example,
    // if plot and year are both absent, plot is reported because it comes first.
    missingId: {
      id = R.id.cast;
      SubpixelTextView cast = rootView.findViewById(id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.genres;
      SubpixelTextView genres = rootView.findViewById(id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.mpaaRating;
      ImageViewCompat mpaaRating = rootView.findViewById(id);
      if (mpaaRating == null) {
        break missingId;
      }

      id = R.id.newSeasons;
      Button newSeasons = rootView.findViewById(id);
      if (newSeasons == null) {
        break missingId;
      }

      id = R.id.plot;
      SubpixelTextView plot = rootView.findViewById(id);
      if (plot == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageViewCompat poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = rootView.findViewById(id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.resumeEpisode;
      Button resumeEpisode = rootView.findViewById(id);
      if (resumeEpisode == null) {
        break missingId;
      }

      id = R.id.seasons;
      RecyclerView seasons = rootView.findViewById(id);
      if (seasons == null) {
        break missingId;
      }

      id = R.id.seasonsCount;
      SubpixelTextView seasonsCount = rootView.findViewById(id);
      if (seasonsCount == null) {
        break missingId;
      }

      // This cast runs before title, toggleFavorite and year are checked, so a root of another
      // type fails with ClassCastException even when those views are also missing. It changes no
      // id, so the reporting order stays intact.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggleFavorite;
      Button toggleFavorite = rootView.findViewById(id);
      if (toggleFavorite == null) {
        break missingId;
      }

      id = R.id.year;
      SubpixelTextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      return new FragmentTvShowDetailsBinding((MultiStateView) rootView, cast, genres, mpaaRating,
          newSeasons, plot, poster, posterCard, resumeEpisode, seasons, seasonsCount, stateView,
          title, toggleFavorite, year);
    }
    // getResourceName maps the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

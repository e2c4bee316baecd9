/*
 * Inflates the view_movie_finishing layout straight into a required parent and gives typed access
 * to its twelve children. These are a SurfaceView video frame with four border views, a background
 * image, the next movie's title, description and year, a watch-next heading, a recommended-movies
 * RecyclerView and a back-to-catalog button. bind resolves every child by id and throws with the
 * resource name of the first one missing, so a partial layout never yields a binding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class ViewMovieFinishingBinding implements ViewBinding {
  /**
   * This is whatever view bind was given; through inflate, it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton backToCatalog;

  /**
   * The four border views are bound as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View bottomVideoBorder;

  @NonNull
  public final View leftVideoBorder;

  @NonNull
  public final ImageViewCompat movieBackground;

  @NonNull
  public final TextView nextMovieDescription;

  @NonNull
  public final TextView nextMovieTitle;

  @NonNull
  public final RecyclerView recommendedMovies;

  @NonNull
  public final View rightVideoBorder;

  @NonNull
  public final View topVideoBorder;

  /**
   * Bound as a SurfaceView, so the layout must declare a SurfaceView or a subclass under this id,
   * or the assignment fails with ClassCastException.
   */
  @NonNull
  public final SurfaceView videoFrame;

  @NonNull
  public final TextView watchNextTitle;

  @NonNull
  public final TextView year;

  private ViewMovieFinishingBinding(@NonNull View rootView,
      @NonNull MaterialButton backToCatalog, @NonNull View bottomVideoBorder,
      @NonNull View leftVideoBorder, @NonNull ImageViewCompat movieBackground,
      @NonNull TextView nextMovieDescription, @NonNull TextView nextMovieTitle,
      @NonNull RecyclerView recommendedMovies, @NonNull View rightVideoBorder,
      @NonNull View topVideoBorder, @NonNull SurfaceView videoFrame,
      @NonNull TextView watchNextTitle, @NonNull TextView year) {
    this.rootView = rootView;
    this.backToCatalog = backToCatalog;
    this.bottomVideoBorder = bottomVideoBorder;
    this.leftVideoBorder = leftVideoBorder;
    this.movieBackground = movieBackground;
    this.nextMovieDescription = nextMovieDescription;
    this.nextMovieTitle = nextMovieTitle;
    this.recommendedMovies = recommendedMovies;
    this.rightVideoBorder = rightVideoBorder;
    this.topVideoBorder = topVideoBorder;
    this.videoFrame = videoFrame;
    this.watchNextTitle = watchNextTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because inflate(resource, parent) attaches the layout's views to it,
    // and that parent is then searched and kept as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_movie_finishing, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMovieFinishingBinding bind(@NonNull View rootView) {
    // Twelve lookups run in a fixed order, from backToCatalog to year, stopping at the first one
    // that returns null. id always holds the id being tried, so the message names exactly that
    // view.
    int id;
    missingId: {
      id = R.id.backToCatalog;
      MaterialButton backToCatalog = rootView.findViewById(id);
      if (backToCatalog == null) {
        break missingId;
      }

      id = R.id.bottomVideoBorder;
      View bottomVideoBorder = rootView.findViewById(id);
      if (bottomVideoBorder == null) {
        break missingId;
      }

      id = R.id.leftVideoBorder;
      View leftVideoBorder = rootView.findViewById(id);
      if (leftVideoBorder == null) {
        break missingId;
      }

      id = R.id.movieBackground;
      ImageViewCompat movieBackground = rootView.findViewById(id);
      if (movieBackground == null) {
        break missingId;
      }

      id = R.id.nextMovieDescription;
      TextView nextMovieDescription = rootView.findViewById(id);
      if (nextMovieDescription == null) {
        break missingId;
      }

      id = R.id.nextMovieTitle;
      TextView nextMovieTitle = rootView.findViewById(id);
      if (nextMovieTitle == null) {
        break missingId;
      }

      id = R.id.recommendedMovies;
      RecyclerView recommendedMovies = rootView.findViewById(id);
      if (recommendedMovies == null) {
        break missingId;
      }

      id = R.id.rightVideoBorder;
      View rightVideoBorder = rootView.findViewById(id);
      if (rightVideoBorder == null) {
        break missingId;
      }

      id = R.id.topVideoBorder;
      View topVideoBorder = rootView.findViewById(id);
      if (topVideoBorder == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      SurfaceView videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.watchNextTitle;
      TextView watchNextTitle = rootView.findViewById(id);
      if (watchNextTitle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so every field is non-null as annotated.
      return new ViewMovieFinishingBinding(rootView, backToCatalog, bottomVideoBorder,
          leftVideoBorder, movieBackground, nextMovieDescription, nextMovieTitle, recommendedMovies,
          rightVideoBorder, topVideoBorder, videoFrame, watchNextTitle, year);
    }
    // The failed id becomes its package:type/entry name; for example, a missing recommendedMovies
    // gives "Missing required view with ID: <package>:id/recommendedMovies".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

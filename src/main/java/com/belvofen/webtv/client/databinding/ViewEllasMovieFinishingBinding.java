/*
 * Declares the views that binding code can reach in the movie finishing layout, namely a player
 * container, plot, tags and title text views and a grid of recommended movies, together with the
 * observable selected-movie input. The static inflate and bind factories resolve the layout id and
 * cast the base-class result to this type, and the concrete subclass implements setSelectedMovie
 * and pushes the movie's fields into the views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class ViewEllasMovieFinishingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final SubpixelTextView plot;

  @NonNull
  public final GridView recommendedMovies;

  @NonNull
  public final SubpixelTextView tags;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Written only by the subclass's setSelectedMovie; getSelectedMovie returns whatever was last
   * stored there, which may be null.
   */
  @Bindable
  protected LiveData<VideoTitle> mSelectedMovie;

  /**
   * The view arguments come from the subclass's mapped binding array, and _localFieldCount sets
   * how many observed fields the base class tracks.
   */
  protected ViewEllasMovieFinishingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout playerContainer, SubpixelTextView plot,
      GridView recommendedMovies, SubpixelTextView tags, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.plot = plot;
    this.recommendedMovies = recommendedMovies;
    this.tags = tags;
    this.title = title;
  }

  public abstract void setSelectedMovie(@Nullable LiveData<VideoTitle> selectedMovie);

  @Nullable
  public LiveData<VideoTitle> getSelectedMovie() {
    return mSelectedMovie;
  }

  @NonNull
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because inflating this layout id yields this binding type.
    return ((ViewEllasMovieFinishingBinding)inflateInternal(inflater, R.layout.view_ellas_movie_finishing, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasMovieFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ((ViewEllasMovieFinishingBinding)inflateInternal(inflater, R.layout.view_ellas_movie_finishing, null, false, bindingComponent));
  }

  @NonNull
  public static ViewEllasMovieFinishingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasMovieFinishingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a view_ellas_movie_finishing layout, because the binding is
    // looked up by this layout id.
    return (ViewEllasMovieFinishingBinding)bind(bindingComponent, view, R.layout.view_ellas_movie_finishing);
  }
}

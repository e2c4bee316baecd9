/*
 * Declares the typed view handles for the movie trailer playback layout. These are text views for
 * title, description, info, position and duration, the rev, playPause, ff and subtitles image
 * buttons, a VideoSeekBar for progress, and two constraint Barriers. A
 * MovieTrailerPlaybackFragment is the one bindable variable. Subclasses implement setFragment and
 * keep the value in mFragment, which getFragment returns. All the static inflate and bind
 * overloads pass fragment_future_movie_trailer_palyback to inflateInternal or bind, using the
 * default component unless one is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class FragmentFutureMovieTrailerPalybackBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final AppCompatImageButton playPause;

  /**
   * Barriers only position other views in the ConstraintLayout and hold no playback state. They
   * get fields because they have ids.
   */
  @NonNull
  public final Barrier playbackBarrierBottom;

  @NonNull
  public final Barrier playbackBarrierTop;

  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton subtitles;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected MovieTrailerPlaybackFragment mFragment;

  /**
   * The views arrive ordered by id name, and each is stored unchanged in its final field. A
   * subclass must pass them in this same order.
   */
  protected FragmentFutureMovieTrailerPalybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView description, SubpixelTextView duration,
      AppCompatImageButton ff, SubpixelTextView info, AppCompatImageButton playPause,
      Barrier playbackBarrierBottom, Barrier playbackBarrierTop, VideoSeekBar playbackProgress,
      SubpixelTextView position, AppCompatImageButton rev, AppCompatImageButton subtitles,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.info = info;
    this.playPause = playPause;
    this.playbackBarrierBottom = playbackBarrierBottom;
    this.playbackBarrierTop = playbackBarrierTop;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.subtitles = subtitles;
    this.title = title;
  }

  public abstract void setFragment(@Nullable MovieTrailerPlaybackFragment fragment);

  @Nullable
  public MovieTrailerPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureMovieTrailerPalybackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMovieTrailerPalybackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root.
    return ViewDataBinding.<FragmentFutureMovieTrailerPalybackBinding>inflateInternal(inflater, R.layout.fragment_future_movie_trailer_palyback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMovieTrailerPalybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMovieTrailerPalybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<FragmentFutureMovieTrailerPalybackBinding>inflateInternal(inflater, R.layout.fragment_future_movie_trailer_palyback, null, false, component);
  }

  @NonNull
  public static FragmentFutureMovieTrailerPalybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMovieTrailerPalybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This builds a binding for a view already inflated from this layout. The cast assumes the
    // layout id matches.
    return (FragmentFutureMovieTrailerPalybackBinding)bind(component, view, R.layout.fragment_future_movie_trailer_palyback);
  }
}

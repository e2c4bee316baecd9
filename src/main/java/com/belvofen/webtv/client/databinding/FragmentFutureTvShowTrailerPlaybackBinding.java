/*
 * Declares the binding type for the TV show trailer playback screen. It holds one final reference
 * for each view of the fragment_future_tv_show_trailer_playback layout: text views, four image
 * buttons including subtitles, the seek bar, and top and bottom barriers. It also holds a bindable
 * TvShowTrailerPlaybackFragment. Callers obtain an instance through inflate or bind, which pass
 * that layout id to ViewDataBinding, and then call setFragment. Because setFragment is abstract,
 * storing the fragment and scheduling rebinds is left to a subclass. After construction the only
 * state that changes is mFragment.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class FragmentFutureTvShowTrailerPlaybackBinding extends ViewDataBinding {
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

  /**
   * Backs getFragment and is written by the subclass's setFragment; it remains null until a
   * fragment is supplied.
   */
  @Bindable
  protected TvShowTrailerPlaybackFragment mFragment;

  /**
   * Stores the views already resolved by the caller. _localFieldCount goes to ViewDataBinding,
   * which tracks that many observed data sources.
   */
  protected FragmentFutureTvShowTrailerPlaybackBinding(Object _bindingComponent, View _root,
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

  /**
   * Implementations must store the fragment and schedule a rebind; null is a permitted value.
   */
  public abstract void setFragment(@Nullable TvShowTrailerPlaybackFragment fragment);

  @Nullable
  public TvShowTrailerPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding tied to the new view.
    return ViewDataBinding.<FragmentFutureTvShowTrailerPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_show_trailer_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Takes no parent, so the inflated view is never attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvShowTrailerPlaybackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same inflation with the parent fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<FragmentFutureTvShowTrailerPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_show_trailer_playback, null, false, component);
  }

  public static FragmentFutureTvShowTrailerPlaybackBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureTvShowTrailerPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this trailer layout.
    return (FragmentFutureTvShowTrailerPlaybackBinding)bind(component, view, R.layout.fragment_future_tv_show_trailer_playback);
  }
}

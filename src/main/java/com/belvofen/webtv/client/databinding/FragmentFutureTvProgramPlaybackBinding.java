/*
 * Declares the binding type for the TV program playback screen. It holds one final reference for
 * each view of the fragment_future_tv_program_playback layout, plus a bindable
 * TvProgramPlaybackFragment. Callers get an instance through inflate or bind, which hand that
 * layout id to ViewDataBinding, and then supply a fragment through setFragment.
 * FragmentFutureTvProgramPlaybackBindingImpl implements setFragment. The view fields are fixed
 * once the constructor runs, so mFragment is the only state that changes afterwards.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class FragmentFutureTvProgramPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton cc;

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
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Backs getFragment and is written by the subclass's setFragment; it stays null until a fragment
   * is supplied, and while it is null every read in executeBindings falls back to null, 0 or
   * false.
   */
  @Bindable
  protected TvProgramPlaybackFragment mFragment;

  /**
   * _localFieldCount goes to ViewDataBinding, which tracks that many observed data sources.
   * FragmentFutureTvProgramPlaybackBindingImpl passes 9, one for each LiveData slot it registers.
   */
  protected FragmentFutureTvProgramPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, AppCompatImageButton cc,
      SubpixelTextView description, SubpixelTextView duration, AppCompatImageButton ff,
      SubpixelTextView info, AppCompatImageButton playPause, VideoSeekBar playbackProgress,
      SubpixelTextView position, AppCompatImageButton rev, AppCompatImageButton settings,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cc = cc;
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.info = info;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  /**
   * Implementations must store the fragment and schedule a rebind. Passing null is allowed and
   * leaves the views showing empty or zero values.
   */
  public abstract void setFragment(@Nullable TvProgramPlaybackFragment fragment);

  @Nullable
  public TvProgramPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding tied to the new view.
    return ViewDataBinding.<FragmentFutureTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_program_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the view is never attached and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with the parent fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<FragmentFutureTvProgramPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_tv_program_playback, null, false, component);
  }

  public static FragmentFutureTvProgramPlaybackBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureTvProgramPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FragmentFutureTvProgramPlaybackBinding)bind(component, view, R.layout.fragment_future_tv_program_playback);
  }
}

/*
 * Data-binding base class for the episode playback footer layout. It holds final references to the
 * footer's controls: a barrier, image buttons, a VideoSeekBar and SubpixelTextViews. It also holds
 * a bindable fragment variable. Every inflate and bind overload funnels into ViewDataBinding's
 * inflateInternal or bind with the footer layout id. Those calls return a concrete subclass that
 * implements setFragment. Overloads without a component argument pass DataBindingUtil's default
 * component.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class ViewFutureEpisodePlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton cc;

  @NonNull
  public final SubpixelTextView currentPosition;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton favorite;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final AppCompatImageButton list;

  @NonNull
  public final AppCompatImageButton nextEpisode;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Backing field for the layout's fragment variable; getFragment returns null until the concrete
   * subclass stores a value here through setFragment.
   */
  @Bindable
  protected TvShowEpisodePlaybackFragment mFragment;

  protected ViewFutureEpisodePlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, AppCompatImageButton cc,
      SubpixelTextView currentPosition, SubpixelTextView description, SubpixelTextView duration,
      AppCompatImageButton favorite, AppCompatImageButton ff, SubpixelTextView info,
      AppCompatImageButton list, AppCompatImageButton nextEpisode, AppCompatImageButton playPause,
      VideoSeekBar progress, AppCompatImageButton rev, AppCompatImageButton settings,
      SubpixelTextView title) {
    // The binding component, root view and count of locally observed fields go to ViewDataBinding,
    // which uses them to manage rebinding. The view references are then stored once and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cc = cc;
    this.currentPosition = currentPosition;
    this.description = description;
    this.duration = duration;
    this.favorite = favorite;
    this.ff = ff;
    this.info = info;
    this.list = list;
    this.nextEpisode = nextEpisode;
    this.playPause = playPause;
    this.progress = progress;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  /**
   * Implemented by the concrete binding produced by inflate or bind; it accepts null, and the
   * stored fragment is what the layout's expressions read.
   */
  public abstract void setFragment(@Nullable TvShowEpisodePlaybackFragment fragment);

  @Nullable
  public TvShowEpisodePlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewFutureEpisodePlaybackFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpisodePlaybackFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent and must be added by the caller.
    return ViewDataBinding.<ViewFutureEpisodePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_episode_playback_footer, null, false, component);
  }

  @NonNull
  public static ViewFutureEpisodePlaybackFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Same default-component delegation as the single-argument overload, keeping the caller's
    // parent and attach flag.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpisodePlaybackFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Unlike the single-argument path, the given parent is used during inflation, and the view is
    // attached only if attachToParent is true.
    return ViewDataBinding.<ViewFutureEpisodePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_episode_playback_footer, parent, attachToParent, component);
  }

  public static ViewFutureEpisodePlaybackFooterBinding bind(@NonNull View view) {
    // Binds an already-inflated footer view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureEpisodePlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind result is cast to this type, which only holds if the view was inflated from
    // the footer layout.
    return (ViewFutureEpisodePlaybackFooterBinding)bind(component, view, R.layout.view_future_episode_playback_footer);
  }
}

/*
 * Declares the data-binding holder for the view_tv_show_playback_finishing_ellas layout. It holds
 * eleven views passed in through the constructor plus two bindable variables, the next
 * TvShowEpisode and an expanded flag. The class is abstract, so the setters for those variables
 * are left to a concrete subclass, while the getters return the protected fields directly. Each
 * inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind with this layout
 * id. They use the default component from DataBindingUtil unless the caller passes one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.google.android.material.button.MaterialButton;

public abstract class ViewTvShowPlaybackFinishingEllasBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatImageView nextEpisode;

  @NonNull
  public final AppCompatImageView playNextEpisode;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final RecyclerView recommended;

  @NonNull
  public final SubpixelTextView relatedTitle;

  @NonNull
  public final SubpixelTextView season;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected TvShowEpisode mNextEpisode;

  /**
   * Read back by getIsExpanded; as a primitive field it holds false by default.
   */
  @Bindable
  protected boolean mIsExpanded;

  protected ViewTvShowPlaybackFinishingEllasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, Barrier barrier, Barrier barrier2,
      AppCompatImageView nextEpisode, AppCompatImageView playNextEpisode, PlayerView player,
      AppCompatImageView poster, RecyclerView recommended, SubpixelTextView relatedTitle,
      SubpixelTextView season, SubpixelTextView title) {
    // _localFieldCount tells the ViewDataBinding base how many observable local fields this
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.nextEpisode = nextEpisode;
    this.playNextEpisode = playNextEpisode;
    this.player = player;
    this.poster = poster;
    this.recommended = recommended;
    this.relatedTitle = relatedTitle;
    this.season = season;
    this.title = title;
  }

  public abstract void setNextEpisode(@Nullable TvShowEpisode nextEpisode);

  @Nullable
  public TvShowEpisode getNextEpisode() {
    return mNextEpisode;
  }

  public abstract void setIsExpanded(boolean isExpanded);

  public boolean getIsExpanded() {
    return mIsExpanded;
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the process-wide default binding component from DataBindingUtil, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root. The explicit type
    // argument makes the result this class without a cast.
    return ViewDataBinding.<ViewTvShowPlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_ellas, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attaching overload, but with no parent and no attachment, so the result is a
    // detached root.
    return ViewDataBinding.<ViewTvShowPlaybackFinishingEllasBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_ellas, null, false, component);
  }

  public static ViewTvShowPlaybackFinishingEllasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTvShowPlaybackFinishingEllasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the given view and layout id. The cast
    // assumes the view was built from this layout.
    return (ViewTvShowPlaybackFinishingEllasBinding)bind(component, view, R.layout.view_tv_show_playback_finishing_ellas);
  }
}

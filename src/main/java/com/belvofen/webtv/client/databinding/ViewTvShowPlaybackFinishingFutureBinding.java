/*
 * Declares the views and inputs of a playback-finishing layout that a subclass binds, plus
 * factories that inflate or bind it. The constructor stores each view once in a public final
 * field. The four @Bindable fields hold inputs that subclass setters write and the getters return.
 * Every factory ends in the base class's inflateInternal or bind, using this layout's id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.google.android.material.button.MaterialButton;

public abstract class ViewTvShowPlaybackFinishingFutureBinding extends ViewDataBinding {

  /**
   * Views are set once by the constructor from the subclass's lookup and are non-null by contract.
   */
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
  public final AppCompatImageView poster;

  @NonNull
  public final RecyclerView recommended;

  @NonNull
  public final SubpixelTextView relatedTitle;

  @NonNull
  public final SubpixelTextView season;

  /**
   * A SurfaceView, whose background and expanded state the subclass binds.
   */
  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Held as LiveData so a subclass can observe it and rebind when its value changes, not only when
   * a new LiveData is set.
   */
  @Bindable
  protected LiveData<Boolean> mIsCollapsed;

  @Bindable
  protected TvShowEpisode mNextEpisode;

  /**
   * A nullable input; getEpisode returns it as last set, and the same holds for mShowRecommended.
   */
  @Bindable
  protected TvShowEpisode mEpisode;

  @Bindable
  protected Boolean mShowRecommended;

  /**
   * _localFieldCount is the number of observed inputs the base class tracks; the subclass passes
   * 1, for the LiveData.
   */
  protected ViewTvShowPlaybackFinishingFutureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, Barrier barrier, Barrier barrier2,
      AppCompatImageView nextEpisode, AppCompatImageView playNextEpisode,
      AppCompatImageView poster, RecyclerView recommended, SubpixelTextView relatedTitle,
      SubpixelTextView season, SurfaceView surface, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.nextEpisode = nextEpisode;
    this.playNextEpisode = playNextEpisode;
    this.poster = poster;
    this.recommended = recommended;
    this.relatedTitle = relatedTitle;
    this.season = season;
    this.surface = surface;
    this.title = title;
  }

  /**
   * Each abstract setter is implemented by the subclass, which decides whether setting a value
   * marks views for rebinding.
   */
  public abstract void setIsCollapsed(@Nullable LiveData<Boolean> isCollapsed);

  public LiveData<Boolean> getIsCollapsed() {
    return mIsCollapsed;
  }

  public abstract void setNextEpisode(@Nullable TvShowEpisode nextEpisode);

  public TvShowEpisode getNextEpisode() {
    return mNextEpisode;
  }

  public abstract void setEpisode(@Nullable TvShowEpisode episode);

  @Nullable
  public TvShowEpisode getEpisode() {
    return mEpisode;
  }

  public abstract void setShowRecommended(@Nullable Boolean showRecommended);

  @Nullable
  public Boolean getShowRecommended() {
    return mShowRecommended;
  }

  /**
   * Uses the default binding component. attachToRoot follows LayoutInflater, so with true the
   * inflated tree is added to root.
   */
  @NonNull
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTvShowPlaybackFinishingFutureBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_future, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTvShowPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTvShowPlaybackFinishingFutureBinding>inflateInternal(inflater, R.layout.view_tv_show_playback_finishing_future, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ViewTvShowPlaybackFinishingFutureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTvShowPlaybackFinishingFutureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, which is cast here to this type.
    return (ViewTvShowPlaybackFinishingFutureBinding)bind(component, view, R.layout.view_tv_show_playback_finishing_future);
  }
}

/*
 * Holds typed references to the views of the movie playback finishing layout, plus two bindable
 * values: a LiveData collapse flag and the selected VideoTitle. Callers get an instance through
 * one of the static inflate or bind methods. All of these reach ViewDataBinding with the same
 * layout resource and either a supplied binding component or the default one. The views are fixed
 * when the object is built, while the two values change through abstract setters that a concrete
 * subclass implements and are read back through plain getters.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.google.android.material.button.MaterialButton;

public abstract class ViewMoviePlaybackFinishingEllasBinding extends ViewDataBinding {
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

  /**
   * The collapse flag is a LiveData so the layout can observe its value as it changes, and it may
   * be null. No code in this class assigns it, so only a subclass can.
   */
  @Bindable
  protected LiveData<Boolean> mIsCollapsed;

  /**
   * The selected title may be null and is likewise never assigned by code here.
   */
  @Bindable
  protected VideoTitle mSelectedItem;

  /**
   * Takes the already located views in a fixed order and stores them. The first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected ViewMoviePlaybackFinishingEllasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, Barrier barrier, Barrier barrier2,
      AppCompatImageView nextEpisode, AppCompatImageView playNextEpisode, PlayerView player,
      AppCompatImageView poster, RecyclerView recommended, SubpixelTextView relatedTitle,
      SubpixelTextView season, SubpixelTextView title) {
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

  /**
   * Abstract, so each concrete subclass decides how a new value, null included, is stored.
   */
  public abstract void setIsCollapsed(@Nullable LiveData<Boolean> isCollapsed);

  @Nullable
  public LiveData<Boolean> getIsCollapsed() {
    // Returns the field as it is, which stays null until something assigns it.
    return mIsCollapsed;
  }

  /**
   * Abstract like setIsCollapsed, so how a null or new title is kept is up to the subclass.
   */
  public abstract void setSelectedItem(@Nullable VideoTitle selectedItem);

  @Nullable
  public VideoTitle getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload, which
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent reaches this call, which inflates this layout resource.
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ViewMoviePlaybackFinishingEllasBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_movie_playback_finishing_ellas, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMoviePlaybackFinishingEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and gets no layout params
    // from a parent. The caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ViewMoviePlaybackFinishingEllasBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_movie_playback_finishing_ellas, null, false, component);
  }

  public static ViewMoviePlaybackFinishingEllasBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMoviePlaybackFinishingEllasBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for a view that already holds this layout. The
    // cast assumes the binding it returns is of this type.
    return (ViewMoviePlaybackFinishingEllasBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_movie_playback_finishing_ellas);
  }
}

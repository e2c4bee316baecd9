/*
 * Holds typed references to the views of the playback finishing future layout, along with one
 * bindable LiveData collapse flag. The views include a SurfaceView, a background image, title,
 * plot and year/duration texts, and a recommended movies list. Static inflate and bind methods
 * create instances through ViewDataBinding using this layout's resource id, with either a passed
 * binding component or DataBindingUtil's default. The views are fixed once constructed. The flag
 * is set through an abstract setter that concrete subclasses implement and is read through a plain
 * getter.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public abstract class ViewPlaybackFinishingFutureBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final SubpixelTextView plot;

  @NonNull
  public final RecyclerView recommendedMovies;

  @NonNull
  public final SubpixelTextView relatedTitle;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView yearDuration;

  /**
   * LiveData lets the layout observe the collapse flag as it changes. It may be null, and no code
   * here assigns it.
   */
  @Bindable
  protected LiveData<Boolean> mIsCollapsed;

  /**
   * Stores the located views in argument order. The first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected ViewPlaybackFinishingFutureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, AppCompatImageView background,
      SubpixelTextView plot, RecyclerView recommendedMovies, SubpixelTextView relatedTitle,
      SurfaceView surface, SubpixelTextView title, SubpixelTextView yearDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.background = background;
    this.plot = plot;
    this.recommendedMovies = recommendedMovies;
    this.relatedTitle = relatedTitle;
    this.surface = surface;
    this.title = title;
    this.yearDuration = yearDuration;
  }

  /**
   * Abstract, so storing the value and handling null are up to each concrete subclass.
   */
  public abstract void setIsCollapsed(@Nullable LiveData<Boolean> isCollapsed);

  @Nullable
  public LiveData<Boolean> getIsCollapsed() {
    // Returns the field as it is, so null until something assigns it.
    return mIsCollapsed;
  }

  @NonNull
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the deprecated overload, which does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. With attachToRoot true, the
    // inflated tree is added to root.
    return ViewDataBinding.<ViewPlaybackFinishingFutureBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_playback_finishing_future, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlaybackFinishingFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A fixed null root and false: the view has no parent and no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<ViewPlaybackFinishingFutureBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_playback_finishing_future, null, false, component);
  }

  public static ViewPlaybackFinishingFutureBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlaybackFinishingFutureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view that already holds this layout. The cast assumes the binding
    // found is of this type.
    return (ViewPlaybackFinishingFutureBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_playback_finishing_future);
  }
}

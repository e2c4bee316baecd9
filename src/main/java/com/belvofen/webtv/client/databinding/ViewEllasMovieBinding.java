/*
 * Declares a data-binding holder for a movie card layout. It holds a GlowCardView and three
 * bindable variables: a VideoTitle, a LiveData of Integer progress and a LiveData of Boolean grid
 * flag. A concrete subclass supplies the three setters, and each getter returns the last value
 * stored, which is null until set. Every inflate and bind overload reaches ViewDataBinding with
 * the view_ellas_movie layout, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ViewEllasMovieBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;

  @Bindable
  protected VideoTitle mItem;

  /**
   * Holds the progress LiveData itself, not a number, so getProgress returns the holder and
   * callers read its current value.
   */
  @Bindable
  protected LiveData<Integer> mProgress;

  @Bindable
  protected LiveData<Boolean> mUseInGrid;

  protected ViewEllasMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * Abstract, so storing, dirty marking and rebind scheduling are all up to the subclass.
   */
  public abstract void setItem(@Nullable VideoTitle item);

  @Nullable
  public VideoTitle getItem() {
    return mItem;
  }

  public abstract void setProgress(@Nullable LiveData<Integer> progress);

  @Nullable
  public LiveData<Integer> getProgress() {
    return mProgress;
  }

  public abstract void setUseInGrid(@Nullable LiveData<Boolean> useInGrid);

  @Nullable
  public LiveData<Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  @NonNull
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_ellas_movie and builds the binding, with the type argument
    // fixing the return type.
    return ViewDataBinding.<ViewEllasMovieBinding>inflateInternal(inflater, R.layout.view_ellas_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach give a detached view with no parent-derived layout params.
    return ViewDataBinding.<ViewEllasMovieBinding>inflateInternal(inflater, R.layout.view_ellas_movie, null, false, component);
  }

  @NonNull
  public static ViewEllasMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewEllasMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from view_ellas_movie, since the base bind
    // returns a plain ViewDataBinding.
    return (ViewEllasMovieBinding)bind(component, view, R.layout.view_ellas_movie);
  }
}

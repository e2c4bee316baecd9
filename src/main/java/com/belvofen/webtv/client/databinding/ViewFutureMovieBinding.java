/*
 * Binds one movie tile layout, view_future_movie, to a VideoTitle item. The static inflate and
 * bind methods build or attach a binding for that layout, using the default binding component
 * unless one is passed. The public final fields hold the card, the title text and the root layout,
 * and they are fixed once construction ends. A concrete subclass implements setItem, which stores
 * mItem and schedules a rebind, and getItem reads that same field back.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureMovieBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The item last passed to setItem, which is null until then; getItem returns it without copying.
   */
  @Bindable
  protected VideoTitle mItem;

  /**
   * Receives the views already found in the inflated layout and keeps them in final fields;
   * _localFieldCount is handed to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  protected ViewFutureMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView background, SubpixelTextView name, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.name = name;
    this.rootView = rootView;
  }

  /**
   * Implementations must store the item in mItem and request a rebind, so that the views change on
   * the next binding pass.
   */
  public abstract void setItem(@Nullable VideoTitle item);

  @Nullable
  public VideoTitle getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_future_movie; with attachToRoot false, root only supplies layout
    // params and the returned root view is left unattached.
    return ViewDataBinding.<ViewFutureMovieBinding>inflateInternal(inflater, R.layout.view_future_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewFutureMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view has no parent and no parent-derived layout
    // params.
    return ViewDataBinding.<ViewFutureMovieBinding>inflateInternal(inflater, R.layout.view_future_movie, null, false, component);
  }

  /**
   * For a view that was already inflated from view_future_movie; it creates no new views.
   */
  public static ViewFutureMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewFutureMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a general ViewDataBinding, so the cast depends on the view having come from the
    // view_future_movie layout.
    return (ViewFutureMovieBinding)bind(component, view, R.layout.view_future_movie);
  }
}

/*
 * Declares a data-binding holder for a TV show card layout. It holds the GlowCardView and two
 * bindable variables, a TvShow and a LiveData Boolean flag, and a concrete subclass supplies the
 * setters for both. Every static inflate and bind helper ends in ViewDataBinding with the
 * view_ellas_item_tv_show layout, so the object returned is whatever subclass the binding
 * component maps to that layout. The overloads that take no component pass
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ViewEllasItemTvShowBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;

  /**
   * Holds the show last given to setItem, and getItem returns it as is, so it is null until a
   * subclass stores one.
   */
  @Bindable
  protected TvShow mItem;

  @Bindable
  protected LiveData<Boolean> mUseInGrid;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it goes straight to
   * ViewDataBinding along with the root view.
   */
  protected ViewEllasItemTvShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * Abstract, so the subclass decides whether storing a new item also schedules a rebind.
   */
  public abstract void setItem(@Nullable TvShow item);

  @Nullable
  public TvShow getItem() {
    return mItem;
  }

  public abstract void setUseInGrid(@Nullable LiveData<Boolean> useInGrid);

  @Nullable
  public LiveData<Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  @NonNull
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding, with the type argument fixing
    // the return type.
    return ViewDataBinding.<ViewEllasItemTvShowBinding>inflateInternal(inflater, R.layout.view_ellas_item_tv_show, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewEllasItemTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the view comes back detached and without parent-derived
    // layout params.
    return ViewDataBinding.<ViewEllasItemTvShowBinding>inflateInternal(inflater, R.layout.view_ellas_item_tv_show, null, false, component);
  }

  @NonNull
  public static ViewEllasItemTvShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ViewEllasItemTvShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so this cast only holds when the view was inflated
    // from this same layout.
    return (ViewEllasItemTvShowBinding)bind(component, view, R.layout.view_ellas_item_tv_show);
  }
}

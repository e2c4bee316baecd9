/*
 * Base binding for the catalog back-item layout, holding the LevelUp item that subclasses render.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the same
 * layout id, and casts the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses must implement setItem.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp;

public abstract class ViewFuturePlaybackCatalogBackBinding extends ViewDataBinding {
  @Bindable
  protected LevelUp mItem;

  protected ViewFuturePlaybackCatalogBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item and schedules a rebind; the view changes after
   * executeBindings runs, not during this call.
   */
  public abstract void setItem(@Nullable LevelUp item);

  @Nullable
  public LevelUp getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout must map to a subclass of this binding.
    return ViewDataBinding.<ViewFuturePlaybackCatalogBackBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_back, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuturePlaybackCatalogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and receives no layout params from a
    // container.
    return ViewDataBinding.<ViewFuturePlaybackCatalogBackBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_back, null, false, component);
  }

  public static ViewFuturePlaybackCatalogBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFuturePlaybackCatalogBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, or the lookup will not produce a binding of this
    // type.
    return (ViewFuturePlaybackCatalogBackBinding)bind(component, view, R.layout.view_future_playback_catalog_back);
  }
}

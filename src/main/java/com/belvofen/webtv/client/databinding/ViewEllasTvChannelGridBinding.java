/*
 * Abstract binding for the view_ellas_tv_channel_grid layout, holding only a TvChannel item with
 * no grid-width switch. The subclass implements setItem. The static inflate and bind factories
 * create instances through ViewDataBinding, with the shorter overloads passing DataBindingUtil's
 * default component.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

public abstract class ViewEllasTvChannelGridBinding extends ViewDataBinding {
  /**
   * The channel whose title and logo the subclass shows; it changes only through setItem.
   */
  @Bindable
  protected TvChannel mItem;

  /**
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ViewEllasTvChannelGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TvChannel item);

  @Nullable
  public TvChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_ellas_tv_channel_grid under the given parent; when attachToRoot is
    // false, the caller adds the view.
    return ViewDataBinding.<ViewEllasTvChannelGridBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<ViewEllasTvChannelGridBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel_grid, null, false, component);
  }

  @NonNull
  public static ViewEllasTvChannelGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a view_ellas_tv_channel_grid layout; the result is
    // cast to this type.
    return (ViewEllasTvChannelGridBinding)bind(component, view, R.layout.view_ellas_tv_channel_grid);
  }
}

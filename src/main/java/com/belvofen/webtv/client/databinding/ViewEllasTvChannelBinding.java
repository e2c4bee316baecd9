/*
 * Abstract binding for the view_ellas_tv_channel layout, holding a TvChannel item and a
 * LiveData<Boolean> useInGrid that subclasses bind through the abstract setters. The static
 * inflate and bind factories create instances through ViewDataBinding. The shorter overloads pass
 * DataBindingUtil's default component to the component-taking variants.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

public abstract class ViewEllasTvChannelBinding extends ViewDataBinding {
  /**
   * The channel whose title and logo the subclass shows; it is set only through setItem.
   */
  @Bindable
  protected TvChannel mItem;

  /**
   * Kept as LiveData so the subclass can observe it and change the card width whenever its value
   * changes.
   */
  @Bindable
  protected LiveData<Boolean> mUseInGrid;

  /**
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ViewEllasTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TvChannel item);

  @Nullable
  public TvChannel getItem() {
    return mItem;
  }

  public abstract void setUseInGrid(@Nullable LiveData<Boolean> useInGrid);

  @Nullable
  public LiveData<Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  @NonNull
  public static ViewEllasTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_ellas_tv_channel under the given parent and returns
    // its binding; when attachToRoot is false, the caller adds the view itself.
    return ViewDataBinding.<ViewEllasTvChannelBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<ViewEllasTvChannelBinding>inflateInternal(inflater, R.layout.view_ellas_tv_channel, null, false, component);
  }

  @NonNull
  public static ViewEllasTvChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a view_ellas_tv_channel layout; the result
    // is cast to this binding type.
    return (ViewEllasTvChannelBinding)bind(component, view, R.layout.view_ellas_tv_channel);
  }
}

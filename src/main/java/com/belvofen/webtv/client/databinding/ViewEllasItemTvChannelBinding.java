/*
 * Declares the binding for a TV channel list item. It keeps the bound TvChannel in mItem, and its
 * static factories either inflate view_ellas_item_tv_channel or wrap an existing root view. No
 * view fields are exposed; the concrete subclass writes the channel's title and logo to the root
 * card.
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

public abstract class ViewEllasItemTvChannelBinding extends ViewDataBinding {
  /**
   * Set only by the subclass's setItem and returned by getItem. It may be null.
   */
  @Bindable
  protected TvChannel mItem;

  protected ViewEllasItemTvChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the channel and request a rebind of the card's text and icon.
   */
  public abstract void setItem(@Nullable TvChannel item);

  @Nullable
  public TvChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on view_ellas_item_tv_channel resolving to this binding type.
    return ((ViewEllasItemTvChannelBinding)inflateInternal(inflater, R.layout.view_ellas_item_tv_channel, parent, attachToParent, component));
  }

  @NonNull
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned unattached.
    return ((ViewEllasItemTvChannelBinding)inflateInternal(inflater, R.layout.view_ellas_item_tv_channel, null, false, component));
  }

  @NonNull
  public static ViewEllasItemTvChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasItemTvChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view given must be the root of view_ellas_item_tv_channel.
    return (ViewEllasItemTvChannelBinding)bind(component, view, R.layout.view_ellas_item_tv_channel);
  }
}

/*
 * Declares the binding for a radio channel list item. It holds the bound RadioChannel in mItem and
 * offers static inflate factories for view_ellas_item_radio_channel and bind factories that wrap
 * an existing root view. The layout exposes no public view fields; the concrete subclass writes
 * the channel's title and logo to the root.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel;

public abstract class ViewEllasItemRadioChannelBinding extends ViewDataBinding {
  /**
   * Written only through setItem in the subclass and returned by getItem. It may be null.
   */
  @Bindable
  protected RadioChannel mItem;

  protected ViewEllasItemRadioChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the channel and schedule a rebind that rewrites the card's title and
   * logo.
   */
  public abstract void setItem(@Nullable RadioChannel item);

  @Nullable
  public RadioChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast depends on view_ellas_item_radio_channel mapping to this binding type.
    return ((ViewEllasItemRadioChannelBinding)inflateInternal(inflater, R.layout.view_ellas_item_radio_channel, parent, attachToParent, component));
  }

  @NonNull
  public static ViewEllasItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached because no parent is given.
    return ((ViewEllasItemRadioChannelBinding)inflateInternal(inflater, R.layout.view_ellas_item_radio_channel, null, false, component));
  }

  @NonNull
  public static ViewEllasItemRadioChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasItemRadioChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of view_ellas_item_radio_channel.
    return (ViewEllasItemRadioChannelBinding)bind(component, view, R.layout.view_ellas_item_radio_channel);
  }
}

/*
 * Abstract binding for the grid variant of the radio channel card, holding a single bindable
 * channel that a concrete subclass renders. setItem is abstract so the subclass can raise its
 * dirty bit before a rebind. All inflate and bind overloads go through ViewDataBinding with the
 * view_ellas_radio_channel_grid layout. The short overloads supply DataBindingUtil's default
 * component.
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

public abstract class ViewEllasRadioChannelGridBinding extends ViewDataBinding {
  @Bindable
  protected RadioChannel mItem;

  protected ViewEllasRadioChannelGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RadioChannel item);

  @Nullable
  public RadioChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout id, typed as this class.
    return ViewDataBinding.<ViewEllasRadioChannelGridBinding>inflateInternal(inflater, R.layout.view_ellas_radio_channel_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRadioChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ViewEllasRadioChannelGridBinding>inflateInternal(inflater, R.layout.view_ellas_radio_channel_grid, null, false, component);
  }

  public static ViewEllasRadioChannelGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasRadioChannelGridBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this abstract type.
    return (ViewEllasRadioChannelGridBinding)bind(component, view, R.layout.view_ellas_radio_channel_grid);
  }
}

/*
 * Abstract binding for the radio channel card layout. It holds two bindable inputs, a channel and
 * a LiveData flag saying whether the card sits in a grid, and concrete subclasses render them. The
 * setters are abstract so each subclass can raise its own dirty bits and manage LiveData
 * observation. Every static inflate and bind overload funnels into ViewDataBinding with the
 * view_ellas_radio_channel layout. The overloads without a component fill in DataBindingUtil's
 * default one.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel;

public abstract class ViewEllasRadioChannelBinding extends ViewDataBinding {
  @Bindable
  protected RadioChannel mItem;

  /**
   * Held as LiveData so the card can follow later changes. Data binding observes LiveData only
   * once a lifecycle owner has been set on the binding.
   */
  @Bindable
  protected LiveData<Boolean> mUseInGrid;

  protected ViewEllasRadioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable RadioChannel item);

  @Nullable
  public RadioChannel getItem() {
    return mItem;
  }

  public abstract void setUseInGrid(@Nullable LiveData<Boolean> useInGrid);

  @Nullable
  public LiveData<Boolean> getUseInGrid() {
    return mUseInGrid;
  }

  @NonNull
  public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for that layout id,
    // typed as this class.
    return ViewDataBinding.<ViewEllasRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_radio_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ViewEllasRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_radio_channel, null, false, component);
  }

  public static ViewEllasRadioChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasRadioChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the result is cast to this abstract
    // type.
    return (ViewEllasRadioChannelBinding)bind(component, view, R.layout.view_ellas_radio_channel);
  }
}

/*
 * Declares the binding type for R.layout.view_future_settings_item_switch with one bindable
 * SwitchListItem, which a concrete subclass applies in setItem. The inflate overloads call
 * inflateInternal with this layout id. The bind overloads attach to a view already inflated from
 * it. Overloads lacking a component supply DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones.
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
import com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem;

public abstract class ViewFutureSettingsItemSwitchBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected SwitchListItem mItem;

  protected ViewFutureSettingsItemSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount sets how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SwitchListItem item);

  @Nullable
  public SwitchListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the inflated view to root.
    return ViewDataBinding.<ViewFutureSettingsItemSwitchBinding>inflateInternal(inflater, R.layout.view_future_settings_item_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller gets a detached view.
    return ViewDataBinding.<ViewFutureSettingsItemSwitchBinding>inflateInternal(inflater, R.layout.view_future_settings_item_switch, null, false, component);
  }

  @NonNull
  public static ViewFutureSettingsItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from this layout.
    return (ViewFutureSettingsItemSwitchBinding)bind(component, view, R.layout.view_future_settings_item_switch);
  }
}

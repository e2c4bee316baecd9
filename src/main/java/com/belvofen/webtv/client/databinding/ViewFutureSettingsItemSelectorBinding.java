/*
 * Declares the binding type for R.layout.view_future_settings_item_selector, exposing one bindable
 * SelectorListItem that a concrete subclass applies in setItem. The inflate overloads call
 * inflateInternal with this layout id and differ only in parent, attach flag and component. The
 * bind overloads wrap an existing view. Every overload without a component forwards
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem;

public abstract class ViewFutureSettingsItemSelectorBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected SelectorListItem mItem;

  protected ViewFutureSettingsItemSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SelectorListItem item);

  @Nullable
  public SelectorListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<ViewFutureSettingsItemSelectorBinding>inflateInternal(inflater, R.layout.view_future_settings_item_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached.
    return ViewDataBinding.<ViewFutureSettingsItemSelectorBinding>inflateInternal(inflater, R.layout.view_future_settings_item_selector, null, false, component);
  }

  @NonNull
  public static ViewFutureSettingsItemSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view inflated earlier from this layout rather than creating one.
    return (ViewFutureSettingsItemSelectorBinding)bind(component, view, R.layout.view_future_settings_item_selector);
  }
}

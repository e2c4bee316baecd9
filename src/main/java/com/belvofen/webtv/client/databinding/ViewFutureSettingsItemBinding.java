/*
 * Declares the binding type for R.layout.view_future_settings_item with one bindable BasicListItem
 * variable, which a concrete subclass applies through setItem. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with this layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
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
import com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem;

public abstract class ViewFutureSettingsItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected BasicListItem mItem;

  protected ViewFutureSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BasicListItem item);

  @Nullable
  public BasicListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout; with attachToRoot true the new view is added to root as well.
    return ViewDataBinding.<ViewFutureSettingsItemBinding>inflateInternal(inflater, R.layout.view_future_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<ViewFutureSettingsItemBinding>inflateInternal(inflater, R.layout.view_future_settings_item, null, false, component);
  }

  @NonNull
  public static ViewFutureSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one, casting the
    // result to this type.
    return (ViewFutureSettingsItemBinding)bind(component, view, R.layout.view_future_settings_item);
  }
}

/*
 * Declares the abstract binding for R.layout.view_future_app_item, with three bindable variables:
 * the AppsCatalogFragment that handles actions, the DeviceRepository.App being shown, and an item
 * width. Getters live here, and the setters are left to the implementing class. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or the library's bind with
 * this layout id, using DataBindingUtil's default component when none is given.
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
import com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment;
import com.belvofen.webtv.client.repository.DeviceRepository;

public abstract class ViewFutureAppItemBinding extends ViewDataBinding {
  /**
   * The fragment is read by the implementation's long-click callback, not by any view property.
   */
  @Bindable
  protected AppsCatalogFragment mFragment;

  @Bindable
  protected DeviceRepository.App mItem;

  /**
   * The implementation treats 0 as a special case: the outer views and the icon then get -1
   * instead of a fixed width.
   */
  @Bindable
  protected int mItemWidth;

  protected ViewFutureAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public DeviceRepository.App getItem() {
    return mItem;
  }

  public AppsCatalogFragment getFragment() {
    return mFragment;
  }

  public abstract void setItem(@Nullable DeviceRepository.App item);

  public int getItemWidth() {
    return mItemWidth;
  }

  public abstract void setFragment(@Nullable AppsCatalogFragment fragment);

  public abstract void setItemWidth(int itemWidth);

  @NonNull
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot is passed through, so the result is added to root only when it is true.
    return ViewDataBinding.<ViewFutureAppItemBinding>inflateInternal(inflater, R.layout.view_future_app_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ViewFutureAppItemBinding>inflateInternal(inflater, R.layout.view_future_app_item, null, false, component);
  }

  public static ViewFutureAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureAppItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.view_future_app_item, because the cast relies on the
    // binding produced for that layout id.
    return (ViewFutureAppItemBinding)bind(component, view, R.layout.view_future_app_item);
  }
}

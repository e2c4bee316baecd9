/*
 * Binds an account-details option layout that exposes no view fields, only one bindable item of
 * type MyAccountViewModel.Option for the layout's expressions. Callers get instances from the
 * static inflate and bind methods, which pass this layout's id to ViewDataBinding and cast the
 * result. The item is supplied through the abstract setItem, and getItem reads back the stored
 * field unchanged.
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
import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel;

abstract public class ViewFutureAccountDetailsOptionBinding extends ViewDataBinding {
  /**
   * The option the layout reads; getItem returns it directly, and it is null until something
   * assigns it.
   */
  @Bindable
  protected MyAccountViewModel.Option mItem;

  /**
   * No views are stored here, so the constructor only forwards the component, root and local field
   * count to ViewDataBinding.
   */
  protected ViewFutureAccountDetailsOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MyAccountViewModel.Option item);

  @Nullable
  public MyAccountViewModel.Option getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ViewFutureAccountDetailsOptionBinding)inflateInternal(inflater, R.layout.view_future_account_details_option, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent, so the option view gets no parent layout params and is not attached.
   */
  @NonNull
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAccountDetailsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ViewFutureAccountDetailsOptionBinding)inflateInternal(inflater, R.layout.view_future_account_details_option, null, false, component));
  }

  @NonNull
  public static ViewFutureAccountDetailsOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureAccountDetailsOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFutureAccountDetailsOptionBinding)bind(component, view, R.layout.view_future_account_details_option);
  }
}

/*
 * Declares the data binding for the presenter_future_auth_method layout, with one bindable
 * AuthMethod item. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with that layout. Overloads without a component argument pass DataBindingUtil's default
 * component. setItem is left to a subclass, which stores the item in mItem and schedules a redraw,
 * and getItem reads it back.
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
import com.belvofen.webtv.client.api.entities.auth.AuthMethod;

public abstract class PresenterFutureAuthMethodBinding extends ViewDataBinding {
  /**
   * Holds the current item. The subclass's setItem writes it, and getItem reads it.
   */
  @Bindable
  protected AuthMethod mItem;

  /**
   * The subclass passes 0 for _localFieldCount, and its onFieldChange handles no field ids.
   */
  protected PresenterFutureAuthMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AuthMethod item);

  @Nullable
  public AuthMethod getItem() {
    return mItem;
  }

  @NonNull
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the four-argument form, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PresenterFutureAuthMethodBinding>inflateInternal(inflater, R.layout.presenter_future_auth_method, root, attachToRoot, component);
  }

  @NonNull
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenterFutureAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unlike the three-argument form, this one never has a parent and never attaches.
    return ViewDataBinding.<PresenterFutureAuthMethodBinding>inflateInternal(inflater, R.layout.presenter_future_auth_method, null, false, component);
  }

  public static PresenterFutureAuthMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresenterFutureAuthMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from presenter_future_auth_method and casts the result to
    // this type.
    return (PresenterFutureAuthMethodBinding)bind(component, view, R.layout.presenter_future_auth_method);
  }
}

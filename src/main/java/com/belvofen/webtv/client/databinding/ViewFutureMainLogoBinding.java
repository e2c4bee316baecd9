/*
 * Declares the binding type for the view_future_main_logo layout, which holds its single logo
 * image view. Every static factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and uses DataBindingUtil's default component unless one is passed in.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewFutureMainLogoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  /**
   * _localFieldCount is the number of observed slots the concrete binding tracks, and the logo
   * view is fixed for the binding's lifetime.
   */
  protected ViewFutureMainLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true, the inflated view is also
   * added to root.
   */
  @NonNull
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component straight to inflateInternal along with this layout's id.
   */
  @NonNull
  @Deprecated
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureMainLogoBinding>inflateInternal(inflater, R.layout.view_future_main_logo, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated detached.
   */
  @NonNull
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureMainLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureMainLogoBinding>inflateInternal(inflater, R.layout.view_future_main_logo, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ViewFutureMainLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureMainLogoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFutureMainLogoBinding)bind(component, view, R.layout.view_future_main_logo);
  }
}

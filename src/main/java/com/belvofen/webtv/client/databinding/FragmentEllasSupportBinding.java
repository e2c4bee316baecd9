/*
 * Declares typed handles for the support layout's back button, logo and service-provider card, a
 * SupportFragment variable exposed through getFragment, and static entry points that inflate or
 * attach the fragment_ellas_support layout. The overloads without a component fall through to the
 * ones using DataBindingUtil's default component, and those hand the layout resource to
 * ViewDataBinding. A subclass supplies the views and implements setFragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.SupportFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentEllasSupportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialCardView serviceProviderInfo;

  /**
   * Binding expressions read this field, and it is changed only through setFragment, which a
   * subclass implements.
   */
  @Bindable
  protected SupportFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch, passed on
   * unchanged to ViewDataBinding.
   */
  protected FragmentEllasSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, AppCompatImageView logo,
      MaterialCardView serviceProviderInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.logo = logo;
    this.serviceProviderInfo = serviceProviderInfo;
  }

  public abstract void setFragment(@Nullable SupportFragment fragment);

  @Nullable
  public SupportFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasSupportBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSupportBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With a null parent, no parent layout parameters are applied to the inflated root view.
    return ViewDataBinding.<FragmentEllasSupportBinding>inflateInternal(inflater, R.layout.fragment_ellas_support, null, false, component);
  }

  @NonNull
  public static FragmentEllasSupportBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSupportBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<FragmentEllasSupportBinding>inflateInternal(inflater, R.layout.fragment_ellas_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasSupportBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_ellas_support instead of inflating a new
    // one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEllasSupportBinding)bind(component, view, R.layout.fragment_ellas_support);
  }
}

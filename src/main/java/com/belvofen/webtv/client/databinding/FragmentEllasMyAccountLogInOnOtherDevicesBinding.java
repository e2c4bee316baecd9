/*
 * Abstract binding for the layout that shows a QR card and a title for logging in on other
 * devices. It holds the screen object that layout expressions read. Its static factories either
 * inflate the layout resource or bind to a view that has already been inflated. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with the layout id. setScreen is left to the subclass,
 * and getScreen only returns whatever that implementation stores in mScreen.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentEllasMyAccountLogInOnOtherDevicesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView qrCode;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected MyAccountViewModel.Screen.LogInOnOtherDevices mScreen;

  /**
   * The subclass resolves the views before calling this, and _localFieldCount tells the base class
   * how many observable slots it must track.
   */
  protected FragmentEllasMyAccountLogInOnOtherDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView qrCode, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCode = qrCode;
    this.title = title;
  }

  public abstract void setScreen(@Nullable MyAccountViewModel.Screen.LogInOnOtherDevices screen);

  @Nullable
  public MyAccountViewModel.Screen.LogInOnOtherDevices getScreen() {
    return mScreen;
  }

  @NonNull
  public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view is attached to root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMyAccountLogInOnOtherDevicesBinding>inflateInternal(inflater, R.layout.fragment_ellas_my_account_log_in_on_other_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This path inflates with a null root and attachToRoot false, so the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMyAccountLogInOnOtherDevicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMyAccountLogInOnOtherDevicesBinding>inflateInternal(inflater, R.layout.fragment_ellas_my_account_log_in_on_other_devices, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static FragmentEllasMyAccountLogInOnOtherDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasMyAccountLogInOnOtherDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasMyAccountLogInOnOtherDevicesBinding)bind(component, view, R.layout.fragment_ellas_my_account_log_in_on_other_devices);
  }
}

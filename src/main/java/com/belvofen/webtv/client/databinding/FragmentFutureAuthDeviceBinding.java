/*
 * Declares the view fields of the device sign-in layout and the fragment variable that a subclass
 * binds. The subclass constructor passes in each view. The static inflate and bind methods build
 * or attach a binding for R.layout.fragment_future_auth_device, and the forms without a component
 * use DataBindingUtil's default one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentFutureAuthDeviceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final SubpixelTextView code;

  @NonNull
  public final SubpixelTextView label1;

  @NonNull
  public final SubpixelTextView label2;

  @NonNull
  public final SubpixelTextView link;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialCardView qrCode;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final LinearLayout timer;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Set only through the subclass's setFragment; getFragment returns it and is null before that.
   */
  @Bindable
  protected DeviceAuthFragment mFragment;

  protected FragmentFutureAuthDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, SubpixelTextView code, SubpixelTextView label1,
      SubpixelTextView label2, SubpixelTextView link, AppCompatImageView logo,
      MaterialCardView qrCode, MaterialButton support, LinearLayout timer, SubpixelTextView title) {
    // All ten view arguments are stored as given, so the subclass must pass them from its bindings
    // array in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.label1 = label1;
    this.label2 = label2;
    this.link = link;
    this.logo = logo;
    this.qrCode = qrCode;
    this.support = support;
    this.timer = timer;
    this.title = title;
  }

  public abstract void setFragment(@Nullable DeviceAuthFragment fragment);

  @Nullable
  public DeviceAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, as do the other overloads without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_future_auth_device under root and attaches it only if
    // attachToRoot is true.
    return ViewDataBinding.<FragmentFutureAuthDeviceBinding>inflateInternal(inflater, R.layout.fragment_future_auth_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentFutureAuthDeviceBinding>inflateInternal(inflater, R.layout.fragment_future_auth_device, null, false, component);
  }

  @NonNull
  public static FragmentFutureAuthDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from this layout; the layout id selects the
    // binding class.
    return (FragmentFutureAuthDeviceBinding)bind(component, view, R.layout.fragment_future_auth_device);
  }
}

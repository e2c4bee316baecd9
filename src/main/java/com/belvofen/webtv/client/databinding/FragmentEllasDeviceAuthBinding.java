/*
 * Holds the views and the fragment variable for the device sign-in layout. Ten views with ids,
 * among them two buttons, several text views, a card and a linear container, are exposed as final
 * fields, and a DeviceAuthFragment is kept in mFragment for bindings to read. The static inflate
 * and bind factories pass fragment_ellas_device_auth to the ViewDataBinding machinery and return
 * the binding built for that layout. The overloads without a component use DataBindingUtil's
 * default component. Bound values reach the views only after setFragment is called on the concrete
 * binding.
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
import com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Only the views with ids appear as fields here; any other views of the layout stay reachable
 * through getRoot.
 */
public abstract class FragmentEllasDeviceAuthBinding extends ViewDataBinding {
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

  /**
   * Typed as a card, so callers place content inside it rather than setting text on it.
   */
  @NonNull
  public final MaterialCardView qrCode;

  @NonNull
  public final MaterialButton support;

  /**
   * A container rather than a text view, so callers fill or show its children.
   */
  @NonNull
  public final LinearLayout timer;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected DeviceAuthFragment mFragment;

  /**
   * All ten views come from the inflated layout and are stored before any binding pass can reach
   * them.
   */
  protected FragmentEllasDeviceAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, SubpixelTextView code, SubpixelTextView label1,
      SubpixelTextView label2, SubpixelTextView link, AppCompatImageView logo,
      MaterialCardView qrCode, MaterialButton support, LinearLayout timer, SubpixelTextView title) {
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

  /**
   * An implementation stores the fragment and schedules a rebind so that expressions reading it
   * are re-evaluated.
   */
  public abstract void setFragment(@Nullable DeviceAuthFragment fragment);

  @Nullable
  public DeviceAuthFragment getFragment() {
    return mFragment;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ellas_device_auth, root, attachToRoot, component).
   */
  @NonNull
  @Deprecated
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for fragment_ellas_device_auth with the given component,
    // which may be null.
    return ViewDataBinding.<FragmentEllasDeviceAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_device_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ellas_device_auth, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEllasDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the hierarchy is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<FragmentEllasDeviceAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_device_auth, null, false, component);
  }

  /**
   * Reuses an existing view of this layout instead of inflating a new one.
   */
  public static FragmentEllasDeviceAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEllasDeviceAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on bind resolving a binding for the fragment_ellas_device_auth layout id.
    return (FragmentEllasDeviceAuthBinding)bind(component, view, R.layout.fragment_ellas_device_auth);
  }
}

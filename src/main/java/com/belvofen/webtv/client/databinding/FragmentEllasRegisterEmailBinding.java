/*
 * Declares the binding type for the email registration layout. It holds the layout's button, three
 * text inputs, logo and title as public final fields, plus a bindable reference to the owning
 * fragment that a subclass sets through setFragment. The static inflate and bind methods create or
 * attach an instance for fragment_ellas_register_email. The shorter overloads pass
 * DataBindingUtil's default component to the longer ones.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasRegisterEmailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton city;

  @NonNull
  public final EditTextCompat confirmPassword;

  @NonNull
  public final EditTextCompat email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final EditTextCompat password;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected RegisterEmailFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * are stored as given, in this order.
   */
  protected FragmentEllasRegisterEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton city, EditTextCompat confirmPassword, EditTextCompat email,
      AppCompatImageView logo, EditTextCompat password, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.city = city;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.logo = logo;
    this.password = password;
    this.title = title;
  }

  public abstract void setFragment(@Nullable RegisterEmailFragment fragment);

  @Nullable
  public RegisterEmailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_ellas_register_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root attributes that need a container are not applied, and the
    // caller must attach the returned root view.
    return ViewDataBinding.<FragmentEllasRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_ellas_register_email, null, false, component);
  }

  @NonNull
  public static FragmentEllasRegisterEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRegisterEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast expects that view to come from
    // fragment_ellas_register_email.
    return (FragmentEllasRegisterEmailBinding)bind(component, view, R.layout.fragment_ellas_register_email);
  }
}

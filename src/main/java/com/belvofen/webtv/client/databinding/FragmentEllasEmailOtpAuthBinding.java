/*
 * Declares the email one-time-code screen's binding: fields for the code and email inputs, the
 * logo and the title, plus the bindable fragment, which a subclass must set through setFragment.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those do the work through inflateInternal or bind, always with the
 * fragment_ellas_email_otp_auth layout.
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
import com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

public abstract class FragmentEllasEmailOtpAuthBinding extends ViewDataBinding {
  @NonNull
  public final EditTextCompat code;

  @NonNull
  public final EditTextCompat email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected EmailOtpAuthFragment mFragment;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  protected FragmentEllasEmailOtpAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextCompat code, EditTextCompat email, AppCompatImageView logo,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.email = email;
    this.logo = logo;
    this.title = title;
  }

  public abstract void setFragment(@Nullable EmailOtpAuthFragment fragment);

  @Nullable
  public EmailOtpAuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasEmailOtpAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_email_otp_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEmailOtpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent supplies layout params.
    return ViewDataBinding.<FragmentEllasEmailOtpAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_email_otp_auth, null, false, component);
  }

  @NonNull
  public static FragmentEllasEmailOtpAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEmailOtpAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; otherwise the returned binding is
    // of another type.
    return (FragmentEllasEmailOtpAuthBinding)bind(component, view, R.layout.fragment_ellas_email_otp_auth);
  }
}

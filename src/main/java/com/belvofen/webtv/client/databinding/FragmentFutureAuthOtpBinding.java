/*
 * Declares the binding for the email one-time-code layout: it holds final references to the
 * layout's buttons, text views and code input, plus a bindable fragment variable that an
 * implementing subclass turns into view updates. Every static inflate and bind overload ends in
 * the library's inflateInternal or bind with this layout id. The overloads that take no component
 * pass DataBindingUtil's default component. setFragment is left to the subclass, while getFragment
 * returns the stored field.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthOtpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextInput code;

  @NonNull
  public final SubpixelTextView countdown;

  @NonNull
  public final SubpixelTextView credentials;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialButton resend;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected EmailOTPAuthFragment mFragment;

  /**
   * _localFieldCount is the number of observable values the subclass may register; each view
   * argument arrives already cast from the mapped views array.
   */
  protected FragmentFutureAuthOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton back, TextInput code, SubpixelTextView countdown,
      SubpixelTextView credentials, SubpixelTextView description, AppCompatImageView logo,
      MaterialButton next, MaterialButton resend, MaterialButton support,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.countdown = countdown;
    this.credentials = credentials;
    this.description = description;
    this.logo = logo;
    this.next = next;
    this.resend = resend;
    this.support = support;
    this.title = title;
  }

  public abstract void setFragment(@Nullable EmailOTPAuthFragment fragment);

  @Nullable
  public EmailOTPAuthFragment getFragment() {
    return mFragment;
  }

  /**
   * When attachToRoot is false, the root supplies only layout parameters and the new view is not
   * added to it.
   */
  @NonNull
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthOtpBinding>inflateInternal(inflater, R.layout.fragment_future_auth_otp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthOtpBinding>inflateInternal(inflater, R.layout.fragment_future_auth_otp, null, false, component);
  }

  /**
   * Binds a view that is already inflated; it must be this layout's root, because this layout's id
   * is what the library receives.
   */
  @NonNull
  public static FragmentFutureAuthOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned a binding for this layout.
    return (FragmentFutureAuthOtpBinding)bind(component, view, R.layout.fragment_future_auth_otp);
  }
}

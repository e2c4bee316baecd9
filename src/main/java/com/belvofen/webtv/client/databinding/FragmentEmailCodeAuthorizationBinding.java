/*
 * Declares the data-binding contract for the email-code authorization screen: eight non-null view
 * references, one bindable fragment variable, and static factories that inflate or bind the
 * fragment_email_code_authorization layout. The data-binding runtime supplies the concrete
 * subclass, which holds the binding logic and the body of setFragment. Callers obtain an instance
 * through inflate or bind, then call setFragment so the binding passes can read the fragment's
 * model.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEmailCodeAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputLayout otpCode;

  @NonNull
  public final Button resend;

  @NonNull
  public final TextView signIn;

  /**
   * Written by setFragment and read by getFragment; it stays null until setFragment runs, and the
   * binding expressions null-check it instead of failing.
   */
  @Bindable
  protected EmailAuthorizationCodeFragment mFragment;

  /**
   * The generated subclass calls this with views it has already located; _localFieldCount tells
   * the base class how many observable slots to track for this layout.
   */
  protected FragmentEmailCodeAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button back, TextInputEditText code, TextView countdown,
      TextView description, Button next, TextInputLayout otpCode, Button resend, TextView signIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.code = code;
    this.countdown = countdown;
    this.description = description;
    this.next = next;
    this.otpCode = otpCode;
    this.resend = resend;
    this.signIn = signIn;
  }

  public abstract void setFragment(@Nullable EmailAuthorizationCodeFragment fragment);

  @Nullable
  public EmailAuthorizationCodeFragment getFragment() {
    // May return null before setFragment has been called or after it was called with null.
    return mFragment;
  }

  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates, so both public inflate paths end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which generated subclass inflateInternal creates; the type argument
    // assumes that layout maps to this binding.
    return ViewDataBinding.<FragmentEmailCodeAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_code_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no layout params from a parent are applied
    // to the root.
    return ViewDataBinding.<FragmentEmailCodeAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_code_authorization, null, false, component);
  }

  @NonNull
  public static FragmentEmailCodeAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailCodeAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view that is already inflated; the cast assumes the view came
    // from this layout.
    return (FragmentEmailCodeAuthorizationBinding)bind(component, view, R.layout.fragment_email_code_authorization);
  }
}

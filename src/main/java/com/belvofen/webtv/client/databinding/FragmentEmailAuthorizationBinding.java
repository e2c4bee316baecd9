/*
 * Gives typed access to the email sign-in layout. The concrete subclass passes in the back, send
 * and support buttons, the description and sign-in labels and the email field, and callers reach
 * them as public final fields. Every inflate and bind overload ends at the one layout resource,
 * and the shorter ones fill in the default binding component.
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
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentEmailAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final Button support;

  /**
   * Assigned only through the subclass's setFragment; read when bindings are evaluated and when
   * the back and send buttons are clicked.
   */
  @Bindable
  protected EmailAuthorizationFragment mFragment;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount is how many
   * observable slots the subclass tracks, which is two in the subclass shown.
   */
  protected FragmentEmailAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button back, TextView description, TextInputEditText email,
      Button send, TextView signIn, Button support) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.description = description;
    this.email = email;
    this.send = send;
    this.signIn = signIn;
    this.support = support;
  }

  public abstract void setFragment(@Nullable EmailAuthorizationFragment fragment);

  @Nullable
  public EmailAuthorizationFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, with the default binding
   * component.
   */
  @NonNull
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_authorization, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_email_authorization, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, with the default binding component.
   */
  @NonNull
  public static FragmentEmailAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEmailAuthorizationBinding)bind(component, view, R.layout.fragment_email_authorization);
  }
}

/*
 * Declares the data-binding holder for the auth error layout: two buttons, two text views and a
 * bindable AuthErrorFragment variable that the concrete subclass stores through setFragment. Every
 * inflate and bind overload passes the fixed layout resource to ViewDataBinding's inflateInternal
 * or bind. When no component is given, they use DataBindingUtil's default component. The result is
 * cast to this type, so the layout must resolve to a subclass of it.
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
import com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment;

public abstract class FragmentAuthErrorSimpleBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final Button support;

  /**
   * Written by the subclass's setFragment; null until that is called, and getFragment returns
   * whatever was last stored.
   */
  @Bindable
  protected AuthErrorFragment mFragment;

  protected FragmentAuthErrorSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, TextView description, TextView signIn, Button support) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.description = description;
    this.signIn = signIn;
    this.support = support;
  }

  public abstract void setFragment(@Nullable AuthErrorFragment fragment);

  @Nullable
  public AuthErrorFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this gives the same result as the deprecated overload
    // called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to inflateInternal, which handles attaching, unlike the
    // view-binding classes that call addView themselves.
    return ViewDataBinding.<FragmentAuthErrorSimpleBinding>inflateInternal(inflater, R.layout.fragment_auth_error_simple, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthErrorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back detached and without container layout
    // params.
    return ViewDataBinding.<FragmentAuthErrorSimpleBinding>inflateInternal(inflater, R.layout.fragment_auth_error_simple, null, false, component);
  }

  @NonNull
  public static FragmentAuthErrorSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthErrorSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, and the cast holds only if the layout resource
    // maps to this binding type.
    return (FragmentAuthErrorSimpleBinding)bind(component, view, R.layout.fragment_auth_error_simple);
  }
}

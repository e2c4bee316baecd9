/*
 * Declares the binding for the password sign-in layout: it keeps final references to the layout's
 * buttons, the user-name and password inputs and its text views, plus a bindable fragment
 * variable. Every inflate and bind overload ends in the library call with this layout's id, and
 * the overloads without a component use DataBindingUtil's default component. setFragment is left
 * to a subclass, which turns the variable into view updates.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final SubpixelTextView credentials;

  @NonNull
  public final MaterialButton forgotPassword;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInput password;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final TextInput userName;

  @Bindable
  protected PasswordAuthFragment mFragment;

  /**
   * The views arrive already cast from the mapped array, in alphabetical order of their field
   * names.
   */
  protected FragmentFutureAuthPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, SubpixelTextView credentials,
      MaterialButton forgotPassword, AppCompatImageView logo, MaterialButton next,
      TextInput password, MaterialButton support, SubpixelTextView title, TextInput userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.credentials = credentials;
    this.forgotPassword = forgotPassword;
    this.logo = logo;
    this.next = next;
    this.password = password;
    this.support = support;
    this.title = title;
    this.userName = userName;
  }

  public abstract void setFragment(@Nullable PasswordAuthFragment fragment);

  @Nullable
  public PasswordAuthFragment getFragment() {
    return mFragment;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when false, root supplies only
   * layout parameters.
   */
  @NonNull
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_future_auth_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent with false, so the view stays detached and gets no layout parameters from
   * a parent.
   */
  @NonNull
  @Deprecated
  public static FragmentFutureAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_future_auth_password, null, false, component);
  }

  /**
   * The view must be this layout's root, because the library receives this layout's id.
   */
  @NonNull
  public static FragmentFutureAuthPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the returned binding belongs to this layout.
    return (FragmentFutureAuthPasswordBinding)bind(component, view, R.layout.fragment_future_auth_password);
  }
}

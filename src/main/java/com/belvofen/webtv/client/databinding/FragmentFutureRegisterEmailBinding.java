/*
 * Declares the abstract binding for the email registration screen. It holds final references to
 * three TextInput fields, three MaterialButtons, a logo image and three text views, plus the
 * bindable RegisterEmailFragment variable. The inflate and bind factories pass
 * R.layout.fragment_future_register_email to ViewDataBinding's internals and fall back to the
 * default binding component when none is given. setFragment is abstract; getFragment only returns
 * the stored field.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

/**
 * Each view field is final and assigned once from the constructor, so it always refers to the view
 * of the layout this binding was made for.
 */
public abstract class FragmentFutureRegisterEmailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextInput confirmPassword;

  @NonNull
  public final SubpixelTextView credentials;

  @NonNull
  public final TextInput email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInput password;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Null until setFragment stores a fragment; getFragment returns it as it stands.
   */
  @Bindable
  protected RegisterEmailFragment mFragment;

  /**
   * The view arguments arrive already resolved from the layout and are only stored.
   * _localFieldCount goes to the base class as the number of observable slots.
   */
  protected FragmentFutureRegisterEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, TextInput confirmPassword,
      SubpixelTextView credentials, TextInput email, AppCompatImageView logo, SubpixelTextView message,
      MaterialButton next, TextInput password, MaterialButton support, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.credentials = credentials;
    this.email = email;
    this.logo = logo;
    this.message = message;
    this.next = next;
    this.password = password;
    this.support = support;
    this.title = title;
  }

  /**
   * The concrete subclass decides how a new fragment is applied to the views.
   */
  public abstract void setFragment(@Nullable RegisterEmailFragment fragment);

  @Nullable
  public RegisterEmailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers avoid the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFutureRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_future_register_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so root layout parameters are not resolved against
    // any container.
    return ViewDataBinding.<FragmentFutureRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_future_register_email, null, false, component);
  }

  @NonNull
  public static FragmentFutureRegisterEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRegisterEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (FragmentFutureRegisterEmailBinding)bind(component, view, R.layout.fragment_future_register_email);
  }
}

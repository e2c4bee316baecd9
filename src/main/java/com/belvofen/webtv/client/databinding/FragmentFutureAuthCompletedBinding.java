/*
 * Declares the view fields and the fragment variable for the auth-completed layout, and leaves
 * setFragment to a subclass that does the binding. The subclass constructor hands in the views.
 * The static inflate and bind methods create or attach a binding for
 * R.layout.fragment_future_auth_completed, and the forms without a component pass the default one.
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
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthCompletedFragment;

public abstract class FragmentFutureAuthCompletedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Written by the subclass's setFragment and read back by getFragment; it is null until set.
   */
  @Bindable
  protected AuthCompletedFragment mFragment;

  protected FragmentFutureAuthCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView logo, SubpixelTextView message,
      SubpixelTextView title) {
    // _localFieldCount is how many observables the subclass may track; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.message = message;
    this.title = title;
  }

  public abstract void setFragment(@Nullable AuthCompletedFragment fragment);

  @Nullable
  public AuthCompletedFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component delegate to the deprecated ones with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<FragmentFutureAuthCompletedBinding>inflateInternal(inflater, R.layout.fragment_future_auth_completed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout params are applied.
    return ViewDataBinding.<FragmentFutureAuthCompletedBinding>inflateInternal(inflater, R.layout.fragment_future_auth_completed, null, false, component);
  }

  @NonNull
  public static FragmentFutureAuthCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureAuthCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the layout id tells the binder which binding
    // class to create.
    return (FragmentFutureAuthCompletedBinding)bind(component, view, R.layout.fragment_future_auth_completed);
  }
}

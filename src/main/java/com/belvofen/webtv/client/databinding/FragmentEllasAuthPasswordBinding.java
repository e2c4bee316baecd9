/*
 * Holds the views and the fragment variable for the password sign-in layout. The four views that
 * carry ids are exposed as final fields, and a PasswordAuthFragment is kept in mFragment for
 * binding expressions to read. Instances come from the static inflate and bind factories, which
 * pass fragment_ellas_auth_password to the ViewDataBinding machinery and return the binding it
 * builds for that layout. The overloads that take no component forward with DataBindingUtil's
 * default component. Callers then hand over the fragment through setFragment so that bound values
 * can reach the views.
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
import com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

/**
 * The concrete binding supplies setFragment, and getFragment returns null until a fragment has
 * been stored.
 */
public abstract class FragmentEllasAuthPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final EditTextCompat password;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final EditTextCompat userName;

  @Bindable
  protected PasswordAuthFragment mFragment;

  /**
   * The views arrive already located in the inflated hierarchy, and _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected FragmentEllasAuthPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView logo, EditTextCompat password,
      SubpixelTextView title, EditTextCompat userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.password = password;
    this.title = title;
    this.userName = userName;
  }

  /**
   * An implementation stores the fragment into mFragment and schedules a rebind so that the views
   * reflect the new fragment.
   */
  public abstract void setFragment(@Nullable PasswordAuthFragment fragment);

  @Nullable
  public PasswordAuthFragment getFragment() {
    return mFragment;
  }

  /**
   * When attachToRoot is true the new hierarchy is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ellas_auth_password, root, attachToRoot, component).
   */
  @NonNull
  @Deprecated
  public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The hierarchy is inflated with no parent, so the caller is responsible for attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_ellas_auth_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEllasAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasAuthPasswordBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth_password, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentEllasAuthPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEllasAuthPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on bind resolving a binding for the fragment_ellas_auth_password layout id.
    return (FragmentEllasAuthPasswordBinding)bind(component, view, R.layout.fragment_ellas_auth_password);
  }
}

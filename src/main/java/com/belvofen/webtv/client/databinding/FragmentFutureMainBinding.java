/*
 * Declares the binding type for the main layout, exposing the navigation host container and the
 * NavBar sidebar as final fields passed in by a concrete subclass. Every inflate and bind overload
 * resolves to the data binding library with R.layout.fragment_future_main, using DataBindingUtil's
 * default component when none is given. The type declares no bindable variables.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.NavBar;

public abstract class FragmentFutureMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavBar sidebar;

  /**
   * The subclass passes the views already located, so the fields never change after construction.
   */
  protected FragmentFutureMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment, NavBar sidebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.sidebar = sidebar;
  }

  @NonNull
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureMainBinding>inflateInternal(inflater, R.layout.fragment_future_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentFutureMainBinding>inflateInternal(inflater, R.layout.fragment_future_main, null, false, component);
  }

  public static FragmentFutureMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so the view must be the root of this layout.
    return (FragmentFutureMainBinding)bind(component, view, R.layout.fragment_future_main);
  }
}

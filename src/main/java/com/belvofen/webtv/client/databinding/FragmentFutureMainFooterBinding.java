/*
 * Declares the binding type for the main footer layout, exposing its exit MaterialButton as a
 * final field set by a concrete subclass. Every inflate and bind overload resolves to the data
 * binding library with R.layout.fragment_future_main_footer, using DataBindingUtil's default
 * component when none is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureMainFooterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton exit;

  /**
   * The button arrives already located, and _localFieldCount gives the base class the number of
   * observable slots the subclass tracks.
   */
  protected FragmentFutureMainFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton exit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exit = exit;
  }

  @NonNull
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureMainFooterBinding>inflateInternal(inflater, R.layout.fragment_future_main_footer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<FragmentFutureMainFooterBinding>inflateInternal(inflater, R.layout.fragment_future_main_footer, null, false, component);
  }

  public static FragmentFutureMainFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMainFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to be the root of the footer layout.
    return (FragmentFutureMainFooterBinding)bind(component, view, R.layout.fragment_future_main_footer);
  }
}

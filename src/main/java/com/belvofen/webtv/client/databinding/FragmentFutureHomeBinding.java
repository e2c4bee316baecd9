/*
 * Declares the binding type for the home layout, exposing its content grid, logo spacer and RSS
 * container, plus a bindable HomeFragment variable. The subclass implements setFragment so that
 * storing the fragment also marks the binding dirty and schedules a rebind; getFragment just
 * returns the last stored value. Every inflate and bind overload resolves to the data binding
 * library with R.layout.fragment_future_home, using the default component when none is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.HomeFragment;

public abstract class FragmentFutureHomeBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView content;

  @NonNull
  public final Space logoSpace;

  @NonNull
  public final LinearLayout rss;

  /**
   * Written only through the subclass's setFragment; it stays null until then, and a null fragment
   * makes the bound feed message null.
   */
  @Bindable
  protected HomeFragment mFragment;

  protected FragmentFutureHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView content, Space logoSpace, LinearLayout rss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.logoSpace = logoSpace;
    this.rss = rss;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind rather than binding at
   * once.
   */
  public abstract void setFragment(@Nullable HomeFragment fragment);

  @Nullable
  public HomeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureHomeBinding>inflateInternal(inflater, R.layout.fragment_future_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<FragmentFutureHomeBinding>inflateInternal(inflater, R.layout.fragment_future_home, null, false, component);
  }

  public static FragmentFutureHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of this layout.
    return (FragmentFutureHomeBinding)bind(component, view, R.layout.fragment_future_home);
  }
}

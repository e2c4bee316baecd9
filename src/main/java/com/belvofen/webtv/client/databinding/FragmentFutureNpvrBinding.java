/*
 * Declares the NPVR screen layout's binding: it holds the content grid, the tab row and the
 * fragment variable, and leaves the actual binding to the subclass. All static inflate and bind
 * methods resolve to the fragment_future_npvr layout; the variants without a component argument
 * pass DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;

public abstract class FragmentFutureNpvrBinding extends ViewDataBinding {
  /**
   * Vertical grid for the screen content; the subclass sets its adapter, column count and side
   * padding.
   */
  public final VerticalGridView content;

  public final HorizontalGridView tabs;

  /**
   * Marked bindable; the subclass reports changes to it under variable id 9.
   */
  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.NpvrFragment mFragment;

  protected FragmentFutureNpvrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView content, HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.tabs = tabs;
  }

  public com.belvofen.webtv.client.future.ui.fragment.NpvrFragment getFragment() {
    return mFragment;
  }

  /**
   * The subclass stores the fragment, marks it dirty and schedules a rebind.
   */
  public abstract void setFragment(com.belvofen.webtv.client.future.ui.fragment.NpvrFragment Fragment);

  /**
   * Inflates into root, attaching the result only when attachToRoot is true.
   */
  public static FragmentFutureNpvrBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureNpvrBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFutureNpvrBinding>inflateInternal(inflater, R.layout.fragment_future_npvr, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static FragmentFutureNpvrBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureNpvrBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentFutureNpvrBinding>inflateInternal(inflater, R.layout.fragment_future_npvr, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  public static FragmentFutureNpvrBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureNpvrBinding bind(View view, Object component) {
    return (FragmentFutureNpvrBinding)bind(component, view, R.layout.fragment_future_npvr);
  }
}

/*
 * Declares the data-binding API of a row layout: a horizontal grid named row plus two bindable
 * variables, a title and a RecyclerViewAdapter. The setters are abstract and implemented by
 * FutureRowPresenterBindingImpl, while the getters read the protected fields those setters fill.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * future_row_presenter layout, using the default binding component unless one is passed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public abstract class FutureRowPresenterBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalGridView row;

  /**
   * Written by the subclass setter; null is allowed and read back by getTitle.
   */
  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected RecyclerViewAdapter mAdapter;

  protected FutureRowPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalGridView row) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating the view at
   * once.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setAdapter(@Nullable RecyclerViewAdapter adapter);

  @Nullable
  public RecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, attached to parent when
    // attachToParent is true.
    return ViewDataBinding.<FutureRowPresenterBinding>inflateInternal(inflater, R.layout.future_row_presenter, parent, attachToParent, component);
  }

  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FutureRowPresenterBinding>inflateInternal(inflater, R.layout.future_row_presenter, null, false, component);
  }

  public static FutureRowPresenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FutureRowPresenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from future_row_presenter, the layout id passed to bind.
    return (FutureRowPresenterBinding)bind(component, view, R.layout.future_row_presenter);
  }
}

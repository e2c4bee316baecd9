/*
 * Declares the binding type for the favorites catalog layout, exposing its content grid,
 * empty-state text and tab row as final fields. A concrete subclass locates those views and passes
 * them to the constructor. Every static inflate and bind overload resolves to the data binding
 * library with R.layout.fragment_future_favorites_catalog; the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public abstract class FragmentFutureFavoritesCatalogBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView content;

  @NonNull
  public final SubpixelTextView emptyView;

  @NonNull
  public final HorizontalGridView tabs;

  /**
   * The views arrive already located, which is why the fields can be final; _localFieldCount tells
   * the base class how many observable slots the subclass tracks.
   */
  protected FragmentFutureFavoritesCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalGridView content, SubpixelTextView emptyView,
      HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.emptyView = emptyView;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_favorites_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment give a detached root view, with no parent layout parameters
    // applied.
    return ViewDataBinding.<FragmentFutureFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_favorites_catalog, null, false, component);
  }

  public static FragmentFutureFavoritesCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureFavoritesCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this type, so the view passed in has to be the root of this
    // layout.
    return (FragmentFutureFavoritesCatalogBinding)bind(component, view, R.layout.fragment_future_favorites_catalog);
  }
}

/*
 * Base type for the data-binding class of the apps catalog layout, giving typed access to the
 * label and to the vertical grid of apps. Its static inflate and bind methods hand the layout id
 * to the data-binding library. The library builds the concrete subclass and returns it cast to
 * this type. The overloads without a component argument fill in the application-wide default
 * component, and the others take it as an Object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public abstract class FragmentFutureAppsCatalogBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView appsLabel;

  @NonNull
  public final VerticalGridView appsList;

  /**
   * The subclass passes in the children it found; localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected FragmentFutureAppsCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView appsLabel, VerticalGridView appsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appsLabel = appsLabel;
    this.appsList = appsList;
  }

  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id, which is why the cast to this type holds.
    return (FragmentFutureAppsCatalogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_apps_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFutureAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller must add the
    // root view itself.
    return (FragmentFutureAppsCatalogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_apps_catalog, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view must come from the apps catalog layout, since
   * the layout id decides which binding is built.
   */
  public static FragmentFutureAppsCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFutureAppsCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's id; the result is cast because that bind
    // is not generic.
    return (FragmentFutureAppsCatalogBinding)bind(component, view, R.layout.fragment_future_apps_catalog);
  }
}

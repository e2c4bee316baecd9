/*
 * Holds typed references to the movies catalog screen's views: a vertical grid, a horizontal tab
 * grid, the root FocusKeeper and a nested promos binding. Static factories inflate or bind
 * R.layout.fragment_future_movies_catalog. Overloads without a component delegate to the ones
 * taking DataBindingUtil.getDefaultComponent().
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
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;

public abstract class FragmentFutureMoviesCatalogBinding extends ViewDataBinding {
  @NonNull
  public final FocusHandlingVerticalGridView content;

  @NonNull
  public final FutureRowPromosBinding promos;

  @NonNull
  public final FocusKeeper rootView;

  @NonNull
  public final FocusHandlingHorizontalGridView tabs;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the catalog implementation passes 1.
   */
  protected FragmentFutureMoviesCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FocusHandlingVerticalGridView content, FutureRowPromosBinding promos,
      FocusKeeper rootView, FocusHandlingHorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.promos = promos;
    // Links promos as a child binding so it is tied to this binding rather than standing alone.
    setContainedBinding(this.promos);
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<FragmentFutureMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_movies_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned unattached.
    return ViewDataBinding.<FragmentFutureMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_movies_catalog, null, false, component);
  }

  @NonNull
  public static FragmentFutureMoviesCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMoviesCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (FragmentFutureMoviesCatalogBinding)bind(component, view, R.layout.fragment_future_movies_catalog);
  }
}

/*
 * Declares the binding type for the TV catalog screen: a focus-keeping root that holds a
 * horizontal tab grid, a vertical content grid and an included promos row binding. The constructor
 * links promos to this binding as a contained binding. The static inflate and bind overloads
 * resolve R.layout.fragment_future_tv_catalog, passing DataBindingUtil's default component when
 * none is given.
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

public abstract class FragmentFutureTvCatalogBinding extends ViewDataBinding {
  @NonNull
  public final FocusHandlingVerticalGridView content;

  @NonNull
  public final FutureRowPromosBinding promos;

  @NonNull
  public final FocusKeeper rootView;

  @NonNull
  public final FocusHandlingHorizontalGridView tabs;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; promos
   * is assigned before it is linked, so the call below never sees a missing child.
   */
  protected FragmentFutureTvCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FocusHandlingVerticalGridView content, FutureRowPromosBinding promos,
      FocusKeeper rootView, FocusHandlingHorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.promos = promos;
    // Linking the child sends its rebind requests through this binding, so parent and child are
    // bound in the same pass.
    setContainedBinding(this.promos);;
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the screen to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentFutureTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_tv_catalog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the screen is inflated detached and gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentFutureTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_tv_catalog, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentFutureTvCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureTvCatalogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view was inflated from this layout, because bind looks up the
    // binding type by the layout id passed here.
    return (FragmentFutureTvCatalogBinding)bind(bindingComponent, view, R.layout.fragment_future_tv_catalog);
  }
}

/*
 * Abstract binding for the radio catalog layout. It exposes an included clock binding and two
 * GridView fields and holds the RadioCatalogFragment that layout expressions read. Static inflate
 * and bind factories resolve the layout resource through ViewDataBinding. The overloads without a
 * component use DataBindingUtil's default component. setFragment is left to the subclass.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasRadioCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView contentGrid;

  @NonNull
  public final GridView contentRows;

  @Bindable
  protected RadioCatalogFragment mFragment;

  /**
   * The clock arrives as a complete child binding rather than a bare view, alongside the two grids
   * already resolved by the subclass.
   */
  protected FragmentEllasRadioCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewEllasClockBinding clock, GridView contentGrid, GridView contentRows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    // Registering the clock as a contained binding links it to this one. ViewDataBinding then
    // routes the clock's rebind requests through this parent instead of scheduling them on their
    // own.
    setContainedBinding(this.clock);
    this.contentGrid = contentGrid;
    this.contentRows = contentRows;
  }

  public abstract void setFragment(@Nullable RadioCatalogFragment fragment);

  @Nullable
  public RadioCatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRadioCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<FragmentEllasRadioCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_catalog, null, false, component);
  }

  /**
   * Binds to a view that already holds this layout instead of inflating a new one.
   */
  public static FragmentEllasRadioCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasRadioCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasRadioCatalogBinding)bind(component, view, R.layout.fragment_ellas_radio_catalog);
  }
}

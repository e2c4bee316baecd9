/*
 * Declares the binding type for the fragment_ellas_tv_catalog layout: it holds the included clock
 * binding, three GridView references and the TvCatalogFragment variable, while an implementing
 * subclass supplies setFragment and the bind logic. The static inflate and bind methods all pass
 * the same layout id to ViewDataBinding, using DataBindingUtil's default component unless one is
 * given.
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
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasTvCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView contentGrid;

  @NonNull
  public final GridView contentRows;

  @NonNull
  public final GridView tabs;

  /**
   * Set through the abstract setFragment; getFragment returns it and it is null until then.
   */
  @Bindable
  protected TvCatalogFragment mFragment;

  protected FragmentEllasTvCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEllasClockBinding clock, GridView contentGrid, GridView contentRows, GridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    // Links the included clock binding to this one as its containing binding, so it is handled
    // together with this binding.
    setContainedBinding(this.clock);
    this.contentGrid = contentGrid;
    this.contentRows = contentRows;
    this.tabs = tabs;
  }

  public abstract void setFragment(@Nullable TvCatalogFragment Fragment);

  @Nullable
  public TvCatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default one; the deprecated ones take it
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // view tree itself.
    return ViewDataBinding.<FragmentEllasTvCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_catalog, null, false, component);
  }

  @NonNull
  public static FragmentEllasTvCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from
    // fragment_ellas_tv_catalog.
    return (FragmentEllasTvCatalogBinding)bind(component, view, R.layout.fragment_ellas_tv_catalog);
  }
}

/*
 * Abstract binding for the playback catalog root layout. It exposes the ViewPager and holds the
 * CatalogFragment whose model the layout expressions read. Static inflate and bind factories
 * resolve the layout resource through ViewDataBinding. The overloads without a component supply
 * DataBindingUtil's default component. setFragment is left to the subclass, which observes the
 * fragment model's loading and page state.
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
import androidx.viewpager.widget.ViewPager;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment;

public abstract class FragmentEllasPlaybackCatalogRootBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected CatalogFragment mFragment;

  /**
   * _localFieldCount sizes the base class's table of observed values, and the pager arrives
   * already resolved from the mapped views.
   */
  protected FragmentEllasPlaybackCatalogRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setFragment(@Nullable CatalogFragment fragment);

  @Nullable
  public CatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasPlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_ellas_playback_catalog_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasPlaybackCatalogRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<FragmentEllasPlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_ellas_playback_catalog_root, null, false, component);
  }

  /**
   * Binds to a view that already holds this layout instead of inflating a new one.
   */
  public static FragmentEllasPlaybackCatalogRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasPlaybackCatalogRootBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasPlaybackCatalogRootBinding)bind(component, view, R.layout.fragment_ellas_playback_catalog_root);
  }
}

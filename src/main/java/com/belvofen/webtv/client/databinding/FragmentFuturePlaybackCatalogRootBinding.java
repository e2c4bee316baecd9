/*
 * Holds the pager view and the catalog fragment variable for the catalog root layout. Its static
 * factories either inflate that layout or bind an existing view tree to it. Each plain factory
 * passes DataBindingUtil's default component to its deprecated overload, and those overloads call
 * the ViewDataBinding helpers with this layout resource. The subclass implements setFragment and
 * does the actual rebinding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment;

public abstract class FragmentFuturePlaybackCatalogRootBinding extends ViewDataBinding {
  /**
   * The subclass constructor hands this in, already cast from its mapped views; being final, it
   * stays fixed for the binding's life.
   */
  public final ViewPager pager;

  @Bindable
  protected CatalogFragment mFragment;

  protected FragmentFuturePlaybackCatalogRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  public abstract void setFragment(CatalogFragment fragment);

  public CatalogFragment getFragment() {
    return mFragment;
  }

  public static FragmentFuturePlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogRootBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is
    // returned unattached.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog_root, root, attachToRoot, component);
  }

  public static FragmentFuturePlaybackCatalogRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogRootBinding inflate(
      LayoutInflater inflater, Object component) {
    // No parent is given, so the tree is inflated without parent layout parameters and returned
    // detached.
    return ViewDataBinding.<FragmentFuturePlaybackCatalogRootBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog_root, null, false, component);
  }

  public static FragmentFuturePlaybackCatalogRootBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogRootBinding bind(View view,
      Object component) {
    // The helper returns the base ViewDataBinding type, hence the cast; the view must be the root
    // of this layout.
    return (FragmentFuturePlaybackCatalogRootBinding)bind(component, view, R.layout.fragment_future_playback_catalog_root);
  }
}

/*
 * Gives callers a typed handle on the view_future_playback_catalog_catalog_category layout. The
 * inflate overloads end in ViewDataBinding's inflateInternal and the bind overloads in its bind,
 * all with that layout id, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The row's data is one CatalogCategory in mItem; a
 * subclass implements setItem to store it and request a rebind.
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
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory;

/**
 * Data binding base for a catalog entry whose root is a single button showing the catalog category title;
 * the generated subclass fills in the binding logic.
 */
public abstract class ViewFuturePlaybackCatalogCatalogCategoryBinding extends ViewDataBinding {
  /**
   * getItem returns this field as last set, even while the button still shows an older title.
   */
  @Bindable
  protected CatalogCategory mItem;

  protected ViewFuturePlaybackCatalogCatalogCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable CatalogCategory item);

  @Nullable
  public CatalogCategory getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root at once; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFuturePlaybackCatalogCatalogCategoryBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_catalog_category, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false here is what keeps the result unattached.
    return ViewDataBinding.<ViewFuturePlaybackCatalogCatalogCategoryBinding>inflateInternal(inflater, R.layout.view_future_playback_catalog_catalog_category, null, false, component);
  }

  public static ViewFuturePlaybackCatalogCatalogCategoryBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads; the result is the view's binding
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFuturePlaybackCatalogCatalogCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFuturePlaybackCatalogCatalogCategoryBinding)bind(component, view, R.layout.view_future_playback_catalog_catalog_category);
  }
}

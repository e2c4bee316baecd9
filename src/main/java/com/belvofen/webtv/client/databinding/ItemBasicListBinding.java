/*
 * Gives callers a typed handle on the item_basic_list layout. Every inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with R.layout.item_basic_list, and those without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The row's data is one
 * BasicListItem in mItem; a subclass implements setItem to store it and request a rebind, while
 * getItem only reads the field back.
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
import com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem;

/**
 * Data binding base for a plain list row showing a BasicListItem; the generated subclass
 * fills in the binding logic.
 */
public abstract class ItemBasicListBinding extends ViewDataBinding {
  @Bindable
  protected BasicListItem mItem;

  protected ItemBasicListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BasicListItem item);

  @Nullable
  public BasicListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBasicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ItemBasicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBasicListBinding>inflateInternal(inflater, R.layout.item_basic_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBasicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBasicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBasicListBinding>inflateInternal(inflater, R.layout.item_basic_list, null, false, component);
  }

  public static ItemBasicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBasicListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBasicListBinding)bind(component, view, R.layout.item_basic_list);
  }
}

/*
 * Declares the typed binding for the view_ellas_settings_item_selector layout, with a
 * SelectorListItem as its one bindable variable. Each static inflate or bind method ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads that take no
 * component supply DataBindingUtil's default one. ViewEllasSettingsItemSelectorBindingImpl
 * implements setItem, stores the item in mItem, and reads mItem again when its buttons are
 * clicked.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasSettingsItemSelectorBinding extends ViewDataBinding {

    /**
     * Protected so that the implementing subclass can assign it and read it in click callbacks.
     */
    @Bindable
    protected com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem mItem;

    protected ViewEllasSettingsItemSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item);

    @Nullable
    public com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the inflated view joins root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding created for this layout's inflated view to this type.
        return (ViewEllasSettingsItemSelectorBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_settings_item_selector, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSettingsItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller adds the returned root view to a container.
        return (ViewEllasSettingsItemSelectorBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_settings_item_selector, null, false, component);
    }
    @NonNull
    public static ViewEllasSettingsItemSelectorBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSettingsItemSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ViewEllasSettingsItemSelectorBinding)bind(component, view, R.layout.view_ellas_settings_item_selector);
    }
}

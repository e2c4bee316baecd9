/*
 * Declares the typed binding for the view_ellas_settings_item layout, with a BasicListItem as its
 * one bindable variable. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * pass DataBindingUtil's default component. getItem only reads mItem, so it returns whatever a
 * subclass's setItem stores there.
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

public abstract class ViewEllasSettingsItemBinding extends ViewDataBinding {

    /**
     * Protected so that the implementing subclass can assign it inside setItem.
     */
    @Bindable
    protected com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem mItem;

    protected ViewEllasSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem item);

    @Nullable
    public com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root serves as the parent, and the new view is added to it
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for this layout's inflated view, cast to this type.
        return (ViewEllasSettingsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_settings_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewEllasSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ViewEllasSettingsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_settings_item, null, false, component);
    }
    @NonNull
    public static ViewEllasSettingsItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ViewEllasSettingsItemBinding)bind(component, view, R.layout.view_ellas_settings_item);
    }
}

/*
 * Declares the typed handle for a single filter-option layout, a MaterialButton, with two bindable
 * values: the option it shows and a LiveData holding the currently selected option. Callers
 * inflate or bind it through the static factories and then pass values to the abstract setters.
 * The Impl subclass turns each setter call into dirty bits and a rebind. The getters return the
 * last values given to the setters.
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
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow;

public abstract class ViewEllasHomeItemFilterOptionBinding extends ViewDataBinding {
    /**
     * The option this button represents; the subclass compares it by reference with the selected
     * value.
     */
    @Bindable
    protected FilteredRow.FilterOption mItem;
    /**
     * The only view in the layout, and also its root.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton option;
    /**
     * Selection holder; when several option bindings are given the same LiveData, each of them
     * watches it for changes.
     */
    @Bindable
    protected LiveData<FilteredRow.FilterOption> mSelectedOption;

    protected ViewEllasHomeItemFilterOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton option) {
        super(_bindingComponent, _root, _localFieldCount);
        this.option = option;
    }

    public abstract void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption Item);

    @Nullable
    public FilteredRow.FilterOption getItem() {
        return mItem;
    }

    /**
     * Implementations start watching the given LiveData at once, not at the next rebind.
     */
    public abstract void setSelectedOption(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> SelectedOption);

    @Nullable
    public LiveData<FilteredRow.FilterOption> getSelectedOption() {
        return mSelectedOption;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, also becomes the parent.
     */
    @NonNull
    public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewEllasHomeItemFilterOptionBinding>inflateInternal(inflater, R.layout.view_ellas_home_item_filter_option, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasHomeItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewEllasHomeItemFilterOptionBinding>inflateInternal(inflater, R.layout.view_ellas_home_item_filter_option, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewEllasHomeItemFilterOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasHomeItemFilterOptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewEllasHomeItemFilterOptionBinding)bind(component, view, R.layout.view_ellas_home_item_filter_option);
    }
}

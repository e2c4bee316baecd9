/*
 * Declares the data-binding type for the item_ui_type_selector layout, holding two bindable
 * variables: the UiType shown by the item and a LiveData with the currently selected UiType.
 * Setters are abstract and supplied by ItemUiTypeSelectorBindingImpl, and the getters only read
 * the protected fields it writes. Every static inflate and bind overload without a component fills
 * in DataBindingUtil's default component and ends in ViewDataBinding's inflateInternal or bind
 * with this layout ID.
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
import com.belvofen.webtv.client.repository.PreferencesRepository;

public abstract class ItemUiTypeSelectorBinding extends ViewDataBinding {
    /**
     * Held as LiveData so the implementation can observe it and rebind when the selected value
     * changes, not only when a new LiveData is set.
     */
    @Bindable
    protected LiveData<PreferencesRepository.UiType> mSelectedItem;
    /**
     * The UiType this item displays; compared against the selected value to decide whether the
     * item is marked.
     */
    @Bindable
    protected PreferencesRepository.UiType mItem;

    protected ItemUiTypeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * ItemUiTypeSelectorBindingImpl stores the LiveData, registers it for observation and
     * schedules a rebind.
     */
    public abstract void setSelectedItem(@Nullable LiveData<PreferencesRepository.UiType> selectedItem);

    @Nullable
    public LiveData<PreferencesRepository.UiType> getSelectedItem() {
        return mSelectedItem;
    }

    public abstract void setItem(@Nullable PreferencesRepository.UiType item);

    @Nullable
    public PreferencesRepository.UiType getItem() {
        return mItem;
    }

    @NonNull
    public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and creation of the binding object are left to ViewDataBinding, with
        // attachToRoot passed straight through.
        return ViewDataBinding.<ItemUiTypeSelectorBinding>inflateInternal(inflater, R.layout.item_ui_type_selector, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ItemUiTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemUiTypeSelectorBinding>inflateInternal(inflater, R.layout.item_ui_type_selector, null, false, component);
    }

    @NonNull
    public static ItemUiTypeSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ItemUiTypeSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUiTypeSelectorBinding)bind(component, view, R.layout.item_ui_type_selector);
    }
}

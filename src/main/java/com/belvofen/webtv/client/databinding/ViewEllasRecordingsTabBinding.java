/*
 * Declares a binding for the recordings tab layout with no view fields and two variables: the tab
 * this view stands for, and a LiveData holding the currently selected tab. The inflate and bind
 * overloads resolve R.layout.view_ellas_recordings_tab with DataBindingUtil's default component
 * unless one is given. Both setters are left abstract for the concrete binding.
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
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel;

public abstract class ViewEllasRecordingsTabBinding extends ViewDataBinding {

    /**
     * Holds the LiveData holder itself, not a snapshot of its value; getSelectedTab returns that
     * same holder.
     */
    @Bindable
    protected LiveData<RecordingsViewModel.Tab> mSelectedTab;

    /**
     * The tab this view represents; it is null until setItem is called.
     */
    @Bindable
    protected RecordingsViewModel.Tab mItem;

    /**
     * No view references are passed up, so the views in this layout are reached only through
     * getRoot().
     */
    protected ViewEllasRecordingsTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelectedTab(@Nullable LiveData<RecordingsViewModel.Tab> selectedTab);

    @Nullable
    public LiveData<RecordingsViewModel.Tab> getSelectedTab() {
        return mSelectedTab;
    }

    public abstract void setItem(@Nullable RecordingsViewModel.Tab item);

    @Nullable
    public RecordingsViewModel.Tab getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_ellas_recordings_tab, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewEllasRecordingsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a binding whose root view is not attached to any parent.
        return inflateInternal(inflater, R.layout.view_ellas_recordings_tab, null, false, component);
    }

    public static ViewEllasRecordingsTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasRecordingsTabBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of view_ellas_recordings_tab for the layout id to match.
        return (ViewEllasRecordingsTabBinding) bind(component, view, R.layout.view_ellas_recordings_tab);
    }
}

/*
 * Declares the typed handle for the filter-row layout: two horizontal grid views, one for filter
 * choices and one for content, plus three bindable values that feed them (a filter adapter, an
 * items adapter and a FilteredRow). Callers get an instance from one of the inflate or bind
 * factories and then pass values to the abstract setters. The Impl subclass implements those
 * setters by recording dirty bits and scheduling a rebind. The getters return only the last value
 * given to a setter and never read anything back from the views.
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
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

/**
 * The view fields and getters live here; dirty-bit tracking and the actual view updates live in
 * the subclass.
 */
public abstract class ViewEllasHomeFilterRowBinding extends ViewDataBinding {
    /**
     * Grid shown below the filters; its visibility and contents follow item.items.
     */
    @NonNull
    public final FocusHandlingHorizontalGridView contentList;
    /**
     * Grid of filter choices; hidden when item.filterOptions holds an empty list.
     */
    @NonNull
    public final FocusHandlingHorizontalGridView filters;
    @Bindable
    protected RecyclerViewAdapter mFiltersAdapter;
    @Bindable
    protected RecyclerViewAdapter mItemsAdapter;
    @Bindable
    protected FilteredRow<Object> mItem;

    /**
     * Receives views the subclass has already found in the inflated hierarchy; _localFieldCount
     * sizes the slots used to observe LiveData.
     */
    protected ViewEllasHomeFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FocusHandlingHorizontalGridView contentList, FocusHandlingHorizontalGridView filters) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentList = contentList;
        this.filters = filters;
    }

    /**
     * Implementations store the adapter and request a rebind rather than touching the grid
     * directly.
     */
    public abstract void setFiltersAdapter(@Nullable RecyclerViewAdapter FiltersAdapter);

    @Nullable
    public RecyclerViewAdapter getFiltersAdapter() {
        return mFiltersAdapter;
    }

    public abstract void setItemsAdapter(@Nullable RecyclerViewAdapter ItemsAdapter);

    @Nullable
    public RecyclerViewAdapter getItemsAdapter() {
        return mItemsAdapter;
    }

    public abstract void setItem(@Nullable FilteredRow<Object> Item);

    @Nullable
    public FilteredRow<Object> getItem() {
        return mItem;
    }

    /**
     * Uses the default component; when attachToRoot is true the new hierarchy is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewEllasHomeFilterRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_filter_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view has no parent layout parameters until it is added
     * somewhere.
     */
    @NonNull
    public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasHomeFilterRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewEllasHomeFilterRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_filter_row, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewEllasHomeFilterRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasHomeFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasHomeFilterRowBinding)bind(component, view, R.layout.view_ellas_home_filter_row);
    }
}

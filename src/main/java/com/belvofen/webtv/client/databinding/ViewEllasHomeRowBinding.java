/*
 * Declares the typed handle for a titled home row: a text view for the title, held only by the
 * subclass, and a horizontal grid for the row's items. Three bindable values, a Row, a title
 * string and an adapter, are passed in through the abstract setters. The subclass records them as
 * dirty bits and later pushes the title to the text view and the adapter plus row.items to the
 * grid. The static factories inflate or bind the layout.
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
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.Row;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public abstract class ViewEllasHomeRowBinding extends ViewDataBinding {
    /**
     * Source of the grid's list; only its items list is read.
     */
    @Bindable
    protected Row<Object> mItem;
    /**
     * Grid that receives the adapter and the row's items.
     */
    @NonNull
    public final HorizontalGridView items;
    /**
     * Shown unchanged in the title text view; null clears the text.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected RecyclerViewAdapter mAdapter;

    /**
     * The subclass passes a local field count of 0 because nothing in this row is observed.
     */
    protected ViewEllasHomeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.leanback.widget.HorizontalGridView items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
    }

    public abstract void setItem(@Nullable Row<Object> Item);

    @Nullable
    public Row<Object> getItem() {
        return mItem;
    }

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setAdapter(@Nullable RecyclerViewAdapter Adapter);

    @Nullable
    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, also becomes the parent.
     */
    @NonNull
    public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewEllasHomeRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_row, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasHomeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewEllasHomeRowBinding>inflateInternal(inflater, R.layout.view_ellas_home_row, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewEllasHomeRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasHomeRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasHomeRowBinding)bind(component, view, R.layout.view_ellas_home_row);
    }
}

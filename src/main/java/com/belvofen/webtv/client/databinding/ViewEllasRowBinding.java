/*
 * Declares the row binding for a layout holding a title text view and a horizontal grid, with two
 * bindable values: the RecyclerViewAdapter for the grid and the ListFragment row whose data fills
 * it. Callers get an instance through the static inflate or bind methods, then set the adapter and
 * the row through the abstract setters, which the concrete subclass turns into rebinds.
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

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

/**
 * This class holds all of the changing data binding variables for the layout
 * {@link com.belvofen.webtv.client.R.layout#view_ellas_row}.
 */
public abstract class ViewEllasRowBinding extends ViewDataBinding {

    /**
     * Views taken from the inflated layout once in the constructor; they stay fixed for the
     * binding's lifetime.
     */
    @NonNull
    public final androidx.leanback.widget.HorizontalGridView items;
    @NonNull
    public final SubpixelTextView title;

    /**
     * Backing values for the getters. The shown setters are what assign them, so a getter returns
     * null until its setter runs.
     */
    @Bindable
    protected RecyclerViewAdapter mAdapter;
    @Bindable
    protected com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object> mItem;

    protected ViewEllasRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  androidx.leanback.widget.HorizontalGridView items, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
        this.title = title;
    }

    public abstract void setAdapter(@Nullable RecyclerViewAdapter Adapter);

    @Nullable
    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setItem(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object> Item);

    @Nullable
    public com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object> getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot decides whether the new view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewEllasRowBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_row, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the view unattached, so the caller must add the
        // returned root view itself.
        return ViewDataBinding.<ViewEllasRowBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_row, null, false, component);
    }

    @NonNull
    public static ViewEllasRowBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasRowBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_ellas_row);
    }
}

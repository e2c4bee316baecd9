/*
 * Updates the titled row's views from three plain values, using bit 0x1 for the Row, 0x2 for the
 * title, 0x4 for the adapter and 0x8 for a full refresh. No LiveData is observed, so the views
 * change only when a setter or invalidateAll runs. executeBindings takes and clears the bits. It
 * passes the adapter and row.items to DataBindingAdapter.setItems when the row, adapter or refresh
 * bit is set, and sets the title text when the title or refresh bit is set.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewEllasHomeRowBindingImpl extends ViewEllasHomeRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Title text view; it has no public field, so setTitle is the only way this binding changes
     * it.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;

    /**
     * Three tagged views: index 0 is the root container, 1 the title and 2 the grid.
     */
    public ViewEllasHomeRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasHomeRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because nothing in this layout is watched.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            );
        this.items.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so the grid and the title are both
                // rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown id returns false; the ids match those the setters pass to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.Row<java.lang.Object>) variable);
        }
        else if (31 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing watches the Row, so later changes to it reach the grid only when setItem or
     * invalidateAll is called again.
     */
    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.Row<java.lang.Object> Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false, because no observer slots are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.Row<java.lang.Object> item = mItem;
        String title = mTitle;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter adapter = mAdapter;
        java.util.List<java.lang.Object> itemItems = null;

        // 0xd is row, adapter or full refresh, so the title bit alone skips reading items; a null
        // row passes a null list to setItems.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (item != null) {
                        // read item.items
                        itemItems = item.getItems();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.items, adapter, itemItems);
        }
        // 0xa is title or full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

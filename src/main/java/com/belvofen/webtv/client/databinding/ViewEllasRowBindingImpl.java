/*
 * Fills the title text view from the row's title, hiding it when the title is null, and hands the
 * value of the row's items LiveData plus the adapter to DataBindingAdapter.setItems for the
 * horizontal grid. Bits in mDirtyFlags track what changed: 0x1 the items LiveData, 0x2 the row,
 * 0x4 the adapter and 0x8 a full invalidate. executeBindings consumes these bits and refreshes
 * only the affected views. Slot 0 observes the current row's items LiveData, so a new list value
 * rebinds the grid without the row being set again.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public class ViewEllasRowBindingImpl extends ViewEllasRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ViewEllasRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are tagged in the layout: index 0 is the root LinearLayout, 1 the title and
        // 2 the grid, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewEllasRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the row's items LiveData.
        super(bindingComponent, root, 1
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        this.items.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is set only here and falls in both the 0xa and 0xf masks, so a full invalidate
            // refreshes both the title and the grid.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object>) variable);
        } else if (2 == variableId) {
            setAdapter((RecyclerViewAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object> Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setAdapter(@Nullable RecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemItems((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is a change of the LiveData's value. Marking 0x1 reaches only the 0xf mask, so
     * just the grid is refreshed.
     */
    private boolean onChangeItemItems(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> ItemItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.ui.fragment.ListFragment.Row<java.lang.Object> item = mItem;
        RecyclerViewAdapter adapter = mAdapter;
        java.lang.CharSequence itemTitle = null;
        java.util.List<java.lang.Object> itemItemsGetValue = null;
        int titleEmptyVISIBLEGONE = 0;
        boolean titleEmpty = false;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> itemItems = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa covers a row change or a full invalidate. Only then is the title reread, so an
            // adapter or list change leaves the title view untouched.
            if ((dirtyFlags & 0xaL) != 0) {
                    // read item.title
                    itemTitle = (item != null) ? item.getTitle() : null;
                    // read item.title == null
                    titleEmpty = (itemTitle) == (null);
                if((dirtyFlags & 0xaL) != 0) {
                    if(titleEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read item.title == null ? View.GONE : View.VISIBLE
                titleEmptyVISIBLEGONE = ((titleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // read item.items
                itemItems = (item != null) ? item.getItems() : null;

                // Runs on every pass, so slot 0 always follows the current row's items LiveData
                // and replaces whatever LiveData was observed before.
                updateLiveDataRegistration(0, itemItems);


                // A LiveData that has not received a value yet yields null, and setItems then
                // receives that null.
                if (itemItems != null) {
                    // read item.items.getValue()
                    itemItemsGetValue = itemItems.getValue();
                }
        }
        // Example: setAdapter alone leaves 0x4. Since 0x4 & 0xf is nonzero, the grid is rebound
        // with the new adapter and the list is reread, while 0x4 & 0xa is 0, so the title block is
        // skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.items, adapter, itemItemsGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.title.setVisibility(titleEmptyVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
}

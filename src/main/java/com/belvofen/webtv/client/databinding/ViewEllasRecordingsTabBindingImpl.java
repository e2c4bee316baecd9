/*
 * Binds one recordings tab to the MaterialButton that forms the whole layout: the button shows the
 * tab's title and is selected when the tab is the current value of a shared selected-tab LiveData.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the properties they touch.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ViewEllasRecordingsTabBindingImpl extends ViewEllasRecordingsTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks the selected-tab LiveData (new reference or new value), 0x2 the item and 0x4 a
     * full invalidate. Starting at -1 sets every bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final MaterialButton mboundView0;

    public ViewEllasRecordingsTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewEllasRecordingsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: slot 0 holds the selected-tab LiveData registered in setSelectedTab.
        super(bindingComponent, root, 1);
        mboundView0 = (MaterialButton) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Unknown variable ids return false, so the caller knows this layout has no such variable.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab) variable);
        } else if (30 == variableId) {
            setSelectedTab((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setSelectedTab(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab> SelectedTab) {
        // Moves slot 0's observer to the new LiveData before storing it, so later emissions arrive
        // in onFieldChange as local field 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) SelectedTab);
        this.mSelectedTab = SelectedTab;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedTab((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedTab(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab> SelectedTab, int fieldId) {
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
            // Copying and clearing under the lock means a setter that races with this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        boolean selectedTabItemBoolean = false;
        com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab item = mItem;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab> selectedTab = mSelectedTab;
        com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel.Tab selectedTabGetValue = null;

        // Example: a LiveData emission alone leaves 0x1. Since 0x1 & 0x6 is 0, the title is not
        // reread or reset, but 0x1 & 0x7 is nonzero, so the selected state is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                    // read item.title
                    itemTitle = (item != null) ? item.getTitle() : null;
            }
                // read selectedTab.getValue()
                selectedTabGetValue = selectedTab != null ? selectedTab.getValue() : null;


                // item == selectedTab.getValue()
                selectedTabItemBoolean = (item) == (selectedTabGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            mboundView0.setSelected(selectedTabItemBoolean);
        }
    }
}

/*
 * Keeps one MaterialButton in step with a Section item: the button's text comes from the item's
 * title resource and its selected state from the item's isSelected() LiveData. setItem, LiveData
 * change callbacks and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates just the
 * properties whose inputs changed. Bit 0x1 means the LiveData value changed, 0x2 a new item and
 * 0x4 a full refresh.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewEllasSectionBindingImpl extends ViewEllasSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewEllasSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view, the root at index 0, from the inflated layout; no included layouts or
        // extra view ids are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the isSelected() LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first binding pass apply every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse into the full-refresh bit
                // 0x4, which every mask in executeBindings includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 belongs to this layout; any other id returns false and leaves the
        // binding untouched.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.model.Section) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.ellas.model.Section Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the title and the selected state, and the
            // property-change notice reports the new item to observers of this binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSelected() LiveData; no other slot exists, so every other
                // id returns false.
                return onChangeItemIsSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ItemIsSelected, int fieldId) {
        // Only field id 0 counts as a change; returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.model.Section Item = mItem;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemIsSelected = null;
        int itemTitleResId = 0;
        java.lang.CharSequence javaLangStringViewGetContextGetStringItemTitleResId = null;
        boolean itemTitleResId_ = false;
        java.lang.Boolean itemIsSelectedGetValue = null;
        boolean itemIsSelectedGetValue_ = false;

        // Mask 0x7: any change re-reads the item; with a null item the resource id stays 0 and the
        // LiveData stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read item.titleResId
                    itemTitleResId = Item.getTitleResId();
                    // read item.isSelected()
                    itemIsSelected = Item.isSelected();
                }


                // read item.titleResId != 0
                itemTitleResId_ = (itemTitleResId) != (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemTitleResId_) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Points slot 0 at the current item's LiveData, or at nothing, so only the current
                // item's changes reach onFieldChange.
                updateLiveDataRegistration(0, itemIsSelected);


                if (itemIsSelected != null) {
                    // read item.isSelected().getValue()
                    itemIsSelectedGetValue = itemIsSelected.getValue();
                }


                // read safeUnbox(item.isSelected().getValue())
                itemIsSelectedGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(itemIsSelectedGetValue);
        }
        // Mask 0x6: the title depends only on the item, so a LiveData-only change (0x1) skips it,
        // and resource id 0 gives null text instead of a lookup with an invalid id. Example:
        // setItem with titleResId 0 sets 0x2, which clears the text.
        if ((dirtyFlags & 0x6L) != 0) {
            // read item.titleResId != 0 ? getText(item.titleResId) : null
            javaLangStringViewGetContextGetStringItemTitleResId = ((itemTitleResId_) ? (getRoot().getContext().getText(itemTitleResId)) : (null));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, javaLangStringViewGetContextGetStringItemTitleResId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass, because the selected state depends on both the item and its
            // LiveData value.
            this.mboundView0.setSelected(itemIsSelectedGetValue_);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isSelected()
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.titleResId != 0 ? getText(item.titleResId) : null
        flag 4 (0x10L): item.titleResId != 0 ? getText(item.titleResId) : null
    flag mapping end*/
}

/*
 * Binds a SelectorListItem to a card whose five views show the item's title, its current displayed
 * value from a LiveData, and two image buttons that step the item back and forward. setItem and
 * LiveData changes set bits in mDirtyFlags (0x1 value changed, 0x2 new item, 0x4 full refresh) and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * what they touch. Clicks go through two OnClickListener wrappers, created once in the
 * constructor, which call _internalCallbackOnClick with source id 1 or 2.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewEllasSettingsItemSelectorBindingImpl extends ViewEllasSettingsItemSelectorBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView4;

    public ViewEllasSettingsItemSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the five views, indexes 0 to 4, from the inflated layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEllasSettingsItemSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the displayedValue() LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback79 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Called after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses pending bits into 0x4, so the next pass refreshes every view and
                // reattaches both click listeners.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 is the only one handled; other ids return false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 re-reads the title and displayed value; the listeners need no reattaching
            // because they read mItem at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the displayedValue() LiveData; a change there only needs the value
                // text redrawn.
                return onChangeItemDisplayedValue((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDisplayedValue(androidx.lifecycle.LiveData<java.lang.CharSequence> ItemDisplayedValue, int fieldId) {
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
            // Clearing inside the lock means a change arriving mid-pass sets new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item = mItem;
        java.lang.CharSequence itemDisplayedValueGetValue = null;
        java.lang.CharSequence itemTitle = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> itemDisplayedValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.displayedValue()
                    itemDisplayedValue = Item.getDisplayedValue();
                }

                // Points slot 0 at the current item's LiveData, or at nothing when the item or the
                // LiveData is null, so a replaced item's value changes stop arriving.
                updateLiveDataRegistration(0, itemDisplayedValue);


                if (itemDisplayedValue != null) {
                    // read item.displayedValue().getValue()
                    itemDisplayedValueGetValue = itemDisplayedValue.getValue();
                }
        }
        // Mask 0x6: the title depends only on the item, so a value-only change (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        // Only a full refresh sets the listeners; they stay attached across item changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback78);
            this.mboundView4.setOnClickListener(mCallback79);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null item, LiveData or value leaves the text null. Example: after a value change
            // only 0x1 is set, so this is the only view updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDisplayedValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Reads the item at click time, so clicks follow the latest setItem; with no item, a click
        // does nothing.
        com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem Item = mItem;
        if (Item == null) {
            return;
        }
        // Any source id other than 1 or 2 falls through without action.
        switch (sourceId) {
            case 1:
                Item.previous();
                break;
            case 2:
                Item.next();
                break;
        }
    }
    // item.previous()
    private final android.view.View.OnClickListener mCallback78;
    // item.next()
    private final android.view.View.OnClickListener mCallback79;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.displayedValue()
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

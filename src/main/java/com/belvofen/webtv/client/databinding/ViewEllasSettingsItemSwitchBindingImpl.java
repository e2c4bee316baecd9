/*
 * Binds a SwitchListItem to a card showing the item's title and a SwitchCompat whose checked state
 * follows the item's value() LiveData. A click on the card goes through one OnClickListener
 * wrapper and calls toggle() on the current item; here the switch is only set from the LiveData.
 * setItem and LiveData changes set bits in mDirtyFlags (0x1 value changed, 0x2 new item, 0x4 full
 * refresh) and request a rebind. executeBindings applies only what the bits it takes require.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewEllasSettingsItemSwitchBindingImpl extends ViewEllasSettingsItemSwitchBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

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
    private final androidx.appcompat.widget.SwitchCompat mboundView2;

    public ViewEllasSettingsItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views, indexes 0 to 2: the card, the title and the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasSettingsItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the value() LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Called after the listener exists, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses pending bits into 0x4, so the next pass attaches the card listener and
                // refreshes both views.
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
        // Only variable id 13 is accepted; anything else returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the title and value from the new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the value() LiveData; a change there marks bit 0x1.
                return onChangeItemValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemValue(androidx.lifecycle.LiveData<java.lang.Boolean> ItemValue, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that arrive mid-pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem Item = mItem;
        java.lang.Boolean itemValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemValue = null;
        java.lang.CharSequence itemTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemValueGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.value()
                    itemValue = Item.getValue();
                }
                // Registers the current item's LiveData in slot 0 in place of any earlier one, or
                // nothing when there is no item.
                updateLiveDataRegistration(0, itemValue);


                if (itemValue != null) {
                    // read item.value().getValue()
                    itemValueGetValue = itemValue.getValue();
                }


                // read safeUnbox(item.value().getValue())
                androidxDatabindingViewDataBindingSafeUnboxItemValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemValueGetValue);
        }
        // Only a full refresh attaches the card listener, and it stays attached across item
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        // Runs for any bit. Example: a new LiveData value sets only 0x1, so the switch is updated
        // and the title (mask 0x6) is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxItemValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Reads mItem at click time; with no item the click is ignored.
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem Item = mItem;
        if (Item != null) {
            Item.toggle();
        }
    }
    // item.toggle()
    private final android.view.View.OnClickListener mCallback38;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.value()
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a SelectorListItem into a card holding a title, a previous button, a displayed-value text
 * and a next button. The title comes from item.getTitle. The value text comes from the item's
 * displayedValue LiveData, observed in slot 0, so each emission rebinds it. Two click listeners
 * with source ids 1 and 2 route into _internalCallbackOnClick, which calls previous or next on
 * whatever item is current at click time. Dirty bits follow the same scheme as the other bindings:
 * 0x1 for a LiveData emission, 0x2 for a new item, 0x4 for full invalidation.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureSettingsItemSelectorBindingImpl extends ViewFutureSettingsItemSelectorBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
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
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ViewFutureSettingsItemSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 bound views: index 0 is the card, 1 the title, 2 the previous button, 3 the value text
        // and 4 the next button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewFutureSettingsItemSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item's displayedValue LiveData.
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
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // mCallback1 carries source id 1 and mCallback2 source id 2; _internalCallbackOnClick maps
        // 1 to previous and 2 to next.
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone also gates the listener attachment in executeBindings, so
                // listeners are set only after an invalidateAll.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the item variable id; any other id is reported as not set.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the displayedValue LiveData registered in executeBindings.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item = this.mItem;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemDisplayedValueValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> itemDisplayedValue = null;

        // Mask 0x7 reacts to a new item as well as to an emission, since a new item brings a
        // different LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }


                // The LiveData is fetched from the item again even on an emission-only pass, so
                // the registration below always tracks the current item's LiveData.
                if (item != null) {
                    // read item.displayedValue
                    itemDisplayedValue = item.getDisplayedValue();
                }
                // Re-registering slot 0 on each pass moves the observer to the new item's
                // LiveData. Passing null when the item is null leaves the slot with nothing to
                // observe.
                updateLiveDataRegistration(0, itemDisplayedValue);


                if (itemDisplayedValue != null) {
                    // read item.displayedValue.getValue()
                    itemDisplayedValueValue = itemDisplayedValue.getValue();
                }
        }
        // The listeners read mItem only at click time, so replacing the item needs no
        // re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        // A null item, null LiveData or unset value leaves itemDisplayedValueValue null, which
        // clears the value text.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDisplayedValueValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item = mItem;
                boolean itemJavaLangObjectNull = false;



                // A click while no item is bound does nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.previous();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belvofen.webtv.client.future.ui.fragment.settings.SelectorListItem item = mItem;
                boolean itemJavaLangObjectNull = false;



                // Same null guard as for source id 1; without an item the next button has no
                // effect.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.next();
                }
                break;
            }
        }
    }
}

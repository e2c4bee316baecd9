/*
 * Binds a SwitchListItem into a card with a title text and a SwitchCompat. The title comes from
 * item.getTitle. The checked state follows the item's LiveData<Boolean> value, observed in slot 0
 * so each emission rebinds it. One click listener on the card calls toggle on the current item.
 * Dirty bits: 0x1 for a value emission, 0x2 for a new item, 0x4 for full invalidation.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureSettingsItemSwitchBindingImpl extends ViewFutureSettingsItemSwitchBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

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
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback36;

    public ViewFutureSettingsItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 bound views: the card at index 0, the title at 1 and the switch at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFutureSettingsItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the item's value LiveData.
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
        mCallback36 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still satisfies every mask below, so a full pass also attaches
                // the click listener.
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
        // Only id 13, the item, is accepted; other ids return false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem item) {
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
                // Slot 0 holds the value LiveData registered during executeBindings.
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
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem item = this.mItem;
        java.lang.CharSequence itemTitle = null;
        boolean itemValueSafeUnboxItemValueValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemValue = null;
        java.lang.Boolean itemValueValue = null;

        // Mask 0x7 includes the item bit because a new item has its own value LiveData to read and
        // observe.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }


                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
                // Moving the slot 0 registration to the current item's LiveData on each pass keeps
                // emissions from a previous item's LiveData out of this view.
                updateLiveDataRegistration(0, itemValue);


                if (itemValue != null) {
                    // read item.value.getValue()
                    itemValueValue = itemValue.getValue();
                }


                // read safeUnbox(item.value.getValue())
                itemValueSafeUnboxItemValueValue = androidx.databinding.ViewDataBinding.safeUnbox(itemValueValue);
        }
        // The listener is attached to the card root, and only when 0x4 is set; it reads mItem when
        // clicked, so a new item needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null Boolean into false. For example, a null item gives a null
            // LiveData and a null value, so the switch shows unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, itemValueSafeUnboxItemValueValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only one listener exists for this binding, so sourceId is not examined.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belvofen.webtv.client.future.ui.fragment.settings.SwitchListItem item = mItem;
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // Without a bound item the click is ignored.
        if (itemJavaLangObjectNull) {


            item.toggle();
        }
    }
}

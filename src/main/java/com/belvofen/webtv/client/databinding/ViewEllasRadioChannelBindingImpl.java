/*
 * Binds a radio channel and a grid flag to a single card view that is also the layout root. Each
 * input has its own dirty bit: 0x2 for the item, 0x1 for useInGrid, and 0x4 to refresh everything.
 * executeBindings writes the title and icon when 0x6 is hit and the card width when 0x5 is hit, so
 * each input redraws only its own part. useInGrid is a LiveData registered in local field slot 0.
 * When its value changes, onFieldChange raises 0x1 and only the width is recomputed. A null
 * LiveData, or a null value, counts as false.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.R;

public class ViewEllasRadioChannelBindingImpl extends ViewEllasRadioChannelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ViewEllasRadioChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root view is mapped, so the array has 1 slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasRadioChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the useInGrid LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks, 0x6 and 0x5, so a full refresh updates the width as
                // well as the title and icon.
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
        // Variable id 13 is item and 32 is useInGrid, matching the ids each setter passes to
        // notifyPropertyChanged. Any other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else if (32 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        // Moves observation in slot 0 from the previous LiveData to the new one, or drops it when
        // passed null, before the field is replaced.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Boolean>) UseInGrid);
        this.mUseInGrid = UseInGrid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        // fieldId 0 is the catch-all change id. Returning true makes the base class schedule a
        // rebind, with 0x1 set so only the width branch runs.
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
        // Snapshot and clear under the lock, so a change arriving mid-pass raises a fresh bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid = mUseInGrid;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        java.lang.Boolean useInGridGetValue = null;
        boolean useInGridGetValueBooleanValue = false;
        java.lang.String itemLogoPath = null;
        int useInGridLayoutWidth = 0;

        // Item changed or full refresh: re-read the title and the logo path. A null item leaves
        // both null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // read item.logo.path
                itemLogoPath = (itemLogo != null) ? itemLogo.getPath() : null;
        }
        // Grid flag changed or full refresh. safeUnbox turns a null value into false. For example,
        // true gives a width of -1, while false gives the card-width dimension converted to
        // pixels, with getDimension's float truncated by the int cast.
        if ((dirtyFlags & 0x5L) != 0) {


                // read useInGrid.getValue()
                useInGridGetValue = (useInGrid != null) ? useInGrid.getValue() : null;

                // read androidx.databinding.ViewDataBinding.safeUnbox(useInGrid.getValue())
                useInGridGetValueBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(useInGridGetValue);
            if((dirtyFlags & 0x5L) != 0) {
                if(useInGridGetValueBooleanValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // in a grid the card matches its parent's width (-1), otherwise it uses the fixed card width
                useInGridLayoutWidth = ((useInGridGetValueBooleanValue) ? (-1) : ((int) this.mboundView0.getResources().getDimension(R.dimen.item_card_width_ellas)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The width update is gated separately, so flipping the grid flag does not reload the
            // icon.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.mboundView0, useInGridLayoutWidth);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both the title and the icon go to the root card. The path is null when the item or
            // its logo is null, and the placeholder drawable accompanies it on every pass.
            this.mboundView0.setText(itemTitle);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemLogoPath, AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.radio_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useInGrid
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): useInGrid is false
        flag 4 (0x10L): useInGrid is true
    flag mapping end*/
}

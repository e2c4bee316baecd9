/*
 * Binds one radio channel to a single card view that is also the layout root, showing the
 * channel's title and logo. setItem stores the channel, raises bit 0x1 and requests a rebind.
 * invalidateAll raises 0x2. executeBindings takes and clears the bits under the lock and writes
 * both values whenever either bit is set. Nothing is observed (zero local fields), so only setItem
 * or invalidateAll can trigger a pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.R;

public class ViewEllasRadioChannelGridBindingImpl extends ViewEllasRadioChannelGridBinding  {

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

    public ViewEllasRadioChannelGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root is mapped, into a 1-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasRadioChannelGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs even before any item is set, leaving the title and path null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so assignment is enough.
                mDirtyFlags = 0x2L;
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
        // Only id 13, the item, is accepted; any other id returns false, and a wrong type fails
        // the cast.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        // The item is stored before its bit is raised, so the pass that clears the bit reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a setItem arriving mid-pass schedules another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        java.lang.String itemLogoPath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item, or a null logo, leaves the title and path null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // read item.logo.path
                itemLogoPath = (itemLogo != null) ? itemLogo.getPath() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setText(itemTitle);
            // The placeholder drawable is resolved from the card's context each pass and passed to
            // setIcon alongside the possibly null path.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemLogoPath, AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.radio_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

/*
 * Binds a TvChannel to a single GlowCardView. The title becomes its text, the logo path its icon
 * with a placeholder drawable, and its width is set from useInGrid. Bits 0x1 (useInGrid), 0x2
 * (item) and 0x4 (first pass) in mDirtyFlags select what executeBindings updates. setUseInGrid
 * also registers the LiveData in observed slot 0, so later value changes come back through
 * onFieldChange and resize the card without re-reading the item.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasTvChannelBindingImpl extends ViewEllasTvChannelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ViewEllasTvChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is bound: the root card at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasTvChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: slot 0 for the useInGrid LiveData.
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
        // 13 is item and 32 is useInGrid; any other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
        }
        else if (32 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        // Registers before storing, replacing any LiveData previously observed in slot 0 so only
        // the current one triggers rebinds; null removes the observation.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Boolean>) UseInGrid);
        this.mUseInGrid = UseInGrid;
        synchronized(this) {
            // Bit 0x1 re-runs only the width branch; the title and icon stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        // fieldId 0 means the LiveData's value changed; setting bit 0x1 and returning true
        // schedules a width update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemGetLogo = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid = mUseInGrid;
        int useInGridGetValueViewDataBindingSafeUnboxItemCardWidthPx = 0;
        java.lang.String itemGetLogoGetPath = null;
        boolean useInGridGetValue = false;

        // 0x6 means the item changed or this is the first pass; a null item leaves title and logo
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read item != null
                boolean itemJavaLangObjectNull = false;
                // read item != null ? item.getTitle() : null
                java.lang.String itemTitle1 = null;

                itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                    itemTitle1 = item.getTitle();
                    itemGetLogo = item.getLogo();
            }

                itemTitle = itemTitle1;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read item.getLogo().getPath()
                itemGetLogoGetPath = ((itemGetLogo != null) ? (itemGetLogo.getPath()) : (null));
        }
            if ((dirtyFlags & 0x5L) != 0) {

                    // read ViewDataBinding.safeUnbox(useInGrid.getValue())
                    useInGridGetValue = safeUnbox((useInGrid != null) ? useInGrid.getValue() : null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(useInGridGetValue) {
                            // Bit 0x10 records the grid branch and bit 0x8 the fixed-width branch.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // grid items fill the width, row items use the fixed card width
                    useInGridGetValueViewDataBindingSafeUnboxItemCardWidthPx = (useInGridGetValue) ? (-1) : ((int) (this.mboundView0.getResources().getDimension(R.dimen.item_card_width_ellas)));
            }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, true gives -1, the value of ViewGroup.LayoutParams.MATCH_PARENT. false
            // gives getDimension(item_card_width_ellas) cast to int, which truncates a value such
            // as 180.6 px to 180.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.mboundView0, useInGridGetValueViewDataBindingSafeUnboxItemCardWidthPx);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setText(itemTitle);
            // The placeholder drawable is resolved from the card's context on every item pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemGetLogoGetPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.tv_placeholder_card));
        }
    }
    // 0x1: useInGrid, 0x2: item, 0x4: initial binding; higher bits record the branches taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

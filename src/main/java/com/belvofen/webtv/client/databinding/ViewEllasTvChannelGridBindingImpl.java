/*
 * Binds a TvChannel to one GlowCardView by setting the title as its text and the logo path as its
 * icon, with a placeholder drawable. Nothing is observed, so only setItem (bit 0x1) and
 * invalidateAll (bit 0x2) lead to a rebind. executeBindings takes and clears the bits under the
 * lock. Either bit leads to the same full update of text and icon, and no width is set here.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewEllasTvChannelGridBindingImpl extends ViewEllasTvChannelGridBinding {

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

    public ViewEllasTvChannelGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasTvChannelGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields: the item is a plain field, so there is no LiveData to register.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the first pass; assignment replaces the all-ones starting value.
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
        // 13 is the id for item; any other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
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
            // Bit 0x1 makes the next pass re-read the title and logo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change ever arrives here and false is
        // always returned.
        return false;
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
        java.lang.String itemGetLogoGetPath = null;


        // 0x3 matches either the item bit or the first-pass bit; both need the same reads.
        if ((dirtyFlags & 0x3L) != 0) {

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
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.getLogo().getPath()
                itemGetLogoGetPath = ((itemGetLogo != null) ? (itemGetLogo.getPath()) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setText(itemTitle);
            // The placeholder drawable is resolved from the card's context on every pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemGetLogoGetPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.tv_placeholder_card));
        }
    }
    // 0x1: item, 0x2: initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

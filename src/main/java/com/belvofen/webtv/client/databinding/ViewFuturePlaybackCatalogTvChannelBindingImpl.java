/*
 * Fills a channel row from a TvChannel: the logo image, the channel number as text, and the tags
 * and title strings. setItem records the change in bit 0x1 and asks for a rebind. executeBindings
 * takes the bits under a lock, reads every value from the item once, and writes all four views
 * whenever bit 0x1 or 0x2 is set. A null item clears the texts and shows "0" as the number, and
 * the logo gets a null path together with the placeholder drawable.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ViewFuturePlaybackCatalogTvChannelBindingImpl extends ViewFuturePlaybackCatalogTvChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewFuturePlaybackCatalogTvChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: slot 0 is the ConstraintLayout root, and slots 1 to 4 are
        // the child views bound by expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewFuturePlaybackCatalogTvChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order. Slot 1 is the logo, 4 is number, 3 is tags and 2 is
        // title, and the casts depend on this mapping.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.tags.setTag(null);
        this.title.setTag(null);
        // Links this binding to the root view so that bind() on the same view can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside mask 0x3, so this refreshes all four views even when no
                // item is set.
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
        // Only id 13 is handled. It routes to setItem, and every other id returns false without
        // changing anything.
        if (13 == variableId) {
            setItem((TvChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TvChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the new item before the rebind is queued.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observable, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them under one lock means a setItem that arrives during
            // this pass sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemNumber = 0;
        java.lang.String itemTags = null;
        java.lang.String itemTitle = null;
        java.lang.String javaLangStringValueOfItemNumber = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        java.lang.String itemLogoPath = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableLogoContextIcTvChannelPlaceholder = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The four getters are called only for a non-null item, and each value keeps its
                // default otherwise. The placeholder drawable is still resolved from the logo
                // view's context on every pass.
                if (item != null) {
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.tags()
                    itemTags = item.tags();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // read String.valueOf(item.number)
                javaLangStringValueOfItemNumber = java.lang.String.valueOf(itemNumber);
                // read item.logo.path
                itemLogoPath = (itemLogo) != null ? itemLogo.getPath() : null;
                // read AppCompatResources.getDrawable(logo.getContext(), R.drawable.ic_tv_channel_placeholder)
                androidxAppcompatContentResAppCompatResourcesGetDrawableLogoContextIcTvChannelPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logo.getContext(), R.drawable.ic_tv_channel_placeholder);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // itemLogoPath is null when the item is null or has no logo. The placeholder drawable
            // goes to setIcon along with that path.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.logo, itemLogoPath, androidxAppcompatContentResAppCompatResourcesGetDrawableLogoContextIcTvChannelPlaceholder);
            // With a null item, itemNumber stays 0, so the number view shows "0" rather than blank
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, javaLangStringValueOfItemNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, itemTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
    // the first pass.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds one radio channel to a row made of a logo image and three text views for its number, tags
 * and title. setItem stores the channel, raises dirty bit 0x1 and asks for a rebind. The rebind
 * runs executeBindings, which takes and clears the dirty bits under the lock, reads the channel
 * once and pushes every value to the views. Bit 0x2 means "refresh everything". Either bit updates
 * all four views together, so no view is ever refreshed on its own. The constructor ends with
 * invalidateAll, so the views are bound once even before any item arrives.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.belvofen.webtv.client.R;

public class ViewEllasPlaybackCategoryRadioChannelBindingImpl extends ViewEllasPlaybackCategoryRadioChannelBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewEllasPlaybackCategoryRadioChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and its four tagged children, 5 views in all, into an
        // array whose slots the private constructor below casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEllasPlaybackCategoryRadioChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields: nothing in this binding is watched for
        // changes. The order of these casts must match the parameter order of the parent
        // constructor.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // The layout tags were only needed by mapBindings to find the views; clearing them frees
        // each view's tag slot.
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.tags.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all views even while mItem is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 alone already satisfies the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the item variable's id, the same id setItem passes to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false. A value of the wrong type fails
        // the cast with ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel Item) {
        // The field is written before the dirty bit is raised, so the pass that clears the bit
        // already sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Several setItem calls made before the rebind runs collapse into one executeBindings
        // pass, which reads only the latest item.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no change notification can dirty this binding, so it always
        // answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock: a setItem arriving while the views are being updated sets
        // a fresh bit and triggers another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
        int itemNumber = 0;
        java.lang.String itemTags = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
        java.lang.String itemLogoPath = null;
        java.lang.String itemNumberJavaLangString = null;

        // 0x3 covers both "item changed" and "refresh everything".
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the title and tags stay null, the number stays 0 and the logo
                // path stays null. The number view then shows "0"; a channel numbered 7 shows "7".
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.logo
                    itemLogo = item.getLogo();
                    // read item.tags()
                    itemTags = item.tags();
                }


                // read String.valueOf(item.number)
                itemNumberJavaLangString = java.lang.String.valueOf(itemNumber);
                // read item.logo.path
                itemLogoPath = (itemLogo != null) ? itemLogo.getPath() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is resolved from the logo's own context on every pass and
            // handed to setIcon together with the path, which is null when either the item or its
            // logo is null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.logo, itemLogoPath, AppCompatResources.getDrawable(logo.getContext(), R.drawable.radio_placeholder_card));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, itemNumberJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, itemTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

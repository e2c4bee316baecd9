/*
 * Binds a Section item and a LiveData holding the selected Section to one SubpixelTextView. The
 * view shows the item's title string resource and a divider background that depends on whether
 * this item is the selected one. Each setter ORs a bit into mDirtyFlags and requests a rebind: 0x1
 * for the selected-section LiveData, 0x2 for the item and 0x4 for a full invalidation.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * view properties that depend on them. Higher bits exist only inside executeBindings.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewFutureSectionBindingImpl extends ViewFutureSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView0;

    public ViewFutureSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 1 bound view, so bindings[0] is the
        // root text view cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFutureSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the count of observable slots; slot 0 holds the selected-section LiveData
        // registered in setSelectedSection.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.belvofen.webtv.client.SubpixelTextView) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets both text and background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR replaces the initial all-ones value with 0x4 alone.
                // That bit is inside both the 0x7 and the 0x6 masks tested in executeBindings, so
                // every property is rebound.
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
        // Id 13 is the item variable and 29 the selected-section variable, matching the ids passed
        // to notifyPropertyChanged in the setters. Any other id returns false, so the caller
        // learns that this layout has no such variable.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.Section) variable);
        }
        else if (29 == variableId) {
            setSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.Section item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedSection(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> selectedSection) {
        // Registers an observer for this LiveData in slot 0 and replaces any earlier registration
        // there. Later emissions come back through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, selectedSection);
        this.mSelectedSection = selectedSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedSection(androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> SelectedSection, int fieldId) {
        // A LiveData emission arrives with field id 0; the method then sets the same bit as
        // setSelectedSection, so a new value is handled like a new LiveData.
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
            // Copying and then zeroing the flags inside the lock means a change arriving during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.Section item = this.mItem;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.Section<java.lang.Object>> selectedSection = this.mSelectedSection;
        java.lang.CharSequence itemTitle = null;
        boolean itemHasTitle = false;
        android.graphics.drawable.Drawable background = null;
        int itemTitleResId = 0;
        boolean itemEqualsSelectedSectionValue = false;

        // Mask 0x7 covers selection, item and invalidation, because the background depends on both
        // variables.
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x6 leaves out the selection bit, since the title depends only on the item.
            if((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.titleResId
                    itemTitleResId = item.getTitleResId();
                }

                // read item.titleResId != 0
                itemHasTitle = itemTitleResId != 0;
                // A null item leaves itemTitleResId at 0, so itemHasTitle is false and the text is
                // cleared further down.
                if(itemHasTitle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read item == (selectedSection != null ? selectedSection.getValue() : null)
                itemEqualsSelectedSectionValue = (item) == (((selectedSection != null) ? (selectedSection.getValue()) : (null)));
            // The comparison above uses reference identity, not equals. An equal but distinct
            // Section counts as unselected. With a null LiveData or a null value, only a null item
            // matches.
            if((dirtyFlags & 0x7L) != 0) {
                if(itemEqualsSelectedSectionValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the selected section gets the visible divider, the others a transparent one
                background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), itemEqualsSelectedSectionValue ? R.drawable.ic_divider_primary_selector : R.drawable.ic_divider_primary_selector_transparent);
        }
        // Bit 0x40 is set only when the resource id is nonzero, so getText is never asked for id
        // 0, which Resources rejects with NotFoundException.
        if ((dirtyFlags & 0x40L) != 0) {


                // read getRoot().getContext().getText(item.titleResId)
                itemTitle = getRoot().getContext().getText(itemTitleResId);
        }

        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no title the text is set to null, which clears any title left over from an
                // earlier item.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemHasTitle ? itemTitle : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

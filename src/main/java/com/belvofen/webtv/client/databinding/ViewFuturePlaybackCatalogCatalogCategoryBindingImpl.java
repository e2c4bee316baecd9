/*
 * Shows one CatalogCategory on the layout's only view, a MaterialButton, by resolving the item's
 * title resource id with the button's resources. mDirtyFlags holds the pending work: setItem sets
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears both under a lock, then sets
 * the text when either bit is set. With no click handling and no observed field, the text changes
 * only through setItem or a full invalidation.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the catalog category title of the item on the root button.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ViewFuturePlaybackCatalogCatalogCategoryBindingImpl extends ViewFuturePlaybackCatalogCatalogCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewFuturePlaybackCatalogCatalogCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only 1 view is collected, the root button that the cast below expects at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFuturePlaybackCatalogCatalogCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass sets the text even if setItem is never called, leaving the
        // button with null text until an item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under 13, the same id setVariable accepts.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step keeps a setItem made during binding for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory item = mItem;
        java.lang.CharSequence itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the text null, so the button is cleared instead of throwing.
                if (item != null) {
                    // Looked up again on every pass, so it follows the button's current resources;
                    // an id absent from them throws Resources.NotFoundException.
                    itemText = mboundView0.getResources().getText(item.getTitleRes());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

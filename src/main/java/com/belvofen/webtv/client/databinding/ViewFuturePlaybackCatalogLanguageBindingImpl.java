/*
 * Shows a Language's name as the text of the one button that forms this layout's root. setItem
 * stores the item, sets dirty bit 0x1 and schedules a rebind. executeBindings later takes and
 * clears the dirty bits under a lock, then writes the name, or null, into the button. Because the
 * constructor marks the binding dirty, the first pass runs even when no item has been set.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.api.entities.dictionary.language.Language;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ViewFuturePlaybackCatalogLanguageBindingImpl extends ViewFuturePlaybackCatalogLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final MaterialButton mboundView0;

    public ViewFuturePlaybackCatalogLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array whose index 0 is the root view, which is the
        // MaterialButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFuturePlaybackCatalogLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so that a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 instead of adding to the current bits. executeBindings tests
                // mask 0x3, so this bit refreshes every view just as a changed item does.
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
        // Only variable id 13 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows nothing was applied.
        if (13 == variableId) {
            setItem((Language) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Language Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the rebind is queued, so they see the new item at
        // once.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding watches no observable fields (it passes a local field count of 0), so a
        // field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a setItem that runs during
            // this pass sets a new bit and gets its own later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.belvofen.webtv.client.api.entities.dictionary.language.Language item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemName stays null and the button text is cleared.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemName);
        }
    }
    // Every bit starts set, but the constructor's invalidateAll replaces the value with 0x2 before
    // any binding pass runs.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

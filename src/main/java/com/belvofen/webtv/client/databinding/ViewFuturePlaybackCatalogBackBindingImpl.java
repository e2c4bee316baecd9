/*
 * Shows a LevelUp as a button whose text is the back_to_x string formatted with the item's title.
 * The dirty bit 0x1 marks a new item and 0x2 a full rebind; executeBindings handles both the same
 * way. No observer slots exist, so the text is refreshed only by setItem or invalidateAll.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp;
import com.google.android.material.button.MaterialButton;

public class ViewFuturePlaybackCatalogBackBindingImpl extends ViewFuturePlaybackCatalogBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup; the root button is the only view bound.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final MaterialButton boundView;

    public ViewFuturePlaybackCatalogBackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single mapped view is index 0, the root MaterialButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFuturePlaybackCatalogBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots means nothing inside the item is watched. A title change on the same
        // LevelUp object will not show until setItem or invalidateAll runs again.
        super(bindingComponent, root, 0
            );
        this.boundView = (MaterialButton) bindings[0];
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask in executeBindings, so the first bind writes
                // the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the item variable's id; any other id returns false.
        if (13 == variableId) {
            setItem((LevelUp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LevelUp item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a setItem during binding
        // sets a fresh bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence itemTitle = null;
        LevelUp item = mItem;
        CharSequence boundViewResourcesGetStringBackToXItemTitle = null;

        // 0x3 is the new-item bit 0x1 plus the full-rebind bit 0x2, so either one recomputes the
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }
            // read boundView.getResources().getString(R.string.back_to_x, item.title)
            boundViewResourcesGetStringBackToXItemTitle = boundView.getResources().getString(R.string.back_to_x, itemTitle);
        }
        // This uses the same mask as the computation above, so the text is set exactly when it was
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.boundView, boundViewResourcesGetStringBackToXItemTitle);
        }
    }
}

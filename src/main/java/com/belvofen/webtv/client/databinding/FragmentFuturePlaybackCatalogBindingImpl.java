/*
 * Maps the playback catalog layout's views without binding any data: the four child views are
 * found by id and the root by its tag. There are no variables or observed fields, so a rebind pass
 * only clears the dirty flags.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.work.R;

public class FragmentFuturePlaybackCatalogBindingImpl extends FragmentFuturePlaybackCatalogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the four views are found by id into slots 1 to 4, in the
        // order title, up arrow, grid, down arrow.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.arrowUp, 2);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.items, 3);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.arrowDown, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set. invalidateAll sets it to 0x1 and executeBindings sets it to 0;
     * hasPendingBindings reports whether it is nonzero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFuturePlaybackCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root in slot 0 and the four id-mapped views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFuturePlaybackCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing here is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // The root layout has no id entry, so it comes from its tag, which is then cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots there is no case to match, so a field change never requests a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to set on the views, so clearing the flags is the whole pass, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

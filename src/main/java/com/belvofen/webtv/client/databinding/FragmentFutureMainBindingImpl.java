/*
 * Binds the main layout, whose root view is itself the NavBar sidebar in slot 0, with the
 * navigation host container found by id in slot 1. It has no variables and no observed data, so a
 * single dirty bit only records whether a pass is due. invalidateAll sets that bit and requests a
 * rebind, and executeBindings just clears it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.NavBar;

public class FragmentFutureMainBindingImpl extends FragmentFutureMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The only view located by resource id; the root is found as the bound view itself.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
    }

    /**
     * All bits set at construction, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentFutureMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root sidebar and the navigation host.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]
            , (NavBar) bindings[0]
            );
        // The root sidebar's tag is cleared once it has been mapped.
        this.sidebar.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The value is ignored, yet true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is the whole pass, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}

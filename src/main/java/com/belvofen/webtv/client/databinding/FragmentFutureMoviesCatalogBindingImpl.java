/*
 * Builds the catalog binding by mapping five slots: the root FocusKeeper at 0, the included promos
 * and logo bindings at 1 and 2, and the tabs and content grids at 3 and 4, found by id. It has no
 * variables or expressions of its own. A pass only clears its flags and runs the two included
 * bindings, and invalidateAll, hasPendingBindings and setLifecycleOwner all forward to both
 * children.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureMoviesCatalogBindingImpl extends FragmentFutureMoviesCatalogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; the two layouts included inside the root view, index 0, are placed in
        // slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"future_row_promos", "view_future_main_logo"},
            new int[] {1, 2},
            new int[] {R.layout.future_row_promos,
                R.layout.view_future_main_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tabs grid goes to slot 3, and the content grid is located by
        // androidx.preference.R.id.content into slot 4.
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(androidx.preference.R.id.content, 4);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView0;

    public FragmentFutureMoviesCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMoviesCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the slot that onFieldChange maps to promos as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView) bindings[4]
            , (com.belvofen.webtv.client.databinding.FutureRowPromosBinding) bindings[1]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[3]
            );
        // The logo binding has no public field; setContainedBinding links it as a child just like
        // promos.
        this.mboundView0 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Children are invalidated too, since this binding's own pass only runs them
                // through executeBindingsOn.
                mDirtyFlags = 0x2L;
        }
        promos.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has a set flag or either child still has bindings to run.
        if (promos.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both included bindings observe their LiveData with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        promos.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromos((com.belvofen.webtv.client.databinding.FutureRowPromosBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 and returns true so a rebind is requested; the pass then runs the children's
     * bindings.
     */
    private boolean onChangePromos(com.belvofen.webtv.client.databinding.FutureRowPromosBinding Promos, int fieldId) {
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
        // The flags are cleared without being read because this binding writes no views itself;
        // executeBindingsOn then runs each child's pending bindings, promos first.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(promos);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promos
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete catalog binding with no variables or expressions of its own. Its only work is to
 * coordinate two included layouts, the promos row and the main logo. Invalidation, the
 * pending-binding check, the lifecycle owner and execution are all forwarded to those child
 * bindings, while its own dirty flags are only set and cleared.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;

public class FragmentFutureTvShowsCatalogBindingImpl extends FragmentFutureTvShowsCatalogBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots. The root at index 0 includes future_row_promos in slot 1 and
        // view_future_main_logo in slot 2.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"future_row_promos", "view_future_main_logo"}
            , new int[] {1, 2}
            , new int[] { R.layout.future_row_promos,
                R.layout.view_future_main_logo});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 hold the tabs and content grids. The content id is taken from
        // androidx.preference's R class.
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(androidx.preference.R.id.content, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ViewFutureMainLogoBinding mboundView0;

    public FragmentFutureTvShowsCatalogBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFutureTvShowsCatalogBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A single local field, slot 0, which is the promos child binding watched through
        // onFieldChange.
        super(bindingComponent, root, 1
                , (FocusHandlingVerticalGridView) bindings[4]
                , (FutureRowPromosBinding) bindings[1]
                , (FocusKeeper) bindings[0]
                , (FocusHandlingHorizontalGridView) bindings[3]
        );
        // The logo binding has no public field. It is kept privately under the name mboundView0
        // and nested like promos.
        this.mboundView0 = ((ViewFutureMainLogoBinding) bindings[2]);
        setContainedBinding(this.mboundView0);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and 0x1 marks a promos change. executeBindings clears
            // both without reading them.
            mDirtyFlags = 0x2L;
        }
        // Invalidation is pushed down so both included layouts also refill all their views.
        promos.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending means pending here or in either child, so a caller waiting on this binding also
        // waits for the included layouts.
        if (promos.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, which they need in order to observe any LiveData they
        // bind.
        promos.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromos((FutureRowPromosBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromos(FutureRowPromosBinding promos, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags. The real work is running each child's pending bindings in
            // turn, promos first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(promos);
        executeBindingsOn(mboundView0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, because the layout declares no variables.
        return true;
    }
}

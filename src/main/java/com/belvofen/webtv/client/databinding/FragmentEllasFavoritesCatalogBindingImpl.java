/*
 * Concrete binding for the favorites catalog layout. mapBindings walks the root view hierarchy
 * into a five-slot array: slot 0 is the root ConstraintLayout, slot 1 the included clock binding,
 * and slots 2 to 4 the tabs, content and emptyView views. The private constructor casts each slot
 * into a superclass field. No variables are held here; the work is forwarding invalidation, the
 * lifecycle owner and rebinding to the nested clock binding. Bit 0x1 of mDirtyFlags marks a clock
 * change and 0x2 a full invalidation.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasFavoritesCatalogBindingImpl extends FragmentEllasFavoritesCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at slot 0, and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {1},
            new int[] {R.layout.view_ellas_clock});
        // Views found by id take slots 2 to 4, after slot 1 used by the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasFavoritesCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array and must match the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEllasFavoritesCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the clock binding, watched through onFieldChange; arguments
        // are taken from the slots in the order the superclass constructor expects.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[1]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set; this resets it to 0x2 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested clock binding is invalidated too, so a full rebind also refreshes the clock.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the clock binding counts as pending for this one.
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The clock binding gets the same owner, so its observers follow the same lifecycle.
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(ViewEllasClockBinding Clock, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids return false and schedule nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits without checking them; the only remaining step is running the clock
            // binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): null
    flag mapping end*/
}

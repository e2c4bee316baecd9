/*
 * Builds the settings-screen binding from the inflated hierarchy and forwards all binding work to
 * the layout included at its root. mapBindings fills a six-slot array: slot 0 is the root
 * ConstraintLayout, slot 1 is the included ViewFutureMainLogoBinding, and slots 2 to 5 are the
 * views listed in sViewsWithIds. This binding holds no variables of its own. Invalidation, the
 * pending-work check, the lifecycle owner and executeBindings each handle this binding's single
 * flag and then pass the call on to mboundView0.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureSettingsBindingImpl extends FragmentFutureSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six matches the slot count given to mapBindings. setIncludes(0, ...) says the view at
        // index 0 includes view_future_main_logo, and that binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {1},
            new int[] {R.layout.view_future_main_logo});
        // Maps each view id to its slot in the bindings array; the private constructor reads the
        // views back by these same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.options, 3);
        sViewsWithIds.put(R.id.title2, 4);
        sViewsWithIds.put(R.id.settings, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView0;

    public FragmentFutureSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the superclass constructor can receive the views, which is
        // why construction chains through the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding registers nothing observable.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            , (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            );
        this.mboundView0 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[1];
        // Links the included binding to this one as its container, so the two are bound together.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the inflated layout used to mark the root for mapping.
        this.mboundView01.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // Leaves a flag set, so the first pass also runs the included layout's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here; it just records that a pass is due.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, because all of the visible data lives in the included
        // layout.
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
        // Pending work in the included layout counts as pending for this binding as well.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed inside the included layout follows the same
        // lifecycle as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // All actual view updates happen in the included binding.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

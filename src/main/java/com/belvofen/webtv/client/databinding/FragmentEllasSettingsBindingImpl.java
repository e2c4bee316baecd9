/*
 * Binds the settings layout, which has no variables or expressions of its own. Its work is wiring
 * up the views and driving the included clock binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on clock, so the clock refreshes together
 * with this binding. The clock is observed as local field 0, and its changes set bit 0x1.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasSettingsBindingImpl extends FragmentEllasSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        // Six slots. setIncludes for the root (index 0) places the view_ellas_clock layout in slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"view_ellas_clock"}
            , new int[] {1}
            , new int[] {R.layout.view_ellas_clock});
        // Views without expressions that are found by id: titles in slots 2 and 4, options in slot
        // 3, the settings wrapper in slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(androidx.work.R.id.title, 2);
        sViewsWithIds.put(R.id.options, 3);
        sViewsWithIds.put(R.id.title2, 4);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.settings, 5);
    }

    public FragmentEllasSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentEllasSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the clock, tracked as field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[1]
                , (androidx.leanback.widget.VerticalGridView) bindings[3]
                , (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[5]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks full invalidation. Bit 0x1 comes from clock changes.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh also rebinds the clock.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the clock counts as pending here, even when this binding's own flags are
        // clear.
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the clock the same lifecycle owner, so its LiveData observers follow this
        // binding's lifecycle.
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
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Marks the clock change in bit 0x1. executeBindings then clears the flags and
                    // runs the clock's bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because nothing of this binding's own
            // depends on them.
            mDirtyFlags = 0;
        }
        // Runs the clock binding's pending work as part of this pass.
        executeBindingsOn(clock);
    }
}

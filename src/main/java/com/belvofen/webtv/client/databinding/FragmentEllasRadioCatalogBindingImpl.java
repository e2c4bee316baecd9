/*
 * Binds a layout that holds two GridView containers and an included clock layout. One container is
 * made VISIBLE and the other INVISIBLE, depending on whether the bound fragment's isGrid returns
 * true for the section its model has selected. Setters, change callbacks and invalidateAll only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and applies only the parts they mark. The clock binding is observed as local
 * field 0 and the selected-section LiveData as local field 1, and every pass ends by running the
 * clock's own pending bindings.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.BR;

public class FragmentEllasRadioCatalogBindingImpl extends FragmentEllasRadioCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: 0 is the root ConstraintLayout, 1 and 2 are the grid
        // views, and 3 is the included clock. The include entry says the root (index 0) holds
        // view_ellas_clock, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {3},
            new int[] {com.belvofen.webtv.client.R.layout.view_ellas_clock});
        // Left null, so no view is located by id alone and every bound view is found through its
        // tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentEllasRadioCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indexes read here must match the layout mapping in sIncludes. The local field count
     * of 2 reserves observer slots for the clock (0) and the selected-section LiveData (1). Tags
     * are cleared once the views are found so they no longer carry binding markers.
     */
    private FragmentEllasRadioCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[3]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[1]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[2]
            );
        this.contentGrid.setTag(null);
        this.contentRows.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks a full rebind (0x8), so the first executeBindings computes visibility and also
        // sets outline clipping.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means everything is stale. It replaces the earlier bits rather than OR-ing
                // them, because it covers them all.
                mDirtyFlags = 0x8L;
        }
        // The included clock keeps its own dirty state, so it has to be invalidated separately.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or the included clock still has
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the same id that setFragment reports through notifyPropertyChanged. Any other id
        // is rejected by returning false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 falls inside mask 0xe, so a new fragment forces the model and the
            // selected-section LiveData to be read and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included clock's LiveData observers follow the same
        // lifecycle.
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the clock binding and 1 is the selected-section LiveData. Unknown ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeFragmentModelSelectedSection((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.Section>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        // Only a whole-object change (BR._all) marks the clock with 0x1. That bit lies outside
        // mask 0xe, so a clock change alone never recomputes visibility and only reaches the clock
        // via executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSelectedSection(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.Section> FragmentModelSelectedSection, int fieldId) {
        // LiveData emissions arrive as BR._all and set 0x2, which lies inside mask 0xe, so a new
        // selected section recomputes which container is shown.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives while
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment Fragment = mFragment;
        com.belvofen.webtv.client.ellas.model.Section fragmentModelSelectedSectionGetValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.Section> fragmentModelSelectedSection = null;
        int fragmentIsGridViewINVISIBLEViewVISIBLE = 0;
        boolean fragmentIsGrid = false;
        int fragmentIsGridViewVISIBLEViewINVISIBLE = 0;

        // Mask 0xe covers a new section value (0x2), a new fragment (0x4) and a full rebind (0x8).
        // Example: after only setFragment, dirtyFlags is 0x4, and 0x4 & 0xe = 0x4, so this branch
        // runs. After a clock-only change it is 0x1, 0x1 & 0xe = 0, and the branch is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (Fragment != null) {
                    // read fragment.model
                    fragmentModel = Fragment.getModel();
                }


                if (fragmentModel != null) {
                    // read fragment.model.selectedSection
                    fragmentModelSelectedSection = (androidx.lifecycle.LiveData) fragmentModel.getSelectedSection();
                }
            // Registering on every pass moves the observer to whichever LiveData the current model
            // returns. A null here, from a missing fragment or model, clears local field 1.
            updateLiveDataRegistration(1, fragmentModelSelectedSection);


            if ((dirtyFlags & 0xeL) != 0) {
                if (fragmentModelSelectedSection != null) {
                    // read fragment.model.selectedSection.getValue()
                    fragmentModelSelectedSectionGetValue = fragmentModelSelectedSection.getValue();
                }


                if (Fragment != null) {
                    // read fragment.isGrid(fragment.model.selectedSection.getValue())
                    fragmentIsGrid = Fragment.isGrid(fragmentModelSelectedSectionGetValue);
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(fragmentIsGrid) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read fragmentIsGrid ? View.VISIBLE : View.INVISIBLE
                fragmentIsGridViewVISIBLEViewINVISIBLE = ((fragmentIsGrid) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read fragmentIsGrid ? View.INVISIBLE : View.VISIBLE
                fragmentIsGridViewINVISIBLEViewVISIBLE = ((fragmentIsGrid) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }


        if ((dirtyFlags & 0xeL) != 0) {

            // The hidden container is set INVISIBLE rather than GONE, so it still takes its space
            // in the layout.
            this.contentGrid.setVisibility(fragmentIsGridViewVISIBLEViewINVISIBLE);
            this.contentRows.setVisibility(fragmentIsGridViewINVISIBLEViewVISIBLE);
        }
        // Outline clipping is set only on a full rebind. View.setClipToOutline exists only from
        // API 21, hence the SDK check.
        if ((dirtyFlags & 0x8L) != 0) {
            if (getBuildSdkInt() >= 21) {

                    this.contentGrid.setClipToOutline(true);
                    this.contentRows.setClipToOutline(true);
            }
        }
        // This runs on every pass, including passes where only the clock bit 0x1 was set.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the TV catalog layout to a TvCatalogFragment. It keeps one grid visible and the other
 * invisible, depending on whether the fragment reports the model's current section as a grid, and
 * it drives an included clock binding. Setters and observer callbacks only set bits in mDirtyFlags
 * under the object lock and then request a rebind. executeBindings later takes and clears those
 * bits and applies only the view updates they select. The current-section LiveData is
 * re-registered on every recompute, so a new fragment or model swaps the observed source, and its
 * later changes arrive through onFieldChange as local field 0.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEllasTvCatalogBindingImpl extends FragmentEllasTvCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five view slots are mapped, and the root in slot 0 contains the included clock layout,
        // which goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {3},
            new int[] {com.belvofen.webtv.client.R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tabs view has an id but no expressions, so it is only located and stored in slot 4.
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.tabs, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasTvCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a five-element array whose indexes match the
        // two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, slot 0 for the current-section LiveData and slot 1 for
        // the clock binding, which match the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[3]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[1]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[2]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[4]
            );
        this.contentGrid.setTag(null);
        this.contentRows.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so visibility and clipping are applied even before a fragment
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only flag 3 (the first-pass flag) is set; that
                // flag alone still satisfies the 0xd test and forces every expression to be
                // recomputed.
                mDirtyFlags = 0x8L;
        }
        // The included clock is invalidated too, because its bindings are tracked in its own
        // flags.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or the included clock has unapplied
            // changes.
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
        // Id 9 is the fragment variable, the same id that setFragment passes to
        // notifyPropertyChanged; any other id returns false, so callers can tell the variable was
        // not used here.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 2 marks the fragment as dirty; for example, setting a fragment leaves 0x4, and
            // since 0x4 & 0xd is nonzero, the next pass re-reads the model, the section and
            // isGrid.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the clock's LiveData observers follow the same lifecycle as this binding.
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCurrentSection((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.future.ui.Section>) object, fieldId);
            case 1 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentSection(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.future.ui.Section> FragmentModelCurrentSection, int fieldId) {
        // A field id of 0 means the whole object changed, and only that case sets flag 0 and asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A clock change sets flag 1, which lies outside the 0xd mask, so it leaves
                    // grid visibility alone and is handled by executeBindingsOn(clock) at the end
                    // of the pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives while
            // views are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentIsGridViewVISIBLEViewINVISIBLE = 0;
        com.belvofen.webtv.client.ellas.ui.fragment.tv.TvCatalogFragment fragment = mFragment;
        int fragmentIsGridViewINVISIBLEViewVISIBLE = 0;
        com.belvofen.webtv.client.future.ui.Section fragmentModelCurrentSectionGetValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.future.ui.Section> fragmentModelCurrentSection = null;
        com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel fragmentModel = null;
        boolean fragmentIsGrid = false;

        // 0xd combines flags 0, 2 and 3: a new section value, a new fragment, or the first pass.
        if ((dirtyFlags & 0xdL) != 0) {



                // Each read is null-guarded, so with no fragment set fragmentIsGrid stays false,
                // and the grid ends up INVISIBLE while the rows are VISIBLE.
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if (fragmentModel != null) {
                    // read fragment.model.currentSection
                    fragmentModelCurrentSection = (androidx.lifecycle.MutableLiveData) fragmentModel.getCurrentSection();
                }
            // Registering here, even with null, keeps local field 0 tied to whichever LiveData the
            // current fragment's model exposes.
            updateLiveDataRegistration(0, fragmentModelCurrentSection);


                if (fragmentModelCurrentSection != null) {
                    // read fragment.model.currentSection.getValue()
                    fragmentModelCurrentSectionGetValue = fragmentModelCurrentSection.getValue();
                }


                if (fragment != null) {
                    // read fragment.isGrid(fragment.model.currentSection.getValue())
                    fragmentIsGrid = fragment.isGrid(fragmentModelCurrentSectionGetValue);
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentIsGrid) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read fragment.isGrid(fragment.model.currentSection.getValue()) ? View.VISIBLE : View.INVISIBLE
                fragmentIsGridViewVISIBLEViewINVISIBLE = ((fragmentIsGrid) ? (View.VISIBLE) : (View.INVISIBLE));
                // read fragment.isGrid(fragment.model.currentSection.getValue()) ? View.INVISIBLE : View.VISIBLE
                fragmentIsGridViewINVISIBLEViewVISIBLE = ((fragmentIsGrid) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The two grids always get opposite states: when isGrid returns true, contentGrid is
            // VISIBLE and contentRows is INVISIBLE, and otherwise the reverse; INVISIBLE keeps
            // each view's layout space.
            this.contentGrid.setVisibility(fragmentIsGridViewVISIBLEViewINVISIBLE);
            this.contentRows.setVisibility(fragmentIsGridViewINVISIBLEViewVISIBLE);
        }
        // Outline clipping is applied only on the first pass, and only on API 21 or later, where
        // setClipToOutline exists.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                this.contentGrid.setClipToOutline(true);
                this.contentRows.setClipToOutline(true);
            }
        }
        // The clock's pending bindings run in the same pass, after this layout's own updates.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.currentSection
        flag 1 (0x2L): clock
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
        flag 4 (0x10L): fragment.isGrid(fragment.model.currentSection.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): fragment.isGrid(fragment.model.currentSection.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): fragment.isGrid(fragment.model.currentSection.getValue()) ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): fragment.isGrid(fragment.model.currentSection.getValue()) ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}

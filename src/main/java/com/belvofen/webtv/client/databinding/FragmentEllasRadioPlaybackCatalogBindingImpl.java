/*
 * Keeps the catalog's ViewPager and loading indicator in step with the fragment's model in both
 * directions. Going forward, executeBindings reads two LiveData values from fragment.getModel(). A
 * loading flag swaps visibility between the ProgressBar and the ViewPager, and a page index is
 * pushed into the pager through DataBindingAdapter.setCurrentItemPosition. Going backward, a
 * listener installed on full rebinds copies the pager's current index into the model's
 * current-page LiveData. Bits in mDirtyFlags tie this together: 0x1 means loading changed, 0x2
 * page changed, 0x4 fragment replaced, and 0x8 full rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.BR;

public class FragmentEllasRadioPlaybackCatalogBindingImpl extends FragmentEllasRadioPlaybackCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so the three bound views are all found by tag and nothing is included.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final android.widget.ProgressBar boundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener viewPagerandroidCurrentItemAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of DataBindingAdapter.getCurrentItemIndex(viewPager)
            //         is fragment.getModel().getCurrentPage().setValue((int) callbackArg_0)
            int callbackArg_0 = com.belvofen.webtv.client.future.util.DataBindingAdapter.getCurrentItemIndex(viewPager);
            // localize variables for thread safety
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment fragment = mFragment;
            // fragment.getModel()
            com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.getModel().getCurrentPage()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
            // fragment.getModel() != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.getModel().getCurrentPage() != null
            boolean fragmentModelCurrentPageJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    fragmentModelCurrentPage = fragmentModel.getCurrentPage();

                    fragmentModelCurrentPageJavaLangObjectNull = (fragmentModelCurrentPage) != (null);
                    if (fragmentModelCurrentPageJavaLangObjectNull) {




                        // The int index is boxed to an Integer. MutableLiveData.setValue must be
                        // called on the main thread.
                        fragmentModelCurrentPage.setValue((callbackArg_0));
                    }
                }
            }
        }
    };

    public FragmentEllasRadioPlaybackCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRadioPlaybackCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are 0 for the root, 1 for the ViewPager and 2 for the ProgressBar. Two local
        // fields are reserved: 0 for the loading LiveData and 1 for the page LiveData.
        super(bindingComponent, root, 2
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (android.widget.ProgressBar) bindings[2];
        this.boundView2.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // The first pass is a full rebind, which also installs the pager listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone lies inside every mask used in executeBindings (0xf, 0xd, 0xe, 0x8),
                // so every branch runs.
                mDirtyFlags = 0x8L;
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
        // Id 9 is the one that setFragment reports. Other ids return false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new fragment re-reads the model and registers both
            // LiveData observers again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading LiveData and 1 is the page LiveData. Other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        // LiveData changes arrive as BR._all. 0x1 triggers only the visibility branch (mask 0xd).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> FragmentModelCurrentPage, int fieldId) {
        // 0x2 triggers only the page branch (mask 0xe) and leaves the loading registration as it
        // is.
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
        // The flags are snapshotted and cleared under the lock, so bits set during the pass
        // schedule another one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean fragmentModelIsLoadingBooleanFalse = false;
        java.lang.Integer fragmentModelCurrentPageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
        com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment fragment = mFragment;
        java.lang.Boolean fragmentModelIsLoadingGetValue = null;
        int fragmentModelCurrentPageInt0 = 0;
        com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel fragmentModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
        int fragmentModelIsLoadingInt4 = 0;
        int fragmentModelIsLoadingInt0 = 0;

        // Under 0xf the model is fetched if any of the four bits is set. A null fragment leaves it
        // null, which then leaves both LiveData references null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (fragment != null) {
                    // read fragment.getModel()
                    fragmentModel = fragment.getModel();
                }


            // 0xd = 0x1 | 0x4 | 0x8. Example: a loading emission gives dirtyFlags 0x1. Then 0x1 &
            // 0xd = 0x1, so this branch runs, while 0x1 & 0xe = 0, so the page branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.getModel().isLoading()
                        fragmentModelIsLoading = fragmentModel.isLoading();
                    }
                // Registering moves the observer to the current loading LiveData. A null clears
                // slot 0.
                updateLiveDataRegistration(0, fragmentModelIsLoading);


                // A missing LiveData or an unset value gives null, and safeUnbox turns null into
                // false, so the pager is shown and the progress bar is gone.
                if (fragmentModelIsLoading != null) {
                    // read fragment.getModel().isLoading().getValue()
                    fragmentModelIsLoadingGetValue = fragmentModelIsLoading.getValue();
                }
                // read safeUnbox(fragment.getModel().isLoading().getValue())
                fragmentModelIsLoadingBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentModelIsLoadingBooleanFalse) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read fragmentModelIsLoadingBooleanFalse ? View.VISIBLE : View.GONE
                fragmentModelIsLoadingInt4 = ((fragmentModelIsLoadingBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fragmentModelIsLoadingBooleanFalse ? View.INVISIBLE : View.VISIBLE
                fragmentModelIsLoadingInt0 = ((fragmentModelIsLoadingBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.getModel().getCurrentPage()
                        fragmentModelCurrentPage = fragmentModel.getCurrentPage();
                    }
                // Same as for the loading LiveData, but for slot 1. A null LiveData or value
                // unboxes to page 0.
                updateLiveDataRegistration(1, fragmentModelCurrentPage);


                if (fragmentModelCurrentPage != null) {
                    // read fragment.getModel().getCurrentPage().getValue()
                    fragmentModelCurrentPageGetValue = fragmentModelCurrentPage.getValue();
                }
                // read safeUnbox(fragment.getModel().getCurrentPage().getValue())
                fragmentModelCurrentPageInt0 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCurrentPageGetValue);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // When loading is true, the ProgressBar is VISIBLE and the pager INVISIBLE, keeping
            // its space. When false, the ProgressBar is GONE and the pager VISIBLE.
            this.boundView2.setVisibility(fragmentModelIsLoadingInt4);
            this.viewPager.setVisibility(fragmentModelIsLoadingInt0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Index 0 is also passed when the model, the LiveData or its value is missing.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setCurrentItemPosition(this.viewPager, fragmentModelCurrentPageInt0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are installed only on a full rebind (0x8), not on every page or loading
            // change.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setupCurrentItemPositionListeners(this.viewPager, (androidx.databinding.InverseBindingListener)viewPagerandroidCurrentItemAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

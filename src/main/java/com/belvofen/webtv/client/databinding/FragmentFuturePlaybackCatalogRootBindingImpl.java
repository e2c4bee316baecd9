/*
 * Keeps a ViewPager's current item in two-way sync with the page LiveData held in the catalog
 * fragment's model. executeBindings reads the chain fragment, model, current page and registers
 * that LiveData as local field 0, so a change reaches onFieldChange and marks bit 0x1. It then
 * pushes the value into the pager. The pager listener, installed on a full invalidation, writes
 * the pager's index back into the same LiveData. mDirtyFlags, guarded by synchronizing on the
 * binding, records which inputs changed between passes and is reset to zero at the start of each
 * pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class FragmentFuturePlaybackCatalogRootBindingImpl extends FragmentFuturePlaybackCatalogRootBinding {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings only locates
     * the two tagged views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout from slot 0, kept here only so its tag can be cleared in the
     * constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // writes the pager's current item back into the model's current page
    private androidx.databinding.InverseBindingListener pagerCurrentItemListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The pager index is read first; if the fragment, its model or the page LiveData is
            // null, the index is dropped and nothing is written.
            int callbackArg_0 = DataBindingAdapter.getCurrentItemIndex(pager);
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model != null
            boolean fragmentJavaLangObjectNull1 = false;
            // fragment.model.getCurrentPage()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentPagerCurrentItemCurrentPage = null;
            // fragment
            com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment fragment = mFragment;
            // fragment.model
            com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel fragmentPagerCurrentItem = null;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {



                fragmentPagerCurrentItem = fragment.getModel();
                fragmentJavaLangObjectNull1 = (fragmentPagerCurrentItem) != (null);
                if (fragmentJavaLangObjectNull1) {


                    fragmentPagerCurrentItemCurrentPage = fragmentPagerCurrentItem.getCurrentPage();

                    if ((fragmentPagerCurrentItemCurrentPage) != (null)) {
                        fragmentPagerCurrentItemCurrentPage.setValue(((int) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public FragmentFuturePlaybackCatalogRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of view slots to fill: the root layout at index 0 and the pager at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFuturePlaybackCatalogRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, which executeBindings uses for the current page LiveData.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The layout tags only let mapBindings find these views, so they are cleared once the
        // views are held.
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Every expression is marked dirty, so the first pass also installs the pager listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs and so replaces the initial all-ones value. Bit 0x4
                // alone falls inside mask 0x7 for the page update and is the bit that triggers the
                // listener setup.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            // A value of another type throws ClassCastException on this cast; any other id leaves
            // the binding unchanged and returns false.
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of the @Bindable fragment property are told first; then a pass is scheduled to
        // reread the model chain through bit 0x2.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registration executeBindings makes, so every other id
                // returns false.
                return onChangeFragmentModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> Fragment1, int fieldId) {
        // fieldId 0 stands for the LiveData value itself. Returning true makes the base class
        // schedule a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment.model.currentPage
        androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
        // fragment.model
        com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel fragmentModel = null;
        int fragmentModelCurrentPageInt0 = 0;
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment fragment = mFragment;
        // fragment.model.currentPage != null
        boolean fragmentModelCurrentPageJavaLangObjectNull = false;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment.model.currentPage.getValue()
        java.lang.Integer fragmentModelCurrentPageGetValue = null;
        // fragment.model != null
        boolean fragmentModelJavaLangObjectNull = false;

        // Mask 0x7 covers the page value, a new fragment and a full invalidation; any one of them
        // recomputes the page.
        if ((dirtyFlags & 0x7L) != 0) {

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragmentModel = fragment.getModel();
            }

            fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
            if (fragmentModelJavaLangObjectNull) {
                fragmentModelCurrentPage = fragmentModel.getCurrentPage();
            }

            // Registering a different LiveData, or null, replaces the previous observation, so
            // swapping the fragment or model moves the observer to the new source.
            updateLiveDataRegistration(0, fragmentModelCurrentPage);


            fragmentModelCurrentPageJavaLangObjectNull = (fragmentModelCurrentPage) != (null);
            if (fragmentModelCurrentPageJavaLangObjectNull) {


                fragmentModelCurrentPageGetValue = fragmentModelCurrentPage.getValue();
            }


            // safeUnbox turns a missing value into 0. A null fragment, model, LiveData or value
            // therefore sends the pager to item 0.
            fragmentModelCurrentPageInt0 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCurrentPageGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setCurrentItemPosition(this.pager, fragmentModelCurrentPageInt0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only bit 0x4 gets here, so the listener is attached once per invalidateAll rather
            // than on every page change.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setupCurrentItemPositionListeners(this.pager, (androidx.databinding.InverseBindingListener)pagerCurrentItemListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.currentPage
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}

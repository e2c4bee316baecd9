/*
 * Keeps the movies catalog views in sync with a MoviesCatalogFragment and routes two button clicks
 * back to its view model. setFragment and LiveData callbacks record changes as bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits, re-reads
 * fragment.viewModel.latestFirst only when a relevant bit is set, and marks exactly one of the two
 * buttons as selected. It attaches the click listeners on the full-invalidation pass and then runs
 * the included clock binding. Clicks arrive in _internalCallbackOnClick with a source id, and that
 * method calls searchMovies with true or false depending on the button.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasMoviesCatalogBindingImpl extends FragmentEllasMoviesCatalogBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * The clock layout is included inside the view at index 1, the FrameLayout, and its binding is
     * stored in slot 4 of the 8-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_ellas_clock"},
            new int[] {4},
            new int[] {R.layout.view_ellas_clock});
        // These three views are found by id instead of by binding tag and land in slots 5 to 7.
        // The private constructor passes them to the superclass as titleView, tabs and content.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(androidx.preference.R.id.content, 7);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback110;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: mCallback109
     * sends 1 and mCallback110 sends 2. Both are created once in the constructor and attached when
     * flag 0x8 is dirty.
     */
    private final android.view.View.OnClickListener mCallback109;

    /**
     * mapBindings walks the inflated tree once and fills 8 slots: slots 0 to 3 hold the tagged
     * views, slot 4 the clock binding, and slots 5 to 7 the views found by id.
     */
    public FragmentEllasMoviesCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasMoviesCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches onFieldChange: slot 0 is the clock binding and slot 1
        // is the latestFirst LiveData.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            );
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        // Clearing the tag removes the marker that mapBindings matched on to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it there.
        setRootTag(root);
        // listeners
        mCallback110 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback109 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. The listeners must already exist at this point because
        // executeBindings attaches them on this pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet it falls inside both masks that executeBindings tests (0xe
                // and 0x8), so every view update runs. The clock sub-binding is invalidated
                // separately.
                mDirtyFlags = 0x8L;
        }
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock, then asks the clock sub-binding, so
        // pending work anywhere in the tree counts.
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
        // Id 9 is the fragment variable. Any other id is ignored and reported as false, telling
        // the caller that the variable was not consumed.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies inside mask 0xe, so the next executeBindings call re-reads the view model
            // and its latestFirst LiveData for the new fragment, including a null one.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 9 changed before scheduling the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the clock sub-binding. LiveData in the registration slots is
        // observed only while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to setContainedBinding or
        // updateLiveDataRegistration. In both handlers, only fieldId 0 marks anything dirty; any
        // other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeFragmentViewModelLatestFirst((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which neither mask in executeBindings tests. A clock change therefore updates none
     * of this layout's views; the clock refreshes itself through executeBindingsOn.
     */
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which lies inside mask 0xe, so a new latestFirst value reselects the two buttons
     * on the next pass.
     */
    private boolean onChangeFragmentViewModelLatestFirst(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentViewModelLatestFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean fragmentViewModelLatestFirstGetValue = false;
        boolean fragmentViewModelLatestFirstGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentViewModelLatestFirst = null;
        com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment fragment = mFragment;
        boolean fragmentViewModelLatestFirstGetValue1Inverse = false;
        com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel fragmentViewModel = null;

        // Runs when latestFirst, the fragment or the initial flag changed. Each read tolerates
        // null, so a missing fragment or view model leaves fragmentViewModelLatestFirst null.
        if ((dirtyFlags & 0xeL) != 0) {



                if (fragment != null) {
                    // read fragment.viewModel
                    fragmentViewModel = fragment.getViewModel();
                }


                if (fragmentViewModel != null) {
                    // read fragment.viewModel.latestFirst
                    fragmentViewModelLatestFirst = fragmentViewModel.getLatestFirst();
                }

            // Moves the slot-1 observer to the current LiveData. Passing null drops the previous
            // registration, so a replaced view model's LiveData stops triggering rebinds.
            updateLiveDataRegistration(1, fragmentViewModelLatestFirst);


                if (fragmentViewModelLatestFirst != null) {
                    // read fragment.viewModel.latestFirst.getValue()
                    fragmentViewModelLatestFirstGetValue = fragmentViewModelLatestFirst.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.latestFirst.getValue())
                fragmentViewModelLatestFirstGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentViewModelLatestFirstGetValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.latestFirst.getValue())
            fragmentViewModelLatestFirstGetValue1Inverse = androidx.databinding.ViewDataBinding.safeUnbox(!fragmentViewModelLatestFirstGetValue1);
        }
        // Only the full-invalidation bit attaches listeners. The same listener objects read
        // mFragment at click time, so they stay valid when the fragment changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback109);
            this.mboundView3.setOnClickListener(mCallback110);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: if latestFirst holds true, mboundView2 is selected and mboundView3 is not.
            // A null value, a null LiveData or a missing view model unboxes to false, which
            // selects mboundView3. One button is selected after every pass that runs this block.
            this.mboundView2.setSelected(fragmentViewModelLatestFirstGetValue1);
            this.mboundView3.setSelected(fragmentViewModelLatestFirstGetValue1Inverse);
        }
        // The clock's pending bindings run after this layout's views are updated, within the same
        // pass.
        executeBindingsOn(clock);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment fragment1 = mFragment;



        // Source id 1 comes from mboundView2 and id 2 from mboundView3. Each branch walks
        // fragment, view model and args and stops silently at the first null. It then calls
        // searchMovies with the genre id, passing true for the first button and false for the
        // second, which matches the buttons that are selected for a latestFirst of true or false.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment1) != (null);
                if (fragmentJavaLangObjectNull) {



                    // fragment.viewModel
                    com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel fragmentViewModel = fragment1.getViewModel();
                    // fragment.viewModel != null
                    boolean fragmentViewModelJavaLangObjectNull = false;

                    fragmentViewModelJavaLangObjectNull = (fragmentViewModel) != (null);
                    if (fragmentViewModelJavaLangObjectNull) {




                        // fragment.args
                        com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragmentArgs fragmentArgs = fragment1.getArgs();
                        // fragment.args != null
                        boolean fragmentArgsJavaLangObjectNull = false;

                        fragmentArgsJavaLangObjectNull = (fragmentArgs) != (null);
                        if (fragmentArgsJavaLangObjectNull) {




                            fragmentViewModel.searchMovies(fragmentArgs.getGenreId(), true);
                        }
                    }
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // fragment.viewModel
                    com.belvofen.webtv.client.ellas.viewmodel.movies.MoviesCatalogViewModel fragmentViewModel1 = fragment.getViewModel();
                    // fragment.viewModel != null
                    boolean fragmentViewModelJavaLangObjectNull1 = false;

                    fragmentViewModelJavaLangObjectNull1 = (fragmentViewModel1) != (null);
                    if (fragmentViewModelJavaLangObjectNull1) {




                        // fragment.args
                        com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragmentArgs fragmentArgs1 = fragment.getArgs();
                        // fragment.args != null
                        boolean fragmentArgsJavaLangObjectNull1 = false;

                        fragmentArgsJavaLangObjectNull1 = (fragmentArgs1) != (null);
                        if (fragmentArgsJavaLangObjectNull1) {




                            fragmentViewModel1.searchMovies(fragmentArgs1.getGenreId(), false);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): fragment.viewModel.latestFirst
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Keeps the search layout in step with the fragment's SearchViewModel. The query text is bound
 * both ways with the filter edit text, the state message is shown in a text view, and the progress
 * bar is visible only while the search state is Loading. The three LiveData values stateMessage,
 * query and searchState are registered as local fields 0, 1 and 2, and a change in one sets bit
 * 0x1, 0x2 or 0x4. setFragment sets 0x8 and invalidateAll sets 0x10. executeBindings reads and
 * re-registers only the LiveData whose mask meets the dirty bits. Typing in the filter runs an
 * inverse listener that writes the text back into query.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment;

public class FragmentEllasSearchBindingImpl extends FragmentEllasSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view in slot 3 that shows the model's state message.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener filterandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.query.value
            //         is fragment.model.query.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(filter);
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel fragmentModel = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model.query
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelQuery = null;
            // fragment.model.query != null
            boolean fragmentModelQueryJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    fragmentModelQuery = fragmentModel.getQuery();

                    fragmentModelQueryJavaLangObjectNull = (fragmentModelQuery) != (null);
                    if (fragmentModelQueryJavaLangObjectNull) {




                        fragmentModelQuery.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 stateMessage, 0x2 query, 0x4 searchState, 0x8 fragment, 0x10 full invalidation. It
     * starts as -1, all set, until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The logo and result grid have no expressions and are found only by id, in slots 4 and 5.
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.searchResults, 5);
    }

    public FragmentEllasSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 6 slots, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentEllasSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three LiveData slots handled in onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat) bindings[4]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.leanback.widget.VerticalGridView) bindings[5]
        );
        this.filter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask used in executeBindings (0x1f, 0x19, 0x1a, 0x1c) contains 0x10, so a full
            // invalidation refreshes every binding and the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable SearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x8 is also in every value mask, so a new fragment re-reads and re-registers all
            // three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelStateMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentModelSearchState((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelStateMessage(androidx.lifecycle.LiveData<java.lang.String> FragmentModelStateMessage, int fieldId) {
        // Only fieldId 0 marks the bit. Any other fieldId reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSearchState(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState> FragmentModelSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState> fragmentModelSearchState = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentModelStateMessage = null;
        java.lang.String fragmentModelStateMessageJavaLangStringValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState fragmentModelSearchStateValue = null;
        boolean fragmentModelSearchStateLoading = false;
        int fragmentModelSearchStateJavaLangObjectProgressViewVISIBLEProgressViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelQuery = null;
        java.lang.String fragmentModelQueryJavaLangStringValue = null;
        com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel fragmentModel = null;

        // 0x1f covers every input bit. fragment.model is read once here and shared by the three
        // blocks below.
        if ((dirtyFlags & 0x1fL) != 0) {



                // read fragment.model
                fragmentModel = (fragment != null) ? fragment.getModel() : null;


            // 0x19 is stateMessage (0x1), fragment (0x8) and full (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.stateMessage
                        fragmentModelStateMessage = fragmentModel.getStateMessage();
                    }
                    // Registration runs even when the value is null. A null in slot 0 drops the
                    // old LiveData, so a replaced model no longer drives this view.
                    updateLiveDataRegistration(0, fragmentModelStateMessage);


                    if (fragmentModelStateMessage != null) {
                        // read fragment.model.stateMessage.value
                        fragmentModelStateMessageJavaLangStringValue = fragmentModelStateMessage.getValue();
                    }
            }
            // 0x1a is query (0x2), fragment (0x8) and full (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.query
                        fragmentModelQuery = fragmentModel.getQuery();
                    }
                    updateLiveDataRegistration(1, fragmentModelQuery);


                    if (fragmentModelQuery != null) {
                        // read fragment.model.query.value
                        fragmentModelQueryJavaLangStringValue = fragmentModelQuery.getValue();
                    }
            }
            // 0x1c is searchState (0x4), fragment (0x8) and full (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.searchState
                        fragmentModelSearchState = fragmentModel.getSearchState();
                    }
                    updateLiveDataRegistration(2, fragmentModelSearchState);


                    // read fragment.model.searchState.value
                    fragmentModelSearchStateValue = fragmentModelSearchState != null ? fragmentModelSearchState.getValue() : null;


                    // read fragment.model.searchState.value is com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading
                    fragmentModelSearchStateLoading = fragmentModelSearchStateValue instanceof com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading;



                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentModelSearchStateLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read (fragment.model.searchState.value is com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel.SearchState.Loading) ? View.VISIBLE : View.GONE
                    fragmentModelSearchStateJavaLangObjectProgressViewVISIBLEProgressViewGONE = ((fragmentModelSearchStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Typing sets 0x2, and 0x2 & 0x1a is nonzero, so the filter is rewritten from query.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filter, fragmentModelQueryJavaLangStringValue);
        }
        // The text watcher is installed only on a full invalidation and stays installed
        // afterwards.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null message sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fragmentModelStateMessageJavaLangStringValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progress.setVisibility(fragmentModelSearchStateJavaLangObjectProgressViewVISIBLEProgressViewGONE);
        }
    }
}

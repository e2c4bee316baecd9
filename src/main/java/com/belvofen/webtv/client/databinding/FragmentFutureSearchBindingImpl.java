/*
 * Keeps the filter text, a message view and the progress bar in step with the model of the bound
 * SearchFragment, and embeds the binding of an included logo layout. setFragment and changes to
 * the model's stateMessage, query and searchState set bits in mDirtyFlags. executeBindings
 * consumes those bits, re-reads only the affected LiveData and then runs the logo binding's
 * pending work. Text typed into filter is written back to query by filterandroidTextAttrChanged,
 * and an editor action on filter reaches performSearch through _internalCallbackOnEditorAction.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to the logo binding.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.SearchFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

/**
 * Implements the editor action callback interface; the single listener, created with id 1, routes
 * here.
 */
public class FragmentFutureSearchBindingImpl extends FragmentFutureSearchBinding implements com.belvofen.webtv.client.generated.callback.OnEditorActionListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one included layout, view_future_main_logo, whose binding
        // goes into slot 4. The size 6 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"view_future_main_logo"}, new int[] {4}, new int[] {R.layout.view_future_main_logo});
        sViewsWithIds = new SparseIntArray();
        // searchResults is found by view ID in slot 5 and gets no bound values in this class.
        sViewsWithIds.put(R.id.searchResults, 5);
    }

    @NonNull
    private final ViewFutureMainLogoBinding logoBinding;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final SubpixelTextView messageView;

    @Nullable
    private final DataBindingAdapter.OnEditorActionListener editorActionListener;

    public FragmentFutureSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, filter 1, progress 2, messageView 3, logo binding 4 and searchResults
        // 5, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFutureSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields: 0 stateMessage, 1 query, 2 searchState.
        super(bindingComponent, root, 3, (AppCompatEditText) bindings[1], (ProgressBar) bindings[2], (VerticalGridView) bindings[5]);
        filter.setTag(null);
        logoBinding = (ViewFutureMainLogoBinding) bindings[4];
        // Marking the logo binding as contained means a rebind it requests is forwarded to this
        // binding.
        setContainedBinding(logoBinding);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        messageView = (SubpixelTextView) bindings[3];
        messageView.setTag(null);
        progress.setTag(null);
        setRootTag(root);

        // _internalCallbackOnEditorAction does not check this id, because this is the only editor
        // listener.
        editorActionListener = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is in every read mask. The logo binding is
                // invalidated too, since its bindings run inside this binding's pass.
                mDirtyFlags = 0x10L;
        }
        logoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports the logo binding's pending work, because that work runs only inside this
        // binding's executeBindings.
        if (logoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only one routed to setFragment; any other id returns false and
        // changes nothing.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.SearchFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.SearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 is part of every read mask, so a new fragment makes all three LiveData be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding gives the logo binding the same lifecycle owner. Data binding observes
        // LiveData only while an owner is set, so without one, model changes reach neither
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        logoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateLiveDataRegistration slots 0 to 2. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelStateMessage((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelQuery((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeFragmentModelSearchState((LiveData<com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a new LiveData value, sets bit 0x1. The other two handlers follow with 0x2
     * and 0x4.
     */
    private boolean onChangeFragmentModelStateMessage(LiveData<String> FragmentModelStateMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelQuery(MutableLiveData<String> FragmentModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSearchState(LiveData<com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState> FragmentModelSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelStateMessageGetValue = null;
        java.lang.String fragmentModelQueryGetValue = null;
        int fragmentModelSearchStateProgressVISIBLEViewGONE = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel fragmentModel = null;
        com.belvofen.webtv.client.future.ui.fragment.SearchFragment fragment = mFragment;
        boolean androidxLifecycleLiveDataValueIsProgress = false;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState> fragmentModelSearchState = null;
        LiveData<java.lang.String> fragmentModelStateMessage = null;
        MutableLiveData<java.lang.String> fragmentModelQuery = null;
        com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState androidxLifecycleLiveDataValue = null;

        // 0x1f covers all five input bits. The model is read once here and shared by the three
        // blocks below.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


            // 0x19 is 0x10, 0x8 and 0x1 together. Example: a query change alone gives 0x2, and 0x2
            // & 0x19 is 0, so the message view is left untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.stateMessage
                        fragmentModelStateMessage = fragmentModel.getStateMessage();
                    }
                    // A null LiveData still updates the registration, which releases any observer
                    // on a previous model's stateMessage.
                    updateLiveDataRegistration(0, fragmentModelStateMessage);


                    if (fragmentModelStateMessage != null) {
                        // read fragment.model.stateMessage.getValue()
                        fragmentModelStateMessageGetValue = fragmentModelStateMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.query
                        fragmentModelQuery = fragmentModel.getQuery();
                    }
                    updateLiveDataRegistration(1, fragmentModelQuery);


                    if (fragmentModelQuery != null) {
                        // read fragment.model.query.getValue()
                        fragmentModelQueryGetValue = fragmentModelQuery.getValue();
                    }
            }
            // 0x1c means searchState is re-read on its own change (0x4), on a fragment change or
            // on full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.searchState
                        fragmentModelSearchState = fragmentModel.getSearchState();
                    }
                    updateLiveDataRegistration(2, fragmentModelSearchState);


                    if (fragmentModelSearchState != null) {
                        // read fragment.model.searchState.getValue()
                        androidxLifecycleLiveDataValue = fragmentModelSearchState.getValue();
                    }


                    // instanceof is false for null. So a missing fragment, model or state hides
                    // the progress bar, and so does any state other than Loading.
                    androidxLifecycleLiveDataValueIsProgress = androidxLifecycleLiveDataValue instanceof com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel.SearchState.Loading;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxLifecycleLiveDataValueIsProgress) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read fragment.model.searchState.getValue() instanceof Loading ? View.VISIBLE : View.GONE
                    fragmentModelSearchStateProgressVISIBLEViewGONE = ((androidxLifecycleLiveDataValueIsProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on full invalidation. Both listeners read mFragment when they fire,
            // so setting a different fragment needs no reinstall.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.filter, editorActionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.filter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, filterandroidTextAttrChanged);
        }
        // setText returns early when the text already matches. The query value echoed back from
        // filterandroidTextAttrChanged therefore does not reset the field during typing.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filter, fragmentModelQueryGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, fragmentModelStateMessageGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progress.setVisibility(fragmentModelSearchStateProgressVISIBLEViewGONE);
        }
        // Runs the logo binding's pending bindings after this binding's own views are updated, so
        // both settle in one pass.
        executeBindingsOn(logoBinding);
    }
    // callback impls

    @Override
    public final void _internalCallbackOnEditorAction(int sourceId , CharSequence callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment.model
        com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel fragmentModel = null;
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.SearchFragment fragment = mFragment;
        // fragment.model != null
        boolean fragmentModelJavaLangObjectNull = false;



        // sourceId and the text argument are not used. The search runs on the model as it is at
        // the moment of the action, and nothing happens without a fragment or a model.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragmentModel = fragment.getModel();

            fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
            if (fragmentModelJavaLangObjectNull) {



                fragmentModel.performSearch();
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener filterandroidTextAttrChanged = new InverseBindingListener() {
        // Fired by filter's text watcher. It writes the current text into query and quietly does
        // nothing when the fragment, the model or query is null.
        @Override
        public void onChange() {
            // Inverse of fragment.model.query.getValue()
            //         is fragment.model.query.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(filter);
            // fragment
            SearchFragment fragment = mFragment;
            if (fragment != null) {
                // fragment.model
                SearchViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    // fragment.model.query
                    MutableLiveData<java.lang.String> fragmentModelQuery = fragmentModel.getQuery();
                    if (fragmentModelQuery != null) {
                        // setValue runs on the main thread, where text watcher callbacks arrive,
                        // and it notifies the query observers, including this binding.
                        fragmentModelQuery.setValue(callbackArg_0);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.stateMessage
        flag 1 (0x2L): fragment.model.query
        flag 2 (0x4L): fragment.model.searchState
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.model.searchState.getValue() instanceof Loading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): fragment.model.searchState.getValue() instanceof Loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}

/*
 * Keeps the password sign-in screen in step with the fragment's view model in both directions. The
 * constructor fills an eight-slot view array, creates the click and editor-action callbacks and
 * requests a full refresh. After that, setFragment and LiveData change events set bits in
 * mDirtyFlags. executeBindings then takes those bits under the lock, re-reads only the affected
 * LiveData and pushes the loading state, the validity state and the text into the views. Typed
 * text flows back through two InverseBindingListener fields that write into the model's userName
 * and password. Button clicks and the password editor action call support on the fragment or
 * authorize on its model.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ittv.mw.client.tv.R;

/**
 * Implementing both Listener interfaces lets this one instance receive all three callbacks, which
 * it tells apart by source id: 1 is the password editor action, 2 is the first button and 3 is the
 * second button.
 */
public class FragmentEllasAuthPasswordBindingImpl extends FragmentEllasAuthPasswordBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener, com.belvofen.webtv.client.generated.callback.OnEditorActionListener.Listener {

    /**
     * This layout includes no other layouts, so the value stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places the logo and title views in slots 6 and 7 of the array that mapBindings fills,
        // matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(androidx.work.R.id.title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The first button; a click calls support on the fragment.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView3;
    /**
     * The second button; it is enabled only while the form is valid and not loading, and a click
     * calls authorize on the model.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    /**
     * Shown while loading. Otherwise it is set to INVISIBLE, which keeps its layout space so the
     * screen does not shift.
     */
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView5;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    /**
     * Has source id 1 and is attached to the password field, so an editor action there also
     * triggers authorize.
     */
    @Nullable
    private final com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener mCallback129;
    /**
     * Has source id 3 and is attached to the second button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback131;

    /**
     * mapBindings walks the root, fills an array of eight views and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public FragmentEllasAuthPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasAuthPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots, ids 0 to 3, that executeBindings registers and
        // that onFieldChange tells apart. The slots passed up are 6 for logo, 2 for password, 7
        // for title and 1 for userName.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are reset on every view that receives bound values, and setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.core.widget.ContentLoadingProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.password.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback130 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback129 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 1);
        mCallback131 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with the single bit 0x20. The 0x31,
        // 0x33, 0x34 and 0x38 masks all include that bit, so the first pass evaluates every
        // expression and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, because 0x20 alone already forces
                // everything to be recomputed, so any pending bits are redundant.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings rather than running it inline, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including 0x20 after invalidateAll, means the views lag behind the
            // model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same id that setFragment announces through notifyPropertyChanged. Any other id
        // returns false, which tells the caller that the variable is not part of this layout.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment Fragment) {
        // mFragment is written before the dirty bit is set, so the pass triggered by that bit
        // reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 is part of the 0x31, 0x33, 0x34 and 0x38 masks. A new fragment therefore
            // re-reads all four LiveData and moves the observers onto the new model's instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration: 0 is isLoading, 1
        // is isValid, 2 is userName and 3 is password. Any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        // LiveData changes arrive with fieldId 0. Only then is bit 0x1 set and true returned,
        // which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsValid, int fieldId) {
        // Bit 0x2 drives only the enabled state of the second button, through the 0x33 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelUserName, int fieldId) {
        // Bit 0x4 makes the next pass copy the model's userName into the field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelPassword, int fieldId) {
        // Bit 0x8 makes the next pass copy the model's password into the field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading = null;
        int FragmentModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsValid = null;
        java.lang.String FragmentModelUserNameValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelPassword = null;
        java.lang.Boolean FragmentModelIsLoadingValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValueInvFragmentModelIsLoadingInv = false;
        java.lang.String FragmentModelPasswordValue = null;
        boolean FragmentModelIsLoadingValueInv = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelUserName = null;
        java.lang.Boolean FragmentModelIsValidValue = null;
        // mFragment is read once, so the whole pass works on one fragment even if setFragment is
        // called meanwhile.
        com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel fragmentModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValueInvFragmentModelIsValidValue = false;

        // The mask 0x3f covers bits 0x1 through 0x20. A null fragment leaves fragmentModel null,
        // so each LiveData below becomes null and its observer is removed.
        if ((dirtyFlags & 0x3fL) != 0) {
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
            if ((dirtyFlags & 0x31L) != 0) {
                if (fragmentModel != null) {
                    // read fragment.model.isLoading()
                    FragmentModelIsLoading = fragmentModel.isLoading();
                }
                // Registering the current instance moves the observer whenever the model returns a
                // different LiveData object. A null LiveData or a null value unboxes to false
                // through safeUnbox.
                updateLiveDataRegistration(0, FragmentModelIsLoading);
                if (FragmentModelIsLoading != null) {
                    FragmentModelIsLoadingValue = FragmentModelIsLoading.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading())
                androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(FragmentModelIsLoadingValue);
                // Bits 0x100 and 0x200 live only in this local copy and record which branch of the
                // visibility expression was taken. They are never written back to mDirtyFlags.
                if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading())
                FragmentModelIsLoadingValueInv = !androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue;
                // For example, isLoading true gives VISIBLE for the progress bar and false for the
                // enabled state of both text fields, while false or null gives INVISIBLE and
                // enabled fields.
                FragmentModelIsLoadingViewVISIBLEViewINVISIBLE = androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue ? View.VISIBLE : View.INVISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading()))
                androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValueInvFragmentModelIsLoadingInv = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(FragmentModelIsLoadingValueInv));
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (fragmentModel != null) {
                    // read fragment.model.isValid()
                    FragmentModelIsValid = fragmentModel.isValid();
                }
                // Observer slot 1 makes a change in validity set bit 0x2 through onFieldChange.
                updateLiveDataRegistration(1, FragmentModelIsValid);
                if (FragmentModelIsValid != null) {
                    FragmentModelIsValidValue = FragmentModelIsValid.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isValid())
                androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidValue = androidx.databinding.ViewDataBinding.safeUnbox(FragmentModelIsValidValue);
                // 0x80 marks the valid branch, which makes the block below read the loading state.
                // 0x40 marks the invalid branch, where the button result is already false.
                if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (fragmentModel != null) {
                    // read fragment.model.userName
                    FragmentModelUserName = fragmentModel.getUserName();
                }
                // This registration keeps the field following later model writes, including the
                // echo of the user's own typing.
                updateLiveDataRegistration(2, FragmentModelUserName);
                if (FragmentModelUserName != null) {
                    // read fragment.model.userName.getValue()
                    FragmentModelUserNameValue = FragmentModelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (fragmentModel != null) {
                    // read fragment.model.password
                    FragmentModelPassword = fragmentModel.getPassword();
                }
                // The password LiveData is registered in slot 3, so a model-side reset of the
                // password reaches the field through bit 0x8.
                updateLiveDataRegistration(3, FragmentModelPassword);
                if (FragmentModelPassword != null) {
                    // read fragment.model.password.getValue()
                    FragmentModelPasswordValue = FragmentModelPassword.getValue();
                }
            }
        }
        // After a change to isValid alone, the loading block above is skipped.
        // FragmentModelIsLoadingValueInv would then keep its default of false and the button would
        // stay disabled even when the model is not loading.
        if ((dirtyFlags & 0x80L) != 0) {
            // the valid branch needs the loading state even when only isValid changed
            if (fragmentModel != null) {
                FragmentModelIsLoading = fragmentModel.isLoading();
            }
            updateLiveDataRegistration(0, FragmentModelIsLoading);
            if (FragmentModelIsLoading != null) {
                FragmentModelIsLoadingValue = FragmentModelIsLoading.getValue();
            }
            androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(FragmentModelIsLoadingValue);
            // The branch bits are recorded only when the loading block is also dirty in this pass.
            if ((dirtyFlags & 0x31L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            FragmentModelIsLoadingValueInv = !androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValue;
        }
        // For example, isValid true with isLoading false gives true. isValid true with isLoading
        // true gives false, and isValid false or null also gives false.
        if((dirtyFlags & 0x33L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isValid()) ? !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading()) : false
                androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValueInvFragmentModelIsValidValue =
                        ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValidValue)
                            ? (FragmentModelIsLoadingValueInv)
                            : (false));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Loading shows the progress bar and disables both inputs in the same step, so no text
            // can be edited while a request is in flight.
            this.mboundView5.setVisibility(FragmentModelIsLoadingViewVISIBLEViewINVISIBLE);
            this.password.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValueInvFragmentModelIsLoadingInv);
            this.userName.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValueInvFragmentModelIsLoadingInv);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // The second button follows the combined valid-and-not-loading result computed above.
            this.mboundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingValueInvFragmentModelIsValidValue);
        }
        // These are attached only on a full refresh, that is, at construction or after
        // invalidateAll, and not when the fragment changes. Each one reads mFragment when it
        // fires, so a later fragment still receives the events.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setOnClickListener(mCallback130);
            this.mboundView4.setOnClickListener(mCallback131);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.password, mCallback129);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows. That
            // keeps the echo from the inverse listener from resetting the cursor or looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, FragmentModelPasswordValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, FragmentModelUserNameValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the number given when the callback was constructed: 2 for the first
        // button and 3 for the second. A click with a null fragment or a null model is dropped.
        switch(sourceId) {
            case 2: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.support();
                }
                break;
            }
            case 3: {
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    // fragment.model
                    com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel fragmentModel = fragment.getModel();
                    if ((fragmentModel) != (null)) {
                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }
    /**
     * Both sourceId and the text argument are ignored. Any editor action on the password field
     * calls authorize, provided the fragment and its model exist.
     */
    @Override
    public final void _internalCallbackOnEditorAction(int sourceId , java.lang.CharSequence callbackArg_0) {
        // fragment
        com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
        // fragment.model
        com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel fragmentModel = null;
        // fragment.model != null
        boolean fragmentModelJavaLangObjectNull = false;

        if ((fragment) != (null)) {
            fragmentModel = fragment.getModel();
            fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
            if (fragmentModelJavaLangObjectNull) {
                    fragmentModel.authorize();
            }
        }
    }
    /**
     * Fires through the text watcher attached to the password field and writes the current text
     * into the model's password LiveData. That write notifies the observer in slot 3, which sets
     * bit 0x8 and schedules a rebind. A null fragment, model or LiveData silently drops the input.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.password.getValue()
            // is fragment.model.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model.password
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelPassword = null;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel fragmentModel = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model.password != null
            boolean fragmentModelPasswordJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {

                    fragmentModelPassword = fragmentModel.getPassword();

                    fragmentModelPasswordJavaLangObjectNull = (fragmentModelPassword) != (null);
                    if (fragmentModelPasswordJavaLangObjectNull) {




                        fragmentModelPassword.setValue(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    /**
     * Does the same as the password listener for the userName field, so a keystroke there ends in
     * bit 0x4 and a rebind that leaves unchanged text alone.
     */
    private androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.userName.getValue()
            // is fragment.model.userName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model.userName
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelUserName = null;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel fragmentModel = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.model.userName != null
            boolean fragmentModelUserNameJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {

                    fragmentModelUserName = fragmentModel.getUserName();

                    fragmentModelUserNameJavaLangObjectNull = (fragmentModelUserName) != (null);
                    if (fragmentModelUserNameJavaLangObjectNull) {




                        fragmentModelUserName.setValue(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.isLoading()
        flag 1 (0x2L): fragment.model.isValid()
        flag 2 (0x4L): fragment.model.userName
        flag 3 (0x8L): fragment.model.password
        flag 4 (0x10L): fragment
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isValid()) ? !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading()) : false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isValid()) ? !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading()) : false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading()) ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}

/*
 * Binds the email registration screen's three text inputs, a next button and a back button to the
 * model exposed by the bound RegisterEmailFragment. Setting the fragment, or a new value in any of
 * the four observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits, re-reads only the affected LiveData and pushes the values into
 * the views. Text typed into email, password and confirmPassword flows back into the same
 * MutableLiveData through three InverseBindingListener fields, while clicks arrive in
 * _internalCallbackOnClick with a source id that chooses between going back and calling register.
 * With no fragment set, the inputs get null text, next is hidden and clicks do nothing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.ittv.mw.client.tv.R;

/**
 * Implements the click callback interface so both buttons share one dispatch method, keyed by the
 * id given to each OnClickListener instance.
 */
public class FragmentFutureRegisterEmailBindingImpl extends FragmentFutureRegisterEmailBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array that mapBindings fills.
        // Slots 6 to 10 hold views that receive no bound values, and the constructor casts them by
        // these same indices, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(androidx.work.R.id.title, 7);
        sViewsWithIds.put(androidx.preference.R.id.message, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.credentials, 9);
        sViewsWithIds.put(R.id.support, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Asks mapBindings for 11 slots, one for each index 0 to 10 used below, with no included
     * layouts.
     */
    public FragmentFutureRegisterEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureRegisterEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching the localFieldId values 0 to 3
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            );
        // Views that were located through layout tags get their tag cleared once they have been
        // captured.
        this.back.setTag(null);
        this.confirmPassword.setTag(null);
        this.email.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.next.setTag(null);
        this.password.setTag(null);
        // Links the root view to this binding, so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Id 1 belongs to the listener that executeBindings puts on back, and id 2 to the one on
        // next; _internalCallbackOnClick switches on these ids, so both places must agree.
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings installs the listeners and reads
        // every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every read mask in
                // executeBindings includes it. Bits are 0x1 email, 0x2 confirmPassword, 0x4
                // canGoNext, 0x8 password, 0x10 fragment and 0x20 full invalidation.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no contained bindings here, so any nonzero dirty bit is the only sign of
        // pending work.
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
        // Id 9 is the id that setVariable routes to setFragment and that setFragment notifies. Any
        // other id returns false and changes nothing; an object of the wrong type at id 9 fails
        // the cast with a ClassCastException.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment Fragment) {
        // The field is stored before bit 0x10 is set, so the next executeBindings sees the new
        // fragment. 0x10 is in every read mask, so all four LiveData are re-read and
        // re-registered, which releases the observers held on the old model's data.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 email, 1
        // confirmPassword, 2 canGoNext, 3 password. A true result makes the base class request a
        // rebind; an unknown slot returns false and requests none.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelEmail((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelConfirmPassword((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCanGoNext((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentModelPassword((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which marks a new value for the whole LiveData, sets bit 0x1; any other id
     * returns false. The three handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeFragmentModelEmail(MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelConfirmPassword(MutableLiveData<java.lang.String> FragmentModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPassword(MutableLiveData<java.lang.String> FragmentModelPassword, int fieldId) {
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
        // The bits are taken and cleared under the lock. A change that arrives while the views are
        // being updated therefore sets a fresh bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelEmailGetValue = null;
        java.lang.String fragmentModelConfirmPasswordGetValue = null;
        java.lang.String fragmentModelPasswordGetValue = null;
        com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel fragmentModel = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
        MutableLiveData<java.lang.String> fragmentModelEmail = null;
        MutableLiveData<java.lang.String> fragmentModelConfirmPassword = null;
        boolean fragmentModelCanGoNextGetValue = false;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        MutableLiveData<java.lang.String> fragmentModelPassword = null;

        // 0x3f covers all six input bits. When none is set, no model value is read. fragmentModel
        // is fetched once here and shared by the four blocks below.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


            // 0x31 means full invalidation, a fragment change or an email change. Example: if only
            // password changed, dirtyFlags is 0x8, and 0x8 & 0x31 is 0, so email is neither
            // re-read nor re-set.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.email
                        fragmentModelEmail = fragmentModel.getEmail();
                    }
                    // The registration is updated even when the LiveData is null. This releases
                    // any observer on a previous model's email, so that object can no longer mark
                    // this binding dirty.
                    updateLiveDataRegistration(0, fragmentModelEmail);


                    if (fragmentModelEmail != null) {
                        // read fragment.model.email.getValue()
                        fragmentModelEmailGetValue = fragmentModelEmail.getValue();
                    }
            }
            // 0x32 means confirmPassword is re-read on its own change (0x2), on a fragment change
            // or on full invalidation.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.confirmPassword
                        fragmentModelConfirmPassword = fragmentModel.getConfirmPassword();
                    }
                    updateLiveDataRegistration(1, fragmentModelConfirmPassword);


                    if (fragmentModelConfirmPassword != null) {
                        // read fragment.model.confirmPassword.getValue()
                        fragmentModelConfirmPasswordGetValue = fragmentModelConfirmPassword.getValue();
                    }
            }
            // 0x34 means canGoNext is re-read on its own change (0x4), on a fragment change or on
            // full invalidation.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.canGoNext
                        fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                    }
                    updateLiveDataRegistration(2, fragmentModelCanGoNext);


                    // safeUnbox turns a null Boolean into false. A missing fragment, model,
                    // LiveData or value therefore all end up with next set to GONE.
                    if (fragmentModelCanGoNext != null) {
                        // read fragment.model.canGoNext.getValue()
                        fragmentModelCanGoNextGetValue = ViewDataBinding.safeUnbox(fragmentModelCanGoNext.getValue());
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(fragmentModelCanGoNextGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }



                    // read fragment.model.canGoNext.getValue() ? View.VISIBLE : View.GONE
                    fragmentModelCanGoNextViewVISIBLEViewGONE = ((fragmentModelCanGoNextGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x38 means password is re-read on its own change (0x8), on a fragment change or on
            // full invalidation.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.password
                        fragmentModelPassword = fragmentModel.getPassword();
                    }
                    updateLiveDataRegistration(3, fragmentModelPassword);


                    if (fragmentModelPassword != null) {
                        // read fragment.model.password.getValue()
                        fragmentModelPasswordGetValue = fragmentModelPassword.getValue();
                    }
            }
        }
        // Click listeners and text watchers are installed only under bit 0x20, which invalidateAll
        // sets. A later setFragment does not reinstall them, and none is needed, because each one
        // reads mFragment at the moment it fires.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback1);
            // On each text change, this watcher calls confirmPasswordandroidTextAttrChanged, which
            // feeds the typed text back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.next.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText returns early when the new text matches what the view
        // already shows. So when the inverse listener's setValue comes back through here, the
        // field is not reset while the user types.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPassword, fragmentModelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelEmailGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, fragmentModelPasswordGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener: 2 comes from next and 1 from back. Any
        // other id falls through and does nothing.
        switch(sourceId) {
            case 2: {
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // fragment.model
                    // fragment.model != null
                    boolean fragmentModelJavaLangObjectNull = false;



                    // The model is read at click time rather than taken from the last bind, so a
                    // click after a fragment or model change reaches the current model.
                    com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {



                        fragmentModel.register();
                    }
                }
                break;
            }
            case 1: {
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // fragment.getActivity()
                    // fragment.getActivity() != null
                    boolean fragmentActivityJavaLangObjectNull = false;



                    // getActivity returns null while the fragment is not attached, and in that
                    // case the back click is ignored.
                    androidx.fragment.app.FragmentActivity fragmentActivity = fragment.getActivity();

                    fragmentActivityJavaLangObjectNull = (fragmentActivity) != (null);
                    if (fragmentActivityJavaLangObjectNull) {



                        fragmentActivity.onBackPressed();
                    }
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener confirmPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fired by the text watcher on confirmPassword. The fragment, the model and the LiveData
        // are each null-checked, so text typed before a fragment is set changes only the view.
        @Override
        public void onChange() {
            // Inverse of fragment.model.confirmPassword.getValue()
            //         is fragment.model.confirmPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPassword);
            // fragment.model.confirmPassword
            MutableLiveData<java.lang.String> fragmentModelConfirmPassword = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
            // fragment.model
            com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {




                    fragmentModelConfirmPassword = fragmentModel.getConfirmPassword();

                    if (fragmentModelConfirmPassword != null) {
                        // MutableLiveData.setValue must be called on the main thread; text watcher
                        // callbacks come from edits on the view, which happen there.
                        fragmentModelConfirmPassword.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back as for confirmPassword, but it reads the email view and writes to the
     * model's email LiveData.
     */
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.email.getValue()
            //         is fragment.model.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // fragment.model.email
            MutableLiveData<java.lang.String> fragmentModelEmail = null;
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
            // fragment.model
            com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {




                    fragmentModelEmail = fragmentModel.getEmail();

                    if (fragmentModelEmail != null) {
                        fragmentModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back again, this time from the password view into the model's password LiveData.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.password.getValue()
            //         is fragment.model.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // fragment.model != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
            // fragment.model
            com.belvofen.webtv.client.future.ui.viewmodel.RegisterEmailViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model.password
            MutableLiveData<java.lang.String> fragmentModelPassword = null;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {




                    fragmentModelPassword = fragmentModel.getPassword();

                    if (fragmentModelPassword != null) {
                        fragmentModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the auth screen: it maps the layout's views, keeps a dirty-flag bitmask, and in
 * executeBindings pushes values from the fragment's AuthViewModel into the views. Two LiveData
 * sources are observed. signUpMethods, in local field 0, decides whether mboundView3 and the
 * switchMode button are shown. isSignIn, in local field 1, chooses the title, the mboundView3
 * text, and the button's text and icon. setFragment and LiveData changes only set bits and request
 * a rebind. executeBindings then takes and clears the bits and updates only the views whose inputs
 * changed, while clicks on two views come back through numbered callbacks.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ittv.mw.client.tv.R;

public class FragmentEllasAuthBindingImpl extends FragmentEllasAuthBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to handle.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are only exposed, not updated:
     * logo to slot 5, optionsContainer to slot 6, options to slot 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // logo's id comes from br.com.ittv.mw.client.tv.R, imported here as R, while the next two
        // come from com.belvofen.webtv.client.R. Each must match the id in the inflated layout for
        // its slot to be filled.
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.optionsContainer, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.options, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 only receives a click listener, and mboundView3 receives both text and
     * visibility in executeBindings.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback168;
    /**
     * mCallback168 carries source id 1 and mCallback169 carries source id 2.
     * _internalCallbackOnClick switches on those ids.
     */
    private final android.view.View.OnClickListener mCallback169;

    public FragmentEllasAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array. Slot 0 is the root, slots 1 to 4 are title,
        // mboundView2, mboundView3 and switchMode, and slots 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped. setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchMode.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback168 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback169 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Runs after the mDirtyFlags field initializer, so the all-ones start value is replaced by
        // 0x8 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With flags at 0x8 alone, the masks 0xf, 0xd and 0xe all match on the next pass,
                // so every value is read and the click listeners are attached once.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setFragment and the LiveData handlers use when they set
        // bits.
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
        // Only variable id 9 is accepted, the same id setFragment passes to notifyPropertyChanged.
        // Any other id returns false so the caller knows the variable was not set.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment Fragment) {
        // The field is assigned before the bit is set, so the pass that follows reads the new
        // fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so a new fragment recomputes visibility and the
            // sign-in-dependent texts. It does not reattach the listeners, which need 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids are the same slots passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSignUpMethods((androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsSignIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSignUpMethods(androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> FragmentModelSignUpMethods, int fieldId) {
        // Only a whole-value change, field id 0, sets 0x1. That bit falls only in mask 0xd, so
        // just the visibility of mboundView3 and switchMode is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsSignIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsSignIn, int fieldId) {
        // 0x2 falls only in mask 0xe, so a change of isSignIn redoes the title, the mboundView3
        // text, and the button text and icon, not visibility.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while this
            // pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsSignIn = false;
        boolean fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNull = false;
        com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment fragment = mFragment;
        android.graphics.drawable.Drawable fragmentModelSwitchModeIconAppCompatResourcesGetDrawableFragmentModelIsSignInComBelvofenWebtvClientRDrawableIcPersonAddComBelvofenWebtvClientRDrawableIcSignInJavaLangObjectNull = null;
        java.lang.String fragmentModelSwitchModeTextJavaLangObjectNullFragmentModelIsSignInSignUpNowSignInNow = null;
        java.lang.String fragmentModelTitleTextJavaLangObjectNullFragmentModelIsSignInSignInToYourAccountCreateYourAccount = null;
        java.lang.String fragmentModelFooterTextJavaLangObjectNullFragmentModelIsSignInDonTHaveAnAccountAlreadyHaveAccount = null;
        int fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNullViewGONEViewVISIBLE = 0;
        com.belvofen.webtv.client.ellas.viewmodel.auth.AuthViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> fragmentModelSignUpMethodsJavaLangObjectNull = null;
        java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod> fragmentModelSignUpMethodsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsSignInJavaLangObjectNull = null;

        // 0xf covers all four input bits. fragment.getModel() is read once here and used by both
        // groups below.
        if ((dirtyFlags & 0xfL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                // 0xd is signUpMethods, fragment and initial binding together.
                if (((dirtyFlags & 0xdL) != 0)) {

                        if (fragmentModel != null) {
                            // read fragment.model.signUpMethods
                            fragmentModelSignUpMethodsJavaLangObjectNull = fragmentModel.getSignUpMethods();
                        }
                        // Registration runs even with null. This drops the observer from whatever
                        // LiveData previously held slot 0 when the model or fragment changes.
                        updateLiveDataRegistration(0, fragmentModelSignUpMethodsJavaLangObjectNull);


                        if (fragmentModelSignUpMethodsJavaLangObjectNull != null) {
                            // read fragment.model.signUpMethods.getValue()
                            fragmentModelSignUpMethodsGetValue = fragmentModelSignUpMethodsJavaLangObjectNull.getValue();
                        }


                        // A null model, LiveData or list leaves the flag false, which means
                        // VISIBLE. Only a non-null empty list hides the two views.
                        if (fragmentModelSignUpMethodsGetValue != null) {
                            // read fragment.model.signUpMethods.getValue().isEmpty()
                            fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNull = fragmentModelSignUpMethodsGetValue.isEmpty();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read fragment.model.signUpMethods.getValue().isEmpty() ? View.GONE : View.VISIBLE
                        fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNullViewGONEViewVISIBLE = ((fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
                }
                // 0xe is isSignIn, fragment and initial binding together. Slot 1 is re-registered
                // below just as slot 0 is above.
                if (((dirtyFlags & 0xeL) != 0)) {

                        if (fragmentModel != null) {
                            // read fragment.model.isSignIn
                            fragmentModelIsSignInJavaLangObjectNull = fragmentModel.isSignIn();
                        }
                        updateLiveDataRegistration(1, fragmentModelIsSignInJavaLangObjectNull);


                        // safeUnbox turns a null Boolean into false. For example, true gives
                        // ic_person_add, sign_up_now, sign_in_to_your_account and
                        // don_t_have_an_account, while false, a null value or no model gives
                        // ic_sign_in, sign_in_now, create_your_account and already_have_account.
                        if (fragmentModelIsSignInJavaLangObjectNull != null) {
                            // read fragment.model.isSignIn.getValue()
                            androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsSignIn = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsSignInJavaLangObjectNull.getValue());
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsSignIn) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isSignIn.getValue()) ? R.drawable.ic_person_add : R.drawable.ic_sign_in
                        fragmentModelSwitchModeIconAppCompatResourcesGetDrawableFragmentModelIsSignInComBelvofenWebtvClientRDrawableIcPersonAddComBelvofenWebtvClientRDrawableIcSignInJavaLangObjectNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(switchMode.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsSignIn) ? (com.belvofen.webtv.client.R.drawable.ic_person_add) : (com.belvofen.webtv.client.R.drawable.ic_sign_in)));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isSignIn.getValue()) ? R.string.sign_up_now : R.string.sign_in_now
                        fragmentModelSwitchModeTextJavaLangObjectNullFragmentModelIsSignInSignUpNowSignInNow = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsSignIn) ? (switchMode.getResources().getString(com.belvofen.webtv.client.R.string.sign_up_now)) : (switchMode.getResources().getString(com.belvofen.webtv.client.R.string.sign_in_now)));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isSignIn.getValue()) ? R.string.sign_in_to_your_account : R.string.create_your_account
                        fragmentModelTitleTextJavaLangObjectNullFragmentModelIsSignInSignInToYourAccountCreateYourAccount = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsSignIn) ? (title.getResources().getString(com.belvofen.webtv.client.R.string.sign_in_to_your_account)) : (title.getResources().getString(com.belvofen.webtv.client.R.string.create_your_account)));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isSignIn.getValue()) ? R.string.don_t_have_an_account : R.string.already_have_account
                        fragmentModelFooterTextJavaLangObjectNullFragmentModelIsSignInDonTHaveAnAccountAlreadyHaveAccount = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsSignIn) ? (mboundView3.getResources().getString(com.belvofen.webtv.client.R.string.don_t_have_an_account)) : (mboundView3.getResources().getString(com.belvofen.webtv.client.R.string.already_have_account)));
                }
        }
        // For example, an empty signUpMethods list sets both mboundView3 and switchMode to
        // View.GONE in the same pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView3.setVisibility(fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNullViewGONEViewVISIBLE);
            this.switchMode.setVisibility(fragmentModelSignUpMethodsIsEmptyFragmentModelSignUpMethodsJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // Only invalidateAll sets 0x8. The callbacks read mFragment at click time, so they need no
        // reattaching when the fragment changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback168);
            this.switchMode.setOnClickListener(mCallback169);
        }
        // The icon goes through DataBindingAdapter.setIcon with the chosen drawable and a null
        // second drawable.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fragmentModelFooterTextJavaLangObjectNullFragmentModelIsSignInDonTHaveAnAccountAlreadyHaveAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchMode, fragmentModelSwitchModeTextJavaLangObjectNullFragmentModelIsSignInSignUpNowSignInNow);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.switchMode, fragmentModelSwitchModeIconAppCompatResourcesGetDrawableFragmentModelIsSignInComBelvofenWebtvClientRDrawableIcPersonAddComBelvofenWebtvClientRDrawableIcSignInJavaLangObjectNull, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelTitleTextJavaLangObjectNullFragmentModelIsSignInSignInToYourAccountCreateYourAccount);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment fragment = mFragment;
        // fragment.model != null
        boolean fragmentModelJavaLangObjectNull = false;
        // fragment.model
        com.belvofen.webtv.client.ellas.viewmodel.auth.AuthViewModel fragmentModel = null;



        // Source 1 comes from mboundView2 and calls fragment.support(). Source 2 comes from
        // switchMode and calls the model's toggleMode(). A null fragment or model makes the click
        // do nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.support();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragmentModel = fragment.getModel();
                    // fragment.model != null
                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {
                        fragmentModel.toggleMode();
                    }
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 signUpMethods, 0x2 isSignIn, 0x4 fragment, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

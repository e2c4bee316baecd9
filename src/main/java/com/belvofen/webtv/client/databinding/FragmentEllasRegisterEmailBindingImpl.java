/*
 * Keeps a registration form in step with a RegisterEmailViewModel, which it reaches through the
 * bound RegisterEmailFragment. Eight LiveData values of the model are watched in slots 0 to 7. A
 * change to any of them, a new fragment, or a full invalidation sets a bit in mDirtyFlags and asks
 * for a rebind, and executeBindings later turns the set bits into view updates. Text typed into
 * the email, password and confirm-password fields flows back into the model through three inverse
 * listeners. Editor actions and button clicks are routed by numeric source id to the fragment or
 * its model. Until a fragment is set, every model read yields null or false and every callback
 * does nothing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.ittv.mw.client.tv.R;

/**
 * Implements both callback listener interfaces so that each of the six callback objects can
 * forward to _internalCallbackOnEditorAction or _internalCallbackOnClick along with the source id
 * it was built with.
 */
public class FragmentEllasRegisterEmailBindingImpl extends FragmentEllasRegisterEmailBinding implements com.belvofen.webtv.client.generated.callback.OnEditorActionListener.Listener, com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the logo and title view ids to binding indices 8 and 9. Those two views are found by id
     * and passed to the superclass, but nothing in this class binds values to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indices 8 and 9 lie past the 0 to 7 range used by the views that carry bindings, so the
        // two sets of indices never collide in the array of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(androidx.work.R.id.title, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Progress bar that is VISIBLE only while model.isLoading is true.
     */
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView5;
    /**
     * Button whose click goes through source 5 to fragment.support().
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView6;
    /**
     * Button whose click goes through source 6 to model.authorize(). It is enabled only when not
     * loading and both the email and the password are valid.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener confirmPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each confirmPassword text change and copies the text into model.confirmPassword.
        // The copy is skipped silently if the fragment, its model or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of fragment.model.confirmPassword
            //         is fragment.model.confirmPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPassword);
            // fragment.model.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelConfirmPassword = null;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;



            // One flag is reused for each step of the null chain, so each deeper read happens only
            // when the step before it was non-null.
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModelConfirmPassword = fragmentModel.getConfirmPassword();

                    fragmentJavaLangObjectNull = (fragmentModelConfirmPassword) != (null);
                    if (fragmentJavaLangObjectNull) {




                        // Writing the value makes the slot-3 observer set flag 0x8 and schedule a
                        // rebind. That rebind writes the same text back into the field.
                        fragmentModelConfirmPassword.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the email field: the text goes into model.email, which is watched in slot 0
     * under flag 0x1.
     */
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.email
            //         is fragment.model.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // fragment.model.email
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail = null;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModelEmail = fragmentModel.getEmail();

                    fragmentJavaLangObjectNull = (fragmentModelEmail) != (null);
                    if (fragmentJavaLangObjectNull) {




                        fragmentModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the password field: the text goes into model.password, which is watched in
     * slot 6 under flag 0x40.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.password
            //         is fragment.model.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // fragment.model.password
            androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelPassword = null;
            // fragment.model
            com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment
            com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;



            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModelPassword = fragmentModel.getPassword();

                    fragmentJavaLangObjectNull = (fragmentModelPassword) != (null);
                    if (fragmentJavaLangObjectNull) {




                        fragmentModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Callback
    @Nullable
    private final com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener mCallback47;
    /**
     * Built with source 6 and attached to mboundView7. A click runs model.authorize().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    /**
     * Built with source 4 and attached to the city view. A click runs fragment.pickCity().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    /**
     * Built with source 5 and attached to mboundView6. A click runs fragment.support().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Built with source 1 and attached to the email field's editor action.
     */
    @Nullable
    private final com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener mCallback45;
    /**
     * Built with source 2 and attached to the password field's editor action. mCallback47, built
     * with source 3, serves confirmPassword.
     */
    @Nullable
    private final com.belvofen.webtv.client.future.util.DataBindingAdapter.OnEditorActionListener mCallback46;

    /**
     * mapBindings walks the inflated tree once and collects 10 views into an array indexed 0 to 9.
     * The private constructor then takes its views from that array.
     */
    public FragmentEllasRegisterEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRegisterEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 8 is the number of LiveData slots. It must match the highest slot used in
        // onFieldChange plus one, so slots 0 to 7 need a count of 8.
        super(bindingComponent, root, 8
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[3]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            );
        // Clears the tags used to locate the bound views during mapping, so that those tags do not
        // stay on the views.
        this.city.setTag(null);
        this.confirmPassword.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.core.widget.ContentLoadingProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.button.MaterialButton) bindings[7];
        this.mboundView7.setTag(null);
        this.password.setTag(null);
        // Links the root view to this binding, so a later bind on the same root can find this
        // instance.
        setRootTag(root);
        // listeners
        mCallback47 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 3);
        // The numbers passed here are the source ids that the two callback dispatchers switch on.
        // Changing one means changing the matching case below.
        mCallback50 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback48 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback49 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 1);
        mCallback46 = new com.belvofen.webtv.client.generated.callback.OnEditorActionListener(this, 2);
        // Starts the first pass with every binding marked, so the listeners get attached and every
        // view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x200 instead of ORing it in. Every mask tested in executeBindings
                // includes 0x200, so this one bit already forces every update and discards nothing
                // that is needed.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as long as any bit is set, including the starting value 0x200, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment Fragment) {
        // The new fragment takes effect at the next pass. That pass re-reads fragment.getModel()
        // and moves every LiveData slot to the new model's values.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x100 appears in every value mask, so all model reads run again, but the
            // listener block, which needs 0x200, does not. The callbacks read mFragment at call
            // time, so they need no re-attaching.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n corresponds to dirty bit 1 << n. For example, slot 5 (city) sets 0x20 and slot 7
        // (isEmailValid) sets 0x80. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsPasswordValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCities((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.dictionary.City>>) object, fieldId);
            case 3 :
                return onChangeFragmentModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentModelCity((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.dictionary.City>) object, fieldId);
            case 6 :
                return onChangeFragmentModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFragmentModelIsEmailValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
        // Field id 0 means the whole LiveData value changed. Any other field id is ignored and
        // returns false, which means no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsPasswordValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCities(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.dictionary.City>> FragmentModelCities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCity(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.dictionary.City> FragmentModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsEmailValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. A change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost or wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelEmailGetValue = null;
        int fragmentModelCitiesGetValueListIsEmptyViewGONEViewVISIBLE = 0;
        boolean fragmentModelCitiesGetValueListIsEmpty = false;
        boolean fragmentModelItemPasswordIsValidGetValueFragmentModelItemEmailIsValidGetValue = false;
        java.lang.String fragmentModelConfirmPasswordGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue = false;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue = false;
        boolean notFragmentModelIsLoadingAndFragmentModelItemEmailIsValidGetValue = false;
        java.lang.String fragmentModelCityNameGetValue = null;
        com.belvofen.webtv.client.api.entities.dictionary.City fragmentModelCityGetValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;
        java.lang.String fragmentModelPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.dictionary.City> fragmentModelCity = null;
        int fragmentModelIsEmailValidGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsEmailValidGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
        java.util.List<com.belvofen.webtv.client.api.entities.dictionary.City> fragmentModelCitiesGetValue = null;
        com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
        boolean fragmentModelItemPasswordIsValidGetValue = false;
        boolean fragmentModelItemEmailIsValidGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsPasswordValid = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelItemEmailIsValid = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> androidxLifecycleMutableLiveDataJavaLangBooleanFragmentModelIsEmailValidGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.dictionary.City>> fragmentModelCities = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelConfirmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelPassword = null;

        // 0x3ff covers bits 0 to 9, that is, any watched value, the fragment or a full rebind. The
        // bits above 9 are only set later in the local copy.
        if ((dirtyFlags & 0x3ffL) != 0) {



                // The model is read once. Every read below is null-safe, so with no fragment all
                // values stay null, false or 0.
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                // 0x301 is the full rebind, the fragment and email. updateLiveDataRegistration
                // moves the slot-0 observer to the current email LiveData, which changes when a
                // new fragment brings a new model.
                if ((dirtyFlags & 0x301L) != 0) {

                        // read fragment.model.email
                        fragmentModelEmail = fragmentModel != null ? fragmentModel.getEmail() : null;
                        updateLiveDataRegistration(0, fragmentModelEmail);


                        if (fragmentModelEmail != null) {
                            // read fragment.model.email.getValue()
                            fragmentModelEmailGetValue = fragmentModelEmail.getValue();
                        }
                }
                // 0x304 adds the cities bit 0x4. The list decides whether the city view is shown.
                if ((dirtyFlags & 0x304L) != 0) {

                        // read fragment.model.cities
                        fragmentModelCities = fragmentModel != null ? fragmentModel.getCities() : null;
                        updateLiveDataRegistration(2, fragmentModelCities);


                        if (fragmentModelCities != null) {
                            // read fragment.model.cities.getValue()
                            fragmentModelCitiesGetValue = fragmentModelCities.getValue();
                        }


                        // A null LiveData or a null list leaves isEmpty false, so the city view
                        // stays VISIBLE. Only a non-null empty list hides it. For example, an
                        // empty list gives GONE, while null gives VISIBLE.
                        if (fragmentModelCitiesGetValue != null) {
                            // read fragment.model.cities.getValue().isEmpty()
                            fragmentModelCitiesGetValueListIsEmpty = fragmentModelCitiesGetValue.isEmpty();
                        }
                    // Bits 0x1000 and 0x2000 are set only in the local copy. They record which
                    // branch was taken during this pass.
                    if((dirtyFlags & 0x304L) != 0) {
                        if(fragmentModelCitiesGetValueListIsEmpty) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read fragment.model.cities.getValue().isEmpty() ? View.GONE : View.VISIBLE
                        fragmentModelCitiesGetValueListIsEmptyViewGONEViewVISIBLE = ((fragmentModelCitiesGetValueListIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x308L) != 0) {

                        // read fragment.model.confirmPassword
                        fragmentModelConfirmPassword = fragmentModel != null ? fragmentModel.getConfirmPassword() : null;
                        updateLiveDataRegistration(3, fragmentModelConfirmPassword);


                        if (fragmentModelConfirmPassword != null) {
                            // read fragment.model.confirmPassword.getValue()
                            fragmentModelConfirmPasswordGetValue = fragmentModelConfirmPassword.getValue();
                        }
                }
                // 0x392 gathers isPasswordValid (0x2), isLoading (0x10), isEmailValid (0x80), the
                // fragment and a full rebind. The enabled state of mboundView7 depends on all
                // three values, so a change to any of them re-runs this block.
                if ((dirtyFlags & 0x392L) != 0) {

                        // read fragment.model.isLoading
                        fragmentModelIsLoading = fragmentModel != null ? fragmentModel.isLoading() : null;
                        updateLiveDataRegistration(4, fragmentModelIsLoading);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoading != null ? fragmentModelIsLoading.getValue() : null);
                    if((dirtyFlags & 0x310L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue())
                        notAndroidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue = !androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue;
                    // Bit 0x20000, meaning not loading, gates the isEmailValid read at the 0x20000
                    // test below. When loading, 0x10000 is set and that read is skipped.
                    if((dirtyFlags & 0x392L) != 0) {
                        if(notAndroidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // The progress bar visibility is recomputed only when isLoading itself, the
                    // fragment or everything changed, not when only the validity flags changed.
                    if ((dirtyFlags & 0x310L) != 0) {

                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue()) ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // A null city or city value leaves the name null, and setText then clears the city
                // view's text.
                if ((dirtyFlags & 0x320L) != 0) {

                        // read fragment.model.city
                        fragmentModelCity = fragmentModel != null ? fragmentModel.getCity() : null;
                        updateLiveDataRegistration(5, fragmentModelCity);


                        if (fragmentModelCity != null) {
                            // read fragment.model.city.getValue()
                            fragmentModelCityGetValue = fragmentModelCity.getValue();
                        }
                        if (fragmentModelCityGetValue != null) {
                            // read fragment.model.city.getValue().name
                            fragmentModelCityNameGetValue = fragmentModelCityGetValue.getName();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        // read fragment.model.password
                        fragmentModelPassword = fragmentModel != null ? fragmentModel.getPassword() : null;
                        updateLiveDataRegistration(6, fragmentModelPassword);


                        if (fragmentModelPassword != null) {
                            // read fragment.model.password.getValue()
                            fragmentModelPasswordGetValue = fragmentModelPassword.getValue();
                        }
                }
                // This read of isEmailValid drives the visibility of the password fields. The
                // button's own read below registers the same slot 7 again.
                if ((dirtyFlags & 0x380L) != 0) {
                        if (fragmentModel != null) {
                            // read fragment.model.isEmailValid
                            androidxLifecycleMutableLiveDataJavaLangBooleanFragmentModelIsEmailValidGetValue = fragmentModel.isEmailValid();
                        }
                        updateLiveDataRegistration(7, androidxLifecycleMutableLiveDataJavaLangBooleanFragmentModelIsEmailValidGetValue);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isEmailValid.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsEmailValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleMutableLiveDataJavaLangBooleanFragmentModelIsEmailValidGetValue != null ? androidxLifecycleMutableLiveDataJavaLangBooleanFragmentModelIsEmailValidGetValue.getValue() : null);
                        if((dirtyFlags & 0x380L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsEmailValidGetValue) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isEmailValid.getValue()) ? View.VISIBLE : View.GONE
                        fragmentModelIsEmailValidGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsEmailValidGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Reads isEmailValid for the button only when not loading. While loading,
        // fragmentModelItemEmailIsValidGetValue stays false.
        if ((dirtyFlags & 0x20000L) != 0) {

                    // read fragment.model.isEmailValid
                    fragmentModelItemEmailIsValid = fragmentModel != null ? fragmentModel.isEmailValid() : null;
                    updateLiveDataRegistration(7, fragmentModelItemEmailIsValid);



                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isEmailValid.getValue())
                    fragmentModelItemEmailIsValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelItemEmailIsValid != null ? fragmentModelItemEmailIsValid.getValue() : null);
                    if((dirtyFlags & 0x380L) != 0) {
                        if(fragmentModelItemEmailIsValidGetValue) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
        }
        if ((dirtyFlags & 0x392L) != 0) {

                // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isEmailValid.getValue()) : false
                notFragmentModelIsLoadingAndFragmentModelItemEmailIsValidGetValue = ((notAndroidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue) ? (fragmentModelItemEmailIsValidGetValue) : (false));
                if((dirtyFlags & 0x392L) != 0) {
                    if(notFragmentModelIsLoadingAndFragmentModelItemEmailIsValidGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
        }
        // isPasswordValid is read and registered in slot 1 only when not loading and the email is
        // valid. Otherwise its value stays false. For example, with loading false, email true and
        // password false, the pass sets 0x20000, then 0x8000, reads false, and the button ends up
        // disabled.
        if ((dirtyFlags & 0x8000L) != 0) {

                    // read fragment.model.isPasswordValid
                    fragmentModelIsPasswordValid = fragmentModel != null ? fragmentModel.isPasswordValid() : null;
                    updateLiveDataRegistration(1, fragmentModelIsPasswordValid);




                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isPasswordValid.getValue())
                    fragmentModelItemPasswordIsValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsPasswordValid != null ? fragmentModelIsPasswordValid.getValue() : null);
        }
        if ((dirtyFlags & 0x392L) != 0) {

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue()) && androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isEmailValid.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isPasswordValid.getValue()) : false
                    fragmentModelItemPasswordIsValidGetValueFragmentModelItemEmailIsValidGetValue = ((notFragmentModelIsLoadingAndFragmentModelItemEmailIsValidGetValue) ? (fragmentModelItemPasswordIsValidGetValue) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x304L) != 0) {

            // Shows the city view only while the cities list is non-empty, or when the list is
            // null.
            this.city.setVisibility(fragmentModelCitiesGetValueListIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, fragmentModelCityNameGetValue);
        }
        // Runs only on a full rebind. Listeners and text watchers are attached once, and the
        // callbacks look up mFragment when they fire, so setFragment does not need to re-attach
        // them.
        if ((dirtyFlags & 0x200L) != 0) {

            this.city.setOnClickListener(mCallback48);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.confirmPassword, mCallback47);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.email, mCallback45);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback49);
            this.mboundView7.setOnClickListener(mCallback50);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onEditorAction(this.password, mCallback46);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // All three inputs are disabled while loading, and the progress bar is shown during
            // that time.
            this.confirmPassword.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue);
            this.email.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValueViewVISIBLEViewGONE);
            this.password.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPassword, fragmentModelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The password and confirmPassword fields stay GONE until isEmailValid is true. A null
            // value counts as false.
            this.confirmPassword.setVisibility(fragmentModelIsEmailValidGetValueViewVISIBLEViewGONE);
            this.password.setVisibility(fragmentModelIsEmailValidGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelEmailGetValue);
        }
        if ((dirtyFlags & 0x392L) != 0) {

            // mboundView7 is enabled only when not loading, the email is valid and the password is
            // valid.
            this.mboundView7.setEnabled(fragmentModelItemPasswordIsValidGetValueFragmentModelItemEmailIsValidGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, fragmentModelPasswordGetValue);
        }


    }
    // callback impls
    public final void _internalCallbackOnEditorAction(int sourceId , java.lang.CharSequence callbackArg_0) {
        // Sources 1, 2 and 3 come from the editor actions of email, password and confirmPassword.
        // All three call model.authorize(). Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // fragment.model.authorize()
                com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
                com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;

                boolean fragmentJavaLangObjectNull = false;


                // Stops without any effect if the fragment or its model is null, for example when
                // an action fires before setFragment.
                fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentJavaLangObjectNull) {


                        fragmentModel.authorize();
                    }
                }
                break;
            }
            case 2: {
                // fragment.model.authorize()
                com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
                com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;

                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentJavaLangObjectNull) {


                        fragmentModel.authorize();
                    }
                }
                break;
            }
            case 3: {
                // fragment.model.authorize()
                com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
                com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;

                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentJavaLangObjectNull) {


                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 4 is the city view, source 5 is mboundView6 and source 6 is mboundView7. Any
        // other id is ignored.
        switch(sourceId) {
            case 4: {
                // fragment.pickCity()
                com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;

                boolean fragmentJavaLangObjectNull = false;


                // A click that arrives while no fragment is bound is dropped without effect.
                fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {


                    fragment.pickCity();
                }
                break;
            }
            case 5: {
                // fragment.support()
                com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;

                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {


                    fragment.support();
                }
                break;
            }
            case 6: {
                // fragment.model.authorize()
                com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment fragment = mFragment;
                com.belvofen.webtv.client.ellas.viewmodel.auth.RegisterEmailViewModel fragmentModel = null;

                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentJavaLangObjectNull) {


                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x200L;
    /* flag mapping
        flag 0 (0x1L): fragment.model.email
        flag 1 (0x2L): fragment.model.isPasswordValid
        flag 2 (0x4L): fragment.model.cities
        flag 3 (0x8L): fragment.model.confirmPassword
        flag 4 (0x10L): fragment.model.isLoading
        flag 5 (0x20L): fragment.model.city
        flag 6 (0x40L): fragment.model.password
        flag 7 (0x80L): fragment.model.isEmailValid
        flag 8 (0x100L): fragment
        flag 9 (0x200L): all bindings
        flag 10 (0x400L): fragment.model.isLoading is false
        flag 11 (0x800L): fragment.model.isLoading is true
        flag 12 (0x1000L): fragment.model.cities is not empty
        flag 13 (0x2000L): fragment.model.cities is empty
        flag 14 (0x4000L): loading or email invalid
        flag 15 (0x8000L): not loading and email valid
        flag 16 (0x10000L): fragment.model.isLoading is true
        flag 17 (0x20000L): fragment.model.isLoading is false
        flag 18 (0x40000L): fragment.model.isEmailValid is false
        flag 19 (0x80000L): fragment.model.isEmailValid is true
    flag mapping end*/
}

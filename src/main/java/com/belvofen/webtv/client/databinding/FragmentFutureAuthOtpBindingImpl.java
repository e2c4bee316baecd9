/*
 * Binds the email one-time-code layout to its fragment and to the fragment's view model. The next
 * button is shown while canGoNext is true, and the resend button only while the code has expired
 * and fewer than three resends were made. Three buttons are routed to fragment or model actions.
 * All state lives in one long of dirty bits: the live data callbacks and setFragment set input
 * bits, and executeBindings clears them under the lock, adds branch bits for each condition and
 * applies only the updates whose bits are set. The live data sit in three registration slots (0
 * canGoNext, 1 otpExpired, 2 resendAttemptsNumber), so their changes come back through
 * onFieldChange.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFutureAuthOtpBindingImpl extends FragmentFutureAuthOtpBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.logo, 5);
        sViewsWithIds.put(androidx.work.R.id.title, 6);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.description, 7);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.credentials, 8);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.code, 9);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.countdown, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback154;
    private final android.view.View.OnClickListener mCallback155;
    private final android.view.View.OnClickListener mCallback153;

    public FragmentFutureAuthOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 is the root, 1 to 4 are the resend, back, next and support buttons, and 5 to
        // 10 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAuthOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of live data slots that executeBindings registers.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        this.back.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.resend.setTag(null);
        this.support.setTag(null);
        setRootTag(root);
        // listeners
        mCallback154 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback155 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback153 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that attaches the click listeners; it also lies inside the
                // 0x19 and 0x1e masks, so a full invalidate recomputes both visibilities as well.
                mDirtyFlags = 0x10L;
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
        // 9 is the fragment variable id, matching notifyPropertyChanged(9) in setFragment.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 lies inside every mask that reads the model (0x1f, 0x19, 0x1e), so a new
            // fragment causes its model to be read again and all its live data to be registered
            // again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each case turns a
        // change in one live data into that data's dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelOtpExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelResendAttemptsNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // Live data changes arrive with fieldId 0; any other id returns false, and no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelOtpExpired(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelOtpExpired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 lies only in the 0x1e mask, so a change in the resend count re-runs the otpExpired
     * branch, which is where the count is read.
     */
    private boolean onChangeFragmentModelResendAttemptsNumber(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelResendAttemptsNumber, int fieldId) {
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
            // The bits are snapshotted and cleared under the lock; bits that observers set while
            // the pass runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        boolean fragmentModelCanGoNextBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelOtpExpired = null;
        boolean fragmentModelOtpExpiredBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelResendAttemptsNumber = null;
        int integerValueOfFragmentModelResendAttemptsNumber = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.EmailOTPAuthViewModel fragmentModel = null;
        // Reading the fragment once into a local keeps the whole pass on one fragment even if
        // setFragment is called meanwhile.
        com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;

        // 0x1f covers all five input bits; if none of them is set the snapshot is 0 and the pass
        // does nothing.
        if ((dirtyFlags & 0x1fL) != 0) {



                // read fragment.model
                fragmentModel = (fragment != null) ? fragment.getModel() : null;


            // 0x19 is canGoNext (0x1) plus fragment (0x8) plus full invalidate (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null fragment or model the live data stays null; registering null
                    // empties slot 0, and safeUnbox of null gives false, which hides next.
                    if (fragmentModel != null) {
                        // read fragment.model.canGoNext
                        fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                    }
                    // Registering on every pass points slot 0 at the current live data, so its
                    // later changes reach onChangeFragmentModelCanGoNext.
                    updateLiveDataRegistration(0, fragmentModelCanGoNext);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue())
                    fragmentModelCanGoNextBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNext != null ? fragmentModelCanGoNext.getValue() : null);
                // Records the branch as a bit, 0x400 for true and 0x200 for false; both bits later
                // lead to the same visibility expression.
                if((dirtyFlags & 0x19L) != 0) {
                    if(fragmentModelCanGoNextBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x1e is otpExpired (0x2) plus resendAttemptsNumber (0x4) plus fragment (0x8) plus
            // full invalidate (0x10).
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.otpExpired
                        fragmentModelOtpExpired = fragmentModel.getOtpExpired();
                    }
                    updateLiveDataRegistration(1, fragmentModelOtpExpired);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue())
                    fragmentModelOtpExpiredBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelOtpExpired != null ? fragmentModelOtpExpired.getValue() : null);
                if((dirtyFlags & 0x1eL) != 0) {
                    // 0x40 marks otpExpired as true, and only then is the resend count read and
                    // slot 2 updated below.
                    if(fragmentModelOtpExpiredBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        // Runs only when the otpExpired branch chose true during this pass.
        if ((dirtyFlags & 0x40L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.resendAttemptsNumber
                    fragmentModelResendAttemptsNumber = fragmentModel.getResendAttemptsNumber();
                }
                // Slot 2 is updated here and nowhere else, inside the expired branch.
                updateLiveDataRegistration(2, fragmentModelResendAttemptsNumber);


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue())
                integerValueOfFragmentModelResendAttemptsNumber = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelResendAttemptsNumber != null ? fragmentModelResendAttemptsNumber.getValue() : null);
        }

        // Defaults to false, so when the code has not expired the count check is skipped and
        // resend is hidden.
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelResendAttemptsNumberGetValueInt3 = false;
        boolean fragmentModelOtpExpiredResendAvailable = false;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredDoneViewVISIBLEViewGONE = 0;
        // Both branch bits compute the same value: VISIBLE when canGoNext is true, and GONE when
        // it is false or null, because safeUnbox turns null into false.
        if ((dirtyFlags & 0x400L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                fragmentModelCanGoNextViewVISIBLEViewGONE = ((fragmentModelCanGoNextBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x200L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                fragmentModelCanGoNextViewVISIBLEViewGONE = ((fragmentModelCanGoNextBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a count of 2 gives 2 < 3, which is true, and a count of 3 gives false; a null
        // count unboxes to 0, which counts as true.
        if ((dirtyFlags & 0x40L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3
                androidxDatabindingViewDataBindingSafeUnboxFragmentModelResendAttemptsNumberGetValueInt3 = (integerValueOfFragmentModelResendAttemptsNumber) < (3);
        }
        // Example: expired with a count of 1 gives VISIBLE; expired with a count of 3, or not
        // expired at all, gives GONE.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 : false
                fragmentModelOtpExpiredResendAvailable = ((fragmentModelOtpExpiredBoolean) ? (androidxDatabindingViewDataBindingSafeUnboxFragmentModelResendAttemptsNumberGetValueInt3) : (false));
            if((dirtyFlags & 0x1eL) != 0) {
                if(fragmentModelOtpExpiredResendAvailable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 ? View.VISIBLE : View.GONE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredDoneViewVISIBLEViewGONE = ((fragmentModelOtpExpiredResendAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full invalidate sets 0x10, so the listeners are attached after construction and
        // after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.back.setOnClickListener(mCallback154);
            this.resend.setOnClickListener(mCallback153);
            this.support.setOnClickListener(mCallback155);
        }
        // Same mask as the read above, so next is touched only when its value was recomputed
        // during this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        // Same mask as the otpExpired read, so resend's visibility is written only in passes that
        // recomputed it.
        if ((dirtyFlags & 0x1eL) != 0) {

            this.resend.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragmentModelOtpExpiredDoneViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // Back goes to the activity's back handling; nothing happens when no fragment is
                // bound or the fragment has no activity.
                if (fragmentJavaLangObjectNull) {


                    // fragment.getActivity()
                    androidx.fragment.app.FragmentActivity fragmentGetActivity = fragment.getActivity();
                    // fragment.getActivity() != null
                    boolean fragmentGetActivityJavaLangObjectNull = false;

                    fragmentGetActivityJavaLangObjectNull = (fragmentGetActivity) != (null);
                    if (fragmentGetActivityJavaLangObjectNull) {



                        fragmentGetActivity.onBackPressed();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // Support calls the fragment's support method, and only when a fragment is bound.
                if (fragmentJavaLangObjectNull) {


                    fragment.support();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragmentModel
                com.belvofen.webtv.client.future.ui.viewmodel.EmailOTPAuthViewModel fragmentModel = null;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // Resend calls the model's resend; it is skipped when either the fragment or its
                // model is null.
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {




                        fragmentModel.resend();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.canGoNext
        flag 1 (0x2L): fragment.model.otpExpired
        flag 2 (0x4L): fragment.model.resendAttemptsNumber
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 : false
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 : false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 ? View.VISIBLE : View.GONE : View.GONE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.otpExpired.getValue()) ? androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.resendAttemptsNumber.getValue()) < 3 ? View.VISIBLE : View.GONE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}

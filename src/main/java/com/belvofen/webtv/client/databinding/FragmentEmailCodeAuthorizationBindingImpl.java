/*
 * Turns four LiveData values on the fragment's model into view visibility, and routes clicks on
 * back and resend to the fragment. setFragment, invalidateAll and the LiveData observers only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then recomputes only the views whose mask overlaps them. Bits 0x1, 0x2, 0x4 and
 * 0x8 belong to the canGoNext, otpExpired, countdown and resendAttemptsNumber slots, 0x10 to the
 * fragment variable and 0x20 to a full invalidate.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentEmailCodeAuthorizationBindingImpl extends FragmentEmailCodeAuthorizationBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views without binding expressions fixed slots 5 to 8 in the array built by
     * mapBindings; slots 0 to 4 are found through tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_in, 5);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.description, 6);
        sViewsWithIds.put(R.id.otp_code, 7);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.code, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback138;
    @NonNull
    private final android.view.View.OnClickListener mCallback139;
    // every bit starts dirty so the first pass binds everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills a 9-element array: index 0 is the root, 1 to 4 are the views with
     * expressions, and 5 to 8 come from sViewsWithIds.
     */
    public FragmentEmailCodeAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEmailCodeAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 reserves one observer slot for each LiveData registered in executeBindings;
        // the array indices passed here must match the layout tags and sViewsWithIds.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they can
        // hold ordinary tags again.
        this.back.setTag(null);
        this.countdown.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.resend.setTag(null);
        setRootTag(root);
        // listeners
        mCallback138 = new OnClickListener(this, 1);
        mCallback139 = new OnClickListener(this, 2);
        // Replaces the all-ones start value with 0x20, which every mask in executeBindings
        // includes, so the first pass still computes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Every mask in executeBindings includes 0x10, so a new fragment re-reads all four
            // LiveData values and re-registers their observers; the click listeners are not
            // reattached, because they read mFragment at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; returning true
        // makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelOtpExpired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCountdown((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFragmentModelResendAttemptsNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
        // LiveData observers report a change with fieldId 0; any other id leaves the flags
        // untouched and reports no change.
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
    private boolean onChangeFragmentModelCountdown(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelResendAttemptsNumber(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelResendAttemptsNumber, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelOtpExpired = null;
        com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;
        int fragmentModelCountdownIsEndedViewGoneViewVisible = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelCountdown = null;
        boolean fragmentModelOtpExpiredValue = false;
        boolean fragmentModelCountdownIsEnded = false;
        int fragmentModelCanGoNextViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelResendAttemptsNumber = null;
        boolean fragmentModelResendAttemptsNumberBelowThree = false;
        int resendViewVisibleViewGone = 0;

        // 0x3f covers all six input bits; with none of them set, the model and its LiveData are
        // not read at all.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }

                // 0x31 is invalidate, fragment or canGoNext; a canGoNext change alone sets only
                // 0x1 and recomputes just the next button.
                if((dirtyFlags & 0x31L) != 0) {
                    if (fragmentModel != null) {
                        // read fragment.model.canGoNext
                        fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                    }
                    // Registering a null LiveData still drops the observer from whatever slot 0
                    // held before, so a replaced or missing model stops driving this view.
                    updateLiveDataRegistration(0, fragmentModelCanGoNext);

                    // read fragment.model.canGoNext.value ? View.VISIBLE : View.GONE
                    fragmentModelCanGoNextViewVisibleViewGone = ((ViewDataBinding.safeUnbox(fragmentModelCanGoNext != null ? fragmentModelCanGoNext.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x3a is invalidate, fragment, resendAttemptsNumber or otpExpired; changes to the
                // attempt count land here because resend visibility depends on both values.
                if((dirtyFlags & 0x3aL) != 0) {
                    if (fragmentModel != null) {
                        // read fragment.model.otpExpired
                        fragmentModelOtpExpired = fragmentModel.getOtpExpired();
                    }
                    updateLiveDataRegistration(1, fragmentModelOtpExpired);

                    // read fragment.model.otpExpired.value
                    fragmentModelOtpExpiredValue = ViewDataBinding.safeUnbox(fragmentModelOtpExpired != null ? fragmentModelOtpExpired.getValue() : null);
                    if((dirtyFlags & 0x3aL) != 0) {
                        if(fragmentModelOtpExpiredValue) {
                                // 0x80 marks an expired code and is the only bit that lets the
                                // resendAttemptsNumber block below run in this pass.
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }

                if((dirtyFlags & 0x34L) != 0) {
                    if (fragmentModel != null) {
                        // read fragment.model.countdown
                        fragmentModelCountdown = fragmentModel.getCountdown();
                    }
                    updateLiveDataRegistration(2, fragmentModelCountdown);

                    // read fragment.model.countdown.value == 0
                    fragmentModelCountdownIsEnded = ViewDataBinding.safeUnbox(fragmentModelCountdown != null ? fragmentModelCountdown.getValue() : null) == 0;

                    if((dirtyFlags & 0x34L) != 0) {
                        if(fragmentModelCountdownIsEnded) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // read fragment.model.countdown.value == 0 ? View.GONE : View.VISIBLE
                    fragmentModelCountdownIsEndedViewGoneViewVisible = ((fragmentModelCountdownIsEnded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }

        // Runs only when otpExpired was true in this pass; otherwise the below-three value stays
        // false, and resend is hidden without the attempt count being read.
        if ((dirtyFlags & 0x80L) != 0) {

                // read fragment.model.resendAttemptsNumber
                fragmentModelResendAttemptsNumber = (fragmentModel != null) ? fragmentModel.getResendAttemptsNumber() : null;
                // Registering slot 3 means later changes to the attempt count set 0x8, which falls
                // under 0x3a and recomputes resend visibility.
                updateLiveDataRegistration(3, fragmentModelResendAttemptsNumber);

                // read fragment.model.resendAttemptsNumber.value < 3
                fragmentModelResendAttemptsNumberBelowThree = ViewDataBinding.safeUnbox(fragmentModelResendAttemptsNumber != null ? fragmentModelResendAttemptsNumber.getValue() : null) < 3;
        }
        if((dirtyFlags & 0x3aL) != 0) {
            // resend is offered only once the code has expired and attempts remain
            boolean canResend = fragmentModelOtpExpiredValue && fragmentModelResendAttemptsNumberBelowThree;
            if(canResend) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

            // With the code expired and 2 attempts used, resend is VISIBLE; with the code not
            // expired, it is GONE whatever the count.
            resendViewVisibleViewGone = ((canResend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are set only on a full invalidate (bit 0x20), which the constructor's
            // invalidateAll supplies.
            this.back.setOnClickListener(mCallback138);
            this.resend.setOnClickListener(mCallback139);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Each setter runs only when one of its inputs changed, so the other views are left
            // untouched.
            this.next.setVisibility(fragmentModelCanGoNextViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.resend.setVisibility(resendViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.countdown.setVisibility(fragmentModelCountdownIsEndedViewGoneViewVisible);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment.getActivity() != null
        boolean fragmentJavaLangObjectNull1 = false;
        // fragment
        com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment fragment = mFragment;
        // fragment.model != null
        boolean fragmentModelJavaLangObjectNull = false;
        // fragment.getActivity()
        androidx.fragment.app.FragmentActivity fragmentActivity = null;
        // fragment.model
        com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel fragmentModel = null;

        switch(sourceId) {
            case 1: {
                // back: fragment.getActivity().onBackPressed()
                fragmentJavaLangObjectNull = (fragment) != (null);
                // A null fragment or activity makes the click a no-op instead of throwing.
                if (fragmentJavaLangObjectNull) {

                    fragmentActivity = fragment.getActivity();

                    fragmentJavaLangObjectNull1 = (fragmentActivity) != (null);
                    if (fragmentJavaLangObjectNull1) {

                        fragmentActivity.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // resend: fragment.model.resend()
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // The model is read at click time, so resend acts on whichever fragment
                    // setFragment supplied last.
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
}

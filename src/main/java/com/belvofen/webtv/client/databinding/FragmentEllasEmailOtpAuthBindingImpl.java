/*
 * Keeps the views of an email one-time-code sign-in screen in step with the fragment's view model.
 * It watches six LiveData values of the model and records each change as a bit in mDirtyFlags.
 * When executeBindings runs, it applies only the view updates those bits call for. Text typed into
 * the email and code fields flows back into the model through two inverse listeners. The editor
 * actions and two buttons route through numbered callbacks to sendOtp, authorize, support and
 * next. Every change only sets a bit and requests a rebind; the views change later, in the rebind
 * pass.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment;
import com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.generated.callback.OnEditorActionListener;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.google.android.material.button.MaterialButton;

/**
 * Implements both listener interfaces so the four callback objects built in the constructor can
 * call back into _internalCallbackOnClick and _internalCallbackOnEditorAction, which tell them
 * apart by source id.
 */
public class FragmentEllasEmailOtpAuthBindingImpl extends FragmentEllasEmailOtpAuthBinding implements OnClickListener.Listener, OnEditorActionListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two id-only views their slots in the bindings array: the logo at 6 and the
        // title at 7, the two slots the private constructor passes to the superclass as the image
        // and text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(androidx.work.R.id.title, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ContentLoadingProgressBar mboundView3;
    @NonNull
    private final MaterialButton mboundView4;
    @NonNull
    private final MaterialButton mboundView5;
    // callbacks
    private final View.OnClickListener mCallback35;
    private final DataBindingAdapter.OnEditorActionListener mCallback33;
    private final View.OnClickListener mCallback34;
    private final DataBindingAdapter.OnEditorActionListener mCallback32;
    /**
     * Bits 0x1 to 0x20 mark which watched LiveData changed, matching local field ids 0 to 5 (code,
     * isLoading, canAuthorize, email, canInputCode, isEmailValid). 0x40 marks a new fragment and
     * 0x80 a full rebind. Higher bits are set only on the local copy inside executeBindings to
     * steer its branches. Starting at all ones makes hasPendingBindings true until the
     * constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEllasEmailOtpAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array from the root view: slots 0 to 5 hold the tagged
        // views, and 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasEmailOtpAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, one for each updateLiveDataRegistration
        // slot (0 to 5) used in executeBindings.
        super(bindingComponent, root, 6
            , (EditTextCompat) bindings[2]
            , (EditTextCompat) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (SubpixelTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find each view.
        this.code.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ContentLoadingProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 4);
        mCallback33 = new OnEditorActionListener(this, 2);
        mCallback34 = new OnClickListener(this, 3);
        mCallback32 = new OnEditorActionListener(this, 1);
        // Forces the first pass to set up every listener and value, because 0x80 is in every field
        // mask tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them; 0x80 alone passes every field
                // mask, so every view is refreshed.
                mDirtyFlags = 0x80L;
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
        // Only variable id 9, the same id setFragment notifies with, is accepted. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (9 == variableId) {
            setFragment((EmailOtpAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable EmailOtpAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 is in every field mask, so a new fragment makes the next pass re-read all model
            // values and re-register each LiveData against the new model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration. A true return marks
        // the binding for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCode((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCanAuthorize((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentModelEmail((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeFragmentModelCanInputCode((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentModelIsEmailValid((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCode(MutableLiveData<String> FragmentModelCode, int fieldId) {
        // Field id 0 means the LiveData value itself changed; only then is 0x1 set, which the
        // code-text mask 0xc1 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(MutableLiveData<Boolean> FragmentModelIsLoading, int fieldId) {
        // 0x2 reaches both the loading mask 0xc2 and the next-button mask 0xf6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCanAuthorize(LiveData<Boolean> FragmentModelCanAuthorize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelEmail(MutableLiveData<String> FragmentModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCanInputCode(LiveData<Boolean> FragmentModelCanInputCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsEmailValid(LiveData<Boolean> FragmentModelIsEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
        // and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailOtpAuthFragment fragment = mFragment;
        EmailOtpAuthViewModel fragmentModel = null;
        String fragmentModelCodeGetValue = null;
        String fragmentModelEmailGetValue = null;
        LiveData<Boolean> fragmentModelCanInputCode = null;
        Boolean fragmentModelCanInputCodeGetValue = null;
        boolean notLoading = false;
        int loadingVisibility = 0;
        boolean inputsEnabled = false;
        boolean canInputCodeValue = false;
        int codeVisibility = 0;
        boolean emailValidValue = false;
        boolean emailValidOrCanInputCode = false;
        boolean canAuthorizeValue = false;

        // 0xff covers every field, fragment and full-rebind bit. With none of them set, the later
        // derived-bit steps find their bits clear too.
        if ((dirtyFlags & 0xffL) != 0) {
            if (fragment != null) {
                fragmentModel = fragment.getModel();
            }
            // 0xc1 means the code changed, the fragment changed or a full rebind was requested.
            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<String> fragmentModelCode = null;
                if (fragmentModel != null) {
                    fragmentModelCode = fragmentModel.getCode();
                }
                // Registering a null LiveData drops any earlier observer in slot 0, so a missing
                // model leaves the field empty rather than stale.
                updateLiveDataRegistration(0, fragmentModelCode);
                if (fragmentModelCode != null) {
                    fragmentModelCodeGetValue = fragmentModelCode.getValue();
                }
            }
            // 0xf6 gathers every input to the mboundView5 enabled state (isLoading, canAuthorize,
            // canInputCode, isEmailValid), plus the fragment and full-rebind bits.
            if ((dirtyFlags & 0xf6L) != 0) {
                MutableLiveData<Boolean> fragmentModelIsLoading = null;
                if (fragmentModel != null) {
                    fragmentModelIsLoading = fragmentModel.isLoading();
                }
                updateLiveDataRegistration(1, fragmentModelIsLoading);
                // safeUnbox turns a null into false, so a missing or unset isLoading counts as not
                // loading.
                boolean fragmentModelIsLoadingValue = ViewDataBinding.safeUnbox(fragmentModelIsLoading != null ? fragmentModelIsLoading.getValue() : null);
                if ((dirtyFlags & 0xc2L) != 0) {
                    dirtyFlags |= fragmentModelIsLoadingValue ? 0x200L : 0x100L;
                }
                // the progress bar is shown only while loading
                if ((dirtyFlags & 0xc2L) != 0 && !fragmentModelIsLoadingValue) {
                    // 8 is View.GONE; otherwise the default 0, View.VISIBLE, keeps the progress
                    // bar shown while loading.
                    loadingVisibility = 8;
                }
                notLoading = !fragmentModelIsLoadingValue;
                // Bit 0x20000 records that the model is idle, and it gates reading isEmailValid
                // and the button combination below. 0x10000 is not read again.
                dirtyFlags |= notLoading ? 0x20000L : 0x10000L;
                if ((dirtyFlags & 0xc2L) != 0) {
                    inputsEnabled = ViewDataBinding.safeUnbox(notLoading);
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                MutableLiveData<String> fragmentModelEmail = null;
                if (fragmentModel != null) {
                    fragmentModelEmail = fragmentModel.getEmail();
                }
                updateLiveDataRegistration(3, fragmentModelEmail);
                if (fragmentModelEmail != null) {
                    fragmentModelEmailGetValue = fragmentModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (fragmentModel != null) {
                    fragmentModelCanInputCode = fragmentModel.getCanInputCode();
                }
                updateLiveDataRegistration(4, fragmentModelCanInputCode);
                if (fragmentModelCanInputCode != null) {
                    fragmentModelCanInputCodeGetValue = fragmentModelCanInputCode.getValue();
                }
                canInputCodeValue = ViewDataBinding.safeUnbox(fragmentModelCanInputCodeGetValue);
                dirtyFlags |= canInputCodeValue ? 0x8000L : 0x4000L;
                // For example, canInputCode false gives 8, hiding the code field until the model
                // allows code input.
                codeVisibility = canInputCodeValue ? 0 : 8;
            }
        }
        // isEmailValid is only read and observed while idle; while loading, the next button ends
        // up disabled anyway.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (fragment != null) {
                fragmentModel = fragment.getModel();
            }
            LiveData<Boolean> fragmentModelIsEmailValid = null;
            if (fragmentModel != null) {
                fragmentModelIsEmailValid = fragmentModel.isEmailValid();
            }
            updateLiveDataRegistration(5, fragmentModelIsEmailValid);
            emailValidValue = ViewDataBinding.safeUnbox(fragmentModelIsEmailValid != null ? fragmentModelIsEmailValid.getValue() : null);
            dirtyFlags |= emailValidValue ? 0x2000L : 0x1000L;
        }
        // 0x1000 means the email is not valid, so canInputCode must decide. It is re-read, falling
        // back to the value read earlier if the model gives no LiveData.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (fragmentModel != null) {
                fragmentModelCanInputCode = fragmentModel.getCanInputCode();
            }
            updateLiveDataRegistration(4, fragmentModelCanInputCode);
            canInputCodeValue = ViewDataBinding.safeUnbox(fragmentModelCanInputCode != null ? fragmentModelCanInputCode.getValue() : fragmentModelCanInputCodeGetValue);
            if ((dirtyFlags & 0xd0L) != 0) {
                dirtyFlags |= canInputCodeValue ? 0x8000L : 0x4000L;
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            emailValidOrCanInputCode = emailValidValue || canInputCodeValue;
            dirtyFlags |= emailValidOrCanInputCode ? 0x800L : 0x400L;
        }
        // 0x400 means neither a valid email nor code input applies, so canAuthorize alone decides
        // the button.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<Boolean> fragmentModelCanAuthorize = null;
            if (fragmentModel != null) {
                fragmentModelCanAuthorize = fragmentModel.getCanAuthorize();
            }
            updateLiveDataRegistration(2, fragmentModelCanAuthorize);
            canAuthorizeValue = ViewDataBinding.safeUnbox(fragmentModelCanAuthorize != null ? fragmentModelCanAuthorize.getValue() : null);
        }
        // Example trace: isLoading false, isEmailValid false, canInputCode false and canAuthorize
        // true give 0x20000, then 0x1000, then 0x400, so canAuthorizeValue is true. Without
        // 0x20000 it is forced to false.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (emailValidOrCanInputCode) {
                canAuthorizeValue = true;
            }
        }
        else {
            canAuthorizeValue = false;
        }
        long nextButtonFlags = dirtyFlags & 0xf6L;
        // The button is enabled only when idle and at least one of isEmailValid, canInputCode or
        // canAuthorize is true.
        boolean nextEnabled = (nextButtonFlags != 0 && notLoading) ? canAuthorizeValue : false;

        if ((dirtyFlags & 0xc2L) != 0) {
            this.code.setEnabled(inputsEnabled);
            this.email.setEnabled(inputsEnabled);
            this.mboundView3.setVisibility(loadingVisibility);
        }
        // Listeners and text watchers are attached only on a full rebind, because the listener
        // objects stay the same for the binding's life.
        if ((dirtyFlags & 0x80L) != 0) {
            DataBindingAdapter.onEditorAction(this.code, mCallback33);
            // After each edit, the watcher calls codeandroidTextAttrChanged, which pushes the
            // typed code back into the model.
            TextViewBindingAdapter.setTextWatcher(this.code, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeandroidTextAttrChanged);
            DataBindingAdapter.onEditorAction(this.email, mCallback32);
            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback34);
            this.mboundView5.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // TextViewBindingAdapter.setText skips unchanged text, so echoing the model back does
            // not reset the cursor or loop through the watcher.
            TextViewBindingAdapter.setText(this.code, fragmentModelCodeGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.code.setVisibility(codeVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.email, fragmentModelEmailGetValue);
        }
        // The button is only touched when one of its inputs may have changed; other updates leave
        // its state as it is.
        if (nextButtonFlags != 0) {
            this.mboundView5.setEnabled(nextEnabled);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    // Source 3, the mboundView4 button, calls the fragment's support. Clicks
                    // before a fragment is set do nothing.
                    fragment.support();
                }
                break;
            }
            case 4: {
                EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        // Source 4 is mboundView5, the button whose enabled state executeBindings
                        // computes; it calls next on the model.
                        fragmentModel.next();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnEditorAction(int sourceId , CharSequence callbackArg_0) {
        switch(sourceId) {
            case 1: {
                EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        // An editor action on the email field calls sendOtp on the model.
                        fragmentModel.sendOtp();
                    }
                }
                break;
            }
            case 2: {
                EmailOtpAuthFragment fragment = mFragment;
                if (fragment != null) {
                    EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        // An editor action on the code field calls authorize on the model.
                        fragmentModel.authorize();
                    }
                }
                break;
            }
        }
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener codeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.code
            String codeandroidTextAttr = TextViewBindingAdapter.getTextString(code);
            EmailOtpAuthFragment fragment = mFragment;
            if (fragment != null) {
                EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    MutableLiveData<String> fragmentModelCode = fragmentModel.getCode();
                    if (fragmentModelCode != null) {
                        // This sets 0x1 and triggers a rebind, which writes the same text back and
                        // so leaves the field unchanged.
                        fragmentModelCode.setValue(codeandroidTextAttr);
                    }
                }
            }
        }
    };
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.email
            String emailandroidTextAttr = TextViewBindingAdapter.getTextString(email);
            EmailOtpAuthFragment fragment = mFragment;
            if (fragment != null) {
                EmailOtpAuthViewModel fragmentModel = fragment.getModel();
                if (fragmentModel != null) {
                    MutableLiveData<String> fragmentModelEmail = fragmentModel.getEmail();
                    if (fragmentModelEmail != null) {
                        // Same round trip as for the code: 0x8 is set, and the rebind finds the
                        // email text already equal.
                        fragmentModelEmail.setValue(emailandroidTextAttr);
                    }
                }
            }
        }
    };
}

/*
 * Keeps a voucher sign-in layout in two-way sync with the view model reached through the bound
 * fragment's getModel(). The voucher text flows both ways through a MutableLiveData, and canGoNext
 * shows or hides the next button. Changes set bits in mDirtyFlags under the object's lock and
 * request a rebind, and executeBindings snapshots, clears and acts on those bits. A full rebind
 * also sets the voucher input's length limit and mask from the voucher_mask string and attaches
 * the click and text listeners. Back clicks ask the hosting activity to go back; next clicks call
 * logIn on the model.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.VoucherAuthViewModel;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentFutureAuthVoucherBindingImpl extends FragmentFutureAuthVoucherBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 7 are filled from these ids; slots 0 to 3 are views found through their binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click callback with source id 2, attached to next.
     */
    @Nullable
    private final View.OnClickListener mCallback133;
    /**
     * Click callback with source id 1, attached to back.
     */
    @Nullable
    private final View.OnClickListener mCallback132;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Called when the voucher text changes. It copies the text into the model's voucher LiveData,
     * walking fragment, model and LiveData, and drops the edit if any of them is null. The write
     * fires onFieldChange for slot 1 and a rebind that pushes the same text back into the input.
     */
    private InverseBindingListener voucherandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getVoucher()
            //         is viewModel.getVoucher().setValue((java.lang.String) callbackArg_0)
            String voucherString = TextViewBindingAdapter.getTextString(voucher);
            // localize variables for thread safety
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // viewModel.getVoucher()
            androidx.lifecycle.MutableLiveData<String> fragmentModelVoucher = null;
            // fragment
            VoucherAuthFragment fragment = mFragment;
            // viewModel.getVoucher() != null
            boolean fragmentModelVoucherJavaLangObjectNull = false;
            // fragment.getModel() != null
            boolean fragmentModelJavaLangObjectNull = false;
            // fragment.getModel()
            VoucherAuthViewModel fragmentModel = null;


            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    fragmentModelVoucher = fragmentModel.getVoucher();

                    fragmentModelVoucherJavaLangObjectNull = (fragmentModelVoucher) != (null);
                    if (fragmentModelVoucherJavaLangObjectNull) {




                        fragmentModelVoucher.setValue(((String) (voucherString)));
                    }
                }
            }
        }
    };
    /**
     * Bits: 0x1 canGoNext, 0x2 voucher, 0x4 fragment, 0x8 full rebind. Starting at -1 marks
     * everything dirty until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(androidx.work.R.id.title, 5);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.credentials, 6);
        sViewsWithIds.put(R.id.support, 7);
    }

    public FragmentFutureAuthVoucherBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root FrameLayout, 1 to 3 are the views bound by expressions, and 4
        // to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentFutureAuthVoucherBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: 0 canGoNext, 1 voucher.
        super(bindingComponent, root, 2
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
                , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[1]
        );
        this.back.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.voucher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback133 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback132 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone reaches every branch, since each mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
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
        // Only id 9, the fragment, is accepted. Example: setVariable(9, f) stores f and returns
        // true, while any other id returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x4 re-reads canGoNext and the voucher from the new fragment's model, but does not
            // reattach listeners or reapply the mask; only 0x8 does that.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration: 0 canGoNext, 1 voucher. A true result
        // asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFragmentModelVoucher((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<Boolean> FragmentModelCanGoNext, int fieldId) {
        // Only field id 0 counts; any other id sets no bit and returns false.
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // Reaches only the canGoNext branch (mask 0xd).
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeFragmentModelVoucher(androidx.lifecycle.MutableLiveData<String> FragmentModelVoucher, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // Reaches only the voucher branch (mask 0xe).
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so changes made during this pass set bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelVoucherGetValue = null;
        java.lang.Boolean fragmentModelCanGoNextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelVoucher = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
        com.belvofen.webtv.client.future.ui.viewmodel.VoucherAuthViewModel fragmentModel = null;
        boolean fragmentModelCanGoNextSafeUnbox = false;
        boolean fragmentJavaLangObjectNull = false;

        // 0xf covers all four input bits.
        if (((dirtyFlags & 0xfL) != 0)) {


            // read fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            // With no fragment the model stays null, so both LiveData registrations are dropped
            // and the views get null text and GONE.
            if (fragmentJavaLangObjectNull) {


                // read viewModel = fragment.getModel()
                fragmentModel = fragment.getModel();
            }
            // 0xd = 0x8 | 0x4 | 0x1.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.getCanGoNext()
                if (fragmentModel != null) {
                    fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                }
                updateLiveDataRegistration(0, fragmentModelCanGoNext);


                    // read viewModel.getCanGoNext().getValue()
                if (fragmentModelCanGoNext != null) {
                    fragmentModelCanGoNextGetValue = fragmentModelCanGoNext.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCanGoNext().getValue())
                fragmentModelCanGoNextSafeUnbox = ViewDataBinding.safeUnbox(fragmentModelCanGoNextGetValue);
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= fragmentModelCanGoNextSafeUnbox ? 0x20L : 0x10L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCanGoNext().getValue()) ? VISIBLE : GONE
                fragmentModelCanGoNextViewVISIBLEViewGONE = fragmentModelCanGoNextSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // 0xe = 0x8 | 0x4 | 0x2.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.getVoucher()
                if (fragmentModel != null) {
                    fragmentModelVoucher = fragmentModel.getVoucher();
                }
                    // Moves observation of slot 1 to the current voucher LiveData, or stops it
                    // when that is null.
                    updateLiveDataRegistration(1, fragmentModelVoucher);


                    // read viewModel.getVoucher().getValue()
                if (fragmentModelVoucher != null) {
                    fragmentModelVoucherGetValue = fragmentModelVoucher.getValue();
                }
            }
        }
        // Runs only on a full rebind: listeners are attached once, and the limit and mask are read
        // from resources each time this branch runs.
        if ((dirtyFlags & 0x8L) != 0) {


            this.back.setOnClickListener(mCallback132);
            this.next.setOnClickListener(mCallback133);
            // Caps the input at the mask's length; a mask string of n characters allows at most n
            // characters of text.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.voucher, this.voucher.getResources().getString(com.belvofen.webtv.client.R.string.voucher_mask).length());
            // Passes the same mask string and the character 'X' to setMask; this happens before
            // the text watcher is attached and before the setText below in the same pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setMask(this.voucher, this.voucher.getResources().getString(com.belvofen.webtv.client.R.string.voucher_mask), 'X');
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.voucher, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, voucherandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Pushes the model's voucher, or null when it is unavailable, into the input; on a
            // full pass this follows the limit and the mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucher, fragmentModelVoucherGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // 1 is back and 2 is next, as built in the constructor.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment.getActivity() != null
                boolean fragmentActivityJavaLangObjectNull = false;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.getActivity()
                FragmentActivity fragmentActivity = null;
                // fragment
                VoucherAuthFragment fragment = mFragment;


                // With no fragment or no activity, the back click does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentActivity = fragment.getActivity();

                    fragmentActivityJavaLangObjectNull = (fragmentActivity) != (null);
                    if (fragmentActivityJavaLangObjectNull) {


                        fragmentActivity.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                VoucherAuthFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.getModel() != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.getModel()
                VoucherAuthViewModel fragmentModel = null;



                // logIn runs only when both the fragment and its model exist.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {


                        fragmentModel.logIn();
                    }
                }
                break;
            }
        }
    }
}

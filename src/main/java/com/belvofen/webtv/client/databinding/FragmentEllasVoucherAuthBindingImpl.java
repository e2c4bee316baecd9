/*
 * Keeps the voucher sign-in screen in step with its fragment's view model. It observes three
 * LiveData values (loading, valid and voucher text) and pushes them into the progress bar, the
 * voucher field and the authorize button, and it writes typed text back into the voucher LiveData.
 * Each change only sets bits in mDirtyFlags and calls requestRebind; executeBindings later reads
 * and clears those bits and refreshes just the views whose inputs changed. Clicks on the two
 * buttons come back through _internalCallbackOnClick. Every path checks the fragment for null
 * first, so nothing reaches a model until setFragment has been called.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment;
import com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentEllasVoucherAuthBindingImpl extends FragmentEllasVoucherAuthBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no binding expression, mapped to their slots (5 and 6) in the bindings
   * array so the constructor can pass them to the superclass.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.logo, 5);
    sViewsWithIds.put(androidx.work.R.id.title, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView2;

  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView3;

  @NonNull
  private final androidx.core.widget.ContentLoadingProgressBar mboundView4;

  @NonNull
  private final android.view.View.OnClickListener mCallback140;

  @NonNull
  private final android.view.View.OnClickListener mCallback141;

  /**
   * Bits of pending work: 0x1 loading changed, 0x2 valid changed, 0x4 voucher changed, 0x8
   * fragment replaced, 0x10 full refresh. Bits 0x20 to 0x100 are only set on the local copy in
   * executeBindings, to record which branch of a conditional was taken. The initial -1 is
   * overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  /**
   * This is the reverse half of the two-way text binding. On each edit it copies the field's text
   * into the model's voucher LiveData, and it does nothing if the fragment, its model or that
   * LiveData is null. The LiveData change then sets bit 0x4 and rebinds the same text, which the
   * setText adapter skips because the text already matches.
   */
  @Nullable
  private InverseBindingListener voucherandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textVoucher = TextViewBindingAdapter.getTextString(voucher);
      VoucherAuthFragment fragment = mFragment;
      boolean fragmentJavaLangObjectNull = (fragment) != (null);
      if (fragmentJavaLangObjectNull) {
        VoucherAuthViewModel fragmentModel = fragment.getModel();
        boolean modelJavaLangObjectNull = (fragmentModel) != (null);
        if (modelJavaLangObjectNull) {
          androidx.lifecycle.MutableLiveData<String> vouchercom = fragmentModel.getVoucher();
          boolean voucherJavaLangObjectNull = (vouchercom) != null;
          if (voucherJavaLangObjectNull) {
            vouchercom.setValue(((String) (textVoucher)));
          }
        }
      }
    }
  };
  public FragmentEllasVoucherAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout holds 7 views in total; mapBindings finds them by tag or through the id table and
    // returns them indexed 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentEllasVoucherAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of LiveData slots this binding observes, one for each case in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
        , (com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.core.widget.ContentLoadingProgressBar) bindings[4];
    this.mboundView4.setTag(null);
    // mapBindings located these views by their tags; the tags are cleared now that the fields hold
    // the views.
    this.voucher.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback140 = new OnClickListener(this, 1);
    this.mCallback141 = new OnClickListener(this, 2);
    // Schedules the first executeBindings pass with bit 0x10, so that pass reads every value and
    // attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough here, because 0x10 alone selects every change mask tested in
        // executeBindings.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any change is still waiting for executeBindings, which zeroes the field when
        // it starts.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 9 is the only variable this binding accepts; any other id is reported back as not set.
    if (9 == variableId) {
      setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A new fragment may return different LiveData objects, so bit 0x8 forces all three reads and
   * registrations to be redone on the next pass.
   */
  public void setFragment(@Nullable VoucherAuthFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 loading,
    // 1 valid, 2 voucher. Returning true requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeFragmentModelIsValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeFragmentModelVoucher((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
    // Only fieldId 0 marks the value dirty; any other id is ignored and returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFragmentModelIsValid(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsValid, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeFragmentModelVoucher(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelVoucher, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Works in three steps: read and re-register the LiveData whose bits are set, derive the
   * displayed values, then push them only into the views whose inputs changed.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh bits
    // and gets its own rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
    java.lang.Boolean fragmentModelIsLoadingNeg2 = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoading = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsValid = null;
    java.lang.Boolean fragmentModelIsValidNeg2 = null;
    java.lang.String fragmentModelVoucherGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValid = false;
    com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
    int androidxDatabindingViewDataBindingProgressBarMBoundView4AndroidViewViewVISIBLEViewViewVISIBLEInvisible = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelVoucher = null;
    com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel fragmentModel = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelVoucher = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelIsValid = false;

    if ((dirtyFlags & 0x1fL) != 0) {


        // With no fragment or model, every read stays null. The progress bar becomes INVISIBLE,
        // the voucher field is enabled, the authorize button is disabled and the text is cleared.
        if (fragment != null) {
          // read fragment.model
          fragmentModel = fragment.getModel();
        }
        if ((dirtyFlags & 0x19L) != 0) {

            if (fragmentModel != null) {
              // read fragment.model.isLoading()
              fragmentModelIsLoading = fragmentModel.isLoading();
            }
            // Moves slot 0's observer onto whatever LiveData the model now returns, or drops it
            // when that is null. LiveData updates only arrive once a lifecycle owner has been set
            // on the binding.
            updateLiveDataRegistration(0, fragmentModelIsLoading);


            // safeUnbox turns a missing value into false, so a LiveData with no value yet counts
            // as not loading.
            if (fragmentModelIsLoading != null) {
              // read fragment.model.isLoading().getValue()
              fragmentModelIsLoadingNeg2 = fragmentModelIsLoading.getValue();
            }
            // if fragment.model.isLoading().getValue() 
            androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingNeg2);
            // Records the branch taken: 0x100 for loading, 0x80 for not loading.
            if((dirtyFlags & 0x19L) != 0) {
              if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2) {
                  dirtyFlags |= 0x100L;
              }
              else {
                  dirtyFlags |= 0x80L;
              }
            }
        // androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue()) ? View.VISIBLE : View.INVISIBLE
        androidxDatabindingViewDataBindingProgressBarMBoundView4AndroidViewViewVISIBLEViewViewVISIBLEInvisible = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        // androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
        androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelVoucher = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2);
        // !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
        androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoading = !androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelVoucher;
        }
        // 0x1b includes the loading bit because the authorize button's enabled state combines both
        // values.
        if ((dirtyFlags & 0x1bL) != 0) {

            if (fragmentModel != null) {
              // read fragment.model.isValid()
              fragmentModelIsValid = fragmentModel.isValid();
            }
            updateLiveDataRegistration(1, fragmentModelIsValid);


            if (fragmentModelIsValid != null) {
              // read fragment.model.isValid().getValue()
              fragmentModelIsValidNeg2 = fragmentModelIsValid.getValue();
            }
            // if fragment.model.isValid().getValue() 
            androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValid = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsValidNeg2);
            // 0x40 (valid) tells the step below that the loading value is needed for the button;
            // 0x20 means the button is disabled whatever loading says.
            if((dirtyFlags & 0x1bL) != 0) {
              if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValid) {
                  dirtyFlags |= 0x40L;
              }
              else {
                  dirtyFlags |= 0x20L;
              }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            if (fragmentModel != null) {
              // read fragment.model.voucher
              fragmentModelVoucher = fragmentModel.getVoucher();
            }
            // Slot 2 tracks the voucher LiveData, so model-side changes, including those written
            // back by the text watcher, refresh the field.
            updateLiveDataRegistration(2, fragmentModelVoucher);


            if (fragmentModelVoucher != null) {
              // read fragment.model.voucher.getValue()
              fragmentModelVoucherGetValue = fragmentModelVoucher.getValue();
            }
        }
    }
    // When valid was true, the button depends on loading, so loading is read and registered here
    // even if only the valid bit was dirty.
    if ((dirtyFlags & 0x40L) != 0) {


        if (fragmentModel != null) {
          // read fragment.model.isLoading()
          fragmentModelIsLoading = fragmentModel.isLoading();
        }
        updateLiveDataRegistration(0, fragmentModelIsLoading);


        if (fragmentModelIsLoading != null) {
          // read fragment.model.isLoading().getValue()
          fragmentModelIsLoadingNeg2 = fragmentModelIsLoading.getValue();
        }
        // if fragment.model.isLoading().getValue() 
        androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2 = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsLoadingNeg2);
        if((dirtyFlags & 0x19L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }
    // androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
    androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelVoucher = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingNeg2);
    // !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue())
    androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoading = !androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelVoucher;
    }
    // Example: valid true and loading false give true and enable the authorize button; valid true
    // with loading true, or valid false or null, give false.
    if ((dirtyFlags & 0x1bL) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isValid().getValue()) ? !androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading().getValue()) : false
      androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelIsValid = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsValid) ? (androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoading) : (false));
    }
    // Only a full refresh sets 0x10, so the listeners are attached once and kept across later
    // passes.
    if ((dirtyFlags & 0x10L) != 0) {

      this.mboundView2.setOnClickListener(mCallback140);
      this.mboundView3.setOnClickListener(mCallback141);
      // Installs the inverse listener so typed text flows to the model; the three plain text
      // callbacks are left null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.voucher, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, voucherandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x1bL) != 0) {

      this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoadingFragmentModelIsValid);
    }
    // Example: loading true shows the progress bar and disables the voucher field; loading false
    // or null hides the bar with INVISIBLE, which keeps its space, and enables the field.
    if ((dirtyFlags & 0x19L) != 0) {

      this.mboundView4.setVisibility(androidxDatabindingViewDataBindingProgressBarMBoundView4AndroidViewViewVISIBLEViewViewVISIBLEInvisible);
      this.voucher.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsLoading);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // Pushes the model's voucher text into the field; a null value clears it.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucher, fragmentModelVoucherGetValue);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment
    com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;



    // Handles both button clicks with the fragment read once on entry; a null fragment or model
    // makes the click do nothing.
    switch(sourceId) {
      // Source 1 is the button in mboundView2.
      case 1: {
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




          fragment.support();
        }
        break;
      }
      // Source 2 is the button in mboundView3, whose enabled state follows the
      // valid-and-not-loading expression; the click starts authorization on the model.
      case 2: {
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          // fragment.model
          com.belvofen.webtv.client.ellas.viewmodel.auth.VoucherAuthViewModel fragmentModel = fragment.getModel();
          // fragment.model != null
          boolean fragmentModelJavaLangObjectNull = false;

          // fragment.model != null
          fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
          if (fragmentModelJavaLangObjectNull) {




            fragmentModel.authorize();
          }
        }
        break;
      }
    }
  }
}

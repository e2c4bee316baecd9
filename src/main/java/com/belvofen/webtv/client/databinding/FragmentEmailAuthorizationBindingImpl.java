/*
 * Keeps the email sign-in screen in step with its fragment's view model. It observes the model's
 * canGoNext and email LiveData, shows or removes the send button according to canGoNext, mirrors
 * the email text both ways, and routes the back and send clicks. Each change sets bits in
 * mDirtyFlags and requests a rebind; executeBindings later reads and clears the bits and touches
 * only the views whose inputs changed. Every path checks the fragment for null, so a fragment must
 * be set first.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel;
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment;

public class FragmentEmailAuthorizationBindingImpl extends FragmentEmailAuthorizationBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no expressions, placed at slots 4 to 6 of the bindings array.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.sign_in, 4);
    sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.description, 5);
    sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.support, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.view.View.OnClickListener mCallback75;

  @NonNull
  private final android.view.View.OnClickListener mCallback76;

  /**
   * Bits: 0x1 canGoNext changed, 0x2 email changed, 0x4 fragment replaced, 0x8 full refresh. Bits
   * 0x10 and 0x20 only mark, on the local copy in executeBindings, which branch the canGoNext test
   * took. The initial -1 is replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  /**
   * Copies each edit of the email field into the model's email LiveData, and does nothing if the
   * fragment, model or LiveData is null. The change then sets bit 0x2 and rebinds the same text,
   * which the setText adapter leaves alone.
   */
  @Nullable
  private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textEmail = TextViewBindingAdapter.getTextString(email);
      EmailAuthorizationFragment fragment = mFragment;
      boolean fragmentJavaLangObjectNull = (fragment) != (null);
      if (fragmentJavaLangObjectNull) {
        EmailAuthorizationViewModel fragmentModel = fragment.getModel();
        boolean modelJavaLangObjectNull = (fragmentModel) != (null);
        if (modelJavaLangObjectNull) {
          androidx.lifecycle.MutableLiveData<String> emailcom = fragmentModel.getEmail();
          boolean emailJavaLangObjectNull = emailcom != null;
          if (emailJavaLangObjectNull) {
            emailcom.setValue(((String) (textEmail)));
          }
        }
      }
    }
  };
  public FragmentEmailAuthorizationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout has 7 views: slots 0 to 3 are found by tag and slots 4 to 6 through the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentEmailAuthorizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed LiveData slots, one for each case in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[6]
        );
    this.back.setTag(null);
    this.email.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.send.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback75 = new OnClickListener(this, 1);
    this.mCallback76 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone is enough, because every change mask tested in executeBindings includes it.
        mDirtyFlags = 0x8L;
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
    // Only variable id 9 is accepted, and it sets the fragment.
    if (9 == variableId) {
      setFragment((com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable EmailAuthorizationFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Bit 0x4 makes the next pass re-read both LiveData from the new fragment's model and move
      // their registrations.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateLiveDataRegistration calls in executeBindings: 0 canGoNext, 1 email.
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeFragmentModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
    // Only fieldId 0 marks the value dirty; other ids return false and cause no rebind.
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
  private boolean onChangeFragmentModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits for
    // another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
    java.lang.Boolean fragmentModelCanGoNextGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNext = false;
    java.lang.String fragmentModelEmailGetValue = null;
    com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment fragment = mFragment;
    androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail = null;
    int androidxDatabindingViewDataBindingSendASendIntVISIBLEViewGONE = 0;
    com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel fragmentModel = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // With no fragment or model, canGoNext reads as null, which safeUnbox turns into false, so
        // the send button is GONE and the email field is cleared.
        if (fragment != null) {
          // read fragment.model
          fragmentModel = fragment.getModel();
        }
        if ((dirtyFlags & 0xdL) != 0) {

            if (fragmentModel != null) {
              // read fragment.model.canGoNext
              fragmentModelCanGoNext = fragmentModel.getCanGoNext();
            }
            // Moves slot 0's observer to the current canGoNext LiveData, or drops it when that is
            // null. Updates arrive only once a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, fragmentModelCanGoNext);


            if (fragmentModelCanGoNext != null) {
              // read fragment.model.canGoNext.getValue()
              fragmentModelCanGoNextGetValue = fragmentModelCanGoNext.getValue();
            }
            // if fragment.model.canGoNext.getValue() 
            androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNext = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNextGetValue);
            // Records the branch taken: 0x20 for true, 0x10 for false.
            if((dirtyFlags & 0xdL) != 0) {
              if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNext) {
                  dirtyFlags |= 0x20L;
              }
              else {
                  dirtyFlags |= 0x10L;
              }
            }
        // androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSendASendIntVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelCanGoNext) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            if (fragmentModel != null) {
              // read fragment.model.email
              fragmentModelEmail = fragmentModel.getEmail();
            }
            // Watching the email LiveData lets model-side changes, including those written back by
            // the text watcher, refresh the field.
            updateLiveDataRegistration(1, fragmentModelEmail);


            if (fragmentModelEmail != null) {
              // read fragment.model.email.getValue()
              fragmentModelEmailGetValue = fragmentModelEmail.getValue();
            }
        }
    }
    // Runs only on a full refresh, so the click listeners and the text watcher are attached once
    // and kept.
    if ((dirtyFlags & 0x8L) != 0) {

      this.back.setOnClickListener(mCallback75);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
      this.send.setOnClickListener(mCallback76);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelEmailGetValue);
    }
    // Example: canGoNext true shows the send button; false, or no value yet, gives GONE, so the
    // button takes no space in the layout.
    if ((dirtyFlags & 0xdL) != 0) {

      this.send.setVisibility(androidxDatabindingViewDataBindingSendASendIntVISIBLEViewGONE);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment
    com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;



    // Dispatches both clicks with the fragment read once on entry; a null fragment, activity or
    // model makes the click do nothing.
    switch(sourceId) {
      // Back button: triggers the hosting activity's back handling.
      case 1: {
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          // fragment.getActivity()
          FragmentActivity fragmentActivity = fragment.getActivity();
          // fragment.getActivity() != null
          boolean fragmentActivityJavaLangObjectNull = false;

          // fragment.getActivity() != null
          fragmentActivityJavaLangObjectNull = (fragmentActivity) != (null);
          if (fragmentActivityJavaLangObjectNull) {




            fragmentActivity.onBackPressed();
          }
        }
        break;
      }
      // Send button, visible only while canGoNext is true: asks the model to log in.
      case 2: {
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          // fragment.model
          com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationViewModel fragmentModel = fragment.getModel();
          // fragment.model != null
          boolean fragmentModelJavaLangObjectNull = false;

          // fragment.model != null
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

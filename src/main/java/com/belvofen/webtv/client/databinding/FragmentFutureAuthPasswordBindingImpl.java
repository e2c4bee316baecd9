/*
 * Keeps a password sign-in layout in two-way sync with the view model reached through the bound
 * fragment's getModel(). User name and password text flow both ways through observed LiveData
 * values, and a third value, canGoNext, shows or hides the next button. Changes only set bits in
 * mDirtyFlags under the object's lock and request a rebind; executeBindings later snapshots and
 * clears those bits and refreshes just the views they cover. Text typed into the two inputs comes
 * back through the inverse listeners, and back and next clicks go through
 * _internalCallbackOnClick. No model value reaches the views until a fragment is set.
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

import com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentFutureAuthPasswordBindingImpl extends FragmentFutureAuthPasswordBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression;
     * slots 5 to 9 are filled this way, and the lower slots are found through the layout's binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click callback with source id 2, attached to next; its click calls logIn on the model.
     */
    @Nullable
    private final View.OnClickListener mCallback99;
    /**
     * Click callback with source id 1, attached to back; its click asks the hosting activity to go
     * back.
     */
    @Nullable
    private final View.OnClickListener mCallback98;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Runs when the password input's text changes. It reads the text and writes it into the
     * model's password LiveData, walking fragment, model and LiveData in turn, and drops the edit
     * if any of them is null, so typing before setFragment leaves the model unchanged. The write
     * fires onFieldChange for slot 2, which leads to a rebind that pushes the text back into the
     * same view.
     */
    private InverseBindingListener passwordandroidTextAttrChanged =new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.getPassword().setValue((java.lang.String) callbackArg_0)
            String passwordString = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // fragment
            PasswordAuthFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.getModel()
            PasswordAuthViewModel fragmentModel = null;
            // fragment.getModel() != null
            boolean fragmentModelJavaLangObjectNull = false;
            // viewModel.getPassword()
            androidx.lifecycle.MutableLiveData<String> fragmentModelPassword = null;
            // viewModel.getPassword() != null
            boolean fragmentModelPasswordJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    fragmentModelPassword = fragmentModel.getPassword();

                    fragmentModelPasswordJavaLangObjectNull = (fragmentModelPassword) != (null);
                    if (fragmentModelPasswordJavaLangObjectNull) {




                        fragmentModelPassword.setValue(((String) (passwordString)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the password listener, but for the user name input and LiveData
     * slot 0.
     */
    private InverseBindingListener userNameandroidTextAttrChanged =new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getUserName()
            //         is viewModel.getUserName().setValue((java.lang.String) callbackArg_0)
            String userNameString = TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            // fragment
            PasswordAuthFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.getModel()
            PasswordAuthViewModel fragmentModel = null;
            // fragment.getModel() != null
            boolean fragmentModelJavaLangObjectNull = false;
            // viewModel.getUserName()
            androidx.lifecycle.MutableLiveData<String> fragmentModelUserName = null;
            // viewModel.getUserName() != null
            boolean fragmentModelUserNameJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                fragmentModel = fragment.getModel();

                fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    fragmentModelUserName = fragmentModel.getUserName();

                    fragmentModelUserNameJavaLangObjectNull = (fragmentModelUserName) != (null);
                    if (fragmentModelUserNameJavaLangObjectNull) {




                        fragmentModelUserName.setValue(((String) (userNameString)));
                    }
                }
            }
        }
    };
    /**
     * Bit set of pending work: 0x1 user name, 0x2 canGoNext, 0x4 password, 0x8 fragment, 0x10 full
     * rebind that also attaches listeners. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(androidx.work.R.id.title, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.credentials, 7);
        sViewsWithIds.put(R.id.support, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.forgotPassword, 9);
    }

    public FragmentFutureAuthPasswordBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root FrameLayout, 1 to 4 are the views bound by expressions,
        // and 5 to 9 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentFutureAuthPasswordBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots used by updateLiveDataRegistration and
        // onFieldChange; the remaining arguments hand each view from its slot to the parent's
        // fields.
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
                , (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[1]
        );
        // Clears the tags that mapBindings used to locate the views bound by expressions.
        this.back.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.password.setTag(null);
        this.userName.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback99 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback98 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until it runs, no listeners are attached and the inputs
        // show no model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x10 alone reaches every branch of
            // executeBindings: each mask there includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including right after construction before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the fragment. Example: setVariable(9, f) stores f and returns true,
        // while setVariable(3, f) changes nothing and returns false, so the caller knows the
        // variable was not consumed.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x8 selects the user name, canGoNext and password branches, so a new fragment
            // re-reads all three LiveData from its model. It does not reattach listeners; only
            // 0x10 does that.
            mDirtyFlags |= 0x8L;
        }
        // Notifies callbacks registered on this binding, using the same id 9 that setVariable
        // accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the indices given to updateLiveDataRegistration in executeBindings: 0 user
        // name, 1 canGoNext, 2 password. A true result makes the base class schedule a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentModelUserName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeFragmentModelPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentModelUserName(androidx.lifecycle.MutableLiveData<String> FragmentModelUserName, int fieldId) {
        // Only field id 0 counts as a change here; any other id returns false without setting a
        // bit.
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // Marks only the user name branch (mask 0x19) for the next pass.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<Boolean> FragmentModelCanGoNext, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x2 reaches only the canGoNext branch (mask 0x1a), which drives the next button's
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeFragmentModelPassword(androidx.lifecycle.MutableLiveData<String> FragmentModelPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            // 0x4 reaches only the password branch (mask 0x1c).
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while this method
        // runs sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentModelUserNameGetValue = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelUserName = null;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelPassword = null;
        java.lang.Boolean fragmentModelCanGoNextGetValue = null;
        boolean fragmentModelCanGoNextSafeUnbox = false;
        com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel fragmentModel = null;
        java.lang.String fragmentModelPasswordGetValue = null;
        boolean fragmentJavaLangObjectNull = false;

        // 0x1f covers every input bit; when none is set, the whole read step is skipped.
        if (((dirtyFlags & 0x1fL) != 0)) {


            // read fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            // A null fragment leaves fragmentModel null, so each branch below registers null and
            // pushes null text or GONE into the views.
            if (fragmentJavaLangObjectNull) {


                // read fragment.getModel()
                fragmentModel = fragment.getModel();
            }
            // 0x19 = 0x10 | 0x8 | 0x1: this branch runs on a full rebind, a new fragment or a user
            // name change.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.getUserName()
                if (fragmentModel != null) {
                    fragmentModelUserName = fragmentModel.getUserName();
                }
                    // read viewModel.getUserName().getValue()
                updateLiveDataRegistration(0, fragmentModelUserName);


                if (fragmentModelUserName != null) {
                    fragmentModelUserNameGetValue = fragmentModelUserName.getValue();
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.getCanGoNext()
                if (fragmentModel != null) {
                    fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                }
                updateLiveDataRegistration(1, fragmentModelCanGoNext);


                    // read viewModel.getCanGoNext().getValue()
                if (fragmentModelCanGoNext != null) {
                    fragmentModelCanGoNextGetValue = fragmentModelCanGoNext.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCanGoNext().getValue())
                fragmentModelCanGoNextSafeUnbox = ViewDataBinding.safeUnbox(fragmentModelCanGoNextGetValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= fragmentModelCanGoNextSafeUnbox ? 0x40L : 0x20L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCanGoNext().getValue()) ? VISIBLE : GONE
                fragmentModelCanGoNextViewVISIBLEViewGONE = fragmentModelCanGoNextSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // 0x1c = 0x10 | 0x8 | 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.getPassword()
                if (fragmentModel != null) {
                    fragmentModelPassword = fragmentModel.getPassword();
                }
                    updateLiveDataRegistration(2, fragmentModelPassword);


                    // read viewModel.getPassword().getValue()
                if (fragmentModelPassword != null) {
                    fragmentModelPasswordGetValue = fragmentModelPassword.getValue();
                }
            }
        }
        // Only a full rebind attaches the click callbacks and text watchers, so they are set once
        // and stay in place across fragment changes; the watchers route edits to the inverse
        // listeners declared above.
        if ((dirtyFlags & 0x10L) != 0) {


            this.back.setOnClickListener(mCallback98);
            this.next.setOnClickListener(mCallback99);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
        }
        // Example: canGoNext holding true sets next to VISIBLE, while false or null sets it to
        // GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Pushes the model's password, or null when it is unavailable, into the input on
            // password changes, fragment changes and full rebinds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, fragmentModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Same as the password push, for the user name input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, fragmentModelUserNameGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids come from the callbacks built in the constructor: 1 is back, 2 is next.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
                // fragment.getActivity()
                FragmentActivity fragmentActivity = null;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.getActivity() != null
                boolean fragmentActivityJavaLangObjectNull = false;


                // A missing fragment or activity turns the back click into a no-op.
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
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment fragment = mFragment;
                // fragment.getModel() != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.getModel()
                com.belvofen.webtv.client.future.ui.viewmodel.PasswordAuthViewModel fragmentModel = null;



                // Log-in runs only when both the fragment and its model exist; otherwise the click
                // does nothing.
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

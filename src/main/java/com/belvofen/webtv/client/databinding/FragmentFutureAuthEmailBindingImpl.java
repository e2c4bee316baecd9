/*
 * Drives the email sign-in screen from the fragment's EmailAuthViewModel in both directions, using
 * androidx data binding. Changes to the model's email and canGoNext LiveData, observed as slots 0
 * and 1, set bits in mDirtyFlags. executeBindings then copies the email into the input and shows
 * or hides the next button. Text typed into the input flows back through
 * emailandroidTextAttrChanged into the model's email LiveData. Three click listeners share
 * _internalCallbackOnClick, which dispatches on source id to go back, open support or call logIn.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.belvofen.webtv.client.future.ui.viewmodel.EmailAuthViewModel;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.button.MaterialButton;

public class FragmentFutureAuthEmailBindingImpl extends FragmentFutureAuthEmailBinding implements
        OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions go in slots 5 to 7 of the bindings array.
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(androidx.work.R.id.title, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.credentials, 7);
    }

    private final FrameLayout mboundView0;
    @SuppressWarnings("CanBeFinal")
    private long mDirtyFlags = -1L;
    /**
     * Source ids: mCallback173 is 1 (back), mCallback174 is 2 (support), mCallback175 is 3 (next);
     * each number selects a case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback174;
    private final android.view.View.OnClickListener mCallback175;
    private final android.view.View.OnClickListener mCallback173;

    public FragmentFutureAuthEmailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentFutureAuthEmailBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // 2 observable slots, for the email and canGoNext LiveData.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[2]
                , (SubpixelTextView) bindings[7]
                , (TextInput) bindings[1]
                , (AppCompatImageView) bindings[5]
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[3]
                , (SubpixelTextView) bindings[6]
        );
        this.back.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        this.support.setTag(null);
        setRootTag(root);
        this.mCallback174 = new OnClickListener(this, 2);
        this.mCallback175 = new OnClickListener(this, 3);
        this.mCallback173 = new OnClickListener(this, 1);
        // Schedules the first full bind, which also attaches the listeners and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask tested in executeBindings, so this rebinds all views and
            // attaches the listeners and the text watcher.
            mDirtyFlags = 8L;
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
        // Only variable id 9, the fragment, is accepted; any other id returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x4 is in both value masks, 0xd and 0xe, so a new fragment causes both model values
            // to be read and observed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot that executeBindings passes to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentModelEmail((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeFragmentModelCanGoNext((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    private boolean onChangeFragmentModelEmail(MutableLiveData<String> Model, int fieldId) {
        // Marks the email text for rebinding; this also fires after the text watcher itself stores
        // a value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    private boolean onChangeFragmentModelCanGoNext(LiveData<Boolean> Model, int fieldId) {
        // Marks only the next button's visibility for rebinding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps changes flagged during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fragmentModelEmailGetValue = null;
        boolean fragmentModelCanGoNextJavaLangObjectNull = false;
        int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
        EmailAuthFragment fragment = mFragment;
        Boolean fragmentModelCanGoNextJavaLangObjectNullGetValue = null;
        LiveData<Boolean> fragmentModelCanGoNext = null;
        EmailAuthViewModel fragmentModel = null;
        MutableLiveData<String> fragmentModelEmail = null;

        // Example: if only canGoNext changed, dirtyFlags is 0x2. Because 0x2 & 0xd is 0, the email
        // is left alone, and because 0x2 & 0xe is not 0, the visibility branch runs.
        if ((dirtyFlags & 0xfL) != 0) {


            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }


            if ((dirtyFlags & 0xdL) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.email
                    fragmentModelEmail = fragmentModel.getEmail();
                }
                // Observes the current email LiveData as slot 0, following a new fragment's model
                // when one is set.
                updateLiveDataRegistration(0, fragmentModelEmail);


                if (fragmentModelEmail != null) {
                    // read fragment.model.email.getValue()
                    fragmentModelEmailGetValue = fragmentModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.canGoNext
                    fragmentModelCanGoNext = fragmentModel.getCanGoNext();
                }
                // Observes the current canGoNext LiveData as slot 1.
                updateLiveDataRegistration(1, fragmentModelCanGoNext);


                // A missing LiveData or a null value unboxes to false, so the next button stays
                // GONE until canGoNext holds true.
                if (fragmentModelCanGoNext != null) {
                    // read fragment.model.canGoNext.getValue()
                    fragmentModelCanGoNextJavaLangObjectNullGetValue = fragmentModelCanGoNext.getValue();
                }


                // read safeUnbox(fragment.model.canGoNext.getValue())
                fragmentModelCanGoNextJavaLangObjectNull = ViewDataBinding.safeUnbox(fragmentModelCanGoNextJavaLangObjectNullGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelCanGoNextJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read safeUnbox(fragment.model.canGoNext.getValue()) ? View.VISIBLE : View.GONE
                fragmentModelCanGoNextViewVISIBLEViewGONE = (fragmentModelCanGoNextJavaLangObjectNull) ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners and the text watcher are set only on a full rebind; the click handlers and the
        // watcher read mFragment when they run, so a later setFragment needs no new ones.
        if ((dirtyFlags & 0x8L) != 0) {

            this.back.setOnClickListener(mCallback173);
            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.next.setOnClickListener(mCallback175);
            this.support.setOnClickListener(mCallback174);
        }
        // Writes the model value into the input. TextViewBindingAdapter.setText leaves text that
        // is unchanged alone, which ends the round trip from typing to model and back to the view.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.email, fragmentModelEmailGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number each listener was created with in the constructor; an unknown id
        // does nothing.
        switch (sourceId) {
            case 1: {
                // Back asks the hosting activity to handle back, and only if the fragment is set
                // and attached to an activity.
                EmailAuthFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {
                    FragmentActivity fragmentActivity = fragment.getActivity();
                    boolean boolean1 = fragmentActivity != null;
                    if (boolean1) {
                        fragmentActivity.onBackPressed();
                    }
                }

                break;
            }
            case 2: {
                EmailAuthFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                // Support hands off to the fragment's support method when a fragment is set.
                if (fragmentNotNull) {
                    fragment.support();
                }

                break;
            }
            case 3: {
                EmailAuthFragment fragment = mFragment;
                boolean fragmentNotNull = fragment != null;
                // Next calls logIn on the model when both the fragment and its model exist.
                if (fragmentNotNull) {
                    EmailAuthViewModel model = fragment.getModel();
                    boolean boolean1 = model != null;
                    if (boolean1) {
                        model.logIn();
                    }
                }

                break;
            }
        }
    }

    /**
     * Inverse listener given to the email text watcher. On each text change it reads the input and
     * stores the text in the model's email LiveData. It does nothing if the fragment, the model or
     * the LiveData is null.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fragment.model.email.getValue()
            String textEmail = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // fragment.model.email
            MutableLiveData<String> fragmentModelEmail = null;
            // fragment
            EmailAuthFragment fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;
            // fragment.model
            EmailAuthViewModel fragmentModel = null;
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {


                // read fragment.model
                fragmentModel = fragment.getModel();

                // read fragment.model != null
                boolean fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                if (fragmentModelJavaLangObjectNull) {


                    // read fragment.model.email
                    fragmentModelEmail = fragmentModel.getEmail();
                    // read fragment.model.email != null
                    boolean fragmentModelEmailJavaLangObjectNull = (fragmentModelEmail) != (null);
                    if (fragmentModelEmailJavaLangObjectNull) {




                        // setValue notifies the slot 0 observer, which sets 0x1 and schedules the
                        // rebind that writes the text back.
                        fragmentModelEmail.setValue(((String) (textEmail)));
                    }
                }
            }
        }
    };
}

/*
 * Keeps the sign-in screen's views in step with an auth fragment and its view model. Setting the
 * fragment, or a change in the model's sign-in or sign-up LiveData lists, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later reads and clears those bits to choose which views
 * to update. An empty sign-in or sign-up list hides its title, and an empty sign-up list also
 * hides that list and moves focus from the sign-in list down to the support button. The settings
 * button is shown only when DeviceRepository.isLauncher() is true. Clicks on support and settings
 * go back to the fragment through numbered callbacks.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ittv.mw.client.tv.R;

public class FragmentFutureAuthBindingImpl extends FragmentFutureAuthBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without binding tags are placed in fixed slots of the bindings array by id. Logo,
        // title and barrier get slots 7 to 9, after the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.barrier, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback118;
    private final android.view.View.OnClickListener mCallback119;

    public FragmentFutureAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 passed to mapBindings covers slots 0 through 9, and the private
        // constructor then casts each slot by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching the two LiveData ids 0 and 1
        // used by updateLiveDataRegistration and onFieldChange. The casts must follow slot order,
        // for example slot 6 is the settings button and slot 5 the support button.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings found these views by their tags, and clearing the tags afterwards leaves
        // them free for other use.
        this.mboundView0.setTag(null);
        this.settings.setTag(null);
        this.signInMethodTitle.setTag(null);
        this.signInMethods.setTag(null);
        this.signUpMethodTitle.setTag(null);
        this.signUpMethods.setTag(null);
        this.support.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback118 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // The numbers 1 and 2 are the source ids handed back to _internalCallbackOnClick: 1 leads
        // to fragment.support() and 2 to fragment.settings().
        mCallback119 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings pass sets listeners, visibility
        // and focus.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0xd, 0xe and 0xf), and it is
                // the only bit that rebinds the click listeners and the launcher-dependent
                // settings visibility. Assigning it drops other pending bits, which it already
                // covers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 reruns both list branches, because a new fragment can bring a model with
            // different LiveData objects to observe.
            mDirtyFlags |= 0x4L;
        }
        // Fires the change for the same id 9 that setVariable accepts, then schedules a rebind
        // instead of binding at once.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the sign-up list and
        // 1 the sign-in list. A true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSignUpMethods((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelSignInMethods((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSignUpMethods(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> FragmentModelSignUpMethods, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the LiveData value itself changed. Bit 0x1 reruns only the sign-up
            // branch (mask 0xd).
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelSignInMethods(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>> FragmentModelSignInMethods, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 reruns only the sign-in branch (mask 0xe) and with it the sign-in title
            // visibility.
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
        synchronized(this) {
            // Takes and clears the flags under the lock. A change that arrives while views are
            // being updated then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentModelSignUpMethodsEmpty = false;
        int fragmentModelSignUpMethodsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod>> fragmentModelSignInMethods = null;
        int DeviceRepositoryIsLauncherViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod>> fragmentModelSignUpMethods = null;
        boolean fragmentModelSignInMethodsEmpty = false;
        int fragmentModelSignUpMethodsEmptyViewSupportViewSignUpMethods = 0;
        boolean DeviceRepositoryIsLauncher = false;
        int fragmentModelSignInMethodsEmptyViewGONEViewVISIBLE = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.AuthViewModel fragmentModel = null;
        java.util.List<com.belvofen.webtv.client.api.entities.auth.SignUpMethod> fragmentModelSignUpMethodsGetValue = null;
        com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment fragment = mFragment;
        java.util.List<com.belvofen.webtv.client.api.entities.auth.SignInMethod> fragmentModelSignInMethodsGetValue = null;

        // Mask 0xf covers every input bit. Both list branches need the fragment and its model, so
        // they are read once here, and a null fragment leaves the model null.
        if ((dirtyFlags & 0xfL) != 0) {



                // read fragment
                fragment = mFragment;


                // read fragment.model
                fragmentModel = (fragment != null) ? fragment.getModel() : null;
        }
        // Mask 0xd = 0x1 | 0x4 | 0x8: the sign-up list changed, the fragment changed, or a full
        // refresh was requested.
        if ((dirtyFlags & 0xdL) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.signUpMethods
                    fragmentModelSignUpMethods = fragmentModel.getSignUpMethods();
                }
                // Registering the current LiveData, or null, moves the observer onto whatever the
                // model now holds. Later changes then arrive in onFieldChange case 0.
                updateLiveDataRegistration(0, fragmentModelSignUpMethods);


                if (fragmentModelSignUpMethods != null) {
                    // read fragment.model.signUpMethods.getValue()
                    fragmentModelSignUpMethodsGetValue = fragmentModelSignUpMethods.getValue();
                }


                // A null list leaves the empty flag false, so a missing value is shown like a
                // non-empty one, with title and list visible.
                if (fragmentModelSignUpMethodsGetValue != null) {
                    // read fragment.model.signUpMethods.getValue().isEmpty()
                    fragmentModelSignUpMethodsEmpty = fragmentModelSignUpMethodsGetValue.isEmpty();
                }
            // Example: an empty sign-up list gives View.GONE for its title and list, and sets the
            // sign-in list's next focus down to support so focus skips the hidden list. A
            // non-empty list keeps both visible and sends focus to signUpMethods.
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentModelSignUpMethodsEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read fragment.model.signUpMethods.getValue().isEmpty() ? @id/support : @id/signUpMethods
                fragmentModelSignUpMethodsEmptyViewSupportViewSignUpMethods = ((fragmentModelSignUpMethodsEmpty) ? (R.id.support) : (R.id.signUpMethods));
                // read fragment.model.signUpMethods.getValue().isEmpty() ? View.GONE : View.VISIBLE
                fragmentModelSignUpMethodsEmptyViewGONEViewVISIBLE = ((fragmentModelSignUpMethodsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xe = 0x2 | 0x4 | 0x8. This is the sign-in counterpart of the block above, and here
        // emptiness only decides the title's visibility.
        if ((dirtyFlags & 0xeL) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.signInMethods
                    fragmentModelSignInMethods = fragmentModel.getSignInMethods();
                }
                // Observed as local field 1, matching onFieldChange case 1.
                updateLiveDataRegistration(1, fragmentModelSignInMethods);


                if (fragmentModelSignInMethods != null) {
                    // read fragment.model.signInMethods.getValue()
                    fragmentModelSignInMethodsGetValue = fragmentModelSignInMethods.getValue();
                }


                if (fragmentModelSignInMethodsGetValue != null) {
                    // read fragment.model.signInMethods.getValue().isEmpty()
                    fragmentModelSignInMethodsEmpty = fragmentModelSignInMethodsGetValue.isEmpty();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(fragmentModelSignInMethodsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read fragment.model.signInMethods.getValue().isEmpty() ? View.GONE : View.VISIBLE
                fragmentModelSignInMethodsEmptyViewGONEViewVISIBLE = ((fragmentModelSignInMethodsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // isLauncher() is a static call with no observable, so it is read only on a full refresh
        // (bit 0x8). A later change in its result shows only after invalidateAll runs again.
        if ((dirtyFlags & 0x8L) != 0) {

                // read com.belvofen.webtv.client.repository.DeviceRepository.isLauncher()
                DeviceRepositoryIsLauncher = com.belvofen.webtv.client.repository.DeviceRepository.isLauncher();
            if((dirtyFlags & 0x8L) != 0) {
                if(DeviceRepositoryIsLauncher) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read com.belvofen.webtv.client.repository.DeviceRepository.isLauncher() ? View.VISIBLE : View.GONE
                DeviceRepositoryIsLauncherViewGONEViewVISIBLE = ((DeviceRepositoryIsLauncher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners and the settings visibility depend only on bit 0x8. Example: isLauncher()
        // returning false gives View.GONE, which hides the settings button while its listener
        // stays set.
        if ((dirtyFlags & 0x8L) != 0) {

            this.settings.setOnClickListener(mCallback119);
            this.settings.setVisibility(DeviceRepositoryIsLauncherViewGONEViewVISIBLE);
            this.support.setOnClickListener(mCallback118);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.signInMethodTitle.setVisibility(fragmentModelSignInMethodsEmptyViewGONEViewVISIBLE);
        }
        // signInMethods and both sign-up views are updated together because all three depend on
        // whether the sign-up list is empty.
        if ((dirtyFlags & 0xdL) != 0) {

            this.signInMethods.setNextFocusDownId(fragmentModelSignUpMethodsEmptyViewSupportViewSignUpMethods);
            this.signUpMethodTitle.setVisibility(fragmentModelSignUpMethodsEmptyViewGONEViewVISIBLE);
            this.signUpMethods.setVisibility(fragmentModelSignUpMethodsEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // mFragment is copied to a local first, so a concurrent setFragment cannot null it between
        // the check and the call. With no fragment the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            // sourceId is the number each listener was created with: 1 for support and 2 for
            // settings. Other ids do nothing.
            switch(sourceId) {
                case 1: {
                    // fragment.support()
                    fragment.support();
                    break;
                }
                case 2: {
                    // fragment.settings()
                    fragment.settings();
                    break;
                }
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the account screen in sync with MyAccountFragment's model. A ViewFlipper shows the child
 * chosen by the model's screenNumber LiveData. The model's screen LiveData decides whether an
 * included sub-binding receives a LogInOnOtherDevices screen and whether a VerticalGridView gets a
 * ManageSubscriptions screen's items through the fragment's adapter. setFragment and the LiveData
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits, recomputes only the expressions whose inputs changed, pushes the results into
 * the views, and finally runs both sub-bindings. Three buttons share one click callback keyed by
 * source id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasMyAccountBindingImpl extends FragmentEllasMyAccountBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * The clock layout is included under the root (index 0) into slot 6, and the
     * log-in-on-other-devices layout is included inside the ViewFlipper (index 4) into slot 7, of
     * a 9-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {6},
            new int[] {R.layout.view_ellas_clock});
        sIncludes.setIncludes(4, 
            new String[] {"fragment_ellas_my_account_log_in_on_other_devices"},
            new int[] {7},
            new int[] {R.layout.fragment_ellas_my_account_log_in_on_other_devices});
        // options is found by id rather than by tag and lands in slot 8, the last slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.options, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView1;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView3;
    @NonNull
    private final android.widget.ViewFlipper mboundView4;
    /**
     * Binding of the layout included inside the flipper. It is registered as a contained binding
     * and is invalidated, forwarded lifecycle owners and executed together with this one.
     */
    @NonNull
    private final com.belvofen.webtv.client.databinding.FragmentEllasMyAccountLogInOnOtherDevicesBinding mboundView41;
    @NonNull
    private final androidx.leanback.widget.VerticalGridView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback172;
    /**
     * Source ids are 172 to 3 (mboundView3), 170 to 1 (mboundView1) and 171 to 2 (mboundView2).
     * The listeners are attached only when flag 0x10 is dirty.
     */
    private final android.view.View.OnClickListener mCallback170;
    private final android.view.View.OnClickListener mCallback171;

    public FragmentEllasMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills 9 slots: slots 0 to 5 hold the tagged views,
        // slots 6 and 7 the included bindings, and slot 8 options.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEllasMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches onFieldChange: slot 0 is the date binding, slot 1
        // screenNumber and slot 2 screen.
        super(bindingComponent, root, 3
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[6]
            , (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ViewFlipper) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.belvofen.webtv.client.databinding.FragmentEllasMyAccountLogInOnOtherDevicesBinding) bindings[7];
        // The included binding has no tag to clear. Registering it as contained links it to this
        // binding instead.
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (androidx.leanback.widget.VerticalGridView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback172 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback170 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback171 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind. The three listeners must already be created, since this
        // pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside masks 0x1e, 0x1a and 0x1c, so a full invalidation re-reads both
                // LiveData values and the adapter and attaches the listeners. Both sub-bindings
                // are invalidated as well.
                mDirtyFlags = 0x10L;
        }
        date.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either sub-binding still has bits set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (date.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the fragment variable. Any other id is left untouched and reported as false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 lies inside both 0x1a and 0x1c, so a new fragment, including null, re-reads
            // screenNumber, screen and the adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to both sub-bindings too. The LiveData in slots 1 and 2 is observed
        // only while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        date.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot numbers used with setContainedBinding and
        // updateLiveDataRegistration. Only fieldId 0 marks anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeDate((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeFragmentModelScreenNumber((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeFragmentModelScreen((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen>) object, fieldId);
        }
        return false;
    }
    /**
     * 0x1 is tested by no mask in executeBindings. The date binding refreshes itself through
     * executeBindingsOn.
     */
    private boolean onChangeDate(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Date, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 reaches the outer mask 0x1e and mask 0x1a but not 0x1c. A screenNumber change therefore
     * moves the flipper without re-reading the screen, the adapter or the grid items.
     */
    private boolean onChangeFragmentModelScreenNumber(androidx.lifecycle.LiveData<java.lang.Integer> FragmentModelScreenNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 reaches mask 0x1c but not 0x1a. A new screen value re-runs the instanceof tests, the
     * adapter read and the grid and sub-binding updates, but leaves the flipper position alone.
     */
    private boolean onChangeFragmentModelScreen(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen> FragmentModelScreen, int fieldId) {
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
        // The bits are taken and cleared atomically, so changes during binding set fresh bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen> fragmentModelScreen = null;
        java.lang.Integer fragmentModelScreenNumberGetValue1 = 0;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions screenManageSubscriptions = null;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentAdapter = null;
        com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentModelScreenNumber = null;
        java.util.List<? extends java.io.Serializable> screenItems = null;
        java.util.List<? extends java.io.Serializable> screenManageSubscriptionsItems = null;
        boolean screenInstanceOfScreenLogInOnOtherDevices = false;
        boolean screenInstanceOfScreenManageSubscriptions = false;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel fragmentModel = null;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen fragmentModelScreenGetValue = null;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices screenLogInOnOtherDevices = null;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices screenLogInOnOtherDevices1 = null;

        // Outer guard for any input that feeds an expression. fragment.getModel() is read once
        // here and shared by both LiveData branches below.
        if ((dirtyFlags & 0x1eL) != 0) {





                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.screenNumber
                        fragmentModelScreenNumber = fragmentModel.getScreenNumber();
                    }

                    // Moves the slot-1 observer to the current screenNumber LiveData. null drops
                    // the old registration when the model or fragment is gone.
                    updateLiveDataRegistration(1, fragmentModelScreenNumber);


                    // getValue() can return null and overwrite the 0 default. safeUnbox later
                    // turns that null into 0.
                    if (fragmentModelScreenNumber != null) {
                        // read fragment.model.screenNumber.getValue()
                        fragmentModelScreenNumberGetValue1 = fragmentModelScreenNumber.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.screen
                        fragmentModelScreen = fragmentModel.getScreen();
                    }

                    // Moves the slot-2 observer to the current screen LiveData, or drops it if the
                    // LiveData is null.
                    updateLiveDataRegistration(2, fragmentModelScreen);


                    if (fragmentModelScreen != null) {
                        // read fragment.model.screen.getValue()
                        fragmentModelScreenGetValue = fragmentModelScreen.getValue();
                    }


                    // read fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions
                    screenInstanceOfScreenManageSubscriptions = (fragmentModelScreenGetValue) instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions;
                    // read fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices
                    screenInstanceOfScreenLogInOnOtherDevices = (fragmentModelScreenGetValue) instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices;
                    // The two instanceof results become local-only bits 0x20 to 0x100 that choose
                    // which casts run below; they never reach mDirtyFlags. Example: a null screen
                    // value fails both tests and sets 0x80 and 0x20, so neither cast runs.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(screenInstanceOfScreenManageSubscriptions) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(screenInstanceOfScreenLogInOnOtherDevices) {
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                }
            // The adapter is re-read whenever the screen path runs, because the adapter and the
            // items go into the same setItems call.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (fragment != null) {
                    // read fragment.adapter
                    fragmentAdapter = fragment.getAdapter();
                }
            }
        }
        // This bit is set only when the screen value is a ManageSubscriptions in this pass, so the
        // cast cannot fail. If getItems returns null, the items stay null.
        if ((dirtyFlags & 0x100L) != 0) {


            if (fragmentModelScreenGetValue != null) {
                // read ((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions) fragment.model.screen.getValue())
                screenManageSubscriptions = (com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions) fragmentModelScreenGetValue;
            }


                if (screenManageSubscriptions != null) {

                    // read ((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions) fragment.model.screen.getValue()).getItems()
                    screenManageSubscriptionsItems = screenManageSubscriptions.getItems();
                }
        }
        // This bit is set only when the value is a LogInOnOtherDevices, which keeps this cast from
        // failing.
        if ((dirtyFlags & 0x40L) != 0) {

            if (fragmentModelScreenGetValue != null) {
                // read ((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices) fragment.model.screen.getValue())
                screenLogInOnOtherDevices = (com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices) fragmentModelScreenGetValue;
            }
        }
        // Example: a value that is only a LogInOnOtherDevices is passed on to the sub-binding, and
        // the grid gets null items. A value that is only a ManageSubscriptions gives the
        // sub-binding null and gives its items to the grid. Any other value, including null,
        // clears both.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices ? fragment.model.screen.getValue() : null
                screenLogInOnOtherDevices1 = screenInstanceOfScreenLogInOnOtherDevices ? screenLogInOnOtherDevices : null;
                // read fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions ? fragment.model.screen.getValue().items : null
                screenItems = screenInstanceOfScreenManageSubscriptions ? screenManageSubscriptionsItems : null;
        }

        // The listeners are attached only on a full invalidation. They read mFragment at click
        // time, so a later fragment change needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback170);
            this.mboundView2.setOnClickListener(mCallback171);
            this.mboundView3.setOnClickListener(mCallback172);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: if screenNumber holds 2, the flipper shows its third child. A null value, a
            // missing model or a missing fragment unboxes to 0 and shows the first child.
            this.mboundView4.setDisplayedChild(androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelScreenNumberGetValue1));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView41.setScreen(screenLogInOnOtherDevices1);
            // Passes the raw List and the fragment's adapter to the project's binding adapter.
            // Either may be null when there is no fragment or the screen is not a
            // ManageSubscriptions.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.mboundView5, fragmentAdapter, (java.util.List)screenItems);
        }
        // The sub-bindings run after setScreen, so the included page binds the screen value passed
        // above within the same pass.
        executeBindingsOn(date);
        executeBindingsOn(mboundView41);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Ids 1 and 2 need both the fragment and its model and call showManageSubscriptions or
        // showLogInOnOtherDevices. Each branch stops silently at the first null.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // fragment.model
                    com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel fragmentModel1 = fragment.getModel();
                    // fragment.model != null
                    boolean fragmentModelJavaLangObjectNull = false;

                    fragmentModelJavaLangObjectNull = (fragmentModel1) != (null);
                    if (fragmentModelJavaLangObjectNull) {




                        fragmentModel1.showManageSubscriptions();
                    }
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // fragment.model
                    com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel fragmentModel = fragment.getModel();
                    // fragment.model != null
                    boolean fragmentModelJavaLangObjectNull1 = false;

                    fragmentModelJavaLangObjectNull1 = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull1) {




                        fragmentModel.showLogInOnOtherDevices();
                    }
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Logging out needs only the fragment, so this branch skips the model lookup.
                    fragment.logOut();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): fragment.model.screenNumber
        flag 2 (0x4L): fragment.model.screen
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): !(fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices)
        flag 6 (0x40L): fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices
        flag 7 (0x80L): !(fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions)
        flag 8 (0x100L): fragment.model.screen.getValue() instanceof com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.ManageSubscriptions
    flag mapping end*/
}

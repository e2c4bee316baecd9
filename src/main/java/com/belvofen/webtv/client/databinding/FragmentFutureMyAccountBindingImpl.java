/*
 * Binds the my-account screen by reading the fragment's view model and keeping three kinds of view
 * state in step with three LiveData values: the email text, the creation-date text, and the
 * visibility of the options and subscriptions views. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits,
 * reruns only the branches whose masks match, and registers each LiveData by slot so its later
 * changes come back through onFieldChange. The included logo binding in mboundView1 is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import com.belvofen.webtv.client.R;

public class FragmentFutureMyAccountBindingImpl extends FragmentFutureMyAccountBinding {

    /**
     * Slot map for mapBindings has 11 slots in all: the included logo layout is declared inside
     * the view in slot 1, and its binding is stored in slot 8.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"view_future_main_logo"},
            new int[] {8},
            new int[] {com.belvofen.webtv.client.R.layout.view_future_main_logo});
        // Views without a binding tag are found by id instead; these two land in slots 9 and 10,
        // which go to the superclass as its first and fourth label arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.accountDetailsLabel, 9);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.emailLabel, 10);
    }
    // views
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper focusWrapper;
    private final androidx.constraintlayout.widget.ConstraintLayout accountLayout;
    /**
     * Binding of the included logo layout; invalidation, pending checks, the lifecycle owner and
     * each rebind pass are all forwarded to it.
     */
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView1;

    /**
     * One bit per input: 0x1 subscriptions, 0x2 options and 0x4 customer LiveData changed, 0x8
     * fragment set, 0x10 full invalidate. Higher bits are only set on the local copy in
     * executeBindings. It starts with every bit set, but the constructor's invalidateAll call
     * replaces that with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFutureMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills an 11-entry array, indexed as in
        // sIncludes and sViewsWithIds, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching LiveData registrations 0 to 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (androidx.leanback.widget.VerticalGridView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (androidx.leanback.widget.VerticalGridView) bindings[7]
            );
        // Tags on bound views only served as markers for mapBindings, so they are cleared once the
        // views sit in their fields.
        this.createdOn.setTag(null);
        this.email.setTag(null);
        this.focusWrapper = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.focusWrapper.setTag(null);
        this.accountLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.accountLayout.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[8];
        setContainedBinding(this.mboundView1);
        this.options.setTag(null);
        this.optionsLabel.setTag(null);
        this.subscriptionDetails.setTag(null);
        this.subscriptions.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; the views show no bound values until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x10 alone matches every mask in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c), so every value is recomputed and older
                // bits add nothing.
                mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Counts as pending while any own bit is set, or while the included logo binding still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for the fragment; any other id is left unset and reported with
        // false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is part of every branch mask, so a new fragment causes a reread of the model
            // and all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 9 changed before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registered during binding is observed through a lifecycle owner, so the
        // included binding gets the same owner for its own data.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 subscriptions, 1
        // options, 2 customer. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSubscriptions((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelOptions((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option>>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCustomer((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSubscriptions(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription>> FragmentModelSubscriptions, int fieldId) {
        // For LiveData the field id is 0, meaning the whole value changed; the bit is set, and
        // returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelOptions(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option>> FragmentModelOptions, int fieldId) {
        // Same pattern for the options LiveData, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCustomer(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer> FragmentModelCustomer, int fieldId) {
        // Same pattern for the customer LiveData, with bit 0x4.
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
        // Flags are taken and cleared under the lock, so a change that arrives while views are
        // being set marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription>> fragmentModelSubscriptions = null;
        java.lang.String createdOnText = null;
        java.lang.String createdDateText = null;
        com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer> fragmentModelCustomer = null;
        int fragmentModelSubscriptionsValueIsEmpty4 = 0;
        com.belvofen.webtv.client.api.entities.customer.Customer fragmentModelCustomerValue = null;
        java.util.Date fragmentModelCustomerValueCreated = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option>> fragmentModelOptions = null;
        com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel fragmentModel = null;
        boolean fragmentModelSubscriptionsValueIsEmpty = false;
        boolean fragmentModelOptionsValueIsEmpty = false;
        boolean fragmentModelCustomerValueCreatedNullable = false;
        java.lang.String javaLangStringNullableValueEmail = null;
        int fragmentModelOptionsValueIsEmpty8 = 0;

        // Example: if only the options LiveData changed, dirtyFlags is 0x2. Both 0x2 & 0x19 and
        // 0x2 & 0x1c are zero, so only the options branch and the options visibility calls below
        // run, and the email and created-on text stay as they are.
        if ((dirtyFlags & 0x1fL) != 0) {



                // With no fragment, fragmentModel stays null and each branch below falls through
                // to its defaults: slots with nothing registered, VISIBLE lists, and null texts.
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if ((dirtyFlags & 0x19L) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.subscriptions
                            fragmentModelSubscriptions = fragmentModel.getSubscriptions();
                        }
                        // Registers the current subscriptions LiveData in slot 0, replacing any
                        // earlier one, so its future changes raise bit 0x1.
                        updateLiveDataRegistration(0, fragmentModelSubscriptions);


                        if (fragmentModelSubscriptions != null) {
                            // read fragment.model.subscriptions.value
                            java.util.List<com.belvofen.webtv.client.api.entities.customer.Subscription> fragmentModelSubscriptionsValue = fragmentModelSubscriptions.getValue();


                            // A null list counts as not empty, so the subscription views stay
                            // VISIBLE until a value arrives.
                            if (fragmentModelSubscriptionsValue != null) {
                                // read fragment.model.subscriptions.value.isEmpty()
                                fragmentModelSubscriptionsValueIsEmpty = fragmentModelSubscriptionsValue.isEmpty();
                            }
                        }
                    // Bits 0x80 and 0x100 only record which side of the condition was taken;
                    // nothing later in this method reads them.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(fragmentModelSubscriptionsValueIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read fragment.model.subscriptions.value.isEmpty() ? View.INVISIBLE : View.VISIBLE
                        fragmentModelSubscriptionsValueIsEmpty4 = ((fragmentModelSubscriptionsValueIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
                // The options branch has the same shape, using slot 1. An empty options list hides
                // the options and their label with GONE, which frees their space, whereas empty
                // subscriptions use INVISIBLE and keep theirs.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.options
                            fragmentModelOptions = fragmentModel.getOptions();
                        }
                        updateLiveDataRegistration(1, fragmentModelOptions);


                        if (fragmentModelOptions != null) {
                            // read fragment.model.options.value
                            java.util.List<com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option> fragmentModelOptionsValue = fragmentModelOptions.getValue();


                            if (fragmentModelOptionsValue != null) {
                                // read fragment.model.options.value.isEmpty()
                                fragmentModelOptionsValueIsEmpty = fragmentModelOptionsValue.isEmpty();
                            }
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(fragmentModelOptionsValueIsEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read fragment.model.options.value.isEmpty() ? View.GONE : View.VISIBLE
                        fragmentModelOptionsValueIsEmpty8 = ((fragmentModelOptionsValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Customer branch: slot 2 supplies the email and the creation date, and either
                // stays null when the LiveData or its value is missing.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.customer
                            fragmentModelCustomer = fragmentModel.getCustomer();
                        }
                        updateLiveDataRegistration(2, fragmentModelCustomer);


                        if (fragmentModelCustomer != null) {
                            // read fragment.model.customer.value
                            fragmentModelCustomerValue = fragmentModelCustomer.getValue();
                        }


                        if (fragmentModelCustomerValue != null) {
                            // read fragment.model.customer.value.email
                            javaLangStringNullableValueEmail = fragmentModelCustomerValue.getEmail();
                            // read fragment.model.customer.value.created
                            fragmentModelCustomerValueCreated = fragmentModelCustomerValue.getCreated();
                        }


                        // read fragment.model.customer.value.created != null
                        fragmentModelCustomerValueCreatedNullable = (fragmentModelCustomerValueCreated) != (null);
                    // 0x400 marks a non-null creation date and is the only branch bit read later,
                    // where it decides whether the date is formatted.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(fragmentModelCustomerValueCreatedNullable) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
        }
        // Example: a non-null created date is formatted in the default date style of the default
        // locale and passed as the argument of the created_on_x string. With a null date this
        // block is skipped and createdOn receives null text.
        if ((dirtyFlags & 0x400L) != 0) {
                // format fragment.model.customer.value.created as a date
                createdDateText = java.text.SimpleDateFormat.getDateInstance().format(fragmentModelCustomerValueCreated);
                // read @string/created_on_x with the formatted date
                createdOnText = createdOn.getResources().getString(R.string.created_on_x, createdDateText);
        }
        // Email and created-on text are written only when the customer, the fragment or a full
        // invalidate is dirty.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read (fragment.model.customer.value.created != null) ? (@string/created_on_x) : (null)
                createdOnText = ((fragmentModelCustomerValueCreatedNullable) ? (createdOnText) : (null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdOn, createdOnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, javaLangStringNullableValueEmail);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.options.setVisibility(fragmentModelOptionsValueIsEmpty8);
            this.optionsLabel.setVisibility(fragmentModelOptionsValueIsEmpty8);
        }
        // Subscription details and the subscriptions list share one visibility value, so they
        // appear and disappear together.
        if ((dirtyFlags & 0x19L) != 0) {
            this.subscriptionDetails.setVisibility(fragmentModelSubscriptionsValueIsEmpty4);
            this.subscriptions.setVisibility(fragmentModelSubscriptionsValueIsEmpty4);
        }
        // The included logo binding is rebound in the same pass, after this binding's own views.
        executeBindingsOn(mboundView1);
    }
}

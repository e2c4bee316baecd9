/*
 * Keeps the subscription-details views in step with a SubscriptionDetailsFragment and its view
 * model. Setters and LiveData observers set bits in mDirtyFlags, and requestRebind schedules a
 * pass. In that pass executeBindings reads the fragment, the model's subscription and expiry-label
 * LiveData and the website text, then rewrites only the views whose source bits were set. Bit 0x1
 * marks a subscription change, 0x2 a clock-binding change, 0x4 an expiry-label change, 0x8 a new
 * fragment and 0x10 a full refresh, while 0x20 and 0x40 are local branch bits for whether a
 * creation date exists. Back and cancel clicks go through one callback keyed by source id to the
 * fragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentEllasSubscriptionDetailsBindingImpl extends FragmentEllasSubscriptionDetailsBinding implements OnClickListener.Listener {

    /**
     * Slot 0, the root, includes view_ellas_clock, and its binding lands in slot 8 of the 13-entry
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions are mapped to slots 9 through 12, so mapBindings
     * still fills the matching constructor arguments.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"view_ellas_clock"},
            new int[] {8},
            new int[] {R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.optionsTitle, 9);
        sViewsWithIds.put(R.id.options, 10);
        sViewsWithIds.put(R.id.subscriptionDetailsTitle, 11);
        sViewsWithIds.put(R.id.planNameTitle, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback106;
    /**
     * Both listeners are built once in the constructor, and ids 1 and 2 select back and cancel in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback107;

    public FragmentEllasSubscriptionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 13-slot array by the two tables above,
        // and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEllasSubscriptionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: the subscription LiveData in slot 0, the clock
        // binding in slot 1 and the expiry-label LiveData in slot 2, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            );
        // Bound views are found by mapBindings through their layout tags; those tags are cleared
        // once the views are held in fields, and setRootTag then ties the root to this binding.
        this.back.setTag(null);
        this.cancelSubscription.setTag(null);
        this.createdOn.setTag(null);
        this.description.setTag(null);
        this.expiresAt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.planName.setTag(null);
        this.site.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new OnClickListener(this, 1);
        mCallback107 = new OnClickListener(this, 2);
        // Starts from the full-refresh bit, so the first pass fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses nothing, because every mask in executeBindings
            // includes 0x10 and so already covers any other pending bit.
            mDirtyFlags = 0x10L;
        }
        date.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both pending bits of this binding and pending work in the included clock binding
            // count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (date.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id this binding accepts for the fragment, and any other id returns
        // false without changing anything.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 alone satisfies every fragment-dependent mask (0x1d, 0x19, 0x1c and 0x18),
            // so a new fragment refreshes all bound text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the clock binding observe its own LiveData under the same
        // lifecycle.
        date.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to the contained
        // binding, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSubscription((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Subscription>) object, fieldId);
            case 1 :
                return onChangeDate((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 2 :
                return onChangeFragmentModelSubscriptionExpiresDateLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSubscription(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Subscription> FragmentModelSubscription, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the binding dirty, and returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Date, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSubscriptionExpiresDateLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentModelSubscriptionExpiresDateLabel, int fieldId) {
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
        // Taking a snapshot and clearing it under the lock means a change arriving during this
        // pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Subscription> fragmentModelSubscription = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentModelSubscriptionExpiresDateLabel = null;
        java.lang.String dateLabelFormattedFragmentModelSubscriptionCreatedCreatedOnDateStringAndroidStringCreatedOnX = null;
        java.util.Date fragmentModelSubscriptionCreated = null;
        java.lang.String fragmentModelSubscriptionExpiresDateLabelGetValue = null;
        boolean fragmentModelSubscriptionCreatedNotNull = false;
        android.text.SpannableStringBuilder fragmentWebsiteText = null;
        java.lang.String createdDateString = null;
        com.belvofen.webtv.client.ellas.viewmodel.SubscriptionDetailsViewModel fragmentModel = null;
        java.lang.String fragmentModelSubscriptionDescription = null;
        java.lang.String fragmentModelSubscriptionTitle = null;
        java.lang.String datePrefix = null;
        com.belvofen.webtv.client.api.entities.customer.Subscription fragmentModelSubscriptionGetValue = null;

        // 0x1d covers every source that needs the view model: a subscription change, an expiry
        // change, a new fragment or a full refresh. A change of only the clock binding (0x2) skips
        // this block.
        if ((dirtyFlags & 0x1dL) != 0) {


                    if (fragment != null) {
                        // read fragment.getModel()
                        fragmentModel = fragment.getModel();
                    }
                // For example, a subscription emission leaves only 0x1, which matches 0x19 but
                // neither 0x1c nor 0x18, so only the created-on, description and plan-name views
                // are rewritten.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (fragmentModel != null) {
                            // read fragment.getModel().getSubscription()
                            fragmentModelSubscription = fragmentModel.getSubscription();
                        }
                    // The registration in slot 0 is moved to the current LiveData on each pass, so
                    // a replaced model stops feeding its old subscription into this binding.
                    updateLiveDataRegistration(0, fragmentModelSubscription);


                    if (fragmentModelSubscription != null) {
                        // read fragment.getModel().getSubscription().getValue()
                        fragmentModelSubscriptionGetValue = fragmentModelSubscription.getValue();
                    }


                    // A null subscription value leaves created, title and description null, and
                    // the setText calls below then blank those three views.
                    if (fragmentModelSubscriptionGetValue != null) {
                        // read fragment.getModel().getSubscription().getValue().getCreated()
                        fragmentModelSubscriptionCreated = fragmentModelSubscriptionGetValue.getCreated();
                        // read fragment.getModel().getSubscription().getValue().getTitle()
                        fragmentModelSubscriptionTitle = fragmentModelSubscriptionGetValue.getTitle();
                        // read fragment.getModel().getSubscription().getValue().getDescription()
                        fragmentModelSubscriptionDescription = fragmentModelSubscriptionGetValue.getDescription();
                    }


                    // Picks the 0x40 bit when a date is present and 0x20 when it is not, in the
                    // local copy only, so mDirtyFlags never carries either bit.
                    fragmentModelSubscriptionCreatedNotNull = (fragmentModelSubscriptionCreated) != (null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(fragmentModelSubscriptionCreatedNotNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (fragmentModel != null) {
                            // read fragment.getModel().getSubscriptionExpiresDateLabel()
                            fragmentModelSubscriptionExpiresDateLabel = fragmentModel.getSubscriptionExpiresDateLabel();
                        }
                    // Slot 2 is re-pointed the same way, so later expiry-label emissions set bit
                    // 0x4.
                    updateLiveDataRegistration(2, fragmentModelSubscriptionExpiresDateLabel);


                        if (fragmentModelSubscriptionExpiresDateLabel != null) {
                            // read fragment.getModel().getSubscriptionExpiresDateLabel().getValue()
                            fragmentModelSubscriptionExpiresDateLabelGetValue = fragmentModelSubscriptionExpiresDateLabel.getValue();
                        }
                    }
                // The website text comes from the fragment itself, so only a new fragment or a
                // full refresh reloads it, and LiveData emissions never do.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (fragment != null) {
                            // read fragment.getWebsiteText()
                            fragmentWebsiteText = fragment.getWebsiteText();
                        }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                    // Formats with the default locale's default date style, and this runs only
                    // when created is non-null, as bit 0x40 guarantees.
                    createdDateString = java.text.SimpleDateFormat.getDateInstance().format(fragmentModelSubscriptionCreated);

                // Inserts the formatted date into the created_on_x string resource, read through
                // the createdOn view's resources.
                datePrefix = createdOn.getResources().getString(R.string.created_on_x, createdDateString);
                }

            if((dirtyFlags & 0x19L) != 0) {
                    // the created-on label is only shown when a creation date is known
                    dateLabelFormattedFragmentModelSubscriptionCreatedCreatedOnDateStringAndroidStringCreatedOnX = ((fragmentModelSubscriptionCreatedNotNull) ? (datePrefix) : (null));
            }
        if ((dirtyFlags & 0x10L) != 0) {

                // Listeners are attached only on a full refresh, and because the callbacks read
                // mFragment at click time, a later setFragment needs no reattach.
                this.back.setOnClickListener(mCallback106);
                this.cancelSubscription.setOnClickListener(mCallback107);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdOn, dateLabelFormattedFragmentModelSubscriptionCreatedCreatedOnDateStringAndroidStringCreatedOnX);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelSubscriptionDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planName, fragmentModelSubscriptionTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // A null LiveData or a null value clears the expiry text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiresAt, fragmentModelSubscriptionExpiresDateLabelGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.site, fragmentWebsiteText);
        }
        // The included clock binding runs its own pending work after this binding's views have
        // been written.
        executeBindingsOn(date);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id passed to OnClickListener in the constructor: 1 for back and 2 for
        // cancel.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment fragment = mFragment;



                // A click before any fragment is set, or after it has been set to null, does
                // nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.back();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment fragment = mFragment;



                // The cancel button follows the same null rule as back, so it calls cancel only
                // while a fragment is set.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.cancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}

/*
 * Binds the home layout, showing the feed message taken from fragment.getModel().getFeedMessage()
 * in a marquee text and hiding the RSS container whenever that message is null. Three dirty bits
 * drive a pass: 0x1 when the LiveData changes, 0x2 when a fragment is set and 0x4 from
 * invalidateAll, and executeBindings recomputes when any of them is set. The feed LiveData is
 * registered in local field slot 0, so its changes come back through onFieldChange, set 0x1 and
 * are reported to the base class as needing a rebind. The included logo binding is forwarded every
 * invalidation, pending check, lifecycle owner and pass.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureHomeBindingImpl extends FragmentFutureHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots are mapped: 0 is the root layout, 1 the RSS container, 2 the feed text, 3 the
        // included logo binding, 4 the content grid and 5 the logo spacer.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {3},
            new int[] {R.layout.view_future_main_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(androidx.preference.R.id.content, 4);
        sViewsWithIds.put(R.id.logoSpace, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView feedMessageText;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding logoBinding;

    private long mDirtyFlags = -1L;

    public FragmentFutureHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFutureHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the feed message LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.leanback.widget.VerticalGridView) bindings[4]
            , (android.widget.Space) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoBinding = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[3];
        setContainedBinding(this.logoBinding);
        this.feedMessageText = (com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView) bindings[2];
        this.feedMessageText.setTag(null);
        // The RSS view is reached through the parent's field, so its tag is cleared only after
        // super has stored it.
        this.rss.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-everything bit; the 0x7 mask in executeBindings covers it
                // along with the LiveData and fragment bits.
                mDirtyFlags = 0x4L;
        }
        logoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (logoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: fragment
        if (9 == variableId) {
            // The cast throws ClassCastException if the value is not a HomeFragment.
            setFragment((com.belvofen.webtv.client.future.ui.fragment.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.HomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 marks that the fragment changed, so the next pass walks
            // fragment.model.feedMessage again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the feed message LiveData; any other slot is not tracked and yields
                // false.
                return onChangeFragmentModelFeedMessage((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelFeedMessage(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> FragmentModelFeedMessage, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot taken after the flags were cleared, so a setFragment running concurrently sets
        // the flags again and gets a later pass.
        com.belvofen.webtv.client.future.ui.fragment.HomeFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> fragmentModelFeedMessage = null;
        java.lang.CharSequence fragmentModelFeedMessageGetValue = null;
        com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel fragmentModel = null;
        boolean fragmentModelFeedMessageBoolean = false;
        int fragmentModelFeedMessageBooleanViewGONEViewVISIBLE = 0;

        // Example: the LiveData posts new text, onFieldChange sets 0x1, 0x1 & 0x7 is nonzero, and
        // the text and visibility are recomputed.
        if (((dirtyFlags & 0x7L) != 0)) {


            // A null fragment or model leaves the LiveData null, which then yields a null message
            // and a hidden container.
            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }
            if (fragmentModel != null) {
                // read fragment.model.feedMessage
                fragmentModelFeedMessage = fragmentModel.getFeedMessage();
            }

            // The observer in slot 0 is replaced by the current LiveData, and passing null drops
            // any earlier observation; LiveData is only observed once a lifecycle owner has been
            // set.
            updateLiveDataRegistration(0, fragmentModelFeedMessage);


            if (fragmentModelFeedMessage != null) {
                // read fragment.model.feedMessage.getValue()
                fragmentModelFeedMessageGetValue = fragmentModelFeedMessage.getValue();
            }


                // read (fragment.model.feedMessage.getValue()) != (null)
                fragmentModelFeedMessageBoolean = (fragmentModelFeedMessageGetValue) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(fragmentModelFeedMessageBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox((fragment.model.feedMessage.getValue()) != (null))
                fragmentModelFeedMessageBooleanViewGONEViewVISIBLE = ((fragmentModelFeedMessageBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is set even when the message is null, and the container is hidden on the
            // next line.
            this.feedMessageText.setText(fragmentModelFeedMessageGetValue);
            this.rss.setVisibility(fragmentModelFeedMessageBooleanViewGONEViewVISIBLE);
        }
        // The included logo binding runs after this layout's views are updated.
        executeBindingsOn(logoBinding);
    }
}

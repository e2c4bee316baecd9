/*
 * Implements the UI-selector binding by turning changes into dirty bits and applying them in one
 * executeBindings pass. Setting the activity (bit 0x2), a change in the model's uiType LiveData
 * (bit 0x1) or a full invalidation (bit 0x4) each schedules a rebind. The rebind reads
 * activity.getModel().getUiType(), re-registers the LiveData observer and enables next only while
 * a UI type value is present. Clicks on back and next come in through two OnClickListener wrappers
 * with source ids 1 and 2 and are forwarded to the current activity.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ittv.mw.client.tv.R;

/**
 * Implements the callback Listener so that both button listeners route through
 * _internalCallbackOnClick.
 */
public class ActivityUiSwitcherBindingImpl extends ActivityUiSwitcherBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Maps view ids to slots in the bindings array (slots 3 to 13). Slots 0 to 2, the root,
        // back and next, are not listed here and are not found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.guideLine, 4);
        sViewsWithIds.put(androidx.work.R.id.title, 5);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.subTitle, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.uiLogo, 7);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.uiTitle, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.uiDescription, 9);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.subTitle2, 10);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier, 11);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.title2, 12);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.options, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    @Nullable
    private final android.view.View.OnClickListener mCallback152;

    /**
     * mapBindings walks the view tree and fills a 14-slot array; slots 0 to 13 match the indexes
     * used by the private constructor.
     */
    public ActivityUiSwitcherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type and hands it to the superclass in parameter order;
     * the 1 is the single observed field, the uiType LiveData at local field 0.
     */
    private ActivityUiSwitcherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextSwitcher) bindings[9]
            , (android.widget.ImageSwitcher) bindings[7]
            , (android.widget.TextSwitcher) bindings[8]
            );
        // Clears the tags on the root, back and next once the views are resolved.
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback151 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback152 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Starts with only bit 0x4 set, so the first pass attaches the click listeners and also
        // computes the enabled state, since 0x4 falls inside the 0x7 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them: 0x4 already selects every step of
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that writers use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity; any other id is left alone and reported as not set.
        if (1 == variableId) {
            setActivity((com.belvofen.webtv.client.UISelectorActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.belvofen.webtv.client.UISelectorActivity Activity) {
        // The field is written before the dirty bit, so the pass that follows reads the new
        // activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of bindable property 1, the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the uiType LiveData, is observed; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityModelUiType((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityModelUiType(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> ActivityModelUiType, int fieldId) {
        // fieldId 0 means the LiveData value changed; setting bit 0x1 and returning true makes the
        // library schedule a rebind.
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
            // Copies the flags and clears them under the lock, so a change that arrives during the
            // pass sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> activityModelUiType = null;
        com.belvofen.webtv.client.UISelectorViewModel activityModel = null;
        com.belvofen.webtv.client.UISelectorActivity activity = mActivity;
        boolean nextEnabled = false;
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType uiType = null;

        // Any of bits 0x1, 0x2 or 0x4 means the activity, model or LiveData may have changed, so
        // the whole chain is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (activity != null) {
                    // read activity.model
                    activityModel = activity.getModel();
                }

                if (activityModel != null) {
                    // read activity.model.uiType
                    activityModelUiType = activityModel.getUiType();
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when the chain
                // gave null, so changes to a replaced LiveData no longer wake this binding.
                updateLiveDataRegistration(0, activityModelUiType);

                if (activityModelUiType != null) {
                    // read activity.model.uiType.getValue()
                    uiType = activityModelUiType.getValue();
                }

                // "next" is enabled once a UI type is selected
                nextEnabled = (uiType) != (null);
        }
        // Listeners are attached only on a full invalidation, which happens once in the
        // constructor; setActivity does not re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.back.setOnClickListener(mCallback151);
            this.next.setOnClickListener(mCallback152);
        }
        // Example: an activity whose model has a uiType LiveData holding null gives nextEnabled
        // false and a disabled next button; once the LiveData emits a value, bit 0x1 triggers a
        // pass and next becomes enabled.
        if ((dirtyFlags & 0x7L) != 0) {
            this.next.setEnabled(nextEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.belvofen.webtv.client.UISelectorActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // sourceId 1 is the back button and 2 is next, matching the listeners built in the
        // constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Back is forwarded to the activity's own back handling; with no activity set
                    // the click is dropped.
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // activity
                activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Moves the activity to its next step; with no activity set the click is
                    // dropped.
                    activity.next();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

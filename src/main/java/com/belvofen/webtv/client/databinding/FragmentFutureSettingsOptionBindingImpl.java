/*
 * Drives a single MaterialButton from an Option and from a LiveData of the selected Option. The
 * button shows the option's title and icon, and it is activated while the option is the same
 * object as the current selection. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and then updates the button.
 * Bit 0x1 tracks the selected-option LiveData, 0x2 tracks the option, and 0x4 marks a full
 * invalidation. The selection LiveData is the only observed field, registered under local id 0.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class FragmentFutureSettingsOptionBindingImpl extends FragmentFutureSettingsOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no includes and no id-only views, so
        // mapBindings fills a one-slot array with the root button.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public FragmentFutureSettingsOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSettingsOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which holds the selected-option LiveData registration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first executeBindings writes the title, icon and activation state even
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x6 and 0x7 masks in executeBindings, so every property
                // of the button is rewritten.
                mDirtyFlags = 0x4L;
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
        // These ids match the ones passed to notifyPropertyChanged in the two setters. Any other
        // id returns false, telling the caller the variable does not belong to this layout.
        if (28 == variableId) {
            setSelectedOption((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option>) variable);
        }
        else if (18 == variableId) {
            setOption((com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedOption(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option> SelectedOption) {
        // Stops observing any previous LiveData and observes the new one under local field 0; its
        // changes come back through onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option>) SelectedOption);
        this.mSelectedOption = SelectedOption;
        synchronized(this) {
            // Sets only 0x1, so unless another bit is also set, the next pass recomputes the
            // activation state but leaves the text and icon alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setOption(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option Option) {
        this.mOption = Option;
        synchronized(this) {
            // 0x2 lies inside both masks, so a new option refreshes the text, the icon and the
            // activation state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selection LiveData registered in setSelectedOption.
                return onChangeSelectedOption((androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedOption(androidx.lifecycle.LiveData<com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment.Option> SelectedOption, int fieldId) {
        // Only fieldId 0 marks the selection dirty. Returning true tells the base class that a
        // rebind is needed.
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
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<BaseSettingsFragment.Option> selectedOption = mSelectedOption;
        BaseSettingsFragment.Option option = mOption;
        java.lang.CharSequence optionAndroidTextString = null;
        Drawable optionIcon = null;
        boolean SelectedOptionOption = false;
        BaseSettingsFragment.Option SelectedOptionGetValue = null;

        // 0x7 means any of the three bits is set, and any of them can change which option counts
        // as selected.
        if ((dirtyFlags & 0x7L) != 0) {
                // A null LiveData leaves the selected value null; if the option is also null, the
                // identity check is true and the button shows as activated.
                if (selectedOption != null) {
                    SelectedOptionGetValue = selectedOption.getValue();
                }

                // the button is activated while its option is the selected one
                SelectedOptionOption = (option) == (SelectedOptionGetValue);

                // Example: a selection change on its own gives dirtyFlags 0x1, and 0x1 & 0x6 is 0,
                // so the title and icon are not fetched again.
                if ((dirtyFlags & 0x6L) != 0 && option != null) {
                    // The title and icon are resolved against the root view's Context, so they
                    // follow that context's resources.
                    optionAndroidTextString = option.getTitle(getRoot().getContext());
                    optionIcon = option.getIcon(getRoot().getContext());
                }
        }
        // With a null option, both values stay null and the text and icon are cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, optionAndroidTextString);
            DataBindingAdapter.setIcon(mboundView0, optionIcon, (Drawable) (null));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setActivated exists only from API 11 onward, which is why the call is guarded by the
            // build SDK level.
            if(getBuildSdkInt() >= 11) {
                this.mboundView0.setActivated(SelectedOptionOption);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

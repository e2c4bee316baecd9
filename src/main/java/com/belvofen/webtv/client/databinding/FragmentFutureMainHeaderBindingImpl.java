/*
 * Maps the header layout's views into typed fields, observes the profile LiveData, and pushes its
 * icon URL into the avatar and its name into the text view. Two dirty bits drive it. 0x1 is set by
 * setProfile or by a LiveData change reported through onFieldChange, and 0x2 is set by
 * invalidateAll. executeBindings copies and clears the flags under the lock and rewrites both
 * views when either bit is set. A null LiveData, or a null value, clears the name and passes a
 * null URL to DataBindingAdapter.setIcon.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.ittv.mw.client.tv.R;

public class FragmentFutureMainHeaderBindingImpl extends FragmentFutureMainHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding expression. switchProfile goes to slot 3 and
        // accountDetails to slot 4, after the root (0), avatar (1) and name (2), which mapBindings
        // finds through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switchProfile, 3);
        sViewsWithIds.put(R.id.accountDetails, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFutureMainHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the three tagged views plus the two id-only buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMainHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is declared. Slot 0 holds the profile LiveData, matching the
        // index used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[3]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set here. Because executeBindings tests the mask 0x3, this still
                // rebinds both views.
                mDirtyFlags = 0x2L;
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
        // 19 is the id used for profile, both here and in notifyPropertyChanged.
        if (19 == variableId) {
            setProfile((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> Profile) {
        // Slot 0 now observes the new LiveData and drops any earlier observer. Later value changes
        // arrive through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile>) Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners are told that profile changed, and then a rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true tells the library the binding is dirty, so it schedules the
                // rebind itself.
                return onChangeProfile((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> Profile, int fieldId) {
        // fieldId 0 means the whole object changed, which is how a LiveData value update is
        // reported.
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
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> profile = mProfile;
        java.lang.String profileName = null;
        java.lang.String profileIconUrl = null;
        com.belvofen.webtv.client.repository.database.entity.Profile profileGetValue = null;

        // The mask 0x3 covers both the profile bit and the invalidateAll bit, so either one causes
        // the value to be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read profile.getValue()
                    profileGetValue = (profile != null) ? profile.getValue() : null;


                // When the value is null, both strings stay null: the avatar gets a null URL and
                // the name text is cleared.
                if (profileGetValue != null) {
                    // read profile.getValue().getIconUrl()
                    profileIconUrl = profileGetValue.getIconUrl();
                    // read profile.getValue().getName()
                    profileName = profileGetValue.getName();
                }
        }
        // Both views are written under the same mask, so they never show data from two different
        // profile values.
        if ((dirtyFlags & 0x3L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.avatar, profileIconUrl, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, profileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
        flag mapping end*/
}

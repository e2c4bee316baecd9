/*
 * Applies the one data-driven property of the playback layout. When the background URL is set, or
 * on a full rebind, the background image view gets the URL plus a placeholder drawable through
 * DataBindingAdapter.setIcon. The fragment variable is stored, but no expression here reads it.
 * With zero observable slots, no outside change triggers work. All rebinds come from
 * setBackgroundUrl and invalidateAll marking bits in mDirtyFlags.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasRadioPlaybackBindingImpl extends FragmentEllasRadioPlaybackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The player view has no binding expression, so mapBindings finds it by its id and stores
        // it in slot 2. The root and the background are found by tag as slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 2);
    }

    public FragmentEllasRadioPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRadioPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, so onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belvofen.webtv.client.PlayerView) bindings[2]
            );
        this.background.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full rebind. It lies inside mask 0x5, so the background is applied
                // on the first pass.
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
        // Id 3 matches the id that setBackgroundUrl reports. Any id other than 3 or 9 returns
        // false.
        if (3 == variableId) {
            setBackgroundUrl((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackgroundUrl(@Nullable java.lang.String BackgroundUrl) {
        this.mBackgroundUrl = BackgroundUrl;
        synchronized(this) {
            // 0x1 marks the URL as changed, and the rebind request that follows schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment Fragment) {
        // Only stores the reference: no dirty bit, notification or rebind follows, which fits with
        // executeBindings never reading it.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String backgroundUrl = mBackgroundUrl;

        // Mask 0x5 combines a new URL (0x1) and a full rebind (0x4). Example: after
        // setBackgroundUrl the bits are 0x1, and 0x1 & 0x5 = 0x1, so the call below runs with the
        // new URL, even if it is null.
        if ((dirtyFlags & 0x5L) != 0) {

            // The placeholder drawable is resolved from the background view's own context on every
            // such pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.background, backgroundUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.background.getContext(), R.drawable.radio_placeholder_card));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

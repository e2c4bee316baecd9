/*
 * Binds the playback finishing screen, whose root ConstraintLayout holds eight views handed to the
 * superclass by id. Its only input is a LiveData<Boolean> that setIsCollapsed registers in
 * observer slot 0. Changes to that LiveData reach onFieldChange, which sets bit 0x1 and schedules
 * a rebind. executeBindings then toggles focus on the back button and collapses or expands the
 * surface view, adding a border when collapsed. Bit 0x2 forces a full rebind and is set by
 * invalidateAll at the end of construction.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the movie finishing view: the collapsed flag shrinks the player surface into its corner
 * and lets the buttons take focus. Texts and images are set by the fragment.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ViewPlaybackFinishingFutureBindingImpl extends ViewPlaybackFinishingFutureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These slot numbers must match the
        // casts passed to the superclass in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.back, 1);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.background, 2);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.plot, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.recommendedMovies, 4);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.relatedTitle, 5);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.surface, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.title, 7);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.yearDuration, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewPlaybackFinishingFutureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPlaybackFinishingFutureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observer slot for the isCollapsed LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (android.view.SurfaceView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout set on the root to mark it for binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit. The 0x3 mask in executeBindings includes it, so the collapse
                // block always runs afterwards.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the id setIsCollapsed announces; every other id is refused with false.
        if (10 == variableId) {
            setIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCollapsed(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed) {
        // Moves observer slot 0 to the new LiveData, so the previous one stops triggering rebinds.
        // Observation only happens once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, IsCollapsed);
        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change in slot 0 arrives with BR._all. It sets bit 0x1 again and returns true
                // so a rebind follows.
                if (fieldId == com.belvofen.webtv.client.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change during this pass marks the next
            // pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isCollapsed = mIsCollapsed;
        java.lang.Boolean isCollapsedValue = null;
        boolean collapsed = false;

        // Mask 0x3 is the collapse bit or the full-rebind bit. Example: a LiveData holding null
        // gives collapsed false, so the surface is expanded with no border and the back button is
        // not focusable.
        if ((dirtyFlags & 0x3L) != 0) {
                if (isCollapsed != null) {
                    isCollapsedValue = isCollapsed.getValue();
                }
                // An unset value counts as expanded.
                collapsed = isCollapsedValue == null ? false : isCollapsedValue;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the collapsed player leaves room for the buttons, so they take focus only then.
            this.back.setFocusable(collapsed);
            // When collapsed, the surface gets the bg_item_border drawable; when expanded, null
            // removes any background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.surface, collapsed ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.surface.getContext(), com.belvofen.webtv.client.R.drawable.bg_item_border) : null);
            // Expanded is the inverse of collapsed. The four numeric arguments go to
            // DataBindingAdapter.setExpanded as they are.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setExpanded(this.surface, !collapsed, (float) 43.0, (float) 54.0, (float) 0, (float) 0);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isCollapsed
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the movie finishing screen, whose root ConstraintLayout holds eleven views handed to the
 * superclass by id. Two inputs drive it. setIsCollapsed registers a LiveData<Boolean> in observer
 * slot 0 and sets bit 0x1. setSelectedItem stores a VideoTitle and sets bit 0x2. Bit 0x4 means a
 * full rebind. executeBindings redoes only the blocks whose bits are set: a collapse change
 * touches the back button and the player, and a new item touches the title and the poster.
 * LiveData updates come back through onFieldChange, which sets bit 0x1 again so the next pass
 * rereads the value.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the movie finishing view: the collapsed flag shrinks the player into its corner and lets
 * the buttons take focus; the selected movie gives the title and poster.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ViewMoviePlaybackFinishingEllasBindingImpl extends ViewMoviePlaybackFinishingEllasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These slot numbers must match the
        // casts handed to the superclass in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.back, 1);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier, 2);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier2, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.nextEpisode, 4);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.playNextEpisode, 5);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.player, 6);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.poster, 7);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.recommended, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.relatedTitle, 9);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.season, 10);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.title, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewMoviePlaybackFinishingEllasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewMoviePlaybackFinishingEllasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that isCollapsed uses.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.belvofen.webtv.client.PlayerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to mark the root for binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 makes both blocks in executeBindings run, since masks 0x5 and 0x6 each
                // include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 takes the collapse LiveData and id 25 the selected title, matching what their
        // setters announce. Any other id returns false.
        if (10 == variableId) {
            setIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (25 == variableId) {
            setSelectedItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsCollapsed(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed) {
        // Moves observer slot 0 to the new LiveData, so the previous one no longer triggers
        // rebinds. LiveData is only observed once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, IsCollapsed);
        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setSelectedItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle SelectedItem) {
        this.mSelectedItem = SelectedItem;
        synchronized(this) {
            // Only the title and poster block depends on this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the isCollapsed LiveData. Its change arrives with BR._all, which sets bit
            // 0x1 again and returns true so a rebind is scheduled.
            case 0 :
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
            // Copying and clearing under the lock means setter calls or LiveData changes during
            // this pass mark the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isCollapsed = mIsCollapsed;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle selectedItem = mSelectedItem;
        java.lang.Boolean isCollapsedValue = null;
        boolean collapsed = false;

        // Mask 0x5 is the collapse bit or the full-rebind bit. Example: the LiveData posts true,
        // so the bits become 0x1; this block runs with collapsed true, and the 0x6 blocks are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (isCollapsed != null) {
                    isCollapsedValue = isCollapsed.getValue();
                }
                // An unset value counts as expanded.
                collapsed = isCollapsedValue == null ? false : isCollapsedValue;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the collapsed player leaves room for the buttons, so they take focus only then.
            this.back.setFocusable(collapsed);
            // When collapsed, the player gets the bg_item_border drawable; when expanded, passing
            // null removes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.player, collapsed ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.player.getContext(), com.belvofen.webtv.client.R.drawable.bg_item_border) : null);
            // The expanded flag is the inverse of collapsed. The four numeric arguments are passed
            // to DataBindingAdapter.setExpanded as they are.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setExpanded(this.player, !collapsed, (float) 43.0, (float) 54.0, (float) 0, (float) 0);
        }
        java.lang.String selectedItemTitle = null;
        java.lang.String selectedItemPosterPath = null;
        // Mask 0x6 is the selectedItem bit or the full-rebind bit. A null item leaves both the
        // title and the path null; an item without a poster leaves only the path null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (selectedItem != null) {
                    selectedItemTitle = selectedItem.getTitle();
                    if (selectedItem.getPoster() != null) {
                        selectedItemPosterPath = selectedItem.getPoster().getPath();
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, selectedItemTitle);
            // The poster is loaded from the path with no placeholder drawable. The path is null
            // when there is no item or no poster.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, selectedItemPosterPath, (android.graphics.drawable.Drawable) null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isCollapsed
        flag 1 (0x2L): selectedItem
        flag 2 (0x4L): null
    flag mapping end*/
}

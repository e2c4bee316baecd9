/*
 * Concrete binding for the program card. From one TvChannelProgram it fills the time and title
 * text, plus a status label whose text, end drawable, visibility and selected state depend on
 * whether the program is current. executeBindings copies and clears mDirtyFlags under the lock and
 * reads isCurrent first. It then sets extra local bits (0x4 to 0x200) that record which branch
 * each conditional takes, and uses bit 0x4 to decide whether catch-up availability is read at all.
 * Only bits 0x1 and 0x2 are ever stored in the field; the higher bits live only in the local copy
 * for one pass.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public class ViewEllasEpgProgramBindingImpl extends ViewEllasEpgProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so all four views are found by their binding tags rather than by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewEllasEpgProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the card root, 1 is time, 2 is title and 3 is label; the super call reorders them
     * into label, time, title.
     */
    private ViewEllasEpgProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // Clears the tag mapBindings used to locate each view.
        this.label.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces one binding pass, so a card that never receives an item is still set to the
        // null-item state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit, which the 0x3 masks below
                // treat the same as an item change.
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
        // Accepts only id 13, the id setItem notifies; every other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TvChannelProgram Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending full rebind; setItem before the first pass leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting under the lock means a setItem during binding sets bits again for a later
            // pass instead of being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIsCurrentLabelLiveLabelCatchup = null;
        int itemIsCurrentTrueItemIsCatchupAvailableViewVisibleViewGone = 0;
        boolean itemIsCurrent = false;
        Drawable itemIsCurrentIcPlayCircleIcTimeShift = null;
        boolean itemIsCatchupAvailable = false;
        boolean itemIsCurrentTrueItemIsCatchupAvailable = false;
        java.lang.String itemGetTitle = null;
        java.lang.String itemGetTimeLabelRootContextFalse = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves isCurrent false, so the card binds as a non-current program
                // with null time and title.
                if (item != null) {
                    itemIsCurrent = item.isCurrent();
                    itemGetTitle = item.getTitle();
                    // The time label is built with the root view's context; the false argument is
                    // passed through to the item unchanged.
                    itemGetTimeLabelRootContextFalse = item.getTimeLabel(getRoot().getContext(), false);
                }
            // Of these branch bits, only 0x4 is tested later. For example, a current item sets
            // 0x8, 0x80 and 0x200 and so skips the isCatchupAvailable call.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsCurrent) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // Both the strings and the drawables are loaded from the label's own resources and
            // context.
            itemIsCurrentLabelLiveLabelCatchup = ((itemIsCurrent) ? (label.getResources().getString(R.string.live)) : (label.getResources().getString(R.string.catchup)));
            itemIsCurrentIcPlayCircleIcTimeShift = ((itemIsCurrent) ? (AppCompatResources.getDrawable(label.getContext(), R.drawable.ic_play_circle)) : (AppCompatResources.getDrawable(label.getContext(), R.drawable.ic_time_shift)));
        }
        // catch-up availability is only read when the program is not current
        if ((dirtyFlags & 0x4L) != 0) {
                if (item != null) {
                    itemIsCatchupAvailable = item.isCatchupAvailable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A current program always shows the label; any other program shows it only when
                // catch-up is available.
                itemIsCurrentTrueItemIsCatchupAvailable = ((itemIsCurrent) ? (true) : (itemIsCatchupAvailable));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsCurrentTrueItemIsCatchupAvailable) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: an item that is not current and has no catch-up gives GONE, so the label is
            // hidden even though its text is still set to the catchup string.
            itemIsCurrentTrueItemIsCatchupAvailableViewVisibleViewGone = ((itemIsCurrentTrueItemIsCatchupAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one selected state, true only for the current program.
            this.label.setSelected(itemIsCurrent);
            this.label.setVisibility(itemIsCurrentTrueItemIsCatchupAvailableViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.label, itemIsCurrentLabelLiveLabelCatchup);
            TextViewBindingAdapter.setDrawableEnd(this.label, itemIsCurrentIcPlayCircleIcTimeShift);
            this.time.setSelected(itemIsCurrent);
            TextViewBindingAdapter.setText(this.time, itemGetTimeLabelRootContextFalse);
            TextViewBindingAdapter.setText(this.title, itemGetTitle);
            this.title.setSelected(itemIsCurrent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): full rebind
        flag 2 (0x4L): Item.isCurrent ? true : Item.isCatchupAvailable == false branch
        flag 3 (0x8L): Item.isCurrent ? true : Item.isCatchupAvailable == true branch
        flag 4 (0x10L): label visibility GONE
        flag 5 (0x20L): label visibility VISIBLE
        flag 6 (0x40L): Item.isCurrent ? live : catchup == false branch
        flag 7 (0x80L): Item.isCurrent ? live : catchup == true branch
        flag 8 (0x100L): Item.isCurrent ? ic_play_circle : ic_time_shift == false branch
        flag 9 (0x200L): Item.isCurrent ? ic_play_circle : ic_time_shift == true branch
    flag mapping end*/
}

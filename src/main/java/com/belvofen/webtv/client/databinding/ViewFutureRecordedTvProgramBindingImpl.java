/*
 * Fills the recorded-program row from a TvChannelProgramRecording. The date is formatted with the
 * default date format, and the program title, channel title and channel logo come from the
 * populated program and its parent channel; the root's focus behaviour is wired separately.
 * setItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views those bits cover.
 * Each value is read through a null-checked chain, so a missing item, program, channel or logo
 * passes null to the matching view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewFutureRecordedTvProgramBindingImpl extends ViewFutureRecordedTvProgramBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers bgCard under slot 5 of the bindings array, so mapBindings locates this view by
        // its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgCard, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ViewFutureRecordedTvProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 6 views into an array indexed 0 to 5, and the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFutureRecordedTvProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // Resets the tag of each view except bgCard, which was located by id instead.
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.parentTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Puts the binding into the full-refresh state, so the first pass fills every view and
        // also runs the one-time focus wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The single bit 0x2 passes both the 0x3 mask used for
                // item-driven views and the 0x2 check used for the focus wiring.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, that is, until executeBindings has
        // taken and cleared them.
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
        // 13 is the same property id that setItem reports through notifyPropertyChanged. Any other
        // id returns false and changes nothing.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass refreshes the item views but skips
            // showIfFocused, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are told first. The views themselves change only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setItem that arrives during a pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording item = mItem;
        java.lang.String itemPopulatedParentTitle = null;
        java.lang.String parentLogoPath = null;
        java.lang.String itemPopulatedTitle = null;
        boolean itemDateNotNull = false;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemPopulated = null;
        java.lang.String itemDateText = null;
        java.util.Date itemDate = null;
        android.graphics.drawable.Drawable placeholder = null;
        com.belvofen.webtv.client.api.entities.common.Picture parentLogo = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel parent = null;

        // Example: after only setItem, dirtyFlags is 0x1, so this block runs. A recording with a
        // date then adds 0x8 and one without adds 0x4, while 0x2 stays clear.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.itemPopulated
                    itemPopulated = item.getItemPopulated();
                }
                // read (item.date) != (null)
                itemDateNotNull = (itemDate) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 records that a date exists and 0x4 that it is absent. This lets the
                // formatting step run only when there is something to format.
                if(itemDateNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (itemPopulated != null) {
                    // read item.itemPopulated.title
                    itemPopulatedTitle = itemPopulated.getTitle();
                    // read item.itemPopulated.parent
                    parent = itemPopulated.getParent();
                }


                if (parent != null) {
                    // read item.itemPopulated.parent.logo
                    parentLogo = parent.getLogo();
                    // read item.itemPopulated.parent.title
                    itemPopulatedParentTitle = parent.getTitle();
                }


                if (parentLogo != null) {
                    // read item.itemPopulated.parent.logo.path
                    parentLogoPath = parentLogo.getPath();
                }
        }

        java.lang.String itemDateFormatted = null;
        // Formatting is guarded by bit 0x8, so format never receives a null Date.
        if ((dirtyFlags & 0x8L) != 0) {

                // read SimpleDateFormat.getDateInstance().format(item.date)
                itemDateFormatted = java.text.SimpleDateFormat.getDateInstance().format(itemDate);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read (item.date) != (null) ? formatted date : null
                itemDateText = ((itemDateNotNull) ? (itemDateFormatted) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemDateText);
                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.context, R.drawable.ic_tv_channel_placeholder)
                placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_tv_channel_placeholder);

                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, parentLogoPath, placeholder);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, itemPopulatedParentTitle);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemPopulatedTitle);
        }
        // Only invalidateAll sets 0x2, so this runs on the first pass and after later
        // invalidateAll calls, but not after setItem alone.
        if ((dirtyFlags & 0x2L) != 0) {
                com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.mboundView0, this.bgCard);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): (item.date) == (null)
        flag 3 (0x8L): (item.date) != (null)
    flag mapping end*/
}

/*
 * Fills the scheduled-recording row from a TvChannelProgramRecording. The date view shows the
 * populated program's time label, and the logo, channel title and program title come from the
 * program and its parent channel. setItem sets a dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits under the object lock, then walks the null-checked chain of item,
 * program, channel and logo, passing null to any view whose source is missing. The cancel button
 * and info container are located but not bound here.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.R;

public class ViewFutureScheduledRecordingTvProgramBindingImpl extends ViewFutureScheduledRecordingTvProgramBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.cancel, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewFutureScheduledRecordingTvProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 7 views into an array indexed 0 to 6, and the private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewFutureScheduledRecordingTvProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // Resets the tags of the views bound below. cancel and info are left as they are.
        this.date.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.parentTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Puts the binding into the full-refresh state, so the first pass fills every item-driven
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings exactly as the item bit does, so a
                // full refresh and an item change take the same path.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 matches the property id that setItem reports. Any other id returns false and changes
        // nothing.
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
            // Marks only the item as changed. notifyPropertyChanged then informs observers, and
            // the views change on the requested rebind.
            mDirtyFlags |= 0x1L;
        }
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
            // Snapshotting and clearing under the lock keeps a setItem made during a pass from
            // being lost, since it sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording item = mItem;
        java.lang.String parentLogoPath = null;
        java.lang.String itemPopulatedTimeLabel = null;
        android.graphics.drawable.Drawable placeholder = null;
        com.belvofen.webtv.client.api.entities.common.Picture parentLogo = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel parent = null;
        java.lang.String itemPopulatedTitle = null;
        java.lang.String itemPopulatedParentTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemPopulated = null;

        // Runs after setItem (0x1) or invalidateAll (0x2). With both bits clear, a pass leaves
        // every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.itemPopulated
                    itemPopulated = item.getItemPopulated();
                }


                if (itemPopulated != null) {
                    // read item.itemPopulated.title
                    itemPopulatedTitle = itemPopulated.getTitle();
                    // read item.itemPopulated.getTimeLabel(root.context, true)
                    itemPopulatedTimeLabel = itemPopulated.getTimeLabel(getRoot().getContext(), true);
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
        // Example: with item null, every string stays null, so all three texts are set to null and
        // setIcon receives a null path plus the placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemPopulatedTimeLabel);

                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(logo.context, R.drawable.ic_tv_channel_placeholder)
                placeholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(logo.getContext(), com.belvofen.webtv.client.R.drawable.ic_tv_channel_placeholder);

                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.logo, parentLogoPath, placeholder);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, itemPopulatedParentTitle);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemPopulatedTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

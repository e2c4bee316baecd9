/*
 * Walks from the recording to its populated program, then to the program's channel and that
 * channel's poster. It writes the program title, time label, channel title and poster path into
 * the card's views. Nothing is observed, so only setItem and invalidateAll trigger a rebind; bit
 * 0x1 marks the item and 0x2 a full invalidate. Each missing link in that chain leaves the later
 * values null, and the views then receive null.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;

public class ViewEllasScheduledBindingBindingImpl extends ViewEllasScheduledBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // poster and cancel carry ids but no expressions, so they are placed after the five tagged
        // views, at indices 5 and 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;

    private long mDirtyFlags = -1L;

    public ViewEllasScheduledBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewEllasScheduledBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots: the card watches no LiveData, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // Only views driven by expressions have their layout tags cleared; poster and cancel were
        // found by id.
        this.channel.setTag(null);
        this.dateTime.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Both 0x1 and 0x2 fall in the 0x3 mask, so either a new item or a full invalidate
            // redraws every field.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((TvChannelProgramRecording) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, marks bit 0x1 and notifies listeners of the item property, then requests a
     * rebind instead of binding at once.
     */
    public void setItem(@Nullable TvChannelProgramRecording Item) {
        this.mItem = Item;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvChannelProgramRecording item = mItem;
        java.lang.String itemPopulatedTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel itemPopulatedParent = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemPopulated = null;
        java.lang.String stringValue = null;
        java.lang.String itemPopulatedParentTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPopulatedParentPoster = null;
        java.lang.String itemPopulatedTimeLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves itemPopulated null, so every later read is skipped and all four
            // views receive null.
            if (item != null) {
                    // read item.populated
                    itemPopulated = item.getItemPopulated();
            }


            if (itemPopulated != null) {
                    // read item.populated.title
                    itemPopulatedTitle = itemPopulated.getTitle();
                    // read item.populated.getTimeLabel(context, true)
                    itemPopulatedTimeLabel = itemPopulated.getTimeLabel(getRoot().getContext(), true);
                    // read item.populated.parent
                    itemPopulatedParent = itemPopulated.getParent();
            }


            if (itemPopulatedParent != null) {
                    // read item.populated.parent.getTitle()
                    itemPopulatedParentTitle = itemPopulatedParent.getTitle();
                    // read item.populated.parent.getPoster()
                    itemPopulatedParentPoster = itemPopulatedParent.getPoster();
            }


            // Example: a program whose channel has no poster still shows the channel title but
            // passes a null path to setIcon.
            if (itemPopulatedParentPoster != null) {
                    // read item.populated.parent.getPoster().getPath()
                    stringValue = itemPopulatedParentPoster.getPath();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Setting null clears the text, so values from an earlier item do not linger when the
            // same binding is reused.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channel, itemPopulatedParentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, itemPopulatedTimeLabel);
            // The placeholder drawable is looked up on every bind and handed to setIcon alongside
            // the path.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, stringValue, AppCompatResources.getDrawable(mboundView1.getContext(), com.belvofen.webtv.client.R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemPopulatedTitle);
        }
    }
}

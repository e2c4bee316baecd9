/*
 * Binds a TvChannel and a LiveData of the selected channel id to a card showing the channel
 * number, poster and title, and marks the card selected when the ids match. Setters and the
 * LiveData change callback only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the object's lock and updates only the views whose
 * inputs changed. Bit 0x1 covers the selected id, 0x2 the item and 0x4 a full refresh from
 * invalidateAll, so the text and poster follow 0x2 or 0x4 while the selected state follows any of
 * the three.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasEpgChannelBindingImpl extends ViewEllasEpgChannelBinding  {

    /**
     * Both stay null because the layout includes no other layouts and has no views mapped by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewEllasEpgChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 bound views into an array: index 0 the root card, 1 the
        // poster, 2 the number and 3 the title, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observable slot, index 0, used for the selected-id LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Tags are cleared once the views are collected, and setRootTag ties this binding to the
        // root view so it can be looked up from it.
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Starting with a full refresh makes the first executeBindings fill every view even before
        // any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so this forces every view to be
                // rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 13 = item, 23 = selectedChannelId
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 23 match the ids the setters pass to notifyPropertyChanged; any other id
        // leaves both inputs unchanged and returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
        }
        else if (23 == variableId) {
            setSelectedChannelId((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item) {
        // Setting only 0x2 rebinds the text, the poster and the selected state, since 0x2 lies in
        // both masks.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedChannelId(@Nullable androidx.lifecycle.LiveData<java.lang.String> SelectedChannelId) {
        // Moves the slot-0 observation from the old LiveData to the new one, so later value
        // changes reach onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) SelectedChannelId);
        this.mSelectedChannelId = SelectedChannelId;
        synchronized(this) {
            // Only 0x1 is set, so the next executeBindings updates the card's selected state but
            // leaves number, poster and title alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedChannelId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedChannelId(androidx.lifecycle.LiveData<java.lang.String> SelectedChannelId, int fieldId) {
        // Only fieldId 0 counts as a change; returning true lets the base class schedule the
        // rebind.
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
            // The flags are copied and zeroed in one locked step, so a setter running during
            // binding adds fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> selectedChannelId = mSelectedChannelId;
        java.lang.String stringValueOfItemNumber = null;
        java.lang.String itemPosterPath = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        int itemNumber = 0;
        java.lang.String selectedChannelIdGetValue = null;
        java.lang.String itemId = null;
        boolean safeUnboxSelectedChannelIdGetValueItem = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null item the title and poster path stay null and itemNumber stays 0, so
                // the number view shows "0".
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.number
                    itemNumber = item.getNumber();
                    // read item.poster
                    itemPoster = item.getPoster();
                }

                // read String.valueOf(item.number)
                stringValueOfItemNumber = java.lang.String.valueOf(itemNumber);

                // read item.poster.path
                itemPosterPath = (itemPoster) == null ? null : itemPoster.getPath();
            }

            // Item id and selected id are read for any dirty bit, so a change of only the selected
            // id still compares against the current item; Objects.equals treats two nulls as
            // equal, e.g. ids "5" and "5" give true, "5" and "7" false, and a null item with a
            // null LiveData value also gives true.
            if (item != null) {
                // read item.id
                itemId = item.getId();
            }
            if (selectedChannelId != null) {
                // read selectedChannelId.getValue()
                selectedChannelIdGetValue = selectedChannelId.getValue();
            }
            // value comparison of the selected id and the item id
            safeUnboxSelectedChannelIdGetValueItem = java.util.Objects.equals(selectedChannelIdGetValue, itemId);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setSelected(safeUnboxSelectedChannelIdGetValueItem);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, stringValueOfItemNumber);
            // The placeholder drawable is passed to setIcon together with the poster path, which
            // is null when the item or its poster is null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.poster.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedChannelId
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

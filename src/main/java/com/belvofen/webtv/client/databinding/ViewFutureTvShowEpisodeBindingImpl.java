/*
 * Binds a TV show episode to a card layout with a poster image, a title text and a background card
 * that shows on focus. The setters store a value, set a dirty bit and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views they
 * affect. Bit 0x1 marks the item, 0x2 the long-form switch and 0x4 a full refresh. Bits 0x8 and
 * 0x10 exist only inside one executeBindings pass, where they pick the short or the long title.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;

public class ViewFutureTvShowEpisodeBindingImpl extends ViewFutureTvShowEpisodeBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewFutureTvShowEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from root with no includes and no id table; slot 1 is
        // the background card, 2 the poster image and 3 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureTvShowEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            );
        // Each view taken from the bindings array has its tag reset to null, the root is tagged,
        // and invalidateAll then queues the first full bind.
        this.background.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet it is enough: every mask tested in executeBindings (0x5,
                // 0x7, 0x4) contains 0x4, so this one bit refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is still set, including bits set after the last
            // pass began.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 13 is the id of the "item" variable, 12 the id of "isLongForm"
        boolean variableSet = true;
        // Unknown ids return false. A wrong type throws ClassCastException, and a null for id 12
        // fails when unboxed to boolean.
        if (13 == variableId) {
            setItem((TvShowEpisode) variable);
        }
        else if (12 == variableId) {
            setIsLongForm((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TvShowEpisode Item) {
        // The field is stored before the bit is set, so the pass that the bit triggers reads the
        // new item; observers of id 13 are told, then a rebind is scheduled.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsLongForm(boolean IsLongForm) {
        this.mIsLongForm = IsLongForm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked; the superclass was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a setter that runs during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvShowEpisode item = mItem;
        boolean isLongForm = mIsLongForm;
        java.lang.String itemPosterPath = null;
        Picture item_Poster = null;
        java.lang.String itemTitle = null;
        java.lang.String longFormTitle = null;
        java.lang.String androidXBindingAdapterTextViewSetText = null;

        // Runs on an item change or a full refresh; the poster path stays null when the item or
        // its poster is null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.poster
                    item_Poster = item.getPoster();
                }
                if (item_Poster != null) {
                    // read item.poster.path
                    itemPosterPath = item_Poster.getPath();
                }
        }
        // 0x10 selects the long form title, 0x8 the short one
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: only the switch changed (0x2) and isLongForm is true, so dirtyFlags becomes
            // 0x12; the 0x18 test passes and only the long-form branch runs.
            if(isLongForm) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x8L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                TvShowSeason itemParent = null;
                int itemSeason = 0;
                int itemEpisode = 0;
                if (item != null) {
                    // read item.parent
                    itemParent = item.getParent();
                    // read item.season
                    itemSeason = item.getSeason();
                    // read item.episode
                    itemEpisode = item.getEpisode();
                }
                TvShow itemParentParent = null;
                if (itemParent != null) {
                    // read item.parent.parent
                    itemParentParent = itemParent.getParent();
                }
                // Zero-padded to two digits: season 3, episode 12 give "03" and "12". A null item
                // leaves both at 0, giving "00".
                java.lang.String seasonText = java.lang.String.format("%02d", Integer.valueOf(itemSeason));
                java.lang.String episodeText = java.lang.String.format("%02d", Integer.valueOf(itemEpisode));
                // read item.parent.parent.title
                java.lang.String itemParentParentTitle = itemParentParent != null ? itemParentParent.getTitle() : null;
                // The long title fills R.string.episode_title_long_form with the show title, which
                // is null if the season or its show is missing, plus the padded season and episode
                // numbers.
                longFormTitle = name.getResources().getString(R.string.episode_title_long_form, itemParentParentTitle, seasonText, episodeText);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the title chosen by isLongForm was computed in this pass; the other variable is
            // still null.
            androidXBindingAdapterTextViewSetText = isLongForm ? longFormTitle : itemTitle;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full refresh: the background gets a width percent of 0.15, and
            // showIfFocused links it to the root's focus.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidthPercent(this.background, (float) 0.15f);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.mboundView0, this.background);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The placeholder drawable is passed along with the path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView2, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_season_placeholder));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text may be null when the item or its title is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, androidXBindingAdapterTextViewSetText);
        }
    }
}

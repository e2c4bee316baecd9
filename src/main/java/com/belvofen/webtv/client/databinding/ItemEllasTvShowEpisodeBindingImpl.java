/*
 * Binds an episode card: poster, watched progress and a title that can be prefixed with the show
 * name. Setters and progress changes set dirty bits and request a rebind; executeBindings reads
 * the bits and updates only the affected card properties. Bit 0x1 is watchedProgress, 0x2 the
 * item, 0x4 displayTvShowName and 0x8 a full invalidation. Bits 0x10 and 0x20 are set only inside
 * executeBindings and record which title form to build.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public class ItemEllasTvShowEpisodeBindingImpl extends ItemEllasTvShowEpisodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemEllasTvShowEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped, the card at slot 0, which is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEllasTvShowEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (GlowCardView) bindings[0]
        );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        } else if (5 == variableId) {
            // The cast unboxes a Boolean, so a null variable here throws NullPointerException.
            setDisplayTvShowName((boolean) variable);
        } else if (34 == variableId) {
            setWatchedProgress((androidx.lifecycle.LiveData<Integer>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDisplayTvShowName(boolean DisplayTvShowName) {
        this.mDisplayTvShowName = DisplayTvShowName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setWatchedProgress(@Nullable androidx.lifecycle.LiveData<Integer> WatchedProgress) {
        // Registering before storing moves the observer from any previous LiveData to this one; a
        // null argument clears the registration.
        updateLiveDataRegistration(0, WatchedProgress);
        this.mWatchedProgress = WatchedProgress;
        synchronized (this) {
            // The setter and the LiveData's own changes both set 0x1, so either one refreshes only
            // the progress.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWatchedProgress((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWatchedProgress(androidx.lifecycle.LiveData<Integer> WatchedProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemTitleSeasonParentParentTitleItemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        boolean displayTvShowName = mDisplayTvShowName;
        androidx.lifecycle.LiveData<Integer> watchedProgress = mWatchedProgress;
        java.lang.String itemPosterPath = null;
        int watchedProgressGetValueUnboxed = 0;
        java.lang.Integer watchedProgressGetValueGetValue = null;

        // 0xa is the item bit or a full invalidation; only these change the poster.
        if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        // 0xe is the item, the flag or a full invalidation. The branch adds 0x20 when the show
        // name is wanted and 0x10 otherwise, so the title block below reads only the parts that
        // form needs.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (displayTvShowName) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0x9 is a progress change or a full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {
            if (watchedProgress != null) {
                // read watchedProgress.getValue()
                watchedProgressGetValueGetValue = watchedProgress.getValue();
            }


            watchedProgressGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(watchedProgressGetValueGetValue);
        }
        java.lang.String displayTvShowNameTitleTitleItemTitle = null;
        // One of 0x10 or 0x20 is set exactly when 0xe matched, so the episode title is read
        // whenever the shown text needs recomputing.
        if ((dirtyFlags & 0x30L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            // Only the show-name form walks from the episode to its season and then to the show. A
            // missing link leaves the show title null.
            if ((dirtyFlags & 0x20L) != 0) {

                    if (item != null) {
                        // read item.parent
                        TvShowSeason seasonParent = item.getParent();

                            if (seasonParent != null) {
                                // read item.parent.parent
                                TvShow seasonParentParent = seasonParent.getParent();

                                    if (seasonParentParent != null) {
                                        // read item.parent.parent.title
                                        itemTitleSeasonParentParentTitleItemTitle = seasonParentParent.getTitle();
                                    }
                            }
                    }


                // read String.format("%s | %s", item.parent.parent.title, item.title)
                displayTvShowNameTitleTitleItemTitle = java.lang.String.format("%s | %s", itemTitleSeasonParentParentTitleItemTitle, itemTitle);
            }
        }
        java.lang.String displayTvShowNameTitleTitle = null;
        if ((dirtyFlags & 0xeL) != 0) {

                // read displayTvShowName ? String.format("%s | %s", item.parent.parent.title, item.title) : item.title
                displayTvShowNameTitleTitle = ((displayTvShowName) ? (displayTvShowNameTitleTitleItemTitle) : (itemTitle));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null LiveData or value unboxes to 0, so the card shows no progress.
            this.cardView.setProgress(watchedProgressGetValueUnboxed);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.cardView.setText(displayTvShowNameTitleTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Hands the poster path and a placeholder drawable to the adapter; the path is null
            // when the item or its poster is missing.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), com.belvofen.webtv.client.R.drawable.series_placeholder_poster));
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

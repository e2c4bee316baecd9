/*
 * Binds a TV show season to a layout with a poster image, a title and a focus card. setItem sets
 * bit 0x1 and invalidateAll sets 0x2, which means a full refresh. executeBindings takes and clears
 * the bits under the lock; it sets the image and title when either bit is set and wires the two
 * focus behaviours only on a full refresh. The focus card is placed by its id through
 * sViewsWithIds.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;

public class ViewFutureTvShowSeasonBindingImpl extends ViewFutureTvShowSeasonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Tells mapBindings to place the view with id focus at index 3 of the four-slot bindings
        // array.
        sViewsWithIds.put(R.id.focus, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewFutureTvShowSeasonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureTvShowSeasonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is not the layout order: the focus card is slot 3 and the title is slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; both masks tested in executeBindings (0x3 and 0x2)
                // contain it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 13 is the id of the "item" variable
        boolean variableSet = true;
        // Only id 13 is accepted, and a non-season value throws ClassCastException.
        if (13 == variableId) {
            setItem((TvShowSeason) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TvShowSeason Item) {
        // The item is stored before the dirty bit is set, so the pass that bit triggers sees it.
        this.mItem = Item;
        synchronized(this) {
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
            // A snapshot is taken and cleared together so that changes made during the pass carry
            // over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvShowSeason item = mItem;
        java.lang.String itemPosterPath = null;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture item_Poster = null;

        // A null item leaves both the title and the poster path null; a season without a poster
        // still gets its title.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    item_Poster = item.getPoster();
                }
                if (item_Poster != null) {
                    // read item.poster.path
                    itemPosterPath = item_Poster.getPath();
                }
        }
        // The focus handlers are installed on a full refresh only, because setting a new item does
        // not change them.
        if ((dirtyFlags & 0x2L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.selectedIfFocused(this.mboundView0, this.title);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.mboundView0, this.focus);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable goes with the path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_video_title_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
}

/*
 * Fills a TV-show GlowCardView from a TvShow. setItem records the show and sets dirty bit 0x1, and
 * executeBindings later writes the show's title and poster path onto cardView. Both paths share
 * mDirtyFlags under a lock on this: setters only mark bits and request a rebind, and the binding
 * pass takes and clears the bits before it writes views. invalidateAll at the end of the
 * constructor sets bit 0x2, so the card is written on the first pass even with no show set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;

public class ItemEllasTvShowBindingImpl extends ItemEllasTvShowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemEllasTvShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The library fills a one-slot array from root, and the private constructor casts slot 0
        // to the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasTvShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.mDirtyFlags = -1L;
        // The card's tag is cleared, and setRootTag then marks root with this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x2; since 0x2 & 0x3 = 0x2, the next pass rewrites the
                // card regardless of the item bit.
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
        // Only variable id 13 routes to setItem; a TvShow-incompatible value throws
        // ClassCastException at the cast.
        if (13 == variableId) {
            setItem((TvShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TvShow Item) {
        // Storing the show before setting bit 0x1 ensures that a pass seeing the bit also reads
        // this show.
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
            // The bits are read and zeroed in one locked step, so a setItem during the view writes
            // leaves a new bit behind for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow item = mItem;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;

        // The mask 0x3 matches the item bit or the full-rebind bit; after setItem alone, 0x1 & 0x3
        // = 0x1 and the show is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null show leaves title and path null, so setText receives null; a show without
                // a poster leaves only the path null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardView.setText(itemTitle);
            // The series placeholder poster drawable is handed to setIcon alongside the path,
            // which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.series_placeholder_poster));
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

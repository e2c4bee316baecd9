/*
 * Maps a TvShowItemInfo onto a catalog GlowCardView, writing its title and poster path as card
 * text and icon. setItem stores the item, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under a lock on this and writes the card only if bit 0x1 or the
 * full-rebind bit 0x2 is set. The constructor calls invalidateAll last, so the first pass always
 * runs and writes the card, even when no item has been given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo;

public class ItemEllasTvShowCatalogBindingImpl extends ItemEllasTvShowCatalogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemEllasTvShowCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The library collects the bound views of root into one slot, which the private
        // constructor casts to the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasTvShowCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.mDirtyFlags = -1L;
        // The card's tag is cleared, and setRootTag then ties root to this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, the full-rebind bit; 0x2 & 0x3 is nonzero, so the next pass
                // rewrites the card.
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
        // Id 13 is the only accepted id; the cast throws ClassCastException for a value that is
        // not a TvShowItemInfo.
        if (13 == variableId) {
            setItem((TvShowItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TvShowItemInfo Item) {
        // The item is stored before bit 0x1 is set, so the pass that consumes the bit reads this
        // item.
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
            dirtyFlags = mDirtyFlags;
            // The copy and reset happen under one lock, so bits set during the view writes survive
            // for a later pass.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.model.TvShowItemInfo item = mItem;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;

        // 0x3 matches the item bit or the full-rebind bit; for example, dirtyFlags 0x2 after
        // invalidateAll gives 0x2 & 0x3 = 0x2, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, title and path stay null; an item without a poster keeps only
                // the path null.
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
            // The poster path, which may be null, is paired with the category placeholder card
            // drawable, not a poster placeholder.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.category_placeholder_card));
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

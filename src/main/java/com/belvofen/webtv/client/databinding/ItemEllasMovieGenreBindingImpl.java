/*
 * Keeps one GlowCardView, the root of the layout, in step with a Genre. setItem stores the genre
 * and sets a dirty bit, and executeBindings later copies the genre's title and poster-card path
 * onto the card. The setters and executeBindings share the bits in mDirtyFlags under a lock on
 * this. Setters only mark bits and request a rebind, while executeBindings reads and clears the
 * bits in one step and only then touches the view. The constructor ends with invalidateAll, so the
 * first binding pass writes the card even if no genre has been set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ItemEllasMovieGenreBindingImpl extends ItemEllasMovieGenreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

    public ItemEllasMovieGenreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks the library to gather the bound views under root into a one-slot array; the private
        // constructor reads slot 0 as the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasMovieGenreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
        // The card's tag is cleared, and setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in 0x2, the full-rebind bit; since 0x2 & 0x3 is nonzero,
                // the next executeBindings rewrites the card whether or not an item was set.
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
        // Id 13 is the only id accepted; any other id returns false so the caller can tell that
        // the variable does not belong to this layout.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre Item) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also sees the
        // new genre; notifyPropertyChanged(13) then informs observers of this binding.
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
            // Copying and zeroing happen together under the lock, so a setItem that arrives while
            // views are being written sets a fresh bit and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre item = mItem;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPosterCard = null;
        java.lang.String itemPosterCardPath = null;

        // 0x3 covers the item bit and the full-rebind bit; after setItem alone dirtyFlags is 0x1,
        // and 0x1 & 0x3 = 0x1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null genre leaves both title and path null; a genre without a poster card
                // leaves only the path null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.posterCard
                    itemPosterCard = item.getPosterCard();
                }


                if (itemPosterCard != null) {
                    // read item.posterCard.path
                    itemPosterCardPath = itemPosterCard.getPath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setText(itemTitle);
            // setIcon gets the path, which may be null, together with the category placeholder
            // card drawable loaded from the card's own context.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemPosterCardPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.category_placeholder_card));
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

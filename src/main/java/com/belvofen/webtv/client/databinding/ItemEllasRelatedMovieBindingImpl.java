/*
 * Binds a VideoTitle onto the related-movie GlowCardView. setItem stores the title, sets bit 0x2
 * and requests a rebind, and executeBindings then writes the title text and poster path onto
 * cardView. A LiveData<Boolean> useInGrid can be stored, and change callbacks for local slot 0 set
 * bit 0x1. executeBindings tests only bits 0x2 and 0x4, so a useInGrid change on its own does not
 * rewrite the card. All bits live in mDirtyFlags, which is read and written under a lock on this.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;

public class ItemEllasRelatedMovieBindingImpl extends ItemEllasRelatedMovieBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemEllasRelatedMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is requested, and the private constructor casts slot 0 to the card passed up as
        // cardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasRelatedMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, the slot that onFieldChange dispatches on for
        // useInGrid.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit in this class, and 0x4 & 0x6 = 0x4, so the pass after
                // construction writes the card.
                mDirtyFlags = 0x4L;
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
        // Ids 13 and 32 are the only ids handled. The cast to LiveData is checked at run time, but
        // its Boolean element type is not checked.
        if (13 == variableId) {
            setItem((VideoTitle) variable);
        }
        else if (32 == variableId) {
            setUseInGrid((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable VideoTitle Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 belongs to item; the field is stored first, so the pass that sees the bit
            // reads the new title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUseInGrid(@Nullable LiveData<Boolean> UseInGrid) {
        this.mUseInGrid = UseInGrid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is useInGrid; any other slot falls through and reports false.
                return onChangeUseInGrid((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(LiveData<Boolean> UseInGrid, int fieldId) {
        // Only fieldId 0 is acted on: it sets bit 0x1 and returns true, while other ids leave the
        // flags untouched and return false.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step lets a setter that runs during the
            // view writes queue a new pass.
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;

        // The mask 0x6 holds the item bit and the full-rebind bit but not 0x1; for example,
        // dirtyFlags 0x1 gives 0x1 & 0x6 = 0, so nothing is read or written.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                // The path stays null when the item or its poster is missing, and that null is
                // passed on to setIcon.
                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardView.setText(itemTitle);
            // The movie placeholder poster drawable is passed as the fallback argument next to the
            // path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useInGrid
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}

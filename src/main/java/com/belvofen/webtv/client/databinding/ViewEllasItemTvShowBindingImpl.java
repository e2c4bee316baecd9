/*
 * Binds a TvShow to a GlowCardView. setItem marks a dirty bit and requests a rebind, and
 * executeBindings later copies the show's title and poster path onto the card. Pending work is
 * kept as a bit mask, mDirtyFlags, which is read and cleared under a lock on this, so bits set
 * from a setter are not lost during a rebind pass. setVariable routes numeric variable ids to the
 * typed setters, and onFieldChange turns a change in observable slot 0 into a dirty bit.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasItemTvShowBindingImpl extends ViewEllasItemTvShowBinding {

    /**
     * Both tables are null: the layout has no included layouts and no extra id-mapped views, so
     * mapBindings fills only the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewEllasItemTvShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 1 gives a one-element array, and bindings[0] is the card view passed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasItemTvShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        // Clearing the tag removes the marker mapBindings used to find this view, and setRootTag
        // then ties the root to this binding.
        this.cardView.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind covers every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so all pending bits are replaced by the single
                // invalidate-all bit 0x4, which executeBindings' 0x6 mask still matches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 goes to setItem and 32 to setUseInGrid; any other id returns false so the caller
        // knows this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow) variable);
        }
        else if (32 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps other pending bits; notifyPropertyChanged then tells listeners, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        this.mUseInGrid = UseInGrid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot; any other id returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other field ids leave the flags untouched
        // and return false.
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
            // Snapshot and clear happen together under the lock, so a bit set by a setter after
            // this point stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;

        // 0x6 is item (0x2) plus invalidate-all (0x4). After setItem the flags are 0x2, and 0x2 &
        // 0x6 is nonzero, so the title is read; a lone 0x1 gives 0 and skips both reads.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves title and poster null, so the card gets null text and setIcon
                // gets a null path.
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
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardView.setText(itemTitle);
            // The placeholder drawable is resolved through AppCompatResources on every pass and
            // passed to setIcon along with the poster path.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.series_placeholder_poster));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): useInGrid
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
    */
}

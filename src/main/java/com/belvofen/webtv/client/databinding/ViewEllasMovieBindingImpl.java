/*
 * Binds a movie item, an observed progress value and an observed grid flag onto a single card view
 * that is the layout root. Each setter stores its input, sets a dirty bit and asks for a rebind,
 * while LiveData updates come in through onFieldChange and set the same bits. executeBindings
 * takes the pending bits, clears them under a lock, and updates only the card properties whose
 * inputs changed. Bits 0x1, 0x2 and 0x4 stand for progress, useInGrid and item, and 0x8 stands for
 * a full refresh that every update mask includes.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasMovieBindingImpl extends ViewEllasMovieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewEllasMovieBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view slot is mapped, and bindings[0] is the card view that forms the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasMovieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: progress uses slot 0 and useInGrid uses slot 1,
        // matching the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        // Clears the tag the binding used to find the card, so the view's tag no longer carries
        // binding data.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the initial values, including
        // null ones, onto the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces any pending bits; 0x8 is part of every
                // mask tested in executeBindings (0xc, 0x9, 0xa), so all three updates run.
                mDirtyFlags = 0x8L;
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
        // Ids 13, 21 and 32 are the only variables this layout accepts; any other id returns
        // false, which tells the caller the variable does not belong here.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else if (21 == variableId) {
            setProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (32 == variableId) {
            setUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        // The item is not observed, so changes inside a VideoTitle reach the card only when
        // setItem is called again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> Progress) {
        // Stops observing the previous LiveData in slot 0 and observes the new one there; the slot
        // number must match case 0 in onFieldChange.
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setUseInGrid(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid) {
        // Slot 1 has to line up with case 1 in onFieldChange, or updates to the grid flag would go
        // to the wrong handler.
        updateLiveDataRegistration(1, UseInGrid);
        this.mUseInGrid = UseInGrid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration, so the cast in each case matches the
        // LiveData type stored in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUseInGrid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Integer> Progress, int fieldId) {
        // A LiveData change arrives as field id 0; returning true makes the base class schedule a
        // rebind, and false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUseInGrid(androidx.lifecycle.LiveData<java.lang.Boolean> UseInGrid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under one lock means a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        java.lang.String itemTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> progress = mProgress;
        androidx.lifecycle.LiveData<java.lang.Boolean> useInGrid = mUseInGrid;
        java.lang.String itemPosterPath = null;
        // Stays 0 when progress is null; safeUnbox also turns a LiveData holding null into 0.
        java.lang.Integer progressGetValue = 0;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.Boolean useInGridValue = null;
        boolean useInGridGetValue = false;
        int cardViewAndroidLayoutWidthUseInGrid = 0;

        // 0xc matches a changed item (0x4) or a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // A null item, or an item without a poster, leaves the title and poster path null,
                // and those nulls are still pushed to the card below.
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
        // 0x9 matches a progress change (0x1) or a full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                if (progress != null) {
                    // read progress.getValue()
                    progressGetValue = progress.getValue();
                }


                // read safeUnbox(progress.getValue())
                progressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(progressGetValue);
        }
        // 0xa matches a useInGrid change (0x2) or a full refresh; a null LiveData or a null value
        // unboxes to false, which selects the fixed width.
        if ((dirtyFlags & 0xaL) != 0) {



                if (useInGrid != null) {
                    // read useInGrid.getValue()
                    useInGridValue = useInGrid.getValue();
                }


                // read safeUnbox(useInGrid.getValue())
                useInGridGetValue = androidx.databinding.ViewDataBinding.safeUnbox(useInGridValue);
            if((dirtyFlags & 0xaL) != 0) {
                if(useInGridGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // getDimension returns pixels as a float and the int cast truncates, so a resolved 212.75
        // becomes a width of 212, while -1 is the ViewGroup.LayoutParams MATCH_PARENT value.
        if ((dirtyFlags & 0xaL) != 0) {
            // match parent in a grid, fixed card width otherwise
            cardViewAndroidLayoutWidthUseInGrid = ((useInGridGetValue) ? (-1) : ((int) (cardView.getResources().getDimension(com.belvofen.webtv.client.R.dimen.item_card_width_ellas))));

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.cardView, cardViewAndroidLayoutWidthUseInGrid);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The title and the poster are refreshed together, because both depend only on the
            // item bit.
            this.cardView.setText(itemTitle);
            // The placeholder drawable is resolved again from the card's context each time the
            // item is rebound.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.movie_placeholder_poster));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Receives 0 when no progress LiveData is set or when it holds null.
            this.cardView.setProgress(progressGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): useInGrid
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}

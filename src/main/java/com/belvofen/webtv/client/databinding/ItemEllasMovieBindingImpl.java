/*
 * Pushes three inputs into a single GlowCardView: a VideoTitle's title and poster path, an
 * observed progress integer, and a width choice. Each setter stores its value, sets one dirty bit,
 * notifies its property id and requests a rebind. executeBindings then reads and clears the bits
 * under the lock and updates only the card properties whose inputs changed. Progress is also
 * observed through local field 0, so a change to the LiveData's value marks the progress bit
 * without any setter call.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ItemEllasMovieBindingImpl extends ItemEllasMovieBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped; the only view is the root card, at slot 0 of the bindings array.
        sViewsWithIds = null;
    }

    public ItemEllasMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEllasMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the progress LiveData registered in setProgress.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
            );
        // Clears the layout tag left on the card, so setRootTag can store this binding on the
        // root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of each of the masks 0xa, 0x9 and 0xc, so a full invalidation
                // refreshes the text, icon, progress and width together.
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
        // 13, 21 and 7 are the property ids of item, progress and fixedWidth, the same ids each
        // setter passes to notifyPropertyChanged; any other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
        }
        else if (21 == variableId) {
            setProgress((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else if (7 == variableId) {
            // This is an unboxing cast: a null or non-Boolean value for id 7 throws.
            setFixedWidth((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item; it drives the title, poster path and placeholder updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> Progress) {
        // Moves the observer on local field 0 from any previous LiveData to this one, so later
        // value changes reach onChangeProgress.
        updateLiveDataRegistration(0, Progress);
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setFixedWidth(boolean FixedWidth) {
        this.mFixedWidth = FixedWidth;
        synchronized(this) {
            // Bit 0x4 marks the width choice.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the progress LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Integer> Progress, int fieldId) {
        switch (fieldId) {
            // any property of the live data changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardViewPosterPath = null;
        java.lang.String cardViewText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> progress = mProgress;
        android.graphics.drawable.Drawable cardViewPlaceholderDrawable = null;
        boolean fixedWidth = mFixedWidth;
        com.belvofen.webtv.client.api.entities.common.Picture cardViewPoster = null;
        int progressInt0 = 0;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        float cardViewResourcesGetDimensionCardViewContextItemCardWidthEllas = 0;

        // 0xa means item (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                // A null item leaves the title and poster path null, so the card is given nulls
                // rather than keeping its old values.
                if (item != null) {
                    // read item.title
                    cardViewText = item.getTitle();
                    // read item.poster
                    cardViewPoster = item.getPoster();
                }


                if (cardViewPoster != null) {
                    // read item.poster.path
                    cardViewPosterPath = cardViewPoster.getPath();
                }
        }
        // 0x9 means progress (0x1) or a full rebind; a null LiveData or a null value unboxes to 0.
        if ((dirtyFlags & 0x9L) != 0) {



                // read safeUnbox(progress.getValue())
                progressInt0 = androidx.databinding.ViewDataBinding.safeUnbox(progress != null ? progress.getValue() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // Bits 0x10 and 0x20 record which branch of the width expression applies, as
                // listed in the flag map.
                if((dirtyFlags & 0xcL) != 0) {
                    if(fixedWidth) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read fixedWidth ? MATCH_PARENT : R.dimen.item_card_width_ellas
                cardViewResourcesGetDimensionCardViewContextItemCardWidthEllas = fixedWidth ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : cardView.getResources().getDimension(R.dimen.item_card_width_ellas);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.movie_placeholder_poster)
                cardViewPlaceholderDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(cardView.getContext(), R.drawable.movie_placeholder_poster);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Width is applied only when fixedWidth changes or on a full rebind.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.cardView, cardViewResourcesGetDimensionCardViewContextItemCardWidthEllas);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.cardView.setText(cardViewText);
            // Passes the poster path, which may be null, and the placeholder to the adapter's
            // setIcon.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, cardViewPosterPath, cardViewPlaceholderDrawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Progress is pushed when the LiveData is replaced, when its value changes, or on a
            // full rebind.
            this.cardView.setProgress(progressInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): item
        flag 2 (0x4L): fixedWidth
        flag 3 (0x8L): null
        flag 4 (0x10L): fixedWidth ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : cardView.getResources().getDimension(R.dimen.item_card_width_ellas)
        flag 5 (0x20L): fixedWidth ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : cardView.getResources().getDimension(R.dimen.item_card_width_ellas)
    flag mapping end*/
}

/*
 * Fills the movie tile from a VideoTitle, using a long of dirty flags to decide what to refresh.
 * Bit 0x1 marks a new item from setItem, and bit 0x2 marks a full refresh from invalidateAll.
 * executeBindings takes and clears the flags under the lock, then reads the title and poster path
 * while allowing for nulls. The fixed width, focus and selection adapters run only on a full
 * refresh, but the poster icon and title text update whenever either bit is set. The constructor
 * maps four views out of the root and ends with invalidateAll, so the first pass runs every step.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewFutureMovieBindingImpl extends ViewFutureMovieBinding {

    /**
     * Both stay null, so mapBindings looks for no included layouts and no extra ID-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Poster image view at index 2; it has no public field, so only executeBindings touches it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public ViewFutureMovieBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 sizes the bindings array, which holds the root at index 0, the card at 1,
        // the image at 2 and the title text at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureMovieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the view tags that mapBindings used to find each view; setRootTag then tags the
        // root with this binding so bind can find it again.
        this.background.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone passes both the 0x2 and 0x3 checks, so
                // the whole refresh still runs.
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
        // 13 is the id of the item variable, and setItem sends the same id to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle) variable);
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
            // ORs the bit so that a pending 0x2 full refresh is not lost; for example 0x2 | 0x1
            // gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count is 0, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setItem made during this pass sets new
        // flags for the next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle item = mItem;
        java.lang.String itemPosterPath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.poster
                    itemPoster = item.getPoster();
                }


                // A null item or a null poster leaves the path null, and setIcon then gets a null
                // path along with the placeholder drawable.
                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
        }
        // Runs only on a full refresh; after the first pass, setItem sets only 0x1, and 0x1 & 0x2
        // is 0, so these adapters are skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidthPercent(this.background, 0.15f);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.selectedIfFocused(this.name, this.rootView);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.rootView, this.background);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Loads the placeholder drawable again on every pass that changes the item.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView2, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_video_title_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

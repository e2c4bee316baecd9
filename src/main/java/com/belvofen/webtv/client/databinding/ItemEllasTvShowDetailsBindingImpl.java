/*
 * Binds one TV-show episode row: a glow card shows the poster and watch progress, and two text
 * views show the title and description. The item and view model setters store their value, set a
 * dirty bit and request a rebind. A change in the registered progress LiveData sets its own bit
 * through onFieldChange. executeBindings takes and clears the bits under the lock, recomputes only
 * the values whose inputs changed and pushes them onto the views. Bit 0x1 is the progress
 * LiveData, 0x2 the item, 0x4 the view model and 0x8 a full invalidation.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel;

public class ItemEllasTvShowDetailsBindingImpl extends ItemEllasTvShowDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no bound expression. The numbers are their slots in the array
        // mapBindings fills, so the super call below casts slot 4 to the Guideline and slot 5 to
        // the LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideStart, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
    }

    public ItemEllasTvShowDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six views of the layout, slots 0 to 5, into the array the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemEllasTvShowDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: the progress LiveData, which
        // executeBindings registers under id 0.
        super(bindingComponent, root, 1
                , (GlowCardView) bindings[1]
                , (Guideline) bindings[4]
                , (LinearLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The bound views have their tags cleared and the root is tagged with this binding.
        // invalidateAll then marks everything dirty, so the first pass fills every view.
        this.cardView.setTag(null);
        this.rootView.setTag(null);
        this.showDescription.setTag(null);
        this.showTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Nothing pending is lost, because 0x8 falls inside both
            // masks executeBindings tests (0xf and 0xa), so the next pass recomputes every value.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter call or LiveData change until the next executeBindings clears
            // the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 selects the item and 33 the view model, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        } else if (33 == variableId) {
            setViewModel((TvShowDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode Item) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TvShowDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists: the progress LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGetEpisodeProgressItemId((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGetEpisodeProgressItemId(androidx.lifecycle.LiveData<Integer> ViewModelGetEpisodeProgressItemId, int fieldId) {
        // Field id 0 means the LiveData value itself changed. The 0x1 bit falls only in the 0xf
        // mask, so the card progress is rebound but the poster and texts are not.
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
            // Copying and clearing in one locked step means a change that arrives during the pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode item = mItem;
        com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
        java.lang.String itemPosterPath = null;
        java.lang.String itemPlotSimple = null;
        int viewModelGetEpisodeProgressGetValueUnboxed = 0;
        java.lang.Integer viewModelGetEpisodeProgressGetValueGetValue = null;
        java.lang.String itemId = null;
        androidx.lifecycle.LiveData<Integer> viewModelGetEpisodeProgress = null;
        java.lang.String itemTitle = null;
        TvShowDetailsViewModel viewModel = mViewModel;

        // 0xf matches any dirty bit, because the progress depends on the item id, the view model
        // and the LiveData value.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xa is the item bit or a full invalidation. For example, setViewModel alone leaves
            // 0x4, and 0x4 & 0xa is 0, so the poster and texts are not re-read.
            if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.poster
                    itemPoster = item.getPoster();
                    // read item.plotSimple
                    itemPlotSimple = item.getPlotSimple();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                if (itemPoster != null) {
                    // read item.poster.path
                    itemPosterPath = itemPoster.getPath();
                }
            }
            if (item != null) {
                // read item.id
                itemId = item.getId();
            }
            // The view model returns a LiveData keyed by the episode id. With a null item the id
            // passed is null.
            if (viewModel != null) {
                // read viewModel.getEpisodeProgress(itemId)
                viewModelGetEpisodeProgress = viewModel.getEpisodeProgress(itemId);
            }

            // Moves the observer for slot 0 to the LiveData just obtained, so its later changes
            // reach onFieldChange. A null leaves nothing observed.
            updateLiveDataRegistration(0, viewModelGetEpisodeProgress);


            if (viewModelGetEpisodeProgress != null) {
                // read viewModel.getEpisodeProgress(itemId).getValue()
                viewModelGetEpisodeProgressGetValueGetValue = viewModelGetEpisodeProgress.getValue();
            }


            // safeUnbox turns a null value, including the case with no LiveData, into 0, so the
            // card shows zero progress.
            viewModelGetEpisodeProgressGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetEpisodeProgressGetValueGetValue);
        }

        if ((dirtyFlags & 0xfL) != 0) {

            this.cardView.setProgress(viewModelGetEpisodeProgressGetValueUnboxed);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Hands the poster path and a placeholder drawable to the adapter. itemPosterPath is
            // null when the item or its poster is missing.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), com.belvofen.webtv.client.R.drawable.series_placeholder_poster));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showDescription, itemPlotSimple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTitle, itemTitle);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

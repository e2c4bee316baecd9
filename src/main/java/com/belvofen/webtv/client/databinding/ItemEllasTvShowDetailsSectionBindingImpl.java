/*
 * Binds a season entry to a MaterialButton that shows the season title. The button's selected
 * state follows a Boolean LiveData from the view model, keyed by the season id. Setters and
 * LiveData changes set dirty bits and request a rebind; executeBindings consumes the bits and
 * updates the button. Bit 0x1 is the selection LiveData, 0x2 the item, 0x4 the view model and 0x8
 * a full invalidation.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel;
import com.google.android.material.button.MaterialButton;

public class ItemEllasTvShowDetailsSectionBindingImpl extends ItemEllasTvShowDetailsSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // View Bound
    @NonNull
    private final MaterialButton seasonButton;

    public ItemEllasTvShowDetailsSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped: the root, which is the button itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemEllasTvShowDetailsSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, so the button is the whole layout.
        this.seasonButton = (com.google.android.material.button.MaterialButton) bindings[0];
        this.seasonButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks executeBindings tests, so the first pass sets both the title
            // and the selection.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match the ones the setters pass to notifyPropertyChanged: 13 for the season and
        // 33 for the view model.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason) variable);
        } else if (33 == variableId) {
            setViewModel((TvShowDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason Item) {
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
        switch (localFieldId) {
            case 0:
                // Local field 0 is the selection LiveData registered in executeBindings.
                return onChangeViewModelIsSeasonSelectedItemId((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsSeasonSelectedItemId(androidx.lifecycle.LiveData<Boolean> ViewModelIsSeasonSelectedItemId, int fieldId) {
        // A value change sets only 0x1, which the 0xa mask ignores, so only the selected state is
        // refreshed.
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
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason item = mItem;
        java.lang.String itemTitle = null;
        boolean viewModelIsSeasonSelectedItemIdValue = false;
        java.lang.String itemId = null;
        java.lang.Boolean viewModelIsSeasonSelectedItemIdGetValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelIsSeasonSelectedItemId = null;
        TvShowDetailsViewModel viewModel = mViewModel;

        // 0xf matches any bit, because the selection depends on the item id, the view model and
        // the LiveData.
        if ((dirtyFlags & 0xfL) != 0) {
            // The title is read only for an item change or a full invalidation.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }

            }
            if (item != null) {
                // read item.id
                itemId = item.getId();
            }
            // A null item passes a null id to isSeasonSelected.
            if (viewModel != null) {
                // read viewModel.isSeasonSelected(itemId)
                viewModelIsSeasonSelectedItemId = viewModel.isSeasonSelected(itemId);
            }

            // Points observer slot 0 at the LiveData for the current season id, replacing any
            // earlier one. A null leaves nothing observed.
            updateLiveDataRegistration(0, viewModelIsSeasonSelectedItemId);


            if (viewModelIsSeasonSelectedItemId != null) {
                // read viewModel.isSeasonSelected(itemId).getValue()
                viewModelIsSeasonSelectedItemIdGetValue = viewModelIsSeasonSelectedItemId.getValue();
            }


            // A null value, or no LiveData at all, unboxes to false, so the button is shown
            // unselected.
            viewModelIsSeasonSelectedItemIdValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSeasonSelectedItemIdGetValue);
        }
        // Setting the text only on 0xa avoids resetting the title when just the selection changes.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seasonButton, itemTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The selected state is applied for any dirty bit, matching the 0xf block that
            // computed it.
            this.seasonButton.setSelected(viewModelIsSeasonSelectedItemIdValue);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

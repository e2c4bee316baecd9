/*
 * Keeps the TV show details views in step with the fragment's view model. Setting the fragment, or
 * a change in one of three LiveData (isFavorite, tvShow, sortedByRecent), sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits, then works through three groups in
 * turn. For each group whose mask matches, it reads the LiveData, registers the observer again and
 * updates its views: the add-to-list button, then the description, title and background image,
 * then the sort button. Bits 5 to 10 are not inputs; they record in the local copy which branch a
 * condition took.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasTvShowDetailsBindingImpl extends FragmentEllasTvShowDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included bindings.
        sIncludes = null;
        // Views that only have ids take slots 6 to 8 of the 9; slot 1 is the unexposed background
        // image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(androidx.preference.R.id.content, 7);
        sViewsWithIds.put(R.id.episodeGenre, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public FragmentEllasTvShowDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvShowDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3: id 0 is isFavorite, id 1 is tvShow and id 2 is
        // sortedByRecent, matching onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView) bindings[7]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[6]
            );
        this.addToMyList.setTag(null);
        this.contentContainer.setTag(null);
        this.description.setTag(null);
        this.episodeTitle.setTag(null);
        // The background image has no public field; it is reached only through mboundView1 in
        // executeBindings.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.sortByRecent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is part of every group mask (0x19, 0x1a,
                // 0x1c), so all three groups rerun.
                mDirtyFlags = 0x10L;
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
        // Any id other than the fragment's is refused with false, and the value is ignored.
        boolean variableSet = true;
        // 9: fragment variable id
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 is the fragment bit. Every LiveData is reached through fragment.viewModel, so
            // this bit is part of all three group masks and swaps every registration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return from a handler means the bit was set and a rebind is wanted; ids outside 0
        // to 2 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentViewModelIsFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentViewModelTvShow((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow>) object, fieldId);
            case 2 :
                return onChangeFragmentViewModelSortedByRecent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelIsFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentViewModelIsFavorite, int fieldId) {
        // fieldId 0 is the catch-all change id; other property ids cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelTvShow(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow> FragmentViewModelTvShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelSortedByRecent(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentViewModelSortedByRecent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change made during this pass
        // triggers a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addToMyListText = null;
        java.lang.String descriptionText = null;
        java.lang.String fragmentViewModelTvShowPlotSimple = null;
        java.lang.String fragmentViewModelTvShowBackgroundPath = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentViewModelSortedByRecent = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow> fragmentViewModelTvShow = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow fragmentViewModelTvShowValue = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentViewModelTvShowBackground = null;
        java.lang.String fragmentViewModelTvShowPlot = null;
        java.lang.String fragmentViewModelTvShowTitle = null;
        boolean fragmentViewModelTvShowPlotSimpleNull = false;
        java.lang.String sortByRecentText = null;
        boolean fragmentViewModelSortedByRecentUnboxed = false;
        boolean fragmentViewModelIsFavoriteUnboxed = false;
        com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentViewModelIsFavorite = null;
        com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel fragmentViewModel = null;
        java.lang.Boolean fragmentViewModelIsFavoriteValue = null;
        java.lang.Boolean fragmentViewModelSortedByRecentValue = null;

        // 0x1f is every input bit; when none is set, the reads are skipped and only the
        // derived-bit checks below can run, all of which then fail.
        if ((dirtyFlags & 0x1fL) != 0) {



                // With a null fragment the view model stays null and every group registers null.
                // The button texts then fall back to the false branches: add_to_my_list and
                // sort_by_recent.
                if (fragment != null) {
                    // read fragment.viewModel
                    fragmentViewModel = fragment.getViewModel();
                }
            // 0x19 is isFavorite, fragment and invalidate-all. For example, dirty 0x1 matches
            // because 0x1 & 0x19 = 0x1, while a tvShow-only change (0x2) gives 0x2 & 0x19 = 0 and
            // skips this group.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragmentViewModel != null) {
                        // read fragment.viewModel.isFavorite
                        fragmentViewModelIsFavorite = fragmentViewModel.isFavorite();
                    }
                    // The observer is moved to the LiveData just read; with a null view model the
                    // old observer is dropped.
                    updateLiveDataRegistration(0, fragmentViewModelIsFavorite);


                    if (fragmentViewModelIsFavorite != null) {
                        // read fragment.viewModel.isFavorite.getValue()
                        fragmentViewModelIsFavoriteValue = fragmentViewModelIsFavorite.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.isFavorite.getValue())
                    fragmentViewModelIsFavoriteUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentViewModelIsFavoriteValue);
                // The branch taken is recorded in the local copy only: 0x100 when the show is a
                // favourite, 0x80 when it is not. A null value unboxes to false.
                if((dirtyFlags & 0x19L) != 0) {
                    if(fragmentViewModelIsFavoriteUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.isFavorite.getValue()) ? @string/remove_from_my_list : @string/add_to_my_list
                    addToMyListText = ((fragmentViewModelIsFavoriteUnboxed) ? (addToMyList.getResources().getString(R.string.remove_from_my_list)) : (addToMyList.getResources().getString(R.string.add_to_my_list)));
            }
            // 0x1a is tvShow, fragment and invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragmentViewModel != null) {
                        // read fragment.viewModel.tvShow
                        fragmentViewModelTvShow = fragmentViewModel.getTvShow();
                    }
                    updateLiveDataRegistration(1, fragmentViewModelTvShow);


                    if (fragmentViewModelTvShow != null) {
                        // read fragment.viewModel.tvShow.getValue()
                        fragmentViewModelTvShowValue = fragmentViewModelTvShow.getValue();
                    }


                    // With no show value, background, short plot and title all stay null; the
                    // empty title and image follow from that.
                    if (fragmentViewModelTvShowValue != null) {
                        // read fragment.viewModel.tvShow.getValue().background
                        fragmentViewModelTvShowBackground = fragmentViewModelTvShowValue.getBackground();
                        // read fragment.viewModel.tvShow.getValue().plotSimple
                        fragmentViewModelTvShowPlotSimple = fragmentViewModelTvShowValue.getPlotSimple();
                        // read fragment.viewModel.tvShow.getValue().title
                        fragmentViewModelTvShowTitle = fragmentViewModelTvShowValue.getTitle();
                    }


                    if (fragmentViewModelTvShowBackground != null) {
                        // read fragment.viewModel.tvShow.getValue().background.path
                        fragmentViewModelTvShowBackgroundPath = fragmentViewModelTvShowBackground.getPath();
                    }


                    // read fragment.viewModel.tvShow.getValue().plotSimple == null
                    fragmentViewModelTvShowPlotSimpleNull = (fragmentViewModelTvShowPlotSimple) == (null);
                // 0x400 marks a null short plot and 0x200 a present one. Only 0x400 is tested
                // below, to decide whether the full plot must be read.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(fragmentViewModelTvShowPlotSimpleNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x1c is sortedByRecent, fragment and invalidate-all; a null value unboxes to false
            // and selects sort_by_recent.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragmentViewModel != null) {
                        // read fragment.viewModel.sortedByRecent
                        fragmentViewModelSortedByRecent = fragmentViewModel.getSortedByRecent();
                    }
                    updateLiveDataRegistration(2, fragmentViewModelSortedByRecent);


                    if (fragmentViewModelSortedByRecent != null) {
                        // read fragment.viewModel.sortedByRecent.getValue()
                        fragmentViewModelSortedByRecentValue = fragmentViewModelSortedByRecent.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.sortedByRecent.getValue())
                    fragmentViewModelSortedByRecentUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentViewModelSortedByRecentValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(fragmentViewModelSortedByRecentUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.viewModel.sortedByRecent.getValue()) ? @string/sort_by_oldest : @string/sort_by_recent
                    sortByRecentText = ((fragmentViewModelSortedByRecentUnboxed) ? (sortByRecent.getResources().getString(R.string.sort_by_oldest)) : (sortByRecent.getResources().getString(R.string.sort_by_recent)));
            }
        }

        // 0x400 can only be set inside the tvShow group, so the full plot is read only when that
        // group ran. If the show value is null, plot stays null too.
        if ((dirtyFlags & 0x400L) != 0) {

                if (fragmentViewModelTvShowValue != null) {
                    // read fragment.viewModel.tvShow.getValue().plot
                    fragmentViewModelTvShowPlot = fragmentViewModelTvShowValue.getPlot();
                }
        }

        // Example: short plot "A" gives "A". A null short plot with plot "B" gives "B". Both null,
        // or no show at all, gives null.
        if ((dirtyFlags & 0x1aL) != 0) {

                // the full plot is shown only when there is no short plot
                descriptionText = ((fragmentViewModelTvShowPlotSimpleNull) ? (fragmentViewModelTvShowPlot) : (fragmentViewModelTvShowPlotSimple));
        }

        // Each view is written only when its group's mask matched, so a change in one LiveData
        // leaves the other views untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addToMyList, addToMyListText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, fragmentViewModelTvShowTitle);
            // The background image is loaded from the show's background path with no placeholder;
            // a null path is passed through as is.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, fragmentViewModelTvShowBackgroundPath, (Drawable) null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A true sortedByRecent shows sort_by_oldest, so the label names the order a press
            // would switch to.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortByRecent, sortByRecentText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.viewModel.isFavorite
        flag 1 (0x2L): fragment.viewModel.tvShow
        flag 2 (0x4L): fragment.viewModel.sortedByRecent
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(fragment.viewModel.sortedByRecent.getValue()) is false
        flag 6 (0x40L): safeUnbox(fragment.viewModel.sortedByRecent.getValue()) is true
        flag 7 (0x80L): safeUnbox(fragment.viewModel.isFavorite.getValue()) is false
        flag 8 (0x100L): safeUnbox(fragment.viewModel.isFavorite.getValue()) is true
        flag 9 (0x200L): fragment.viewModel.tvShow.getValue().plotSimple != null
        flag 10 (0x400L): fragment.viewModel.tvShow.getValue().plotSimple == null
    flag mapping end*/
}

/*
 * Concrete binding for the genre screen. It shows the current genre's background image, logo and
 * description, and drives an included clock binding alongside. setViewModel and LiveData callbacks
 * set bits in mDirtyFlags: 0x1 for the clock, 0x2 for currentGenre, 0x4 for the view model and 0x8
 * for a full invalidation. executeBindings reads currentGenre, writes the three genre views when
 * any of 0x2, 0x4 or 0x8 is set, and then runs the clock's bindings on every pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass on to the clock as well.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre;

public class FragmentEllasMovieGenresBindingImpl extends FragmentEllasMovieGenresBinding {

    /**
     * In a 6-slot binding array, the root (slot 0) includes view_ellas_clock, whose binding lands
     * at index 4. The content grid has no binding tag and is mapped by its id to index 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[]{"view_ellas_clock"}, new int[]{4}, new int[]{R.layout.view_ellas_clock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * replaces the mask with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentEllasMovieGenresBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 reserves observable slots 0 (clock) and 1 (currentGenre). Indexes 1 to 3 are the
     * tagged views, and 4 and 5 come from the static tables.
     */
    private FragmentEllasMovieGenresBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(
            bindingComponent
            , root
            , 2
            , (ImageView) bindings[1]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
        );
        this.backgroundImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 falls inside both the 0xf and 0xe masks, so all genre views are rewritten. The clock is
     * invalidated too so its views refresh in the same cycle.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        clock.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's mask is non-zero or when the included clock still
     * has bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 33, the view model, is accepted. Any other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is inside 0xe, so a new view model causes currentGenre to be read again and
     * re-registered in slot 1.
     */
    public void setViewModel(@Nullable final com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the clock so its LiveData is observed under the same lifecycle as
     * this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.clock.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the clock binding and slot 1 is the currentGenre LiveData. An unknown slot returns
     * false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1:
                return onChangeViewModelCurrentGenre((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 falls inside 0xf but not 0xe, so a clock change triggers a pass without rewriting
     * the genre views.
     */
    private boolean onChangeClock(@NonNull final com.belvofen.webtv.client.databinding.ViewEllasClockBinding object, final int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 marks the currentGenre LiveData. Only a whole-value change (BR._all) counts.
     */
    private boolean onChangeViewModelCurrentGenre(@NonNull final androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre> object, final int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the mask under the lock, so changes that arrive mid-pass set new bits
     * and trigger another pass instead of being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel viewModel = mViewModel;
        LiveData<Genre> viewModelCurrentGenre = null;
        Genre viewModelCurrentGenreGetValue = null;
        Picture viewModelCurrentGenrePosterLogo = null;
        Picture viewModelCurrentGenrePosterBackground = null;
        Drawable androidDatabindingAdapterStringViewModelCurrentGenrePosterLogoPathImageViewIconNull = null;
        String viewModelCurrentGenreDescription = null;
        String android_databinding_adapterStringPosterLogoPath = null;
        String android_databinding_adapterStringPosterBackgroundPath = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xe is 0x2, 0x4 and 0x8 together: the genre changed, the view model changed or
            // everything was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentGenre
                        viewModelCurrentGenre = viewModel.getCurrentGenre();
                    }
                // Points slot 1 at the current LiveData, or at nothing when the view model is
                // null, so later genre updates reach onChangeViewModelCurrentGenre.
                updateLiveDataRegistration(1, viewModelCurrentGenre);


                    // read viewModel.currentGenre.getValue()
                    viewModelCurrentGenreGetValue = (viewModelCurrentGenre != null ? viewModelCurrentGenre.getValue() : null);

                // A null genre leaves the description and both paths null, so the views are
                // written with null values rather than being skipped. A genre without a logo or
                // background picture gives a null path only for that image.
                if (viewModelCurrentGenreGetValue != null) {
                    // read viewModel.currentGenre.posterLogo
                    viewModelCurrentGenrePosterLogo = viewModelCurrentGenreGetValue.getPosterLogo();
                    // read viewModel.currentGenre.description
                    viewModelCurrentGenreDescription = viewModelCurrentGenreGetValue.getDescription();
                    // read viewModel.currentGenre.posterBackground
                    viewModelCurrentGenrePosterBackground = viewModelCurrentGenreGetValue.getPosterBackground();

                        // read viewModel.currentGenre.posterLogo.path
                        android_databinding_adapterStringPosterLogoPath = (viewModelCurrentGenrePosterLogo != null ? viewModelCurrentGenrePosterLogo.getPath() : null);

                        // read viewModel.currentGenre.posterBackground.path
                        android_databinding_adapterStringPosterBackgroundPath = (viewModelCurrentGenrePosterBackground != null ? viewModelCurrentGenrePosterBackground.getPath() : null);
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The drawable argument is declared null and never assigned, so both images are set
            // with no placeholder.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.backgroundImage, android_databinding_adapterStringPosterBackgroundPath, androidDatabindingAdapterStringViewModelCurrentGenrePosterLogoPathImageViewIconNull);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.titleImage, android_databinding_adapterStringPosterLogoPath, androidDatabindingAdapterStringViewModelCurrentGenrePosterLogoPathImageViewIconNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCurrentGenreDescription);
        }
        // Runs the clock's bindings after this binding's own views on every pass, whatever the
        // dirty mask holds.
        executeBindingsOn(clock);
    }
}

/*
 * Binds a movie details screen to the view model of a MovieDetailsFragment. setFragment stores the
 * fragment, and each LiveData change callback sets one dirty bit; executeBindings then reads five
 * LiveData sources from the view model and writes text, images, visibility and progress into the
 * mapped views. The shared state is the long bitmask mDirtyFlags, guarded by synchronized(this):
 * bits 0x1 to 0x10 mark the LiveData slots 0 to 4, 0x20 marks the fragment and 0x40 a full
 * invalidation. executeBindings takes a snapshot of the mask, clears it and recomputes only the
 * groups whose mask overlaps the snapshot.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;
import com.belvofen.webtv.client.ellas.ui.view.GridView;
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * The fifteen views are held as fields of the generated base class, and only the root
 * NestedScrollView is kept here. Every update passes through the dirty mask and executeBindings.
 */
public class FragmentEllasMovieDetailsBindingImpl extends FragmentEllasMovieDetailsBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that are mapped
     * only by id, so mapBindings finds all fifteen views by walking the tagged hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports pending work even before the
     * constructor's invalidateAll narrows the mask to 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 15-slot array: index 0 is the root NestedScrollView and indexes 1 to 14
     * are the child views that the private constructor hands to the base class.
     */
    public FragmentEllasMovieDetailsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentEllasMovieDetailsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 5 is the number of observed local fields, one for each LiveData slot 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange. The array indexes come in layout order,
        // not in the order of the parameters, so for example the first argument is bindings[12].
        super(bindingComponent, root, 5
                , (MaterialButton) bindings[12]
                , (AppCompatImageView) bindings[1]
                , (SubpixelTextView) bindings[6]
                , (SubpixelTextView) bindings[7]
                , (SubpixelTextView) bindings[5]
                , (SubpixelTextView) bindings[8]
                , (SubpixelTextView) bindings[9]
                , (SubpixelTextView) bindings[4]
                , (SubpixelTextView) bindings[14]
                , (MaterialButton) bindings[11]
                , (GridView) bindings[13]
                , (MaterialButton) bindings[10]
                , (GlowCardView) bindings[2]
                , (SubpixelTextView) bindings[3]
        );
        // Binding tags are cleared once the views are mapped. rootLayout has to be assigned from
        // bindings[0] before its own tag is cleared, and setRootTag then links the root view to
        // this binding.
        this.addToMyList.setTag(null);
        this.backgroundImage.setTag(null);
        this.castLabel.setTag(null);
        this.castText.setTag(null);
        this.descriptionText.setTag(null);
        this.directorLabel.setTag(null);
        this.directorText.setTag(null);
        this.infoText.setTag(null);
        this.listTitle.setTag(null);
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.playMovie.setTag(null);
        this.relatedList.setTag(null);
        this.resumeMovie.setTag(null);
        this.titleImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets a value without waiting for a variable
        // to be set.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it in. 0x40 falls inside every group mask (0x61, 0x62, 0x64,
     * 0x68, 0x70), so the next pass recomputes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. The lock matches the one held by every writer of
     * mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 9, the fragment; any other id returns false so the caller knows the
     * variable is not part of this layout. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in every group mask, so changing the fragment makes the next pass read the view
     * model again and re-register all five LiveData slots against the new instances.
     */
    public void setFragment(@Nullable final com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration. An unknown slot returns
     * false, and false means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragmentViewModelPlaybackPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1:
                return onChangeFragmentViewModelPlaybackProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeFragmentViewModelIsFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeFragmentViewModelRelatedMovies((androidx.lifecycle.LiveData<java.util.List<VideoTitle>>) object, fieldId);
            case 4:
                return onChangeFragmentViewModelMovie((androidx.lifecycle.LiveData<VideoTitle>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the playback position. Only a whole-object change (BR._all) marks bit 0x1 and
     * returns true to ask for a rebind. Any other field id is ignored. The four handlers below
     * follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeFragmentViewModelPlaybackPosition(@NonNull final androidx.lifecycle.LiveData<java.lang.Long> object, final int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the playback progress. Bit 0x2 selects the 0x62 group, which only updates the
     * progress of titleImage.
     */
    private boolean onChangeFragmentViewModelPlaybackProgress(@NonNull final androidx.lifecycle.LiveData<java.lang.Integer> object, final int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the favourite state. Bit 0x4 selects the 0x64 group, which only relabels
     * addToMyList.
     */
    private boolean onChangeFragmentViewModelIsFavorite(@NonNull final androidx.lifecycle.LiveData<java.lang.Boolean> object, final int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the related movies list. Bit 0x8 selects the 0x68 group, which toggles listTitle and
     * relatedList.
     */
    private boolean onChangeFragmentViewModelRelatedMovies(@NonNull final androidx.lifecycle.LiveData<java.util.List<VideoTitle>> object, final int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the movie itself. Bit 0x10 selects the 0x70 group, which rewrites every text and
     * image that comes from the movie.
     */
    private boolean onChangeFragmentViewModelMovie(@NonNull final androidx.lifecycle.LiveData<VideoTitle> object, final int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the mask under the lock, so a change that arrives during the pass sets
     * fresh bits and leads to another rebind instead of being lost. The method first computes
     * values group by group, then writes only the views whose group was dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MovieDetailsFragment fragment = mFragment;
        MovieDetailsViewModel fragmentViewModel = null;
        String playMovieText = null;
        int resumeMovieVisibility = 0;
        int playbackProgress = 0;
        String addToMyListText = null;
        int relatedMoviesVisibility = 0;
        VideoTitle movie = null;
        String movieDirector = null;
        String moviePosterPath = null;
        String movieTitle = null;
        String movieBackgroundPath = null;
        String movieYear = null;
        String moviePlotSimple = null;
        String movieCast = null;
        boolean moviePlotSimpleIsNull = false;
        int directorLabelVisibility = 0;
        int castLabelVisibility = 0;
        String moviePlot = null;
        String movieDescription = null;

        // 0x7f covers every real input bit, 0x1 to 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {

            // With no fragment the view model stays null, so every LiveData below is registered as
            // null and every value falls back to its default.
            if (fragment != null) {
                // read fragment.viewModel
                fragmentViewModel = fragment.getViewModel();
            }

            // 0x61 means the position changed, the fragment changed or a full invalidation is
            // pending.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Long> fragmentViewModelPlaybackPosition = null;
                if (fragmentViewModel != null) {
                    // read fragment.viewModel.playbackPosition
                    fragmentViewModelPlaybackPosition = fragmentViewModel.getPlaybackPosition();
                }
                // Points slot 0 at the current LiveData, or at nothing when it is null, so later
                // position updates reach onFieldChange case 0.
                updateLiveDataRegistration(0, fragmentViewModelPlaybackPosition);

                // read fragment.viewModel.playbackPosition.getValue() > 0
                boolean hasPlaybackPosition = ViewDataBinding.safeUnbox(fragmentViewModelPlaybackPosition != null ? fragmentViewModelPlaybackPosition.getValue() : null) > 0;

                // The branch bits are set only in the local copy and are never written back to
                // mDirtyFlags.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (hasPlaybackPosition) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                }

                // read fragment.viewModel.playbackPosition.getValue() > 0 ? @string/restart_movie : @string/play_movie
                playMovieText = hasPlaybackPosition ? this.playMovie.getResources().getString(R.string.restart_movie) : this.playMovie.getResources().getString(R.string.play_movie);
                // read fragment.viewModel.playbackPosition.getValue() > 0 ? View.VISIBLE : View.GONE
                resumeMovieVisibility = hasPlaybackPosition ? View.VISIBLE : View.GONE;
            }

            // 0x62 is the progress bit plus the fragment and invalidation bits. A null LiveData or
            // value unboxes to 0.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Integer> fragmentViewModelPlaybackProgress = null;
                if (fragmentViewModel != null) {
                    // read fragment.viewModel.playbackProgress
                    fragmentViewModelPlaybackProgress = fragmentViewModel.getPlaybackProgress();
                }
                updateLiveDataRegistration(1, fragmentViewModelPlaybackProgress);

                // read fragment.viewModel.playbackProgress.getValue()
                playbackProgress = ViewDataBinding.safeUnbox(fragmentViewModelPlaybackProgress != null ? fragmentViewModelPlaybackProgress.getValue() : null);
            }

            // A null favourite value unboxes to false, which shows the add_to_my_list text.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> fragmentViewModelIsFavorite = null;
                if (fragmentViewModel != null) {
                    // read fragment.viewModel.isFavorite
                    fragmentViewModelIsFavorite = fragmentViewModel.isFavorite();
                }
                updateLiveDataRegistration(2, fragmentViewModelIsFavorite);

                boolean isFavorite = ViewDataBinding.safeUnbox(fragmentViewModelIsFavorite != null ? fragmentViewModelIsFavorite.getValue() : null);

                if ((dirtyFlags & 0x64L) != 0) {
                    if (isFavorite) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // read fragment.viewModel.isFavorite.getValue() ? @string/remove_from_my_list : @string/add_to_my_list
                addToMyListText = isFavorite ? this.addToMyList.getResources().getString(R.string.remove_from_my_list) : this.addToMyList.getResources().getString(R.string.add_to_my_list);
            }

            // Only a non-null empty list hides the related section. A null list leaves
            // relatedMoviesIsEmpty false, so both views stay VISIBLE. For example, an empty list
            // gives GONE, while null or a one-item list gives VISIBLE.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<List<VideoTitle>> fragmentViewModelRelatedMovies = null;
                if (fragmentViewModel != null) {
                    // read fragment.viewModel.relatedMovies
                    fragmentViewModelRelatedMovies = fragmentViewModel.getRelatedMovies();
                }
                updateLiveDataRegistration(3, fragmentViewModelRelatedMovies);

                // read fragment.viewModel.relatedMovies.getValue()
                List<VideoTitle> relatedMovies = (fragmentViewModelRelatedMovies != null ? fragmentViewModelRelatedMovies.getValue() : null);

                // read fragment.viewModel.relatedMovies.getValue().isEmpty()
                boolean relatedMoviesIsEmpty = relatedMovies != null ? relatedMovies.isEmpty() : false;

                if ((dirtyFlags & 0x68L) != 0) {
                    if (relatedMoviesIsEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // read fragment.viewModel.relatedMovies.getValue().isEmpty() ? View.GONE : View.VISIBLE
                relatedMoviesVisibility = (relatedMoviesIsEmpty ? View.GONE : View.VISIBLE);
            }

            // Every field read from the movie is recomputed together. With a null movie all
            // strings stay null and movieYearValue stays 0.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<VideoTitle> fragmentViewModelMovie = null;
                if (fragmentViewModel != null) {
                    // read fragment.viewModel.movie
                    fragmentViewModelMovie = fragmentViewModel.getMovie();
                }
                updateLiveDataRegistration(4, fragmentViewModelMovie);

                // read fragment.viewModel.movie.getValue()
                movie = (fragmentViewModelMovie != null ? fragmentViewModelMovie.getValue() : null);

                Picture moviePoster = null;
                Picture movieBackground = null;
                int movieYearValue = 0;
                // When movie is null these reads are skipped, so the year shows as "0" and the
                // description falls back to null.
                if (movie != null) {
                    movieDirector = movie.getDirectorAsString();
                    moviePoster = movie.getPoster();
                    movieTitle = movie.getTitle();
                    movieBackground = movie.getBackground();
                    movieYearValue = movie.getYear();
                    moviePlotSimple = movie.getPlotSimple();
                    movieCast = movie.getCastAsString();
                }

                // read fragment.viewModel.movie.director.empty
                boolean movieDirectorIsEmpty = movieDirector != null ? movieDirector.isEmpty() : false;

                if ((dirtyFlags & 0x70L) != 0) {
                    if (movieDirectorIsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read fragment.viewModel.movie.poster.path
                moviePosterPath = moviePoster != null ? moviePoster.getPath() : null;
                // read fragment.viewModel.movie.background.path
                movieBackgroundPath = movieBackground != null ? movieBackground.getPath() : null;
                // read String.valueOf(fragment.viewModel.movie.year)
                movieYear = String.valueOf(movieYearValue);
                // The null check decides both the branch bit 0x100000 and the source of the
                // description at 383. An empty plotSimple is not null, so it is still chosen.
                moviePlotSimpleIsNull = moviePlotSimple == null;

                if ((dirtyFlags & 0x70L) != 0) {
                    if (moviePlotSimpleIsNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // read fragment.viewModel.movie.cast.empty
                boolean movieCastIsEmpty = movieCast != null ? movieCast.isEmpty() : false;

                if ((dirtyFlags & 0x70L) != 0) {
                    if (movieCastIsEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // read fragment.viewModel.movie.cast.empty ? View.INVISIBLE : View.VISIBLE
                castLabelVisibility = (movieCastIsEmpty ? View.INVISIBLE : View.VISIBLE);
                // read fragment.viewModel.movie.director.empty ? View.INVISIBLE : View.VISIBLE
                directorLabelVisibility = (movieDirectorIsEmpty ? View.INVISIBLE : View.VISIBLE);
            }
        }
        // getPlot is read only when plotSimple was null in this pass, because bit 0x100000 is set
        // only then. Otherwise moviePlot stays null and is not used.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (movie != null) {
                // read fragment.viewModel.movie.plot
                moviePlot = movie.getPlot();
            }
        }
        // For example, plotSimple null and plot "A heist" gives "A heist"; plotSimple "" gives ""
        // even when a plot exists.
        if ((dirtyFlags & 0x70L) != 0) {
            // read fragment.viewModel.movie.plotSimple == null ? fragment.viewModel.movie.plot : fragment.viewModel.movie.plotSimple
            movieDescription = moviePlotSimpleIsNull ? moviePlot : moviePlotSimple;
        }

        // From here views are written group by group, and each view is touched only when its group
        // bits are in the snapshot.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.addToMyList, addToMyListText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The background is loaded with no placeholder drawable, while the poster below passes
            // movie_placeholder_poster to the same adapter.
            DataBindingAdapter.setIcon(this.backgroundImage, movieBackgroundPath, (Drawable) null);
            this.castLabel.setVisibility(castLabelVisibility);
            TextViewBindingAdapter.setText(this.castText, movieCast);
            TextViewBindingAdapter.setText(this.descriptionText, movieDescription);
            this.directorLabel.setVisibility(directorLabelVisibility);
            TextViewBindingAdapter.setText(this.directorText, movieDirector);
            TextViewBindingAdapter.setText(this.infoText, movieYear);
            DataBindingAdapter.setIcon(this.titleImage, moviePosterPath, AppCompatResources.getDrawable(titleImage.getContext(), R.drawable.movie_placeholder_poster));
            TextViewBindingAdapter.setText(this.titleText, movieTitle);
        }
        // listTitle and relatedList always share one visibility value, so the heading and the grid
        // appear and hide together.
        if ((dirtyFlags & 0x68L) != 0) {
            this.listTitle.setVisibility(relatedMoviesVisibility);
            this.relatedList.setVisibility(relatedMoviesVisibility);
        }
        // The button text and the resume visibility both come from the same playback position
        // check.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.playMovie, playMovieText);
            this.resumeMovie.setVisibility(resumeMovieVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // titleImage is a GlowCardView, and the unboxed progress is passed to it directly, 0
            // when there is none.
            this.titleImage.setProgress(playbackProgress);
        }
    }
}

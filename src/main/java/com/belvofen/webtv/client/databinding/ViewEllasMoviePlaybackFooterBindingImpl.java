/*
 * Binds a MoviePlaybackFragment to a playback footer layout: the title, description, tags,
 * position and duration labels, a seek bar and six buttons. setFragment or setVariable stores the
 * fragment, sets a dirty bit and asks for a rebind. executeBindings then reads only the sources
 * whose bits are set, registers a LiveData observer for each of them in a numbered slot, and
 * pushes the values to the views. When an observed LiveData changes, onFieldChange sets that
 * slot's bit so the next pass refreshes it. Button clicks go through listeners that carry a
 * numeric id into _internalCallbackOnClick, which calls the matching fragment method. The shared
 * mDirtyFlags word is always read and written under synchronized(this).
 */
package com.belvofen.webtv.client.databinding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment;
import com.belvofen.webtv.client.ellas.viewmodel.movies.MoviePlaybackViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewEllasMoviePlaybackFooterBindingImpl extends ViewEllasMoviePlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The footer and barrier views carry ids but no binding expressions; mapping them to slots
        // 13 and 14 lets mapBindings hand them to the base constructor without binding them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 13);
        sViewsWithIds.put(R.id.barrier, 14);
    }

    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    /**
     * The six click listeners are created once in the constructor, each carrying its own id (1
     * rev, 2 playPause, 3 ff, 4 settings, 5 cc, 6 favorite); _internalCallbackOnClick switches on
     * that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the inflated tree into a 15-element array (indices 0 to 14); the private
     * constructor picks views out of that array by index.
     */
    public ViewEllasMoviePlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @SuppressLint({"RestrictedApi", "NullSafeMutableLiveData"})
    private ViewEllasMoviePlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData observer slots (0 to 10) used by updateLiveDataRegistration
        // and onFieldChange; the casts must follow the parameter order of the base class
        // constructor.
        super(bindingComponent, root, 11
                , (androidx.constraintlayout.widget.Barrier) bindings[14]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
                , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
        );
        // The layout tags that mapBindings used to find these views are cleared once each view is
        // held in a field.
        this.cc.setTag(null);
        this.currentPosition.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.favorite.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.progress.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        // Runs last, after every view field and listener exists, so the first pass binds all views
        // and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is set only here, and every view-update mask in executeBindings
                // includes it, so a full invalidation refreshes every view. It is also the only
                // bit that attaches the click listeners. The lower bits map one to one to observer
                // slots: bit = 1 << slot (slot 0 is 0x1, slot 10 is 0x400), and 0x800 marks a new
                // fragment.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own dirty bits; the layout binds no child bindings that
            // would need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the generated id of the fragment variable (the same id passed to
        // notifyPropertyChanged in setFragment); any other id returns false so the caller knows
        // this layout does not declare it.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment Fragment) {
        // Bit 0x800 is part of every mask that reads from the fragment, so a new fragment re-reads
        // all sources and re-registers all observers, but it does not re-attach listeners, which
        // read mFragment only at click time.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a LiveData registered under localFieldId changes. Each slot number here must
        // match the slot passed to updateLiveDataRegistration in executeBindings; a true return
        // tells the base class to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelTrailer((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsFavorite((androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>>) object, fieldId);
            case 2 :
                return onChangeFragmentPlayerViewLiveDataTotalDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeFragmentModelMovie((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) object, fieldId);
            case 6 :
                return onChangeFragmentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentModelIsFavoriteGetValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeFragmentPlayerViewLiveDataPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeFragmentMovieTags((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive as BR._all, and only that id marks the slot dirty: here slot 0 (the
     * trailer) sets bit 0x1. The handlers below follow the same pattern for their own slots.
     */
    private boolean onChangeFragmentModelTrailer(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip> FragmentModelTrailer, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 watches the outer LiveData of the nested favorite value; a new inner LiveData
     * arriving here sets 0x2, which makes the next pass re-register slot 8 on it.
     */
    private boolean onChangeFragmentModelIsFavorite(androidx.lifecycle.LiveData<androidx.lifecycle.LiveData<java.lang.Boolean>> FragmentModelIsFavorite, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataTotalDuration, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataBufferedPosition, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataCurrentPosition, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelMovie(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> FragmentModelMovie, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentPositionLabel, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationLabel, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 watches the inner Boolean LiveData itself, so a plain favorite toggle sets 0x100
     * without the outer LiveData changing.
     */
    private boolean onChangeFragmentModelIsFavoriteGetValue(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsFavoriteGetValue, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMovieTags(androidx.lifecycle.LiveData<java.lang.String> FragmentMovieTags, int fieldId) {
        if (fieldId == com.belvofen.webtv.client.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any work, so a change that
        // arrives during this pass sets fresh bits and triggers another pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once into a local so the whole pass works from one reference even
        // if setFragment runs meanwhile.
        MoviePlaybackFragment fragment = mFragment;
        String fragmentPositionLabelGetValue = null;
        String fragmentDurationLabelGetValue = null;
        String fragmentMovieTagsGetValue = null;
        MoviePlaybackViewModel fragmentModel = null;
        MutableLiveData<VideoTitle> fragmentModelMovie = null;
        VideoTitle fragmentModelMovieGetValue = null;
        String fragmentModelMovieGetValuePlotSimple = null;
        boolean fragmentModelMovieGetValuePlotSimpleNull = false;
        String fragmentModelTrailerGetValueTitle = null;
        boolean fragmentModelTrailerGetValueTitleNull = false;
        Drawable favoriteIcon = null;
        Drawable playPauseIcon = null;
        // These unboxed values stay 0 unless their own mask matches, and each is only written to a
        // view under that same mask.
        int fragmentPlayerViewLiveDataTotalDurationGetValueUnboxed = 0;
        int fragmentPlayerViewLiveDataBufferedPositionGetValueUnboxed = 0;
        int fragmentPlayerViewLiveDataCurrentPositionGetValueUnboxed = 0;

        // 0x1fff covers the 13 bits that persist between passes; bits from 0x2000 upward are only
        // set locally during this pass to record which branch was taken.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // 0x1a1c combines invalidate, fragment, playing, current position, buffered position
            // and total duration, the values that come from fragment.playerView.liveData. A null
            // fragment or player view leaves the rest of the chain null.
            if ((dirtyFlags & 0x1a1cL) != 0) {
                PlayerView fragmentPlayerView = null;
                PlayerView.PlayerLiveData fragmentPlayerViewLiveData = null;

                if (fragment != null) {
                    // read fragment.playerView
                    fragmentPlayerView = fragment.getPlayerView();
                }
                if (fragmentPlayerView != null) {
                    // read fragment.playerView.liveData
                    fragmentPlayerViewLiveData = fragmentPlayerView.getLiveData();
                }

                // The observer in slot 2 is moved to whichever total-duration LiveData is current,
                // or dropped when it is null.
                if ((dirtyFlags & 0x1804L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataTotalDuration = null;
                    Long fragmentPlayerViewLiveDataTotalDurationGetValue = null;
                    if (fragmentPlayerViewLiveData != null) {
                        // read fragment.playerView.liveData.totalDuration
                        fragmentPlayerViewLiveDataTotalDuration = fragmentPlayerViewLiveData.getTotalDuration();
                    }
                    updateLiveDataRegistration(2, fragmentPlayerViewLiveDataTotalDuration);
                    if (fragmentPlayerViewLiveDataTotalDuration != null) {
                        fragmentPlayerViewLiveDataTotalDurationGetValue = fragmentPlayerViewLiveDataTotalDuration.getValue();
                    }
                    // safeUnbox turns null into 0 and the long is narrowed to int because
                    // SeekBar.setMax takes an int; for example, a missing duration gives a max of
                    // 0.
                    fragmentPlayerViewLiveDataTotalDurationGetValueUnboxed = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataTotalDurationGetValue);
                }
                // The buffered position goes to slot 3 and ends up as the seek bar's secondary
                // progress.
                if ((dirtyFlags & 0x1808L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataBufferedPosition = null;
                    Long fragmentPlayerViewLiveDataBufferedPositionGetValue = null;
                    if (fragmentPlayerViewLiveData != null) {
                        // read fragment.playerView.liveData.bufferedPosition
                        fragmentPlayerViewLiveDataBufferedPosition = fragmentPlayerViewLiveData.getBufferedPosition();
                    }
                    updateLiveDataRegistration(3, fragmentPlayerViewLiveDataBufferedPosition);
                    if (fragmentPlayerViewLiveDataBufferedPosition != null) {
                        fragmentPlayerViewLiveDataBufferedPositionGetValue = fragmentPlayerViewLiveDataBufferedPosition.getValue();
                    }
                    fragmentPlayerViewLiveDataBufferedPositionGetValueUnboxed = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataBufferedPositionGetValue);
                }
                // The current position goes to slot 4 and ends up as the seek bar's primary
                // progress.
                if ((dirtyFlags & 0x1810L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataCurrentPosition = null;
                    Long fragmentPlayerViewLiveDataCurrentPositionGetValue = null;
                    if (fragmentPlayerViewLiveData != null) {
                        // read fragment.playerView.liveData.currentPosition
                        fragmentPlayerViewLiveDataCurrentPosition = fragmentPlayerViewLiveData.getCurrentPosition();
                    }
                    updateLiveDataRegistration(4, fragmentPlayerViewLiveDataCurrentPosition);
                    if (fragmentPlayerViewLiveDataCurrentPosition != null) {
                        fragmentPlayerViewLiveDataCurrentPositionGetValue = fragmentPlayerViewLiveDataCurrentPosition.getValue();
                    }
                    fragmentPlayerViewLiveDataCurrentPositionGetValueUnboxed = (int) ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataCurrentPositionGetValue);
                }
                // The mask 0x1a00 is invalidate, fragment and playing. A null or missing playing
                // value unboxes to false, so the play icon is shown.
                if ((dirtyFlags & 0x1a00L) != 0) {
                    LiveData<Boolean> fragmentPlayerViewLiveDataPlaying = null;
                    Boolean fragmentPlayerViewLiveDataPlayingGetValue = null;
                    if (fragmentPlayerViewLiveData != null) {
                        // read fragment.playerView.liveData.isPlaying
                        fragmentPlayerViewLiveDataPlaying = fragmentPlayerViewLiveData.isPlaying();
                    }
                    updateLiveDataRegistration(9, fragmentPlayerViewLiveDataPlaying);
                    if (fragmentPlayerViewLiveDataPlaying != null) {
                        fragmentPlayerViewLiveDataPlayingGetValue = fragmentPlayerViewLiveDataPlaying.getValue();
                    }
                    boolean fragmentPlayerViewLiveDataPlayingGetValueUnboxed = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataPlayingGetValue);
                    if ((dirtyFlags & 0x1a00L) != 0) {
                        if (fragmentPlayerViewLiveDataPlayingGetValueUnboxed) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // playing ? @drawable/lb_ic_pause : @drawable/lb_ic_play
                    playPauseIcon = ((fragmentPlayerViewLiveDataPlayingGetValueUnboxed) ? (AppCompatResources.getDrawable(this.playPause.getContext(), R.drawable.lb_ic_pause)) : (AppCompatResources.getDrawable(this.playPause.getContext(), R.drawable.lb_ic_play)));
                }
            }
            // 0x1840 is invalidate, fragment and position label (slot 6); a null LiveData leaves
            // the label text null.
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<String> fragmentPositionLabel = null;
                if (fragment != null) {
                    // read fragment.positionLabel
                    fragmentPositionLabel = fragment.getPositionLabel();
                }
                updateLiveDataRegistration(6, fragmentPositionLabel);
                if (fragmentPositionLabel != null) {
                    fragmentPositionLabelGetValue = fragmentPositionLabel.getValue();
                }
            }
            // 0x1923 covers every value read through fragment.model: trailer (0x1), outer favorite
            // (0x2), movie (0x20) and inner favorite (0x100). The model is fetched once for all of
            // them.
            if ((dirtyFlags & 0x1923L) != 0) {

                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }

                // The trailer title is preferred for the title text. Whether it is null is kept so
                // the later fallback step knows to read the movie title instead.
                if ((dirtyFlags & 0x1821L) != 0) {
                    MutableLiveData<MediaClip> fragmentModelTrailer = null;
                    MediaClip fragmentModelTrailerGetValue = null;
                    if (fragmentModel != null) {
                        // read fragment.model.trailer
                        fragmentModelTrailer = fragmentModel.getTrailer();
                    }
                    updateLiveDataRegistration(0, fragmentModelTrailer);
                    if (fragmentModelTrailer != null) {
                        fragmentModelTrailerGetValue = fragmentModelTrailer.getValue();
                    }
                    // read fragment.model.trailer.getValue().title
                    fragmentModelTrailerGetValueTitle = ((fragmentModelTrailerGetValue != null) ? fragmentModelTrailerGetValue.getTitle() : null);
                    fragmentModelTrailerGetValueTitleNull = fragmentModelTrailerGetValueTitle == null;
                    if ((dirtyFlags & 0x1821L) != 0) {
                        // 0x100000 asks the fallback step below to fetch the movie title; 0x80000
                        // marks that the trailer title was used.
                        if (fragmentModelTrailerGetValueTitleNull) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
                // Favorite state is a LiveData holding a LiveData<Boolean>. Null at either level
                // unboxes to false, which selects the add-to-list icon.
                if ((dirtyFlags & 0x1902L) != 0) {
                    LiveData<LiveData<Boolean>> fragmentModelIsFavorite = null;
                    LiveData<Boolean> fragmentModelIsFavoriteGetValue = null;
                    Boolean fragmentModelIsFavoriteGetValueGetValue = null;
                    if (fragmentModel != null) {
                        // read fragment.model.isFavorite
                        fragmentModelIsFavorite = fragmentModel.isFavorite();
                    }
                    updateLiveDataRegistration(1, fragmentModelIsFavorite);
                    if (fragmentModelIsFavorite != null) {
                        fragmentModelIsFavoriteGetValue = fragmentModelIsFavorite.getValue();
                    }
                    // Slot 8 is re-registered on each pass so the observer follows whichever inner
                    // LiveData the outer one holds now.
                    updateLiveDataRegistration(8, fragmentModelIsFavoriteGetValue);
                    if (fragmentModelIsFavoriteGetValue != null) {
                        fragmentModelIsFavoriteGetValueGetValue = fragmentModelIsFavoriteGetValue.getValue();
                    }
                    boolean fragmentModelIsFavoriteGetValueUnboxed = ViewDataBinding.safeUnbox(fragmentModelIsFavoriteGetValueGetValue);
                    if ((dirtyFlags & 0x1902L) != 0) {
                        if (fragmentModelIsFavoriteGetValueUnboxed) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // favorite ? @drawable/ic_remove_from_my_list_24_dp : @drawable/ic_add_to_my_list_24_dp
                    favoriteIcon = ((fragmentModelIsFavoriteGetValueUnboxed) ? (AppCompatResources.getDrawable(this.favorite.getContext(), R.drawable.ic_remove_from_my_list_24_dp)) : (AppCompatResources.getDrawable(this.favorite.getContext(), R.drawable.ic_add_to_my_list_24_dp)));
                }
                // 0x1820 is invalidate, fragment and movie. The short plot is preferred for the
                // description, and its null flag drives the full-plot fallback.
                if ((dirtyFlags & 0x1820L) != 0) {
                    if (fragmentModel != null) {
                        // read fragment.model.movie
                        fragmentModelMovie = fragmentModel.getMovie();
                    }
                    updateLiveDataRegistration(5, fragmentModelMovie);
                    if (fragmentModelMovie != null) {
                        fragmentModelMovieGetValue = fragmentModelMovie.getValue();
                    }
                    // read fragment.model.movie.getValue().plotSimple
                    fragmentModelMovieGetValuePlotSimple = ((fragmentModelMovieGetValue != null) ? fragmentModelMovieGetValue.getPlotSimple() : null);
                    fragmentModelMovieGetValuePlotSimpleNull = fragmentModelMovieGetValuePlotSimple == null;
                    if ((dirtyFlags & 0x1820L) != 0) {
                        if (fragmentModelMovieGetValuePlotSimpleNull) {
                                // 0x40000 asks the fallback step below to fetch the full plot.
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
            }
            // The duration label uses slot 7 and the mask 0x1880 (invalidate, fragment, duration
            // label).
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<String> fragmentDurationLabel = null;
                if (fragment != null) {
                    // read fragment.durationLabel
                    fragmentDurationLabel = fragment.getDurationLabel();
                }
                updateLiveDataRegistration(7, fragmentDurationLabel);
                if (fragmentDurationLabel != null) {
                    fragmentDurationLabelGetValue = fragmentDurationLabel.getValue();
                }
            }
            // The tags text uses slot 10; 0x1c00 is invalidate, fragment and tags.
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<String> fragmentMovieTags = null;
                if (fragment != null) {
                    // read fragment.movieTags
                    fragmentMovieTags = fragment.getMovieTags();
                }
                updateLiveDataRegistration(10, fragmentMovieTags);
                if (fragmentMovieTags != null) {
                    fragmentMovieTagsGetValue = fragmentMovieTags.getValue();
                }
            }
        }
        // fallbacks: movie title when the trailer has no title, full plot when there is no short plot
        String fragmentModelMovieGetValueTitle = null;
        // This block runs only when a fallback bit (0x100000 or 0x40000) was set above. It reads
        // the movie again because the movie block may have been skipped. For example, if only the
        // trailer changed, the flags are 0x1: the 0x1821 block runs and finds a null title, so
        // 0x100000 is set. The 0x1820 block does not run, so the movie is read and slot 5
        // registered here. fragmentModel is already set, because 0x1923 matched.
        String fragmentModelMovieGetValuePlot = null;
        if ((dirtyFlags & 0x140000L) != 0) {
            if (fragmentModel != null) {
                // read fragment.model.movie
                fragmentModelMovie = fragmentModel.getMovie();
            }
            updateLiveDataRegistration(5, fragmentModelMovie);
            if (fragmentModelMovie != null) {
                fragmentModelMovieGetValue = fragmentModelMovie.getValue();
            }
            // The title is fetched only for the trailer fallback, and the full plot below only for
            // the short-plot fallback, so a movie change with a short plot present never reads
            // getPlot.
            if (((dirtyFlags & 0x100000L) != 0) && (fragmentModelMovieGetValue != null)) {
                // read fragment.model.movie.getValue().title
                fragmentModelMovieGetValueTitle = fragmentModelMovieGetValue.getTitle();
            }
            if (((dirtyFlags & 0x40000L) != 0) && (fragmentModelMovieGetValue != null)) {
                // read fragment.model.movie.getValue().plot
                fragmentModelMovieGetValuePlot = fragmentModelMovieGetValue.getPlot();
            }
        }

        String descriptionText = null;
        if ((dirtyFlags & 0x1820L) != 0) {
            // If the short plot is null, the full plot is used; if the movie itself is null, both
            // are null and the description is given null.
            descriptionText = ((fragmentModelMovieGetValuePlotSimpleNull) ? (fragmentModelMovieGetValuePlot) : (fragmentModelMovieGetValuePlotSimple));
        }
        String titleText = null;
        if ((dirtyFlags & 0x1821L) != 0) {
            // The trailer title wins when present; otherwise the movie title fetched in the
            // fallback step is used.
            titleText = ((fragmentModelTrailerGetValueTitleNull) ? (fragmentModelMovieGetValueTitle) : (fragmentModelTrailerGetValueTitle));
        }

        // Listeners are attached only on a full invalidation, which happens at construction. A
        // later setFragment needs no re-attach, because each callback reads mFragment when
        // clicked.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.cc.setOnClickListener(mCallback23);
            this.favorite.setOnClickListener(mCallback24);
            this.ff.setOnClickListener(mCallback21);
            this.playPause.setOnClickListener(mCallback20);
            this.rev.setOnClickListener(mCallback19);
            this.settings.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.currentPosition, fragmentPositionLabelGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.duration, fragmentDurationLabelGetValue);
        }
        if ((dirtyFlags & 0x1902L) != 0) {
            // The icon chosen by the favorite state goes to the favorite button, with null as the
            // second drawable.
            DataBindingAdapter.setIcon(this.favorite, favoriteIcon, (Drawable) null);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.info, fragmentMovieTagsGetValue);
        }
        // The pause or play icon is chosen by the playing flag computed above.
        if ((dirtyFlags & 0x1a00L) != 0) {
            DataBindingAdapter.setIcon(this.playPause, playPauseIcon, (Drawable) null);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // Within a pass the max is set before the progress. A SeekBar clamps its progress to
            // the current max, so a position set against an older, smaller max would be cut short.
            this.progress.setMax(fragmentPlayerViewLiveDataTotalDurationGetValueUnboxed);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            SeekBarBindingAdapter.setProgress(this.progress, fragmentPlayerViewLiveDataCurrentPositionGetValueUnboxed);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // The buffered position is shown as the secondary progress against the same max.
            this.progress.setSecondaryProgress(fragmentPlayerViewLiveDataBufferedPositionGetValueUnboxed);
        }
        if ((dirtyFlags & 0x1821L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Each case reads mFragment
        // once into a local and calls the fragment only when it is non-null, so a click with no
        // fragment set does nothing.
        switch(sourceId) {
            // Id 5 is the cc button's listener; it asks the fragment for subtitles.
            case 5: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.subtitles();
                }
                break;
            }
            // Id 1 is the rev button's listener.
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment1 = mFragment;

                fragmentJavaLangObjectNull1 = (fragment1) != (null);
                if (fragmentJavaLangObjectNull1) {
                    fragment1.rev();
                }
                break;
            }
            // Id 6 is the favorite button's listener. The icon updates only when the favorite
            // LiveData changes afterwards, through slots 1 and 8.
            case 6: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment2 = mFragment;

                // fragment != null
                fragmentJavaLangObjectNull2 = (fragment2) != (null);
                if (fragmentJavaLangObjectNull2) {
                    fragment2.toggleFavorite();
                }
                break;
            }
            // Id 3 is the ff button's listener.
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull3 = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment3 = mFragment;

                // fragment != null
                fragmentJavaLangObjectNull3 = (fragment3) != (null);
                if (fragmentJavaLangObjectNull3) {
                    fragment3.ff();
                }
                break;
            }
            // Id 2 is the play/pause button's listener. The icon follows the playing LiveData in
            // slot 9 rather than the click itself.
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull4 = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment4 = mFragment;

                // fragment != null
                fragmentJavaLangObjectNull4 = (fragment4) != (null);
                if (fragmentJavaLangObjectNull4) {
                    fragment4.togglePlayPause();
                }
                break;
            }
            // Id 4 is the settings button's listener.
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull5 = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviePlaybackFragment fragment5 = mFragment;

                // fragment != null
                fragmentJavaLangObjectNull5 = (fragment5) != (null);
                if (fragmentJavaLangObjectNull5) {
                    fragment5.settings();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a movie trailer playback screen to a MovieTrailerPlaybackFragment. Text views show the
 * movie title and plot, info, position and duration; the seek bar shows duration, position and
 * buffered position; the play/pause icon follows the playing state; four buttons forward clicks to
 * fragment methods. setFragment and invalidateAll raise dirty bits and request a rebind.
 * executeBindings later reads the fragment's LiveData, registers observers in slots 0 to 7 and
 * writes only the views whose bits are set. A LiveData change returns through onFieldChange and
 * sets that source's bit, so the next pass refreshes just its views; every read or write of
 * mDirtyFlags in these methods happens inside synchronized(this).
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;

/**
 * Implements OnClickListener.Listener so the four click listeners built in the constructor can
 * call back into _internalCallbackOnClick with their source id.
 */
public class FragmentFutureMovieTrailerPalybackBindingImpl extends FragmentFutureMovieTrailerPalybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this table to place views found by resource id: playbackBarrierTop goes to
     * slot 11 and playbackBarrierBottom to slot 12, the last two of the 13 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playbackBarrierTop, 11);
        sViewsWithIds.put(R.id.playbackBarrierBottom, 12);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    public FragmentFutureMovieTrailerPalybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root view tree into a 13-element array (slots 0 to 12), then hands it to the
        // private constructor, which casts each slot to the view type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMovieTrailerPalybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable fields, one per LiveData slot 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange; the casted slots must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 8
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Resets the tag of each bound view to null once mapping has located it, leaving the tag
        // empty for other code.
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        // The root wrapper sits in slot 0 and has no public field; this binding keeps it only in
        // mboundView0.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.subtitles.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view as its tag so the binding can be recovered from
        // the view.
        setRootTag(root);
        // listeners
        mCallback59 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on: 1 is rev, 2 is playPause, 3 is ff and 4 is subtitles.
        mCallback57 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback60 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback58 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Runs last so the first pass sees every field and listener already assigned; it replaces
        // the all-ones starting value of mDirtyFlags with 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200 (flag 9) alone is enough: every read
                // block in executeBindings tests a mask that includes 0x200. The next pass
                // therefore re-reads all eight LiveData sources and also attaches the click
                // listeners, which only happens under this bit.
                mDirtyFlags = 0x200L;
        }
        // Schedules a binding pass instead of running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a LiveData change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id of fragment, the same id setFragment passes to
        // notifyPropertyChanged. Any other id is ignored and reported with false, and a value of
        // another type throws ClassCastException at the cast.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment Fragment) {
        // The field is written before the flag is raised, and executeBindings reads mFragment only
        // after taking the flags, so the pass sees the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x100 is part of every read-block mask (0x300 plus the source bit), so a new
            // fragment makes the next pass re-read and re-register all eight sources. With null,
            // every source reads as null: the text views get null text, the seek bar gets max 0,
            // progress 0 and secondary progress 0, and the button shows ic_play_arrow.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of this binding's property 9, the fragment variable.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the id a LiveData value change arrives with.
     * It sets its own source's bit and returns true so a rebind follows; any other fieldId returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeFragmentDurationText(LiveData<String> FragmentDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives setMax on playbackProgress.
     */
    private boolean onChangeFragmentDurationLiveData(LiveData<Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes both title and description, since both come from the same movie value.
     */
    private boolean onChangeFragmentModelMovie(MutableLiveData<VideoTitle> FragmentModelMovie, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentInfo(LiveData<String> FragmentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionText(LiveData<String> FragmentPositionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reloads the play/pause icon drawable.
     */
    private boolean onChangeFragmentIsPlayingLiveData(LiveData<Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the seek bar's secondary progress.
     */
    private boolean onChangeFragmentBufferedPositionLiveData(LiveData<Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the seek bar's progress.
     */
    private boolean onChangeFragmentPositionLiveData(LiveData<Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so case 2 is the model's movie LiveData rather than a fragment getter. The casts are
        // unchecked, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeFragmentDurationLiveData((LiveData<Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelMovie((MutableLiveData<VideoTitle>) object, fieldId);
            case 3 :
                return onChangeFragmentInfo((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeFragmentPositionText((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeFragmentIsPlayingLiveData((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentBufferedPositionLiveData((LiveData<Long>) object, fieldId);
            case 7 :
                return onChangeFragmentPositionLiveData((LiveData<Long>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving while this pass runs
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, 0 or false; this is what a view receives when its source or
        // the fragment is null.
        java.lang.String fragmentDurationTextGet = null;
        int fragmentDurationLiveDataValueUnboxed = 0;
        java.lang.String fragmentInfoGet = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle fragmentModelMovieGetValue = null;
        java.lang.String fragmentModelMovieGetValuePlotSimple = null;
        java.lang.String fragmentPositionTextGet = null;
        int fragmentBufferedPositionLiveDataValueUnboxed = 0;
        boolean fragmentIsPlayingLiveDataValueUnboxed = false;
        android.graphics.drawable.Drawable playPauseAndroidDrawableAppCompatResourcesGetDrawablePlayPauseContextFragmentIsPlayingLiveDataValueUnboxedIconPauseIconPlayArrow = null;
        // Reads mFragment once so every block in this pass uses the same fragment even if
        // setFragment runs meanwhile.
        com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment fragment = mFragment;
        java.lang.String fragmentModelMovieGetValueTitle = null;
        java.lang.Boolean fragmentIsPlayingLiveDataValueUnbox = null;
        int fragmentPositionLiveDataValueUnboxed = 0;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationText = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        java.lang.Long fragmentDurationLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentInfo = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentPositionText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        java.lang.Long fragmentBufferedPositionLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> fragmentModelMovie = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        com.belvofen.webtv.client.future.ui.viewmodel.MovieTrailerPlaybackViewModel fragmentModel = null;
        java.lang.Long fragmentPositionLiveDataValue = null;

        // 0x3ff covers flags 0 to 9. For example, a position change sets only 0x80: 0x80 & 0x3ff
        // is nonzero, only the 0x380 mask matches, so only the position LiveData is re-read and
        // only setProgress runs below.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is 0x300 plus the source's own bit, so a block runs when that source
            // changed, when the fragment was replaced (0x100) or after invalidateAll (0x200).
            if ((dirtyFlags & 0x301L) != 0) {
                if (fragment != null) {
                    // read fragment.durationText
                    fragmentDurationText = fragment.getDurationText();
                }
                // Registration happens each time the block runs and before the value is read, so
                // after a fragment swap, changes of the new LiveData arrive through onFieldChange
                // as slot 0.
                updateLiveDataRegistration(0, fragmentDurationText);

                if (fragmentDurationText != null) {
                    // read fragment.durationText.getValue()
                    fragmentDurationTextGet = fragmentDurationText.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (fragment != null) {
                    // read fragment.durationLiveData
                    fragmentDurationLiveData = fragment.getDurationLiveData();
                }
                updateLiveDataRegistration(1, fragmentDurationLiveData);

                // A null LiveData or null value leaves the Long null, which safeUnbox turns into
                // 0, so the seek bar max becomes 0; the long is then narrowed to int because
                // setMax takes an int.
                if (fragmentDurationLiveData != null) {
                    // read fragment.durationLiveData.getValue()
                    fragmentDurationLiveDataValue = fragmentDurationLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.durationLiveData.getValue())
                fragmentDurationLiveDataValueUnboxed = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (fragment != null) {
                    // read fragment.info
                    fragmentInfo = fragment.getInfo();
                }
                updateLiveDataRegistration(3, fragmentInfo);

                if (fragmentInfo != null) {
                    // read fragment.info.getValue()
                    fragmentInfoGet = fragmentInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (fragment != null) {
                    // read fragment.positionText
                    fragmentPositionText = fragment.getPositionText();
                }
                updateLiveDataRegistration(4, fragmentPositionText);

                if (fragmentPositionText != null) {
                    // read fragment.positionText.getValue()
                    fragmentPositionTextGet = fragmentPositionText.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (fragment != null) {
                    // read fragment.isPlayingLiveData
                    fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                }
                updateLiveDataRegistration(5, fragmentIsPlayingLiveData);

                // A null LiveData or value unboxes to false, which selects the play arrow below.
                if (fragmentIsPlayingLiveData != null) {
                    // read fragment.isPlayingLiveData.getValue()
                    fragmentIsPlayingLiveDataValueUnbox = fragmentIsPlayingLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue())
                fragmentIsPlayingLiveDataValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataValueUnbox);
                if(fragmentIsPlayingLiveDataValueUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // The drawable is resolved here with the button's context and applied in the write
                // phase under the same 0x320 mask: true gives ic_pause, and false or null gives
                // ic_play_arrow.
                playPauseAndroidDrawableAppCompatResourcesGetDrawablePlayPauseContextFragmentIsPlayingLiveDataValueUnboxedIconPauseIconPlayArrow = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.playPause.getContext(), fragmentIsPlayingLiveDataValueUnboxed ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (fragment != null) {
                    // read fragment.bufferedPositionLiveData
                    fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                }
                updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);

                if (fragmentBufferedPositionLiveData != null) {
                    // read fragment.bufferedPositionLiveData.getValue()
                    fragmentBufferedPositionLiveDataValue = fragmentBufferedPositionLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.bufferedPositionLiveData.getValue())
                fragmentBufferedPositionLiveDataValueUnboxed = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataValue);
            }
            // Reads two levels: only model.movie is observed, in slot 2, while the model object
            // itself is read fresh each time this block runs.
            if ((dirtyFlags & 0x304L) != 0) {
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
                if (fragmentModel != null) {
                    // read fragment.model.movie
                    fragmentModelMovie = fragmentModel.getMovie();
                }
                updateLiveDataRegistration(2, fragmentModelMovie);

                if (fragmentModelMovie != null) {
                    // read fragment.model.movie.getValue()
                    fragmentModelMovieGetValue = fragmentModelMovie.getValue();
                }
                // When the movie value is null, title and plot both stay null, so both text views
                // are cleared together.
                if (fragmentModelMovieGetValue != null) {
                    // read fragment.model.movie.getValue().getTitle()
                    fragmentModelMovieGetValueTitle = fragmentModelMovieGetValue.getTitle();
                    // read fragment.model.movie.getValue().getPlotSimple()
                    fragmentModelMovieGetValuePlotSimple = fragmentModelMovieGetValue.getPlotSimple();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (fragment != null) {
                    // read fragment.positionLiveData
                    fragmentPositionLiveData = fragment.getPositionLiveData();
                }
                updateLiveDataRegistration(7, fragmentPositionLiveData);

                if (fragmentPositionLiveData != null) {
                    // read fragment.positionLiveData.getValue()
                    fragmentPositionLiveDataValue = fragmentPositionLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.positionLiveData.getValue())
                fragmentPositionLiveDataValueUnboxed = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLiveDataValue);
            }
        }
        // Write phase: each view is updated only if its mask matched, using the values collected
        // in the read phase.
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelMovieGetValuePlotSimple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelMovieGetValueTitle);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentDurationTextGet);
        }
        // Listeners are attached only under 0x200, that is after invalidateAll, and not on a
        // fragment change; they remain valid because the callback looks up mFragment at click
        // time.
        if ((dirtyFlags & 0x200L) != 0) {
            this.ff.setOnClickListener(mCallback59);
            this.playPause.setOnClickListener(mCallback58);
            this.rev.setOnClickListener(mCallback57);
            this.subtitles.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentInfoGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseAndroidDrawableAppCompatResourcesGetDrawablePlayPauseContextFragmentIsPlayingLiveDataValueUnboxedIconPauseIconPlayArrow, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // setMax runs before setProgress in the same pass, so the position is not clamped
            // against an old max when both change together. Example: with max 0 from a null
            // duration, a new duration of 120000 and a position of 5000 give max 120000 first,
            // then progress 5000.
            this.playbackProgress.setMax(fragmentDurationLiveDataValueUnboxed);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLiveDataValueUnboxed);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Buffered position is shown as secondary progress on the same seek bar.
            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataValueUnboxed);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentPositionTextGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belvofen.webtv.client.future.ui.fragment.playback.movies.MovieTrailerPlaybackFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // With no fragment set, a click is ignored for every button.
        fragmentJavaLangObjectNull = (fragment) != (null);

        // Source ids not in 1 to 4 fall through the switch and do nothing.
        switch(sourceId) {
            case 3: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {

                    // fragment.ff()
                    fragment.ff();
                }
                break;
            }
            case 1: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {

                    // fragment.rev()
                    fragment.rev();
                }
                break;
            }
            case 4: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {

                    // fragment.subtitles()
                    fragment.subtitles();
                }
                break;
            }
            case 2: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {

                    // fragment.playPause()
                    fragment.playPause();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.durationText
        flag 1 (0x2L): fragment.durationLiveData
        flag 2 (0x4L): fragment.model.movie
        flag 3 (0x8L): fragment.info
        flag 4 (0x10L): fragment.positionText
        flag 5 (0x20L): fragment.isPlayingLiveData
        flag 6 (0x40L): fragment.bufferedPositionLiveData
        flag 7 (0x80L): fragment.positionLiveData
        flag 8 (0x100L): fragment
        flag 9 (0x200L): null
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue()) ? @drawable/ic_pause : @drawable/ic_play_arrow
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue()) ? @drawable/ic_pause : @drawable/ic_play_arrow
    flag mapping end*/
}

/*
 * Binds the movie playback footer to a MoviePlaybackFragment: the title, description, info,
 * duration and position texts, the seek bar's max, progress and secondary progress, and the
 * play/pause and my-list icons all come from LiveData exposed by the fragment or its view model.
 * Six buttons send clicks back to fragment or view-model methods. Each LiveData source owns an
 * observer slot and a dirty bit in mDirtyFlags. onFieldChange, setFragment and invalidateAll only
 * set bits and request a rebind. executeBindings then takes and clears the bits, re-reads and
 * re-observes only the flagged sources, and pushes the new values into the views.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.MoviePlaybackViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public class ViewFutureMoviePlaybackFooterBindingImpl extends ViewFutureMoviePlaybackFooterBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two barriers are found by id rather than by tag, at array slots 13 and 14, only so
        // they can be handed to the superclass constructor; no value is ever bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playbackBarrierTop, 13);
        sViewsWithIds.put(R.id.playbackBarrierBottom, 14);
    }
    /**
     * Bit map: 0x1 durationText, 0x2 durationLiveData, 0x4 model.movie, 0x8 info, 0x10
     * positionText, 0x20 isPlaying, 0x40 isFavorite, 0x80 bufferedPosition, 0x100 position, 0x200
     * fragment replaced, 0x400 full rebind. The -1 start value is replaced by invalidateAll at the
     * end of the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final PersistentFocusWrapper boundView;
    // click callbacks, named after their source id
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public ViewFutureMoviePlaybackFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-entry array: index 0 is the root wrapper, 1 to 12 are the tagged
        // footer views and 13 to 14 are the barriers registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewFutureMoviePlaybackFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observer slots, matching cases 0 to 8 in onFieldChange and the slot
        // numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (SubpixelTextView) bindings[3]
            , (SubpixelTextView) bindings[6]
            , (AppCompatImageButton) bindings[9]
            , (SubpixelTextView) bindings[2]
            , (AppCompatImageButton) bindings[10]
            , (AppCompatImageButton) bindings[8]
            , (Barrier) bindings[14]
            , (Barrier) bindings[13]
            , (VideoSeekBar) bindings[5]
            , (SubpixelTextView) bindings[4]
            , (AppCompatImageButton) bindings[7]
            , (AppCompatImageButton) bindings[12]
            , (AppCompatImageButton) bindings[11]
            , (SubpixelTextView) bindings[1]
            );
        // The tags were only needed so mapBindings could find each view; clearing them leaves the
        // views without binding tags after setup.
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.boundView = (PersistentFocusWrapper) bindings[0];
        this.boundView.setTag(null);
        this.myList.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.subtitles.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 rev, 2
        // playPause, 3 ff, 4 myList, 5 subtitles, 6 settings. The order in which they are created
        // has no effect.
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x400 rather than OR-ing is enough, because every read mask in
                // executeBindings includes 0x400. A full rebind therefore re-reads every source
                // and also reattaches the click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true for any bit set after executeBindings took its snapshot, so a change that
            // arrives during binding is still reported as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9, the fragment, belongs to this layout; any other id returns false so
        // the caller knows it was not applied.
        if (9 == variableId) {
            setFragment((MoviePlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MoviePlaybackFragment Fragment) {
        // The field is stored before the flag is set, so the rebind that follows reads the new
        // fragment. Bit 0x200 is part of every read mask, so every LiveData observer is moved to
        // the new fragment's sources. Listeners are not reattached, because they are tied only to
        // 0x400.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1<<n; for example, slot 5 (isPlaying) sets 0x20. Returning true asks the base class
        // to schedule executeBindings.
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
                return onChangeFragmentModelIsFavorite((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeFragmentBufferedPositionLiveData((LiveData<Long>) object, fieldId);
            case 8 :
                return onChangeFragmentPositionLiveData((LiveData<Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentDurationText(LiveData<String> FragmentDurationText, int fieldId) {
        // Only field id 0, a change of the LiveData's whole value, marks the bit; every other id
        // returns false and triggers no rebind. The same rule holds for each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLiveData(LiveData<Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
    private boolean onChangeFragmentIsPlayingLiveData(LiveData<Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsFavorite(LiveData<Boolean> FragmentModelIsFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBufferedPositionLiveData(LiveData<Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLiveData(LiveData<Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that lands while views are
        // being updated then sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, false or 0. When the fragment, a LiveData or its value is
        // null, text views are set to null, the seek bar values become 0 and the play and add
        // icons are chosen.
        String fragmentDurationTextGetValue = null;
        String fragmentModelMovieTitle = null;
        Drawable fragmentModelIsFavoriteBooleanToDrawableCastDrawableInt = null;
        Long fragmentDurationLiveDataGetValue = null;
        String fragmentPositionTextGetValue = null;
        LiveData<String> fragmentPositionText = null;
        MoviePlaybackFragment fragment = mFragment;
        LiveData<String> fragmentDurationText1 = null;
        Boolean fragmentIsPlayingLiveData = null;
        Long fragmentBufferedPositionLiveDataGetValue = null;
        Drawable fragmentIsPlayingLiveDataBooleanToDrawableCastDrawableIntRes = null;
        String fragmentInfoGetValue = null;
        Boolean fragmentModelIsFavorite = null;
        LiveData<Long> fragmentBufferedPositionLiveData = null;
        MoviePlaybackViewModel fragmentModel = null;
        LiveData<String> fragmentInfo = null;
        VideoTitle fragmentModelMovieGetValue = null;
        LiveData<Long> fragmentDurationLiveData = null;
        String fragmentModelMoviePlotSimple = null;
        LiveData<Long> fragmentPositionLiveData = null;
        Long fragmentPositionLiveDataGetValue = null;
        boolean fragmentModelIsFavoriteBooleanToDrawableIsFavorite = false;
        boolean fragmentIsPlayingLiveDataBooleanToDrawableIsPlaying = false;
        LiveData<Boolean> fragmentIsPlayingLiveData1 = null;
        int fragmentDurationLiveDataUnboxGetValueInt01 = 0;
        int fragmentPositionLiveDataUnboxGetValueInt01 = 0;
        LiveData<Boolean> fragmentModelIsFavorite1 = null;
        MutableLiveData<VideoTitle> fragmentModelMovie = null;
        int fragmentBufferedPositionLiveDataUnboxGetValueInt01 = 0;

        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read mask is the source's bit plus 0x600 (fragment replaced or full rebind).
            // For example, 0x601 re-reads durationText when it changes, when the fragment changes,
            // or on invalidateAll.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationText
                        fragmentDurationText1 = fragment.getDurationText();
                    }
                    // This is called even when the LiveData is null, so slot 0 always follows
                    // whatever the current fragment returns, and the observer on a previous
                    // fragment's LiveData is replaced.
                    updateLiveDataRegistration(0, fragmentDurationText1);


                    if (fragmentDurationText1 != null) {
                        // read fragment.durationText.getValue()
                        fragmentDurationTextGetValue = fragmentDurationText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                    updateLiveDataRegistration(1, fragmentDurationLiveData);


                    if (fragmentDurationLiveData != null) {
                        // read fragment.durationLiveData.getValue()
                        fragmentDurationLiveDataGetValue = fragmentDurationLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.durationLiveData.getValue())
                    fragmentDurationLiveDataUnboxGetValueInt01 = (int) ViewDataBinding.safeUnbox(fragmentDurationLiveDataGetValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (fragment != null) {
                        // read fragment.info
                        fragmentInfo = fragment.getInfo();
                    }
                    updateLiveDataRegistration(3, fragmentInfo);


                    if (fragmentInfo != null) {
                        // read fragment.info.getValue()
                        fragmentInfoGetValue = fragmentInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionText
                        fragmentPositionText = fragment.getPositionText();
                    }
                    updateLiveDataRegistration(4, fragmentPositionText);


                    if (fragmentPositionText != null) {
                        // read fragment.positionText.getValue()
                        fragmentPositionTextGetValue = fragmentPositionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData1 = fragment.isPlayingLiveData();
                    }
                    updateLiveDataRegistration(5, fragmentIsPlayingLiveData1);


                    if (fragmentIsPlayingLiveData1 != null) {
                        // read fragment.isPlayingLiveData.getValue()
                        fragmentIsPlayingLiveData = fragmentIsPlayingLiveData1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue())
                    fragmentIsPlayingLiveDataBooleanToDrawableIsPlaying = ViewDataBinding.safeUnbox(fragmentIsPlayingLiveData);
                if((dirtyFlags & 0x620L) != 0) {
                    if(fragmentIsPlayingLiveDataBooleanToDrawableIsPlaying) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // pause icon while playing, play icon otherwise
                    fragmentIsPlayingLiveDataBooleanToDrawableCastDrawableIntRes = fragmentIsPlayingLiveDataBooleanToDrawableIsPlaying ?
                            AppCompatResources.getDrawable(this.playPause.getContext(), R.drawable.ic_pause) : AppCompatResources.getDrawable(this.playPause.getContext(), R.drawable.ic_play_arrow);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                    updateLiveDataRegistration(7, fragmentBufferedPositionLiveData);


                    if (fragmentBufferedPositionLiveData != null) {
                        // read fragment.bufferedPositionLiveData.getValue()
                        fragmentBufferedPositionLiveDataGetValue = fragmentBufferedPositionLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.bufferedPositionLiveData.getValue())
                    fragmentBufferedPositionLiveDataUnboxGetValueInt01 = (int) ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataGetValue);
            }
            // The model is fetched once for both sources that live on it, movie (0x4) and
            // isFavorite (0x40). The inner masks then decide which of the two is re-read.
            if ((dirtyFlags & 0x644L) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }


                // The title and the plot both come from the same VideoTitle. A null model,
                // LiveData or value leaves both null, which clears the title and description
                // views.
                if((dirtyFlags & 0x604L) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.movie
                            fragmentModelMovie = fragmentModel.getMovie();
                        }
                        // Slot 2 observes the model's movie LiveData. A different model object is
                        // picked up only when the fragment changes or on a full rebind, because no
                        // slot watches the model itself.
                        updateLiveDataRegistration(2, fragmentModelMovie);


                        if (fragmentModelMovie != null) {
                            // read fragment.model.movie.getValue()
                            fragmentModelMovieGetValue = fragmentModelMovie.getValue();
                        }


                        if (fragmentModelMovieGetValue != null) {
                            // read fragment.model.movie.getValue().title
                            fragmentModelMovieTitle = fragmentModelMovieGetValue.getTitle();
                            // read fragment.model.movie.getValue().plotSimple
                            fragmentModelMoviePlotSimple = fragmentModelMovieGetValue.getPlotSimple();
                        }
                }
                if((dirtyFlags & 0x640L) != 0) {

                        if (fragmentModel != null) {
                            // read fragment.model.isFavorite
                            fragmentModelIsFavorite1 = fragmentModel.isFavorite();
                        }
                        updateLiveDataRegistration(6, fragmentModelIsFavorite1);


                        if (fragmentModelIsFavorite1 != null) {
                            // read fragment.model.isFavorite.getValue()
                            fragmentModelIsFavorite = fragmentModelIsFavorite1.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isFavorite.getValue())
                        fragmentModelIsFavoriteBooleanToDrawableIsFavorite = ViewDataBinding.safeUnbox(fragmentModelIsFavorite);
                    if((dirtyFlags & 0x640L) != 0) {
                        if(fragmentModelIsFavoriteBooleanToDrawableIsFavorite) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // remove icon for favorites, add icon otherwise
                        fragmentModelIsFavoriteBooleanToDrawableCastDrawableInt = fragmentModelIsFavoriteBooleanToDrawableIsFavorite ?
                                AppCompatResources.getDrawable(this.myList.getContext(), R.drawable.ic_remove_from_my_list_24_dp) : AppCompatResources.getDrawable(this.myList.getContext(), R.drawable.ic_add_to_my_list_24_dp);
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLiveData
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                    // Slot 8 tracks playback position; it and the buffered position (slot 7) feed
                    // the same seek bar but keep separate bits, so each can update without the
                    // other.
                    updateLiveDataRegistration(8, fragmentPositionLiveData);


                    if (fragmentPositionLiveData != null) {
                        // read fragment.positionLiveData.getValue()
                        fragmentPositionLiveDataGetValue = fragmentPositionLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.positionLiveData.getValue())
                    fragmentPositionLiveDataUnboxGetValueInt01 = (int) ViewDataBinding.safeUnbox(fragmentPositionLiveDataGetValue);
            }
        }
        // The views are written only after every read is done. Each write uses the same mask as
        // its read, so a view is touched only when its own source was re-read. For example, if
        // only bit 0x100 is set, setProgress is the only call made.
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.description, fragmentModelMoviePlotSimple);
            TextViewBindingAdapter.setText(this.title, fragmentModelMovieTitle);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.duration, fragmentDurationTextGetValue);
        }
        // Listeners are attached only on a full rebind. Replacing the fragment does not need them
        // reattached, because each handler reads mFragment when the click happens.
        if ((dirtyFlags & 0x400L) != 0) {

            this.ff.setOnClickListener(mCallback3);
            this.myList.setOnClickListener(mCallback4);
            this.playPause.setOnClickListener(mCallback2);
            this.rev.setOnClickListener(mCallback1);
            this.settings.setOnClickListener(mCallback6);
            this.subtitles.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.info, fragmentInfoGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            DataBindingAdapter.setIcon(this.myList, fragmentModelIsFavoriteBooleanToDrawableCastDrawableInt, (Drawable) null);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            DataBindingAdapter.setIcon(this.playPause, fragmentIsPlayingLiveDataBooleanToDrawableCastDrawableIntRes, (Drawable) null);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The max is set before the progress and secondary progress below. When the duration
            // and position change in the same pass, the position is therefore applied against the
            // new max; a SeekBar clamps progress to its current max, and on first bind that max
            // would be 0.
            this.playbackProgress.setMax(fragmentDurationLiveDataUnboxGetValueInt01);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLiveDataUnboxGetValueInt01);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataUnboxGetValueInt01);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.position, fragmentPositionTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // The click handlers below call through the fragment current at click time; while no
            // fragment is set, a click does nothing.
            case 1: {
                MoviePlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.rev();
                }
                break;
            }
            case 2: {
                MoviePlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.playPause();
                }
                break;
            }
            case 3: {
                MoviePlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.ff();
                }
                break;
            }
            // The favorite click only calls toggleFavorite; the myList icon is never set here, and
            // changes only when the isFavorite observation (slot 6, bit 0x40) leads to a rebind.
            case 4: {
                MoviePlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    MoviePlaybackViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.toggleFavorite();
                    }
                }
                break;
            }
            case 5: {
                MoviePlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.subtitles();
                }
                break;
            }
            case 6: {
                MoviePlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.settings();
                }
                break;
            }
            default:
                break;
        }
    }
}

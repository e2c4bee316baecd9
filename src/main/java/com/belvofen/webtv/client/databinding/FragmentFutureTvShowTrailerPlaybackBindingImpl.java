/*
 * Binds a TV-show trailer playback screen to the state a TvShowTrailerPlaybackFragment exposes:
 * text views, the seek bar and the play/pause icon follow LiveData sources from the fragment and
 * its model, and four buttons call back into the fragment. One dirty-flag bitmask drives
 * everything: bits 0x1–0x80 each stand for one observed LiveData, 0x100 for a new fragment and
 * 0x200 for a full rebind. Observer callbacks and setFragment only set bits and request a rebind.
 * executeBindings then takes and clears the mask, re-reads and re-registers only the marked
 * sources, and writes only the views that depend on them.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

/**
 * Implements OnClickListener.Listener so that each of the four listener objects can report its
 * click here, tagged with its own source id.
 */
public class FragmentFutureTvShowTrailerPlaybackBindingImpl
        extends FragmentFutureTvShowTrailerPlaybackBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two barriers have ids but no bound expressions, so they only take binding slots 11
        // and 12 and are passed to the superclass.
        sViewsWithIds.put(R.id.playbackBarrierTop, 11);
        sViewsWithIds.put(R.id.playbackBarrierBottom, 12);
    }

    /**
     * Bit layout: 0x1 durationText, 0x2 durationLiveData, 0x4 model tvShow, 0x8 info, 0x10
     * positionText, 0x20 isPlaying, 0x40 bufferedPosition, 0x80 position, 0x100 fragment variable,
     * 0x200 full rebind. The initial -1 is replaced by 0x200 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PersistentFocusWrapper mboundView0;
    @NonNull
    private final View.OnClickListener mCallback74;
    @NonNull
    private final View.OnClickListener mCallback71;
    @NonNull
    private final View.OnClickListener mCallback72;
    @NonNull
    private final View.OnClickListener mCallback73;

    public FragmentFutureTvShowTrailerPlaybackBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 13 slots: 0 is the root wrapper, 1–10 are the tagged views and 11–12 are the barriers
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentFutureTvShowTrailerPlaybackBindingImpl(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 8 is the number of local observable fields, matching slots 0–7 that executeBindings
        // registers and onFieldChange dispatches on.
        super(bindingComponent, root, 8
                , (SubpixelTextView) bindings[3]
                , (SubpixelTextView) bindings[6]
                , (AppCompatImageButton) bindings[9]
                , (SubpixelTextView) bindings[2]
                , (AppCompatImageButton) bindings[8]
                , (Barrier) bindings[12]
                , (Barrier) bindings[11]
                , (VideoSeekBar) bindings[5]
                , (SubpixelTextView) bindings[4]
                , (AppCompatImageButton) bindings[7]
                , (AppCompatImageButton) bindings[10]
                , (SubpixelTextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate each view, so the views' tags are free
        // again after mapping.
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = ((PersistentFocusWrapper) bindings[0]);
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.subtitles.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 4);
        mCallback71 = new OnClickListener(this, 1);
        mCallback72 = new OnClickListener(this, 2);
        mCallback73 = new OnClickListener(this, 3);
        // The first pass runs with 0x200 set, which both fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. 0x200 is enough on its own because every section mask in
            // executeBindings (0x301, 0x302, … 0x380) includes it, so all sources are re-read.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked, since the layout has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the id of the layout's fragment variable. Any other id returns false, telling the
        // caller that the layout does not declare that variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment Fragment) {
        // The field is written outside the lock and only the flag is set under it. Bit 0x100 is in
        // every section mask, so a new fragment makes every LiveData be fetched and registered
        // again.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0
        // durationText … 7 position). Returning true makes the base class schedule a rebind, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2:
                return onChangeFragmentModelTvShow((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow>) object, fieldId);
            case 3:
                return onChangeFragmentInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeFragmentPositionText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 7:
                return onChangeFragmentPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentDurationText(LiveData<String> FragmentDurationText, int fieldId) {
        // Each handler sets only its own bit, so a single source change rebinds only the views fed
        // by that source. A fieldId other than 0 is ignored and returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentDurationLiveData(LiveData<Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelTvShow(MutableLiveData<TvShow> FragmentModelTvShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentInfo(LiveData<String> FragmentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentPositionText(LiveData<String> FragmentPositionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentIsPlayingLiveData(LiveData<Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentBufferedPositionLiveData(LiveData<Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentPositionLiveData(LiveData<Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock. Changes that arrive while binding set fresh
        // bits and trigger another pass instead of being wiped out by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false, so a missing fragment, model or LiveData value
        // ends up clearing the matching view instead of leaving stale content.
        java.lang.String fragmentDurationTextGet = null;
        java.lang.Long fragmentDurationLiveDataGetValue = null;
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowTrailerPlaybackViewModel fragmentModel = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow> fragmentModelTvShowGet = null;
        int fragmentDurationLiveDataGetValueUnboxInt = 0;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow fragmentModelTvShowGetValue = null;
        java.lang.String fragmentInfoGet = null;
        java.lang.String fragmentPositionTextGet = null;
        java.lang.Long fragmentBufferedPositionLiveDataGetValue = null;
        int fragmentBufferedPositionLiveDataGetValueUnboxInt = 0;
        java.lang.String fragmentModelTvShowGetValuePlotSimple = null;
        java.lang.String fragmentModelTvShowGetValueTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationText = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.String> fragmentInfo = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentPositionText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        android.graphics.drawable.Drawable fragmentIsPlayingLiveDataDrawable = null;
        java.lang.Boolean fragmentIsPlayingLiveDataGetValue = null;
        boolean fragmentIsPlayingLiveDataGetValueUnboxBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        java.lang.Long fragmentPositionLiveDataGetValue = null;
        int fragmentPositionLiveDataGetValueUnboxInt = 0;

        // 0x3ff covers bits 0x1 through 0x200. The 0x400 and 0x800 bits are only ever set on the
        // local copy further down.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 = own source bit 0x1 | fragment bit 0x100 | full bit 0x200. For example, a
            // position tick sets only 0x80, so only the 0x380 sections run here and in the write
            // phase below.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (fragment != null) {
                        fragmentDurationText = fragment.getDurationText();
                    }
                // Registration runs even when the LiveData is null, so replacing or clearing the
                // fragment detaches the observer from the old LiveData in slot 0.
                updateLiveDataRegistration(0, fragmentDurationText);


                if (fragmentDurationText != null) {
                    fragmentDurationTextGet = fragmentDurationText.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if (fragment != null) {
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                updateLiveDataRegistration(1, fragmentDurationLiveData);


                if (fragmentDurationLiveData != null) {
                    fragmentDurationLiveDataGetValue = fragmentDurationLiveData.getValue();
                }


                // safeUnbox turns a null value into 0, and the long is narrowed to int because the
                // seek bar's max and progress are ints.
                fragmentDurationLiveDataGetValueUnboxInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {


                    // Two steps can be null here: fragment.getModel() and model.getTvShow(). Only
                    // the tvShow LiveData is observed (slot 2). The model object is read once per
                    // pass and is not itself watched.
                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }


                if (fragmentModel != null) {
                    // read fragment.model.tvShow
                    fragmentModelTvShowGet = fragmentModel.getTvShow();
                }
                updateLiveDataRegistration(2, fragmentModelTvShowGet);


                if (fragmentModelTvShowGet != null) {
                    // read fragment.model.tvShow.getValue()
                    fragmentModelTvShowGetValue = fragmentModelTvShowGet.getValue();
                }


                // A null show leaves both title and plot null, which empties the title and
                // description views.
                if (fragmentModelTvShowGetValue != null) {
                    // read fragment.model.tvShow.getValue().getTitle()
                    fragmentModelTvShowGetValueTitle = fragmentModelTvShowGetValue.getTitle();
                    // read fragment.model.tvShow.getValue().getPlotSimple()
                    fragmentModelTvShowGetValuePlotSimple = fragmentModelTvShowGetValue.getPlotSimple();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if (fragment != null) {
                        fragmentInfo = fragment.getInfo();
                    }
                updateLiveDataRegistration(3, fragmentInfo);


                if (fragmentInfo != null) {
                    fragmentInfoGet = fragmentInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    if (fragment != null) {
                        fragmentPositionText = fragment.getPositionText();
                    }
                updateLiveDataRegistration(4, fragmentPositionText);


                if (fragmentPositionText != null) {
                    fragmentPositionTextGet = fragmentPositionText.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (fragment != null) {
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                updateLiveDataRegistration(5, fragmentIsPlayingLiveData);


                if (fragmentIsPlayingLiveData != null) {
                    fragmentIsPlayingLiveDataGetValue = fragmentIsPlayingLiveData.getValue();
                }


                // A null isPlaying value unboxes to false, so the button falls back to the
                // play-arrow icon.
                fragmentIsPlayingLiveDataGetValueUnboxBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataGetValue);
                if((dirtyFlags & 0x320L) != 0) {
                    if(fragmentIsPlayingLiveDataGetValueUnboxBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // Playing shows the pause icon and not playing shows the play arrow. The
                    // drawable is resolved through AppCompatResources using the button's own
                    // context.
                    if (fragmentIsPlayingLiveDataGetValueUnboxBoolean) {
                        fragmentIsPlayingLiveDataDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_pause);
                    } else {
                        fragmentIsPlayingLiveDataDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_play_arrow);
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if (fragment != null) {
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);


                if (fragmentBufferedPositionLiveData != null) {
                    fragmentBufferedPositionLiveDataGetValue = fragmentBufferedPositionLiveData.getValue();
                }


                fragmentBufferedPositionLiveDataGetValueUnboxInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataGetValue);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    if (fragment != null) {
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                updateLiveDataRegistration(7, fragmentPositionLiveData);


                if (fragmentPositionLiveData != null) {
                    fragmentPositionLiveDataGetValue = fragmentPositionLiveData.getValue();
                }


                fragmentPositionLiveDataGetValueUnboxInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLiveDataGetValue);
            }
        }
        // Write phase: each view is updated only when one of its section's bits is set, using the
        // values computed above, which may be null or 0.
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelTvShowGetValuePlotSimple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelTvShowGetValueTitle);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentDurationTextGet);
        }
        // Runs only on a full rebind (after construction or invalidateAll). The listener objects
        // never change, and they read mFragment at click time, so a new fragment needs no
        // re-attaching.
        if ((dirtyFlags & 0x200L) != 0) {
            this.ff.setOnClickListener(mCallback73);
            this.playPause.setOnClickListener(mCallback72);
            this.rev.setOnClickListener(mCallback71);
            this.subtitles.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentInfoGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, fragmentIsPlayingLiveDataDrawable, (android.graphics.drawable.Drawable) null);
        }
        // Max is set before progress and secondary progress. ProgressBar clamps progress to the
        // current max, so when both change in one pass (for example after setFragment), setting
        // the max first keeps the new position from being cut to the old max.
        if ((dirtyFlags & 0x302L) != 0) {
            this.playbackProgress.setMax(fragmentDurationLiveDataGetValueUnboxInt);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLiveDataGetValueUnboxInt);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The buffered position goes into the secondary progress, with null shown as 0 like
            // the other bar values.
            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataGetValueUnboxInt);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentPositionTextGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment fragment = mFragment;



        // mFragment is read once into a local so that the null check and the call use the same
        // reference, even if setFragment runs in between.
        fragmentJavaLangObjectNull = (fragment) != (null);
        // With no fragment bound, clicks are dropped silently.
        if (fragmentJavaLangObjectNull) {




            // sourceId is the id given to each listener in the constructor: 3 ff, 2 playPause, 1
            // rev, 4 subtitles. Unknown ids do nothing.
            switch(sourceId) {
                case 3: {
                    // read fragment.ff()
                    fragment.ff();
                    break;
                }
                case 2: {
                    // read fragment.playPause()
                    fragment.playPause();
                    break;
                }
                case 1: {
                    // read fragment.rev()
                    fragment.rev();
                    break;
                }
                case 4: {
                    // read fragment.subtitles()
                    fragment.subtitles();
                    break;
                }
            }
        }
    }
}

/*
 * Keeps the TV program playback views in step with a TvProgramPlaybackFragment. It observes nine
 * LiveData sources reached through the fragment and its model, and records each change as a bit in
 * mDirtyFlags. setFragment, invalidateAll and the onChange handlers only set bits and request a
 * rebind. executeBindings later takes and clears the bits, re-registers the LiveData it reads, and
 * writes only the texts, icon and seek bar values whose bits were set. Clicks on the five buttons
 * arrive through OnClickListener objects that carry source ids 1 to 5, and
 * _internalCallbackOnClick forwards each one to the fragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFutureTvProgramPlaybackBindingImpl extends FragmentFutureTvProgramPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds has a single entry, which places the view with R.id.barrier into binding slot
     * 12. The barrier is therefore the one view that mapBindings locates by its id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback148;
    private final android.view.View.OnClickListener mCallback149;
    private final android.view.View.OnClickListener mCallback146;
    private final android.view.View.OnClickListener mCallback150;
    private final android.view.View.OnClickListener mCallback147;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 13-slot array. Slot 0 is the root
     * ConstraintLayout, slot 12 is the barrier, and slots 1 to 11 hold the other views, which the
     * private constructor unpacks.
     */
    public FragmentFutureTvProgramPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFutureTvProgramPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData slots; it matches cases 0 to 8 in onFieldChange and the
        // ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clears the tags of the views mapBindings has already located. The barrier, found by id,
        // is not in this list.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view as its tag.
        setRootTag(root);
        // listeners
        mCallback148 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback149 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback146 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback150 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback147 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // Runs last because the first executeBindings pass attaches the listeners created just
        // above and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the all-ones starting value. The
                // single bit 0x400 is enough, because every mask tested in executeBindings
                // includes it (0x602, 0x608, 0x610, 0x620, 0x640, 0x680, 0x705, 0x601). A full
                // invalidation therefore recomputes every view and re-attaches the click
                // listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including the all-ones value before the
            // constructor's invalidateAll. It becomes false once executeBindings has taken the
            // bits, until the next change sets one again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 9, the same id that setFragment reports through
        // notifyPropertyChanged. Any other id returns false so the caller knows this layout has no
        // such variable. An object that is not a TvProgramPlaybackFragment passed with id 9 fails
        // the cast with ClassCastException.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment Fragment) {
        // The field is written before the bit is set, so a rebind that runs right afterwards reads
        // the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x200 is part of every fragment-dependent mask, so all nine LiveData are read
            // again from the new fragment and re-registered. Click listeners are not re-attached,
            // because they look up mFragment only when a click happens.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each slot owns one
        // bit: 0 program 0x1, 1 duration 0x2, 2 channel 0x4, 3 total duration label 0x8, 4
        // isPlaying 0x10, 5 position 0x20, 6 buffered position 0x40, 7 current position label
        // 0x80, 8 duration label 0x100. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelTvProgram((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 1 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelTvChannel((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 3 :
                return onChangeFragmentTotalDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentPositionLivaData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 6 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeFragmentCurrentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelTvProgram(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelTvProgram, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets the bit and returns true
        // to ask for a rebind; any other fieldId returns false. All nine handlers below follow the
        // same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelTvChannel(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelTvChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTotalDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentTotalDurationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLivaData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLivaData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBufferedPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCurrentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentCurrentPositionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationLabel, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and resets the flags under the same lock the setters use. A change that arrives
        // while the views are being written then sets a fresh bit for another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A section whose bits are clear leaves its locals at these defaults, but the setter that
        // would use them is guarded by the same mask and is also skipped.
        java.lang.String fragmentModelTvProgramDescription = null;
        java.lang.String fragmentModelTvProgramTitle = null;
        java.lang.String fragmentTotalDurationLabelGet = null;
        java.lang.String fragmentCurrentPositionLabelGet = null;
        java.lang.String fragmentInfoText = null;
        com.belvofen.webtv.client.future.ui.viewmodel.TvProgramPlaybackViewModel fragmentModel = null;
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment fragment = mFragment;
        int fragmentBufferedPositionLiveDataInt = 0;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentModelTvProgram = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentModelTvProgramValue = null;
        java.lang.String fragmentDurationLabelGet = null;
        java.lang.String fragmentModelTvChannelTitle = null;
        java.lang.String fragmentModelTvProgramTimeLabel = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        int fragmentDurationLiveDataInt = 0;
        java.lang.Long fragmentDurationLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> fragmentModelTvChannel = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentModelTvChannelValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTotalDurationLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        boolean fragmentIsPlaying = false;
        java.lang.Boolean fragmentIsPlayingLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLivaData = null;
        int fragmentPositionLivaDataInt = 0;
        java.lang.Long fragmentPositionLivaDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        java.lang.Long fragmentBufferedPositionLiveDataValue = null;
        android.graphics.drawable.Drawable fragmentPlayPauseIcon = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentPositionLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationLabel = null;

        // 0x7ff covers bits 0x1 through 0x400; when none of them is set, nothing is read. For
        // example, a position update sets only 0x20, so only the 0x620 sections (the read here and
        // the seek bar progress below) run.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x602 = 0x400 | 0x200 | 0x2, so the duration is re-read on full invalidation, on a
            // new fragment, or when the duration LiveData changes.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                // Registers slot 1 on the LiveData just read, or clears it when that is null. A
                // source from a replaced fragment then stops triggering rebinds.
                updateLiveDataRegistration(1, fragmentDurationLiveData);


                if (fragmentDurationLiveData != null) {
                    // read fragment.durationLiveData.getValue()
                    fragmentDurationLiveDataValue = fragmentDurationLiveData.getValue();
                }


                // safeUnbox turns a null Long into 0. The int cast keeps only the low 32 bits, so
                // a value above Integer.MAX_VALUE wraps.
                fragmentDurationLiveDataInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (fragment != null) {
                        // read fragment.totalDurationLabel
                        fragmentTotalDurationLabel = fragment.getTotalDurationLabel();
                    }
                updateLiveDataRegistration(3, fragmentTotalDurationLabel);


                if (fragmentTotalDurationLabel != null) {
                    // read fragment.totalDurationLabel.getValue()
                    fragmentTotalDurationLabelGet = fragmentTotalDurationLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                updateLiveDataRegistration(4, fragmentIsPlayingLiveData);


                if (fragmentIsPlayingLiveData != null) {
                    // read fragment.isPlayingLiveData.getValue()
                    fragmentIsPlayingLiveDataValue = fragmentIsPlayingLiveData.getValue();
                }


                // A null isPlaying value unboxes to false, which selects the play icon.
                fragmentIsPlaying = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataValue);
                if(fragmentIsPlaying) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // pause icon while playing, play icon otherwise
                fragmentPlayPauseIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), fragmentIsPlaying ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLivaData
                        fragmentPositionLivaData = fragment.getPositionLivaData();
                    }
                updateLiveDataRegistration(5, fragmentPositionLivaData);


                if (fragmentPositionLivaData != null) {
                    // read fragment.positionLivaData.getValue()
                    fragmentPositionLivaDataValue = fragmentPositionLivaData.getValue();
                }


                // Same unboxing and int cast as the duration; for example, 1200 becomes progress
                // 1200 on a bar whose max is the duration.
                fragmentPositionLivaDataInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLivaDataValue);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);


                if (fragmentBufferedPositionLiveData != null) {
                    // read fragment.bufferedPositionLiveData.getValue()
                    fragmentBufferedPositionLiveDataValue = fragmentBufferedPositionLiveData.getValue();
                }


                fragmentBufferedPositionLiveDataInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (fragment != null) {
                        // read fragment.currentPositionLabel
                        fragmentCurrentPositionLabel = fragment.getCurrentPositionLabel();
                    }
                updateLiveDataRegistration(7, fragmentCurrentPositionLabel);


                if (fragmentCurrentPositionLabel != null) {
                    // read fragment.currentPositionLabel.getValue()
                    fragmentCurrentPositionLabelGet = fragmentCurrentPositionLabel.getValue();
                }
            }
            // 0x705 = 0x400 | 0x200 | 0x100 | 0x4 | 0x1, because the info text depends on the
            // duration label, the channel and the program. A change to any one of them re-reads
            // and re-registers all three.
            if ((dirtyFlags & 0x705L) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                updateLiveDataRegistration(8, fragmentDurationLabel);

                    if (fragmentModel != null) {
                        // read fragment.model.tvProgram
                        fragmentModelTvProgram = fragmentModel.getTvProgram();
                        // read fragment.model.tvChannel
                        fragmentModelTvChannel = fragmentModel.getTvChannel();
                    }
                updateLiveDataRegistration(0, fragmentModelTvProgram);
                updateLiveDataRegistration(2, fragmentModelTvChannel);


                if (fragmentDurationLabel != null) {
                    // read fragment.durationLabel.getValue()
                    fragmentDurationLabelGet = fragmentDurationLabel.getValue();
                }
                if (fragmentModelTvProgram != null) {
                    // read fragment.model.tvProgram.getValue()
                    fragmentModelTvProgramValue = fragmentModelTvProgram.getValue();
                }
                if (fragmentModelTvChannel != null) {
                    // read fragment.model.tvChannel.getValue()
                    fragmentModelTvChannelValue = fragmentModelTvChannel.getValue();
                }
                if (fragmentModelTvProgramValue != null) {
                    // The time label is computed only when a program value exists; otherwise null
                    // is passed into the R.string.aired text.
                    fragmentModelTvProgramTimeLabel = fragmentModelTvProgramValue.getTimeLabel(getRoot().getContext(), true);
                }
                if (fragmentModelTvChannelValue != null) {
                    fragmentModelTvChannelTitle = fragmentModelTvChannelValue.getTitle();
                }
                // channel title, duration and air time, separated by bullets
                fragmentInfoText = java.lang.String.format("%s \u2022 %s \u2022 %s", fragmentModelTvChannelTitle, fragmentDurationLabelGet, info.getResources().getString(R.string.aired, fragmentModelTvProgramTimeLabel));


                // Title and description are recomputed only on a program change, a new fragment or
                // full invalidation. A channel-only change (0x4) skips them here and also skips
                // the matching setText block below, so the old text stays.
                if ((dirtyFlags & 0x601L) != 0 && fragmentModelTvProgramValue != null) {
                    fragmentModelTvProgramDescription = fragmentModelTvProgramValue.getDescription();
                    fragmentModelTvProgramTitle = fragmentModelTvProgramValue.getTitle();
                }
            }
        }
        // Listeners are attached only when 0x400 is set, that is after the constructor or a later
        // invalidateAll call.
        if ((dirtyFlags & 0x400L) != 0) {

            cc.setOnClickListener(mCallback150);
            ff.setOnClickListener(mCallback148);
            playPause.setOnClickListener(mCallback147);
            rev.setOnClickListener(mCallback146);
            settings.setOnClickListener(mCallback149);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelTvProgramDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelTvProgramTitle);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentTotalDurationLabelGet);
        }
        if ((dirtyFlags & 0x705L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentInfoText);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, fragmentPlayPauseIcon, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Each seek bar value has its own bit, so a position tick does not reset the max. With
            // duration 3600, position 1200 and buffered 1500, the bar shows one third played and a
            // secondary fill up to 1500 of 3600.
            this.playbackProgress.setMax(fragmentDurationLiveDataInt);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLivaDataInt);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataInt);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mFragment at click time, so a click before setFragment or after setFragment(null)
        // does nothing.
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment fragment = mFragment;

        switch(sourceId) {
            case 3: {
                if ((fragment) != (null)) {
                    fragment.ff();
                }
                break;
            }
            case 4: {
                if ((fragment) != (null)) {
                    fragment.settings();
                }
                break;
            }
            case 1: {
                if ((fragment) != (null)) {
                    fragment.rev();
                }
                break;
            }
            // Source id 5 belongs to the cc button and calls subtitles.
            case 5: {
                if ((fragment) != (null)) {
                    fragment.subtitles();
                }
                break;
            }
            case 2: {
                if ((fragment) != (null)) {
                    fragment.togglePlayPause();
                }
                break;
            }
        }
    }

}

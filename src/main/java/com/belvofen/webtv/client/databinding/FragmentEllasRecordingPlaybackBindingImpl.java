/*
 * Keeps the recording playback screen in step with its RecordingPlaybackFragment. The fragment,
 * and six LiveData values reached through it, feed the recording's title, description and info
 * line, the duration and position labels, the play/pause icon and the seek bar. Each source owns
 * one bit in mDirtyFlags. Setters and LiveData callbacks set bits under the object's lock and
 * request a rebind. executeBindings then takes a snapshot of the bits, clears them, and rewrites
 * only the views whose bits were set. Five buttons route clicks back through numbered callbacks to
 * fragment methods.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragmentArgs;

public class FragmentEllasRecordingPlaybackBindingImpl extends FragmentEllasRecordingPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views have ids but no binding expressions. mapBindings still places them in the
     * bindings array at the indices given here, 12 for footer and 13 for barrier, so the
     * superclass constructor can take them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 12);
        sViewsWithIds.put(R.id.barrier, 13);
    }
    // views
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper focusWrapper;
    /**
     * Click listeners, each tagged with the source id that _internalCallbackOnClick switches on.
     * The mapping is id 1 rev, id 2 playPause, id 3 ff, id 4 settings, id 5 cc. The field number
     * and the id differ, so check the id when rewiring a button.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public FragmentEllasRecordingPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 14-slot array. Slot 0 is the root focus
        // wrapper, and slots 1 to 13 are the child views listed in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRecordingPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching the LiveData registration slots
        // 0 to 5 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clearing each view's tag removes the binding marker that the layout placed there, so the
        // tag is free for other use once the view is mapped.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        // The root view has no field in the superclass, so it is kept here and cast from slot 0.
        this.focusWrapper = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.focusWrapper.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the same view finds
        // this instance instead of mapping it again.
        setRootTag(root);
        // listeners
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        // Schedules the first full bind, which is also the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 appears in every mask tested in
                // executeBindings, so it alone forces every view to be rewritten.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings to ask, so any set bit means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the fragment variable. Any other id is left unset, and false is returned so the
        // caller can report an unknown variable.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment Fragment) {
        // The reference is stored before the bit is set, so a rebind already queued reads the new
        // fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Setting 0x40 marks every value derived from the fragment as stale. The rebind then
        // re-reads the nested LiveData and moves the observers to the new instances.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Each slot sets its own
        // bit: slot 0 gives 0x1, slot 1 gives 0x2, and so on up to slot 5, which gives 0x20. A
        // true return tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentPlayerViewLiveDataTotalDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeFragmentTotalDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFragmentCurrentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentPlayerViewLiveDataPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataTotalDuration, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole value, marks the bit. Any other field id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataBufferedPosition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataCurrentPosition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentTotalDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentTotalDurationLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentCurrentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentCurrentPositionLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a LiveData change arriving
            // mid-pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentPlayerViewLiveDataTotalDurationIntValue = 0;
        int fragmentPlayerViewLiveDataBufferedPositionIntValue = 0;
        int fragmentPlayerViewLiveDataCurrentPositionIntValue = 0;
        Drawable AppCompatResourcesGetDrawableFragmentPlayerViewLiveDataPlayingCompatPlayPauseContextLbIcPauseLbIcPlayInt = null;
        RecordingPlaybackFragment fragment = mFragment;
        String itemPopulatedTitle = null;
        String itemPopulatedDescription = null;
        String infoText = null;
        String fragmentTotalDurationLabelValue = null;
        String fragmentCurrentPositionLabelValue = null;

        // Mask 0xff covers bits 0 through 7, so a pass with nothing dirty skips all value reads.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc0 means the fragment changed or everything was invalidated. The recording
            // details are read only then, because they are not observed for changes. Every step of
            // the fragment.args.recording.itemPopulated chain is null-checked, and any null leaves
            // the texts null.
            if ((dirtyFlags & 0xc0L) != 0) {
                    RecordingPlaybackFragmentArgs fragmentArgs = null;
                    String fragmentDurationLabel = null;
                    TvChannelProgramRecording argsRecording = null;
                    TvChannelProgram itemPopulated = null;
                    String itemPopulatedTimeLabel = null;
                    TvChannel itemPopulatedParent = null;

                    // getDurationLabel is read here even when getArgs returns null, so the info
                    // line can still show the duration.
                    if (fragment != null) {
                        // read fragment.args
                        fragmentArgs = fragment.getArgs();
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                    if (fragmentArgs != null) {
                        // read fragment.args.recording
                        argsRecording = fragmentArgs.getRecording();
                    }
                    if (argsRecording != null) {
                        // read fragment.args.recording.itemPopulated
                        itemPopulated = argsRecording.getItemPopulated();
                    }
                    // getTimeLabel receives the root view's Context, and the true is passed
                    // through as getTimeLabel's second argument.
                    if (itemPopulated != null) {
                        // read itemPopulated.description
                        itemPopulatedDescription = itemPopulated.getDescription();
                        // read itemPopulated.timeLabel
                        itemPopulatedTimeLabel = itemPopulated.getTimeLabel(getRoot().getContext(), true);
                        // read itemPopulated.parent
                        itemPopulatedParent = itemPopulated.getParent();
                        // read itemPopulated.title
                        itemPopulatedTitle = itemPopulated.getTitle();
                    }


                    // read info.getResources().getString(R.string.aired, itemPopulated.timeLabel(context,true))
                    String infoAired = info.getResources().getString(R.string.aired, itemPopulatedTimeLabel);
                    // channel title, duration and air time joined by bullets
                    infoText = String.format("%s \u2022 %s \u2022 %s", itemPopulatedParent != null ? itemPopulatedParent.getTitle() : null, fragmentDurationLabel, infoAired);
            }
            // Mask 0xc8 adds bit 0x8, so a change to the total-duration label alone refreshes the
            // duration text without re-reading the recording.
            if ((dirtyFlags & 0xc8L) != 0) {
                    LiveData<String> fragmentTotalDurationLabel = null;

                    if (fragment != null) {
                        // read fragment.totalDurationLabel
                        fragmentTotalDurationLabel = fragment.getTotalDurationLabel();
                    }
                    // Replaces whatever was observed in slot 3 with the current LiveData. A null
                    // clears the slot, so a fragment swap stops updates from the old label.
                    updateLiveDataRegistration(3, fragmentTotalDurationLabel);

                    if (fragmentTotalDurationLabel != null) {
                        // read fragment.totalDurationLabel.value
                        fragmentTotalDurationLabelValue = fragmentTotalDurationLabel.getValue();
                    }
            }

            // Mask 0xe7 joins the four player LiveData bits with 0xc0. The player view and its
            // liveData holder are resolved once and shared by the four blocks below.
            if ((dirtyFlags & 0xe7L) != 0) {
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


                // The total duration becomes the seek bar maximum. A null LiveData or a null value
                // unboxes to 0. intValue keeps only the low 32 bits, so a value above
                // Integer.MAX_VALUE wraps around.
                if ((dirtyFlags & 0xc1L) != 0) {
                        LiveData<Long> fragmentPlayerViewLiveDataTotalDuration = null;

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.totalDuration
                            fragmentPlayerViewLiveDataTotalDuration = fragmentPlayerViewLiveData.getTotalDuration();
                        }
                        // Slots 0, 1, 2 and 5 are re-registered whenever their bit or the fragment
                        // bits are set. This keeps the observers pointed at the current player's
                        // LiveData.
                        updateLiveDataRegistration(0, fragmentPlayerViewLiveDataTotalDuration);


                        // read safeUnbox(fragment.playerView.liveData.totalDuration.value)
                        Long fragmentPlayerViewLiveDataTotalDurationValue = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataTotalDuration != null ? fragmentPlayerViewLiveDataTotalDuration.getValue() : null);
                        if (fragmentPlayerViewLiveDataTotalDurationValue != null) {
                            // read safeUnbox(fragment.playerView.liveData.totalDuration.value).intValue()
                            fragmentPlayerViewLiveDataTotalDurationIntValue = fragmentPlayerViewLiveDataTotalDurationValue.intValue();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        LiveData<Long> fragmentPlayerViewLiveDataBufferedPosition = null;

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.bufferedPosition
                            fragmentPlayerViewLiveDataBufferedPosition = fragmentPlayerViewLiveData.getBufferedPosition();
                        }
                        updateLiveDataRegistration(1, fragmentPlayerViewLiveDataBufferedPosition);


                        // read safeUnbox(fragment.playerView.liveData.bufferedPosition.value)
                        Long fragmentPlayerViewLiveDataBufferedPositionValue = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataBufferedPosition != null ? fragmentPlayerViewLiveDataBufferedPosition.getValue() : null);
                        if (fragmentPlayerViewLiveDataBufferedPositionValue != null) {
                            // read safeUnbox(fragment.playerView.liveData.bufferedPosition.value).intValue()
                            fragmentPlayerViewLiveDataBufferedPositionIntValue = fragmentPlayerViewLiveDataBufferedPositionValue.intValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        LiveData<Long> fragmentPlayerViewLiveDataCurrentPosition = null;

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.currentPosition
                            fragmentPlayerViewLiveDataCurrentPosition = fragmentPlayerViewLiveData.getCurrentPosition();
                        }
                        updateLiveDataRegistration(2, fragmentPlayerViewLiveDataCurrentPosition);


                        // read safeUnbox(fragment.playerView.liveData.currentPosition.value)
                        Long fragmentPlayerViewLiveDataCurrentPositionValue = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataCurrentPosition != null ? fragmentPlayerViewLiveDataCurrentPosition.getValue() : null);
                        if (fragmentPlayerViewLiveDataCurrentPositionValue != null) {
                            // read safeUnbox(fragment.playerView.liveData.currentPosition.value).intValue()
                            fragmentPlayerViewLiveDataCurrentPositionIntValue = fragmentPlayerViewLiveDataCurrentPositionValue.intValue();
                        }
                }
                // A true playing value selects the pause icon. A false or absent value selects the
                // play icon, because safeUnbox maps null to false.
                if ((dirtyFlags & 0xe0L) != 0) {
                        LiveData<Boolean> fragmentPlayerViewLiveDataPlaying = null;

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.playing
                            fragmentPlayerViewLiveDataPlaying = fragmentPlayerViewLiveData.isPlaying();
                        }
                        updateLiveDataRegistration(5, fragmentPlayerViewLiveDataPlaying);


                        // read safeUnbox(fragment.playerView.liveData.playing.value)
                        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentPlayerViewLiveDataPlayingObjectFalse = ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataPlaying != null ? fragmentPlayerViewLiveDataPlaying.getValue() : null);
            if((dirtyFlags & 0xe0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFragmentPlayerViewLiveDataPlayingObjectFalse) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                        // read safeUnbox(fragment.playerView.liveData.playing.value) ? @drawable/lb_ic_pause : @drawable/lb_ic_play
                        AppCompatResourcesGetDrawableFragmentPlayerViewLiveDataPlayingCompatPlayPauseContextLbIcPauseLbIcPlayInt = androidxDatabindingViewDataBindingSafeUnboxFragmentPlayerViewLiveDataPlayingObjectFalse
                            ? AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_pause)
                            : AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_play);
                }
            }
            // Mask 0xd0 refreshes the position label on its own LiveData bit 0x10 or on a fragment
            // change. It is re-registered in slot 4 the same way as the duration label.
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData<String> fragmentCurrentPositionLabel = null;

                    if (fragment != null) {
                        // read fragment.currentPositionLabel
                        fragmentCurrentPositionLabel = fragment.getCurrentPositionLabel();
                    }
                    updateLiveDataRegistration(4, fragmentCurrentPositionLabel);

                    if (fragmentCurrentPositionLabel != null) {
                        // read fragment.currentPositionLabel.value
                        fragmentCurrentPositionLabelValue = fragmentCurrentPositionLabel.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidation. They read mFragment when clicked, so
        // swapping the fragment needs no rewiring.
        if ((dirtyFlags & 0x80L) != 0) {

            this.cc.setOnClickListener(mCallback4);
            this.ff.setOnClickListener(mCallback2);
            this.playPause.setOnClickListener(mCallback1);
            this.rev.setOnClickListener(mCallback5);
            this.settings.setOnClickListener(mCallback3);
        }
        // The title, description and info texts share the 0xc0 condition used when they were
        // computed. Values read under one mask are always written under the same mask.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemPopulatedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, infoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemPopulatedTitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentTotalDurationLabelValue);
        }
        // The computed drawable is passed as the first icon argument to
        // DataBindingAdapter.setIcon, and the second is always null.
        if ((dirtyFlags & 0xe0L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, AppCompatResourcesGetDrawableFragmentPlayerViewLiveDataPlayingCompatPlayPauseContextLbIcPauseLbIcPlayInt, (android.graphics.drawable.Drawable)null);
        }
        // The maximum is set before the progress values. A ProgressBar clamps progress to the
        // current maximum. For example, with an old max of 0 and a new duration of 5000, a
        // position of 3000 set first would clamp to 0.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.playbackProgress.setMax(fragmentPlayerViewLiveDataTotalDurationIntValue);
        }
        // Current position drives the primary progress, and the buffered position below drives the
        // secondary progress, both in the same units as the total duration.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPlayerViewLiveDataCurrentPositionIntValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.playbackProgress.setSecondaryProgress(fragmentPlayerViewLiveDataBufferedPositionIntValue);
        }
        // Written after the seek bar, but the position label depends only on its own LiveData, so
        // the order here does not matter.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mFragment is read at click time, and a null fragment makes the click a no-op. Each case
        // calls one fragment method that matches the id mapping on the listener fields.
        switch(sourceId) {
            case 2: {
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.togglePlayPause();
                }
                break;
            }
            case 3: {
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.ff();
                }
                break;
            }
            case 4: {
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.settings();
                }
                break;
            }
            case 5: {
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.subtitles();
                }
                break;
            }
            case 1: {
                com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.rev();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.playerView.liveData.totalDuration
        flag 1 (0x2L): fragment.playerView.liveData.bufferedPosition
        flag 2 (0x4L): fragment.playerView.liveData.currentPosition
        flag 3 (0x8L): fragment.totalDurationLabel
        flag 4 (0x10L): fragment.currentPositionLabel
        flag 5 (0x20L): fragment.playerView.liveData.playing
        flag 6 (0x40L): fragment
        flag 7 (0x80L): null
        flag 8 (0x100L): safeUnbox(fragment.playerView.liveData.playing.value) ? @drawable/lb_ic_pause : @drawable/lb_ic_play
        flag 9 (0x200L): safeUnbox(fragment.playerView.liveData.playing.value) ? @drawable/lb_ic_pause : @drawable/lb_ic_play
    flag mapping end*/
}

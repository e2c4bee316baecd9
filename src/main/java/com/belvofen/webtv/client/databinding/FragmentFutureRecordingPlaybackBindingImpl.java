/*
 * Implements the recording playback binding by tracking dirty bits in mDirtyFlags and rewriting
 * only the views whose inputs changed. setFragment and invalidateAll set a bit and request a
 * rebind. The six LiveData change callbacks also set a bit each and report the change.
 * executeBindings copies and clears the bits under the lock, reads the fragment's LiveData values
 * and recording details, re-registers the LiveData observers, and then pushes text, the play or
 * pause icon, and seek bar values into the views. Clicks on five buttons go through
 * OnClickListener objects whose source ids are routed in _internalCallbackOnClick to fragment
 * methods; with no fragment set, a click does nothing.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets one method, _internalCallbackOnClick, serve all five
 * buttons, told apart by the integer id each listener carries.
 */
public class FragmentFutureRecordingPlaybackBindingImpl extends FragmentFutureRecordingPlaybackBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression; only the barrier, at slot 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The five click listeners are built once in the constructor. mCallback120 carries id 1 (rev),
     * mCallback121 id 2 (playPause), mCallback122 id 3 (ff), mCallback123 id 4 (settings) and
     * mCallback124 id 5 (cc).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work even before the
     * constructor's invalidateAll. Bit meanings follow the mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The barrier takes slot 12 after the twelve bound views in slots 0 to 11, which gives the
        // total of 13 passed to mapBindings.
        sViewsWithIds.put(R.id.barrier, 12);
    }

    public FragmentFutureRecordingPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 13-slot array by tag and id. The
        // private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentFutureRecordingPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // 6 is the number of LiveData slots, 0 to 5, used by updateLiveDataRegistration in
        // executeBindings. The array slots map to fields in constructor order; for example, slot
        // 11 becomes cc, slot 1 becomes title and slot 5 becomes playbackProgress.
        super(bindingComponent, root, 6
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
        // Clears the tags that mapBindings used to find each bound view.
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
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback124 = new OnClickListener(this, 5);
        // The second argument is the source id handed back to _internalCallbackOnClick; ids 1 to 5
        // must match the cases in its switch.
        mCallback120 = new OnClickListener(this, 1);
        mCallback121 = new OnClickListener(this, 2);
        mCallback122 = new OnClickListener(this, 3);
        mCallback123 = new OnClickListener(this, 4);
        // Sets the full-rebind bit so the first binding pass fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x80 is enough. Every view block tests a mask that contains 0x80
                // (0xc1, 0xc0, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), and the listener block tests 0x80
                // alone. Assigning rather than OR-ing is fine because 0x80 already implies all the
                // other work.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the 0x80 full-rebind bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the fragment variable's id, the same id setFragment passes to
        // notifyPropertyChanged. Any other id is not handled, and false tells the caller the
        // variable was not set.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 appears in every view mask, so a new fragment, or null, refreshes all text, the
            // icon and the progress, and re-registers all six LiveData. Only the listener block,
            // which tests 0x80, is skipped.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property listeners on this binding before the rebind is queued.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 is duration, 1
        // totalDurationLabel, 2 isPlaying, 3 bufferedPosition, 4 currentPositionLabel and 5
        // position. An unknown slot returns false, meaning no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeFragmentTotalDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeFragmentCurrentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. Bit 0x1 then reruns only blocks whose
     * mask holds 0x1, which here is the seek bar maximum (mask 0xc1).
     */
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the total duration text under mask 0xc2.
     */
    private boolean onChangeFragmentTotalDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentTotalDurationLabel, int fieldId) {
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
    /**
     * Bit 0x4 reruns only the play or pause icon choice under mask 0xc4.
     */
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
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
    /**
     * Bit 0x8 reruns only the seek bar secondary progress under mask 0xc8.
     */
    private boolean onChangeFragmentBufferedPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentBufferedPositionLiveData, int fieldId) {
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
    /**
     * Bit 0x10 reruns only the position text under mask 0xd0.
     */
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
    /**
     * Bit 0x20 reruns only the seek bar progress under mask 0xe0.
     */
    private boolean onChangeFragmentPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLiveData, int fieldId) {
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
        // The flags are copied and zeroed in one locked step. A change arriving while views are
        // being updated sets a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentDurationLiveDataLong = 0;
        java.lang.String infoString = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTotalDurationLabelLiveData = null;
        java.lang.String durationString = null;
        java.lang.String fragmentDurationLabel = null;
        int fragmentBufferedPositionLiveDataLong = 0;
        java.lang.String fragmentCurrentPositionLabelLiveDataValue = null;
        java.lang.String fragmentDescription = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        java.lang.Long fragmentDurationLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentPositionLabel = null;
        java.lang.Boolean fragmentIsPlayingLiveDataGetValue = null;
        boolean fragmentIsPlayingLiveDataValue = false;
        android.graphics.drawable.Drawable playerPlIcRResource = null;
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment = mFragment;
        java.lang.String titleString = null;
        java.lang.String stringFormatStringTitleStringDurationStringInfoString = null;
        java.lang.Long fragmentBufferedPositionLiveDataValue = null;
        int fragmentPositionLiveDataLong2 = 0;
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragmentArgs fragmentArgs = null;
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
        java.lang.String timeLabelGetRootContext = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentArgsRecordingItemPopulated = null;
        java.lang.String textPlayer = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentArgsRecordingItemPopulatedParent = null;
        java.lang.Long fragmentPositionLiveDataValue = null;
        java.lang.Long fragmentDurationLiveDataValue2 = null;

        // 0xff covers bits 0 to 7. Values are read only if at least one of them is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs for a duration change (0x1), a new fragment (0x40) or a full rebind (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                    // Registration is redone each time this block runs, so slot 0 follows whatever
                    // LiveData the current fragment returns. With no fragment, null is passed for
                    // the slot.
                    updateLiveDataRegistration(0, fragmentDurationLiveData);


                if (fragmentDurationLiveData != null) {
                    // read fragment.durationLiveData.getValue()
                    fragmentDurationLiveDataValue2 = fragmentDurationLiveData.getValue();
                }
                // A null LiveData or an unset value unboxes to 0, so the seek bar maximum becomes
                // 0. For example, a value of 5400000 becomes the int 5400000.
                fragmentDurationLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataValue2);

                    fragmentDurationLiveDataLong = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataValue);
            }
            // Runs only for a new fragment or a full rebind. The args, the duration label and the
            // recording details are plain getters that are not observed, so later changes to them
            // are not picked up until one of those two events.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (fragment != null) {
                        // read fragment.args
                        fragmentArgs = fragment.getArgs();
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                    // Each step of the args, recording, itemPopulated chain stays null when the
                    // previous step is null, which leaves title, description and the time label
                    // null.
                    if (fragmentArgs != null) {
                        // read fragment.args.recording
                        fragmentArgsRecording = fragmentArgs.getRecording();
                    }
                    if (fragmentArgsRecording != null) {
                        // read fragment.args.recording.itemPopulated
                        fragmentArgsRecordingItemPopulated = fragmentArgsRecording.getItemPopulated();
                    }
                    // The parent channel, description, time label and title all come from the
                    // recording's populated program. The time label is formatted with the root
                    // view's context.
                    if (fragmentArgsRecordingItemPopulated != null) {
                        // read fragment.args.recording.itemPopulated.parent
                        fragmentArgsRecordingItemPopulatedParent = fragmentArgsRecordingItemPopulated.getParent();
                        // read fragment.args.recording.itemPopulated.description
                        fragmentDescription = fragmentArgsRecordingItemPopulated.getDescription();
                        // read fragment.args.recording.itemPopulated.timeLabel
                        timeLabelGetRootContext = fragmentArgsRecordingItemPopulated.getTimeLabel(getRoot().getContext(), true);
                        // read fragment.args.recording.itemPopulated.title
                        titleString = fragmentArgsRecordingItemPopulated.getTitle();
                    }
                    // read @string/aired with timeLabel
                    textPlayer = info.getResources().getString(R.string.aired, timeLabelGetRootContext);
                    // read String.format("%s \u2022 %s \u2022 %s", fragment.args.recording.itemPopulated.parent.title, fragment.durationLabel, @string/aired)
                    stringFormatStringTitleStringDurationStringInfoString = java.lang.String.format("%s \u2022 %s \u2022 %s", (fragmentArgsRecordingItemPopulatedParent != null ? fragmentArgsRecordingItemPopulatedParent.getTitle() : null), fragmentDurationLabel, textPlayer);

                    // Joins the channel title, the fragment's duration label and the aired string
                    // with bullet separators. For example, a channel "News" and a label "45 min"
                    // give "News • 45 min • " followed by the aired text. A missing channel or
                    // duration label prints as "null" through %s.
                    infoString = stringFormatStringTitleStringDurationStringInfoString;
            }
            // Runs for a total duration label change (0x2), a new fragment or a full rebind.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (fragment != null) {
                        // read fragment.totalDurationLabel
                        fragmentTotalDurationLabelLiveData = fragment.getTotalDurationLabel();
                    }
                    updateLiveDataRegistration(1, fragmentTotalDurationLabelLiveData);


                if (fragmentTotalDurationLabelLiveData != null) {
                    // read fragment.totalDurationLabel.getValue()
                    durationString = fragmentTotalDurationLabelLiveData.getValue();
                }
            }
            // Runs for a playing-state change (0x4), a new fragment or a full rebind.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                    updateLiveDataRegistration(2, fragmentIsPlayingLiveData);


                if (fragmentIsPlayingLiveData != null) {
                    // read fragment.isPlayingLiveData.getValue()
                    fragmentIsPlayingLiveDataGetValue = fragmentIsPlayingLiveData.getValue();
                }
                // A null LiveData or an unset value unboxes to false, which selects the play arrow
                // icon; true selects the pause icon.
                fragmentIsPlayingLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataGetValue);

                if((dirtyFlags & 0xc4L) != 0) {
                    if(fragmentIsPlayingLiveDataValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read fragmentIsPlayingLiveDataValue ? @drawable/ic_pause : @drawable/ic_play_arrow
                    playerPlIcRResource = fragmentIsPlayingLiveDataValue
                            ? androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_pause)
                            : androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.ic_play_arrow);
            }
            // Runs for a buffered position change (0x8), a new fragment or a full rebind.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                    updateLiveDataRegistration(3, fragmentBufferedPositionLiveData);


                if (fragmentBufferedPositionLiveData != null) {
                    // read fragment.bufferedPositionLiveData.getValue()
                    fragmentBufferedPositionLiveDataValue = fragmentBufferedPositionLiveData.getValue();
                }

                    // A missing buffered value becomes 0, which shows no secondary progress.
                    fragmentBufferedPositionLiveDataLong = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataValue);
            }
            // Runs for a position label change (0x10), a new fragment or a full rebind.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (fragment != null) {
                        // read fragment.currentPositionLabel
                        fragmentCurrentPositionLabel = fragment.getCurrentPositionLabel();
                    }
                    updateLiveDataRegistration(4, fragmentCurrentPositionLabel);


                if (fragmentCurrentPositionLabel != null) {
                    // read fragment.currentPositionLabel.getValue()
                    fragmentCurrentPositionLabelLiveDataValue = fragmentCurrentPositionLabel.getValue();
                }
            }
            // Runs for a position change (0x20), a new fragment or a full rebind.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (fragment != null) {
                        // read fragment.positionLiveData
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                    updateLiveDataRegistration(5, fragmentPositionLiveData);


                if (fragmentPositionLiveData != null) {
                    // read fragment.positionLiveData.getValue()
                    fragmentPositionLiveDataValue = fragmentPositionLiveData.getValue();
                }

                    // A missing position becomes 0, which puts the seek bar at the start.
                    fragmentPositionLiveDataLong2 = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLiveDataValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full rebind. The listeners look up mFragment at click time, so
            // swapping the fragment needs no re-attach.
            this.cc.setOnClickListener(mCallback124);
            this.ff.setOnClickListener(mCallback122);
            this.playPause.setOnClickListener(mCallback121);
            this.rev.setOnClickListener(mCallback120);
            this.settings.setOnClickListener(mCallback123);
        }
        // Title, description and info are all derived from the fragment's args, so they change
        // only together with the fragment.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, infoString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null label passes null text to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, durationString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The chosen drawable comes from the 0xc4 block above; the third argument is passed as
            // null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playerPlIcRResource, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The maximum is applied before the progress blocks below. ProgressBar clamps progress
            // to the current maximum, so setting the maximum first in the same pass keeps a new
            // position from being clamped against the old one.
            this.playbackProgress.setMax(fragmentDurationLiveDataLong);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Uses the library's SeekBar adapter rather than a direct call.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPositionLiveDataLong2);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Buffered position is shown as secondary progress, on the same scale as the maximum
            // set above.
            this.playbackProgress.setSecondaryProgress(fragmentBufferedPositionLiveDataLong);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Shows the current position label, or null text when no value is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelLiveDataValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // mFragment is read once into a local, so the null check and the call below use the same
        // reference. With no fragment, the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            // Each id comes from the listener built in the constructor: 5 from cc calls subtitles,
            // 3 from ff, 2 from playPause, 4 from settings and 1 from rev. Any other id falls
            // through with no action.
            switch(sourceId) {
                case 5: {
                    // fragment.subtitles()
                    fragment.subtitles();
                    break;
                }
                case 3: {
                    // fragment.ff()
                    fragment.ff();
                    break;
                }
                case 2: {
                    // fragment.togglePlayPause()
                    fragment.togglePlayPause();
                    break;
                }
                case 4: {
                    // fragment.settings()
                    fragment.settings();
                    break;
                }
                case 1: {
                    // fragment.rev()
                    fragment.rev();
                    break;
                }
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): fragment.durationLiveData - generic
        flag 1 (0x2L): fragment.totalDurationLabel - generic
        flag 2 (0x4L): fragment.isPlayingLiveData - generic
        flag 3 (0x8L): fragment.bufferedPositionLiveData - generic
        flag 4 (0x10L): fragment.currentPositionLabel - generic
        flag 5 (0x20L): fragment.positionLiveData - generic
        flag 6 (0x40L): fragment - generic
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): fragmentIsPlayingLiveDataValue ? @drawable/ic_pause : @drawable/ic_play_arrow
        flag 9 (0x200L): fragmentIsPlayingLiveDataValue ? @drawable/ic_pause : @drawable/ic_play_arrow
    flag mapping end*/
    //end
}

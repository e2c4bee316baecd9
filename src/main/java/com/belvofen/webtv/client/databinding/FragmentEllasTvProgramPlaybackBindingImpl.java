/*
 * Keeps the views of a TV program playback screen in step with a TvProgramPlaybackFragment, its
 * player view's live data and its view model. Each input that can change has one bit in
 * mDirtyFlags. LiveData changes set their bit through onFieldChange, setFragment sets 0x200 and
 * invalidateAll sets 0x400, and each of these requests a rebind. executeBindings takes a snapshot
 * of the bits, recomputes only the values whose masks match, and pushes text, the play/pause icon
 * and seek bar positions to the views. Seven button clicks go through OnClickListener objects with
 * ids 1–7 into _internalCallbackOnClick, which calls the current fragment's action methods.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.BR;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implementing Listener lets each OnClickListener created in the constructor call back into
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentEllasTvProgramPlaybackBindingImpl extends FragmentEllasTvProgramPlaybackBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The footer and the barrier have no binding expressions, so this map is the only way
        // mapBindings finds them; it puts them in slots 14 and 15 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 14);
        sViewsWithIds.put(R.id.barrier, 15);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentEllasTvProgramPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills an array of 16 slots, indexed 0–15. The
        // count must be one more than the highest slot used, which is the barrier at 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvProgramPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots (0–8) that updateLiveDataRegistration may use,
        // matching the cases of onFieldChange. The casted arguments must follow the base
        // constructor's parameter order, and each cast is tied to a slot index.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it, so the
        // tag is free for other uses once the views are mapped.
        this.cc.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.epg.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.live.setTag(null);
        // Slot 0 is the root PersistentFocusWrapper. It has no exposed field in the base class, so
        // it is held here.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.playPause.setTag(null);
        this.playbackProgress.setTag(null);
        this.position.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // Associates the root view with this binding so the data binding library can find the
        // binding from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 6);
        mCallback6 = new OnClickListener(this, 4);
        mCallback11 = new OnClickListener(this, 7);
        mCallback2 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 2);
        // The first bind must include the 0x400 bit, because click listeners are attached only
        // when that bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough: every group mask in executeBindings
                // contains 0x400, so this single bit forces every value to be recomputed and every
                // view to be updated.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9 is handled, the same id setFragment notifies with. Any other id leaves
     * the binding unchanged and returns false, so the caller knows the variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is part of every group mask, so a new fragment, or null, makes executeBindings
     * re-read everything derived from it. The views change only on the scheduled rebind, not
     * within this call.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each slot n sets dirty
        // bit 1<<n. For example, slot 4 (currentPosition) sets 0x10. An unknown slot returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelTvProgram((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 1 :
                return onChangeFragmentModelTvChannel((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 2 :
                return onChangeFragmentPlayerViewLiveDataTotalDuration((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeFragmentTotalDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFragmentCurrentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentPlayerViewLiveDataPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which LiveData changes arrive as, marks the tvProgram bit 0x1.
     * Returning true tells the caller a rebind is needed; any other fieldId returns false and is
     * ignored.
     */
    private boolean onChangeFragmentModelTvProgram(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelTvProgram, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelTvChannel(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelTvChannel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataTotalDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataBufferedPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(androidx.lifecycle.LiveData<java.lang.Long> FragmentPlayerViewLiveDataCurrentPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTotalDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentTotalDurationLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentCurrentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentCurrentPositionLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds the 0x700 group only, which recomputes the play/pause icon.
     */
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the same lock the change handlers use. A change that
        // arrives during this pass sets fresh bits and leads to another pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentModelTvProgram = null;
        java.lang.String fragmentTotalDurationLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentPlayerViewLiveDataPlaying = null;
        java.lang.String fragmentCurrentPositionLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationLabel = null;
        java.lang.String fragmentModelTvProgramDescription = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataCurrentPosition = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> fragmentModelTvChannel = null;
        java.lang.String fragmentDurationLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataBufferedPosition = null;
        java.lang.String fragmentModelTvProgramTitle = null;
        int fragmentPlayerViewLiveDataTotalDurationGetValueInt = 0;
        java.lang.String fragmentModelTvProgramGetValueTimeLabel = null;
        com.belvofen.webtv.client.PlayerView playerView = null;
        java.lang.Boolean fragmentPlayerViewLiveDataPlayingGetValue = null;
        com.belvofen.webtv.client.PlayerView.PlayerLiveData fragmentPlayerViewLiveData = null;
        int fragmentPlayerViewLiveDataCurrentPositionGetValueInt = 0;
        java.lang.Long fragmentPlayerViewLiveDataTotalDurationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentCurrentPositionLabel = null;
        // The fragment is read once, so every value in this pass comes from the same fragment even
        // if setFragment runs concurrently.
        com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.tv.TvProgramPlaybackViewModel fragmentModel = null;
        java.lang.String fragmentModelTvChannelGetValueTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentTotalDurationLabel1 = null;
        int fragmentPlayerViewLiveDataBufferedPositionGetValueInt = 0;
        java.lang.Long fragmentPlayerViewLiveDataCurrentPositionGetValue = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentModelTvProgramGetValue = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentModelTvChannelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPlayerViewLiveDataTotalDuration = null;
        java.lang.String infoText = null;
        java.lang.Long fragmentPlayerViewLiveDataBufferedPositionGetValue = null;
        android.graphics.drawable.Drawable playPauseIcon = null;
        boolean fragmentPlayerViewLiveDataPlayingSafeUnbox = false;

        // 0x7ff covers bits 0–10. If none is set there is nothing to recompute, and every
        // view-update mask below also falls within these bits.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x620 means fragment (0x200), invalidateAll (0x400) or totalDurationLabel (0x20).
            if ((dirtyFlags & 0x620L) != 0) {

                    if (fragment != null) {
                        // read fragment.totalDurationLabel
                        fragmentTotalDurationLabel1 = fragment.getTotalDurationLabel();
                    }
                    // This observes the LiveData now in slot 5 and drops the previous one, even
                    // when the new value is null. Later changes return through onFieldChange case
                    // 5 as bit 0x20.
                    updateLiveDataRegistration(5, fragmentTotalDurationLabel1);


                    if (fragmentTotalDurationLabel1 != null) {
                        // read fragment.totalDurationLabel.getValue()
                        fragmentTotalDurationLabelGetValue = fragmentTotalDurationLabel1.getValue();
                    }
            }
            // 0x71c is the union of the four player masks below (0x604, 0x608, 0x610, 0x700), so
            // playerView and its liveData are read once whenever any of those groups needs them.
            if ((dirtyFlags & 0x71cL) != 0) {

                    if (fragment != null) {
                        // read fragment.playerView
                        playerView = fragment.getPlayerView();
                    }

                    if (playerView != null) {
                        // read fragment.playerView.liveData
                        fragmentPlayerViewLiveData = playerView.getLiveData();
                    }


                // Example: only currentPosition changed, so the dirty value is 0x10. That matches
                // 0x71c and 0x610, but not 0x604, 0x608 or 0x700, so only the seek bar progress is
                // recomputed.
                if ((dirtyFlags & 0x604L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.totalDuration
                            fragmentPlayerViewLiveDataTotalDuration = fragmentPlayerViewLiveData.getTotalDuration();
                        }
                        updateLiveDataRegistration(2, fragmentPlayerViewLiveDataTotalDuration);


                        // If the LiveData or its value is null, safeUnbox yields 0 and the seek
                        // bar max becomes 0. The Long is narrowed to int because the SeekBar API
                        // takes int.
                        if (fragmentPlayerViewLiveDataTotalDuration != null) {
                            // read fragment.playerView.liveData.totalDuration.getValue()
                            fragmentPlayerViewLiveDataTotalDurationGetValue = fragmentPlayerViewLiveDataTotalDuration.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.playerView.liveData.totalDuration.getValue())
                        fragmentPlayerViewLiveDataTotalDurationGetValueInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataTotalDurationGetValue);
                }


                if ((dirtyFlags & 0x608L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.bufferedPosition
                            fragmentPlayerViewLiveDataBufferedPosition = fragmentPlayerViewLiveData.getBufferedPosition();
                        }
                        updateLiveDataRegistration(3, fragmentPlayerViewLiveDataBufferedPosition);


                        if (fragmentPlayerViewLiveDataBufferedPosition != null) {
                            // read fragment.playerView.liveData.bufferedPosition.getValue()
                            fragmentPlayerViewLiveDataBufferedPositionGetValue = fragmentPlayerViewLiveDataBufferedPosition.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.playerView.liveData.bufferedPosition.getValue())
                        fragmentPlayerViewLiveDataBufferedPositionGetValueInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataBufferedPositionGetValue);
                }


                if ((dirtyFlags & 0x610L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.currentPosition
                            fragmentPlayerViewLiveDataCurrentPosition = fragmentPlayerViewLiveData.getCurrentPosition();
                        }
                        updateLiveDataRegistration(4, fragmentPlayerViewLiveDataCurrentPosition);


                        if (fragmentPlayerViewLiveDataCurrentPosition != null) {
                            // read fragment.playerView.liveData.currentPosition.getValue()
                            fragmentPlayerViewLiveDataCurrentPositionGetValue = fragmentPlayerViewLiveDataCurrentPosition.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.playerView.liveData.currentPosition.getValue())
                        fragmentPlayerViewLiveDataCurrentPositionGetValueInt = (int) androidx.databinding.ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataCurrentPositionGetValue);
                }


                // 0x700 means isPlaying (0x100), fragment or invalidateAll. A null Boolean unboxes
                // to false, so with no value yet the play icon is chosen; true picks the pause
                // icon.
                if ((dirtyFlags & 0x700L) != 0) {

                        if (fragmentPlayerViewLiveData != null) {
                            // read fragment.playerView.liveData.isPlaying()
                            fragmentPlayerViewLiveDataPlaying = fragmentPlayerViewLiveData.isPlaying();
                        }
                        updateLiveDataRegistration(8, fragmentPlayerViewLiveDataPlaying);


                        if (fragmentPlayerViewLiveDataPlaying != null) {
                            // read fragment.playerView.liveData.isPlaying().getValue()
                            fragmentPlayerViewLiveDataPlayingGetValue = fragmentPlayerViewLiveDataPlaying.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.playerView.liveData.isPlaying().getValue())
                        fragmentPlayerViewLiveDataPlayingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(fragmentPlayerViewLiveDataPlayingGetValue);
                    if((dirtyFlags & 0x700L) != 0) {
                        if(fragmentPlayerViewLiveDataPlayingSafeUnbox) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.playerView.liveData.isPlaying().getValue()) ? @drawable/lb_ic_pause : @drawable/lb_ic_play
                        playPauseIcon = fragmentPlayerViewLiveDataPlayingSafeUnbox ? androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_pause) : androidx.appcompat.content.res.AppCompatResources.getDrawable(playPause.getContext(), R.drawable.lb_ic_play);
                }
            }
            // 0x640 means currentPositionLabel (0x40), fragment or invalidateAll. The string feeds
            // the position text view.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (fragment != null) {
                        // read fragment.currentPositionLabel
                        fragmentCurrentPositionLabel = fragment.getCurrentPositionLabel();
                    }
                    updateLiveDataRegistration(6, fragmentCurrentPositionLabel);


                    if (fragmentCurrentPositionLabel != null) {
                        // read fragment.currentPositionLabel.getValue()
                        fragmentCurrentPositionLabelGetValue = fragmentCurrentPositionLabel.getValue();
                    }
            }
            // 0x683 means tvProgram (0x1), tvChannel (0x2), durationLabel (0x80), fragment or
            // invalidateAll. The info text combines all three, so a change to any of them
            // re-formats it.
            if ((dirtyFlags & 0x683L) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }

                    if (fragment != null) {
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                    updateLiveDataRegistration(7, fragmentDurationLabel);

                    if (fragmentModel != null) {
                        // read fragment.model.tvProgram
                        fragmentModelTvProgram = fragmentModel.getTvProgram();
                        // read fragment.model.tvChannel
                        fragmentModelTvChannel = fragmentModel.getTvChannel();
                    }
                    // Slots 0 and 1 are registered, or cleared when the model is null. Later
                    // program or channel changes then come back as bits 0x1 and 0x2.
                    updateLiveDataRegistration(0, fragmentModelTvProgram);
                    updateLiveDataRegistration(1, fragmentModelTvChannel);


                    if (fragmentDurationLabel != null) {
                        // read fragment.durationLabel.getValue()
                        fragmentDurationLabelGetValue = fragmentDurationLabel.getValue();
                    }
                    if (fragmentModelTvProgram != null) {
                        // read fragment.model.tvProgram.getValue()
                        fragmentModelTvProgramGetValue = fragmentModelTvProgram.getValue();
                    }
                    if (fragmentModelTvChannel != null) {
                        // read fragment.model.tvChannel.getValue()
                        fragmentModelTvChannelGetValue = fragmentModelTvChannel.getValue();
                    }


                    // The time label depends on a Context, so the root view's context is passed
                    // here. The true argument is passed through unchanged.
                    if (fragmentModelTvProgramGetValue != null) {
                        // read fragment.model.tvProgram.getValue().timeLabel
                        fragmentModelTvProgramGetValueTimeLabel = fragmentModelTvProgramGetValue.getTimeLabel(getRoot().getContext(), true);
                    }
                    // If the channel, duration label or program is missing, its %s in the format
                    // below renders as the text "null" in the info view.
                    if (fragmentModelTvChannelGetValue != null) {
                        // read fragment.model.tvChannel.getValue().title
                        fragmentModelTvChannelGetValueTitle = fragmentModelTvChannelGetValue.getTitle();
                    }

                    // read String.format("%s • %s • %s", fragment.model.tvChannel.getValue().title, fragment.durationLabel.getValue(), @string/aired(fragment.model.tvProgram.getValue().timeLabel(root.context, true)))
                    infoText =  String.format("%s \u2022 %s \u2022 %s", fragmentModelTvChannelGetValueTitle, fragmentDurationLabelGetValue,  info.getResources().getString(R.string.aired, fragmentModelTvProgramGetValueTimeLabel));
                // Title and description need only the program value, which was already read above.
                // 0x601 is a subset of 0x683, so that value is always computed before this block
                // runs.
                if ((dirtyFlags & 0x601L) != 0) {

                        if (fragmentModelTvProgramGetValue != null) {
                            // read fragment.model.tvProgram.getValue().description
                            fragmentModelTvProgramDescription = fragmentModelTvProgramGetValue.getDescription();
                            // read fragment.model.tvProgram.getValue().title
                            fragmentModelTvProgramTitle = fragmentModelTvProgramGetValue.getTitle();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // Listeners are attached only on the invalidateAll pass. They read mFragment at click
            // time, so a later setFragment does not require attaching them again.
            this.cc.setOnClickListener(mCallback10);
            this.epg.setOnClickListener(mCallback11);
            this.ff.setOnClickListener(mCallback5);
            this.live.setOnClickListener(mCallback6);
            this.playPause.setOnClickListener(mCallback3);
            this.rev.setOnClickListener(mCallback2);
            this.settings.setOnClickListener(mCallback7);
        }
        // Each view update uses the same mask as the block that computed its value. A view is
        // touched only when one of its inputs changed, and the values used here were computed in
        // this pass.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelTvProgramDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelTvProgramTitle);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentTotalDurationLabelGetValue);
        }
        if ((dirtyFlags & 0x683L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, infoText);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The icon chosen from the play state is handed to the app's setIcon adapter, with
            // null as the third argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, playPauseIcon, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // setMax runs before setProgress and setSecondaryProgress in each pass. When duration
            // and position change together, the new position is then not clamped against the old
            // maximum.
            this.playbackProgress.setMax(fragmentPlayerViewLiveDataTotalDurationGetValueInt);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.playbackProgress, fragmentPlayerViewLiveDataCurrentPositionGetValueInt);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The secondary progress shows the buffered position on the same int scale as the max
            // and the progress.
            this.playbackProgress.setSecondaryProgress(fragmentPlayerViewLiveDataBufferedPositionGetValueInt);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, fragmentCurrentPositionLabelGetValue);
        }
    }
    /**
     * Called by the listeners with the source id they were created with. Example: tapping
     * playPause sends id 2, which calls togglePlayPause. With no fragment set, the click does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fragment is read fresh on every click, so a click after setFragment reaches the new
        // fragment.
        switch(sourceId) {
            case 3: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment3 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment3) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment3.ff();
                }
                break;
            }
            case 6: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment4 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull1 = false;


                fragmentJavaLangObjectNull1 = (fragment4) != (null);
                if (fragmentJavaLangObjectNull1) {


                    fragment4.subtitles();
                }
                break;
            }
            case 4: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment5 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull2 = false;


                fragmentJavaLangObjectNull2 = (fragment5) != (null);
                if (fragmentJavaLangObjectNull2) {


                    fragment5.goToLive();
                }
                break;
            }
            case 7: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment6 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull3 = false;


                fragmentJavaLangObjectNull3 = (fragment6) != (null);
                if (fragmentJavaLangObjectNull3) {


                    fragment6.epg();
                }
                break;
            }
            case 1: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment7 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull4 = false;


                fragmentJavaLangObjectNull4 = (fragment7) != (null);
                if (fragmentJavaLangObjectNull4) {


                    fragment7.rev();
                }
                break;
            }
            case 5: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment8 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull5 = false;


                fragmentJavaLangObjectNull5 = (fragment8) != (null);
                if (fragmentJavaLangObjectNull5) {


                    fragment8.settings();
                }
                break;
            }
            case 2: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment fragment9 = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull6 = false;


                fragmentJavaLangObjectNull6 = (fragment9) != (null);
                if (fragmentJavaLangObjectNull6) {


                    fragment9.togglePlayPause();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.tvProgram
        flag 1 (0x2L): fragment.model.tvChannel
        flag 2 (0x4L): fragment.playerView.liveData.totalDuration
        flag 3 (0x8L): fragment.playerView.liveData.bufferedPosition
        flag 4 (0x10L): fragment.playerView.liveData.currentPosition
        flag 5 (0x20L): fragment.totalDurationLabel
        flag 6 (0x40L): fragment.currentPositionLabel
        flag 7 (0x80L): fragment.durationLabel
        flag 8 (0x100L): fragment.playerView.liveData.isPlaying()
        flag 9 (0x200L): fragment
        flag 10 (0x400L): invalidateAll
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.playerView.liveData.isPlaying().getValue()) ? @drawable/lb_ic_pause : @drawable/lb_ic_play
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(fragment.playerView.liveData.isPlaying().getValue()) ? @drawable/lb_ic_pause : @drawable/lb_ic_play
    flag mapping end*/
}

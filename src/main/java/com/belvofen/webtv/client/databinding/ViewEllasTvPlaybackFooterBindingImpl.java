/*
 * Binds the TV playback footer layout to a TvChannelPlaybackFragment. It shows the current
 * channel's title, number and logo, and the current program's title, description, time and
 * progress. It also sets the visibility, text and icons of the action buttons and forwards their
 * clicks to the fragment or its view model. Seven observed LiveData sources, setFragment and
 * invalidateAll each mark a bit in mDirtyFlags; executeBindings takes and clears those bits, then
 * recomputes and applies only the blocks whose masks they touch. Click listeners are installed
 * once on a full invalidation and look up the fragment only when a click happens, so replacing the
 * fragment needs no new listeners.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.customer.Customer;
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment;
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

/**
 * Acts as the click receiver for every footer button: each wrapper listener built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class ViewEllasTvPlaybackFooterBindingImpl extends ViewEllasTvPlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Views that carry an id but no binding expression, mapped to their slots in the bindings
        // array; slots 18 to 24 are these, and slots 0 to 17 are the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer, 18);
        sViewsWithIds.put(R.id.posterCard, 19);
        sViewsWithIds.put(R.id.channelTitleWrapper, 20);
        sViewsWithIds.put(R.id.clock, 21);
        sViewsWithIds.put(R.id.options, 22);
        sViewsWithIds.put(R.id.buttons, 23);
        sViewsWithIds.put(R.id.switchHint, 24);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback94;
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback93;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback91;
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback97;

    public ViewEllasTvPlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the total slot count, covering bound views 0 to 17 plus id-only views 18 to 24
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ViewEllasTvPlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observed local fields, matching onFieldChange cases 0
        // to 6 and the updateLiveDataRegistration slots used in executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[23]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[20]
            , (com.belvofen.webtv.client.ellas.ui.view.Clock) bindings[21]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[8]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[9]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[17]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[15]
            , (android.widget.HorizontalScrollView) bindings[22]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[14]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[12]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[16]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[24]
            , (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[13]
            );
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        // Clearing the tag on each bound view removes the layout tag mapBindings used to locate
        // it; the root instead gets the binding tag through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.belvofen.webtv.client.SubpixelTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.channelTitle.setTag(null);
        this.currentProgramTitle.setTag(null);
        this.epg.setTag(null);
        this.epgList.setTag(null);
        this.info.setTag(null);
        this.multiscreen.setTag(null);
        this.myList.setTag(null);
        this.playPause.setTag(null);
        this.programTime.setTag(null);
        this.record.setTag(null);
        this.restart.setTag(null);
        this.subs.setTag(null);
        this.tvList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 7);
        mCallback95 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 8);
        mCallback89 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback92 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback93 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback90 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback88 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback91 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback96 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 9);
        mCallback97 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 10);
        // Called last so every field and listener above exists before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidate bit; every mask tested in executeBindings includes
                // it, so the next pass recomputes all values and also installs the click
                // listeners, which only this bit triggers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData change, a new fragment or a full invalidation,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the fragment variable, the same id setFragment reports through
        // notifyPropertyChanged; any other id is left unhandled and reported by returning false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x80 re-runs every value block, since each mask includes it, but not the
            // listener installation tied to 0x100; the installed listeners read mFragment on each
            // click, so they already follow the new fragment.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; each case maps one
        // observed LiveData to its own dirty bit, 0x1 through 0x40 for slots 0 to 6.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelIsCurrentChannelFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelCustomer((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.customer.Customer>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCurrentChannel((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 3 :
                return onChangeFragmentModelCurrentProgramProgress((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeFragmentModelCurrentProgram((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 5 :
                return onChangeFragmentPlayerViewLiveDataPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentIsInfoAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // Returning false leaves the dirty flags unchanged and tells the base class no rebind is
        // needed.
        return false;
    }
    private boolean onChangeFragmentModelIsCurrentChannelFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsCurrentChannelFavorite, int fieldId) {
        // Only field id 0 is accepted; each handler below follows the same pattern, setting its
        // bit under the lock and returning true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCustomer(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.customer.Customer> FragmentModelCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentChannel(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelCurrentChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentProgramProgress(androidx.lifecycle.LiveData<java.lang.Float> FragmentModelCurrentProgramProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelCurrentProgram(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelCurrentProgram, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPlayerViewLiveDataPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentPlayerViewLiveDataPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsInfoAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsInfoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so any change that arrives while binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TvChannelPlaybackFragment fragment = mFragment;
        int infoVisibility = 0;
        String playPauseText = null;
        boolean currentProgramIsNotNull = false;
        String programTimeLabel = null;
        Drawable playPauseIcon = null;
        String channelLogoPath = null;
        LiveData<TvChannel> fragmentModelCurrentChannel = null;
        int epgListVisibility = 0;
        int restartVisibility = 0;
        boolean currentChannelIsNull = false;
        String programTitle = null;
        TvChannelPlaybackViewModel fragmentModel = null;
        String programDescription = null;
        Drawable myListIcon = null;
        int progressVisibility = 0;
        String myListText = null;
        String channelTitleText = null;
        int multiscreenVisibility = 0;
        int progress = 0;
        TvChannel currentChannelValue = null;
        // 0x1ff covers all nine input bits, 0x1 to 0x100; bits above that are set only on this
        // local copy to record which branch each value took.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x1a0 is full-invalidate, fragment or playing-state change; a null fragment, player
            // view or live data leaves playing false, so the button shows play.
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read fragment.playerView.liveData.isPlaying()
                PlayerView fragmentPlayerView = null;
                PlayerView.PlayerLiveData fragmentPlayerViewLiveData = null;
                LiveData<Boolean> fragmentPlayerViewLiveDataIsPlaying = null;
                if (fragment != null) {
                    fragmentPlayerView = fragment.getPlayerView();
                }
                if (fragmentPlayerView != null) {
                    fragmentPlayerViewLiveData = fragmentPlayerView.getLiveData();
                }
                if (fragmentPlayerViewLiveData != null) {
                    fragmentPlayerViewLiveDataIsPlaying = fragmentPlayerViewLiveData.isPlaying();
                }
                // Registration is refreshed on each pass so slot 5 follows the LiveData of the
                // current player view, or stops observing when it is null.
                updateLiveDataRegistration(5, fragmentPlayerViewLiveDataIsPlaying);

                Boolean playingValue = null;
                if (fragmentPlayerViewLiveDataIsPlaying != null) {
                    playingValue = fragmentPlayerViewLiveDataIsPlaying.getValue();
                }
                // A null Boolean unboxes to false, so an unknown playing state shows the play icon
                // and text.
                boolean playing = ViewDataBinding.safeUnbox(playingValue);
                if (playing) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000000L;
                }

                // Example: playing true gives the pause icon and the pause string; playing false
                // gives the play icon and the play string.
                playPauseIcon = AppCompatResources.getDrawable(playPause.getContext(),
                        playing ? R.drawable.ic_pause_solid : R.drawable.ic_play_solid);
                playPauseText = playing ? playPause.getResources().getString(R.string.pause)
                        : playPause.getResources().getString(R.string.play);
            }
            // The multiscreen flag is a plain boolean read, not LiveData, so it is re-read only
            // when the fragment changes or everything is invalidated (0x180).
            if ((dirtyFlags & 0x180L) != 0) {
                // read fragment.multiscreenAvailable
                boolean multiscreenAvailable = false;
                if (fragment != null) {
                    multiscreenAvailable = fragment.isMultiscreenAvailable();
                }
                if (multiscreenAvailable) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                multiscreenVisibility = multiscreenAvailable ? View.VISIBLE : View.GONE;
            }
            // 0x19f is any model LiveData change, the fragment or a full invalidation; the model
            // is fetched once here and shared by the nested blocks and by the customer and channel
            // reads further down.
            if ((dirtyFlags & 0x19fL) != 0) {
                // read fragment.model
                if (fragment != null) {
                    fragmentModel = fragment.getModel();
                }

                if ((dirtyFlags & 0x181L) != 0) {
                    // read fragment.model.isCurrentChannelFavorite()
                    LiveData<Boolean> fragmentModelIsCurrentChannelFavorite = null;
                    if (fragmentModel != null) {
                        fragmentModelIsCurrentChannelFavorite = fragmentModel.isCurrentChannelFavorite();
                    }
                    // Slot 0 keeps the favorite state observed; a missing model or value counts as
                    // not favorite, so the button offers adding to the list.
                    updateLiveDataRegistration(0, fragmentModelIsCurrentChannelFavorite);

                    Boolean favoriteValue = null;
                    if (fragmentModelIsCurrentChannelFavorite != null) {
                        favoriteValue = fragmentModelIsCurrentChannelFavorite.getValue();
                    }
                    boolean favorite = ViewDataBinding.safeUnbox(favoriteValue);
                    if (favorite) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000L;
                    }

                    myListIcon = AppCompatResources.getDrawable(myList.getContext(),
                            favorite ? R.drawable.ic_remove_from_my_list_24_dp : R.drawable.ic_add_to_my_list_24_dp);
                    myListText = favorite ? myList.getResources().getString(R.string.remove_from_my_list)
                            : myList.getResources().getString(R.string.add_to_my_list);
                }

                // 0x184 is a channel change, fragment or full invalidation; with no current
                // channel the title stays null, catch-up is false and the logo path is null.
                if ((dirtyFlags & 0x184L) != 0) {
                    // read fragment.model.currentChannel
                    if (fragmentModel != null) {
                        fragmentModelCurrentChannel = fragmentModel.getCurrentChannel();
                    }
                    updateLiveDataRegistration(2, fragmentModelCurrentChannel);

                    if (fragmentModelCurrentChannel != null) {
                        currentChannelValue = fragmentModelCurrentChannel.getValue();
                    }

                    boolean catchupAvailable = false;
                    Picture logo = null;
                    if (currentChannelValue != null) {
                        channelTitleText = currentChannelValue.getTitle();
                        catchupAvailable = currentChannelValue.isCatchupAvailable();
                        logo = currentChannelValue.getLogo();
                    }
                    if (catchupAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }

                    // The not-null branch bit 0x8000 is what later allows the channel number text
                    // to be built.
                    currentChannelIsNull = currentChannelValue == null;
                    if (currentChannelIsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                    // The catch-up list button is GONE rather than invisible when the channel has
                    // no catch-up, so it takes no space in the button row.
                    epgListVisibility = catchupAvailable ? View.VISIBLE : View.GONE;
                    channelLogoPath = logo != null ? logo.getPath() : null;
                }

                if ((dirtyFlags & 0x188L) != 0) {
                    // read fragment.model.currentProgramProgress
                    LiveData<Float> fragmentModelCurrentProgramProgress = null;
                    if (fragmentModel != null) {
                        fragmentModelCurrentProgramProgress = fragmentModel.getCurrentProgramProgress();
                    }
                    // Slot 3 observes the progress; a missing value unboxes to 0 and the bar shows
                    // empty.
                    updateLiveDataRegistration(3, fragmentModelCurrentProgramProgress);

                    Float progressValue = null;
                    if (fragmentModelCurrentProgramProgress != null) {
                        progressValue = fragmentModelCurrentProgramProgress.getValue();
                    }
                    // progress is a fraction, the bar takes percent
                    progress = (int) (ViewDataBinding.safeUnbox(progressValue) * 100.0F);
                }

                // 0x196 covers program, channel and customer changes as well as fragment and full
                // invalidation, because the record button depends on all three; the program itself
                // is read here.
                if ((dirtyFlags & 0x196L) != 0) {
                    // read fragment.model.currentProgram
                    LiveData<TvChannelProgram> fragmentModelCurrentProgram = null;
                    if (fragmentModel != null) {
                        fragmentModelCurrentProgram = fragmentModel.getCurrentProgram();
                    }
                    updateLiveDataRegistration(4, fragmentModelCurrentProgram);

                    TvChannelProgram currentProgramValue = null;
                    if (fragmentModelCurrentProgram != null) {
                        currentProgramValue = fragmentModelCurrentProgram.getValue();
                    }

                    // Texts and the progress bar visibility depend only on the program, so they
                    // are recomputed only for 0x190, not for channel or customer changes.
                    if ((dirtyFlags & 0x190L) != 0) {
                        boolean currentProgramIsNull = currentProgramValue == null;
                        if (currentProgramIsNull) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                        if (currentProgramValue != null) {
                            programDescription = currentProgramValue.getDescription();
                            programTimeLabel = currentProgramValue.getTimeLabel(getRoot().getContext(), false);
                            programTitle = currentProgramValue.getTitle();
                        }
                        // INVISIBLE rather than GONE keeps the progress bar's layout space when
                        // there is no current program.
                        progressVisibility = currentProgramIsNull ? View.INVISIBLE : View.VISIBLE;
                    }

                    currentProgramIsNotNull = currentProgramValue != null;
                    if ((dirtyFlags & 0x190L) != 0) {
                        if (currentProgramIsNotNull) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x196L) != 0) {
                        if (currentProgramIsNotNull) {
                                // Bit 0x100000000 marks a non-null program, which triggers the
                                // channel catch-up read below the main block.
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    if ((dirtyFlags & 0x190L) != 0) {
                        // The restart button shows only while a current program exists, and is
                        // removed from the layout otherwise.
                        restartVisibility = currentProgramIsNotNull ? View.VISIBLE : View.GONE;
                    }
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read fragment.infoAvailable
                LiveData<Boolean> fragmentIsInfoAvailable = null;
                if (fragment != null) {
                    fragmentIsInfoAvailable = fragment.isInfoAvailable();
                }
                updateLiveDataRegistration(6, fragmentIsInfoAvailable);

                Boolean infoAvailableValue = null;
                if (fragmentIsInfoAvailable != null) {
                    infoAvailableValue = fragmentIsInfoAvailable.getValue();
                }
                boolean infoAvailable = ViewDataBinding.safeUnbox(infoAvailableValue);
                if (infoAvailable) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
                // A null or missing info LiveData value hides the info button.
                infoVisibility = infoAvailable ? View.VISIBLE : View.GONE;
            }
        }

        String channelNumberText = null;
        boolean catchupProgramAvailable = false;
        // Runs when the channel is known to be non-null (0x8000) or a program is present
        // (0x100000000), so a program-only change still re-reads the channel's catch-up flag
        // without the 0x184 block having run.
        if ((dirtyFlags & 0x100008000L) != 0) {
            // When the model is null, fragmentModelCurrentChannel is also null, so the
            // registration below clears slot 2.
            LiveData<TvChannel> currentChannelData = fragmentModel != null ? fragmentModel.getCurrentChannel() : fragmentModelCurrentChannel;
            updateLiveDataRegistration(2, currentChannelData);
            if (currentChannelData != null) {
                currentChannelValue = currentChannelData.getValue();
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // Example: channel number 5 gives the text "5"; the 0 fallback applies only if the
                // value read just above is null.
                channelNumberText = String.valueOf(currentChannelValue != null ? currentChannelValue.getNumber() : 0);
            }
            if ((dirtyFlags & 0x100000000L) != 0 && currentChannelValue != null) {
                catchupProgramAvailable = currentChannelValue.isCatchupAvailable();
            }
        }
        // The number text is applied only with the 0x184 block, and a null channel must not show a
        // number, so both cases reset it to null.
        if ((dirtyFlags & 0x184L) == 0 || currentChannelIsNull) {
            channelNumberText = null;
        }

        // Example: a current program on a channel with catch-up gives true and sets 0x400; with no
        // program, or a channel without catch-up, it is false.
        if ((dirtyFlags & 0x196L) != 0) {
            // a current program on a catch-up channel
            catchupProgramAvailable = currentProgramIsNotNull && catchupProgramAvailable;
            if (catchupProgramAvailable) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        else {
            catchupProgramAvailable = false;
        }

        boolean npvrAvailable = false;
        // The customer is read and its observation refreshed only when a catch-up program is
        // available (0x400); otherwise npvrAvailable stays false.
        if ((dirtyFlags & 0x400L) != 0) {
            // read fragment.model.customer
            LiveData<Customer> fragmentModelCustomer = null;
            if (fragmentModel != null) {
                fragmentModelCustomer = fragmentModel.getCustomer();
            }
            updateLiveDataRegistration(1, fragmentModelCustomer);

            Customer customerValue = null;
            if (fragmentModelCustomer != null) {
                customerValue = fragmentModelCustomer.getValue();
            }
            // A null customer counts as having no network recording.
            npvrAvailable = customerValue != null && customerValue.npvrAvailable();
        }

        int recordVisibility = 0;
        if ((dirtyFlags & 0x196L) != 0) {
            // Record shows only when all three hold: a current program, a channel with catch-up,
            // and a customer with network recording; missing any one gives GONE.
            boolean recordAvailable = catchupProgramAvailable && npvrAvailable;
            if (recordAvailable) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
            recordVisibility = recordAvailable ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x184L) != 0) {
            // Channel-dependent views are written together, since title, number, logo and the
            // catch-up list button all come from the same channel value.
            TextViewBindingAdapter.setText(this.channelTitle, channelTitleText);
            this.epgList.setVisibility(epgListVisibility);
            DataBindingAdapter.setIcon(this.mboundView1, channelLogoPath,
                    AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.tv_placeholder_card));
            TextViewBindingAdapter.setText(this.mboundView3, channelNumberText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.currentProgramTitle, programTitle);
            this.mboundView6.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, programDescription);
            TextViewBindingAdapter.setText(this.programTime, programTimeLabel);
            this.restart.setVisibility(restartVisibility);
        }
        // Listeners are set only on a full invalidation, the constructor's pass included; they
        // read mFragment at click time, so a later setFragment needs no reinstall.
        if ((dirtyFlags & 0x100L) != 0) {
            this.epg.setOnClickListener(mCallback88);
            this.epgList.setOnClickListener(mCallback90);
            this.info.setOnClickListener(mCallback89);
            this.multiscreen.setOnClickListener(mCallback97);
            this.myList.setOnClickListener(mCallback95);
            this.playPause.setOnClickListener(mCallback91);
            this.record.setOnClickListener(mCallback94);
            this.restart.setOnClickListener(mCallback92);
            this.subs.setOnClickListener(mCallback96);
            this.tvList.setOnClickListener(mCallback93);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.info.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The bar receives the whole-percent value computed from the fraction.
            this.mboundView6.setProgress(progress);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.multiscreen.setVisibility(multiscreenVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.myList, myListText);
            // The icon is computed from the favorite flag; the null second argument is passed
            // through to the adapter as given.
            DataBindingAdapter.setIcon(this.myList, myListIcon, (Drawable) null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.playPause, playPauseText);
            DataBindingAdapter.setIcon(this.playPause, playPauseIcon, (Drawable) null);
        }
        if ((dirtyFlags & 0x196L) != 0) {
            this.record.setVisibility(recordVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at click time, so a click arriving while the fragment is null
        // does nothing.
        switch(sourceId) {
            case 1: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.epg();
                }
                break;
            }
            case 2: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.info();
                }
                break;
            }
            case 3: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.epgList();
                }
                break;
            }
            case 4: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.togglePlayPause();
                }
                break;
            }
            case 5: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.restartProgram();
                }
                break;
            }
            case 6: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.channels();
                }
                break;
            }
            case 7: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    // Recording goes through the fragment's view model rather than the fragment
                    // itself, and is skipped when the model is null.
                    TvChannelPlaybackViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.recordCurrentProgram();
                    }
                }
                break;
            }
            case 8: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.toggleChannelFavorite();
                }
                break;
            }
            case 9: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.subtitleSettings();
                }
                break;
            }
            case 10: {
                com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.goToMultiscreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

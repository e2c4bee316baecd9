/*
 * Keeps the footer of the TV playback screen in step with a TvPlaybackFragment and its
 * TvPlaybackViewModel. It drives the channel logo, title and number, the current program's title,
 * description, time and progress, the clock's visibility, and the play/pause, my-list and record
 * buttons. Setting the fragment, or a change in any of seven observed LiveData values, sets a bit
 * in a shared dirty mask and requests a rebind; executeBindings then takes and clears that mask
 * under the object lock, recomputes only the value groups whose bits are set and writes only the
 * views that depend on them. Clicks on six buttons go through numbered listeners into one dispatch
 * method, which calls the fragment or its model as they are at click time. Until a fragment is set
 * the footer shows defaults: empty texts, the play and add-to-list labels, a hidden record button
 * and a hidden clock.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.customer.Customer;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.future.ui.viewmodel.TvPlaybackViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

/**
 * Dirty bits: 0x1 current channel, 0x2 favorite flag, 0x4 program progress, 0x8 customer, 0x10
 * playing flag, 0x20 current program, 0x40 footer visibility, 0x80 fragment, 0x100 full rebind.
 * Higher bits are set only on the local copy inside executeBindings, to record which branch a
 * value took; three of them (0x4000, 0x400000, 0x800000) gate later steps.
 */
public class ViewFutureTvPlaybackFooterBindingImpl extends ViewFutureTvPlaybackFooterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts, mapBindings looks only at this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression; the numbers are their slots in the
     * bindings array, after the bound views in slots 0 to 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 15 is handed to the base class as the poster card, slot 16 as the options scroller
        // and slot 17 as the switch hint.
        sViewsWithIds.put(R.id.posterCard, 15);
        sViewsWithIds.put(R.id.options, 16);
        sViewsWithIds.put(R.id.switchHint, 17);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the channel logo from its path, with a placeholder drawable passed alongside.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Its clicks go through source id 3 to the fragment's subtitleSettings.
     */
    @NonNull
    private final ExtendedFocusedButton mboundView11;
    /**
     * Shows the channel number, or no text when there is no channel.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    /**
     * Shows program progress from 0 to 100; it is INVISIBLE, keeping its space, when there is no
     * current program.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    /**
     * Shows the current program's description.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView8;
    // values
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback156;
    /**
     * Each listener forwards to _internalCallbackOnClick with the source id given to it in the
     * constructor.
     */
    private final android.view.View.OnClickListener mCallback160;
    private final android.view.View.OnClickListener mCallback157;
    private final android.view.View.OnClickListener mCallback161;
    private final android.view.View.OnClickListener mCallback158;
    private final android.view.View.OnClickListener mCallback159;

    /**
     * mapBindings walks the inflated tree and fills an 18-slot array: bound views by their tag
     * index, and the views in sViewsWithIds by id.
     */
    public ViewFutureTvPlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewFutureTvPlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching slots 0 to 6 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (android.widget.TextClock) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (ExtendedFocusedButton) bindings[9]
            , (ExtendedFocusedButton) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[16]
            , (ExtendedFocusedButton) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (ExtendedFocusedButton) bindings[13]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[17]
            , (ExtendedFocusedButton) bindings[12]
            );
        // The tags served only to find these views during mapBindings, so they are cleared once
        // the views are stored.
        this.channelTitle.setTag(null);
        this.clock.setTag(null);
        this.currentProgramTitle.setTag(null);
        this.epg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ExtendedFocusedButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.myList.setTag(null);
        this.playPause.setTag(null);
        this.programTime.setTag(null);
        this.record.setTag(null);
        this.tvList.setTag(null);
        // Ties this binding to the root view so the binding can be found from it later.
        setRootTag(root);
        // listeners
        mCallback156 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Source ids: 1 EPG, 2 my list, 3 subtitle settings, 4 channel list, 5 record, 6
        // play/pause.
        mCallback160 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback157 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback161 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback158 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback159 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting mask with the full-rebind bit and schedules the first
        // bind; the views stay unbound until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells anyone observing this binding that variable 9, the fragment, has changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCurrentChannel((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsCurrentChannelFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentModelCurrentProgramProgress((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeFragmentModelCustomer((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.customer.Customer>) object, fieldId);
            case 4 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeFragmentModelCurrentProgram((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 6 :
                return onChangeFragmentIsFooterViewVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is a change of the LiveData's whole value; any other id is ignored. Bit 0x1 drives
     * the channel title, logo and number, and is also in the record mask 0x1a9.
     */
    private boolean onChangeFragmentModelCurrentChannel(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelCurrentChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern; bit 0x2 drives only the my-list label and icon.
     */
    private boolean onChangeFragmentModelIsCurrentChannelFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsCurrentChannelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the progress bar's value.
     */
    private boolean onChangeFragmentModelCurrentProgramProgress(androidx.lifecycle.LiveData<java.lang.Float> FragmentModelCurrentProgramProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is used only by the record-visibility mask 0x1a9.
     */
    private boolean onChangeFragmentModelCustomer(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.customer.Customer> FragmentModelCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the play/pause label and icon.
     */
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the program texts, the progress bar's visibility and the record button's
     * visibility.
     */
    private boolean onChangeFragmentModelCurrentProgram(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentModelCurrentProgram, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the clock's visibility.
     */
    private boolean onChangeFragmentIsFooterViewVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsFooterViewVisible, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once for the whole pass; if it is null every value below keeps its
        // default.
        TvPlaybackFragment fragment = mFragment;
        // The defaults mean a source that is null gives 0 progress, null texts, and VISIBLE (0)
        // for the clock and progress bar until they are overwritten.
        int fragmentModelCurrentProgramProgressInt100 = 0;
        boolean fragmentModelCurrentProgramGetValueNotNull = false;
        String epgOnProgramTimeLabel = null;
        TvChannel fragmentModelCurrentChannelGetValue = null;
        LiveData<TvChannel> fragmentModelCurrentChannel = null;
        String epgOnProgramDescription = null;
        TvPlaybackViewModel fragmentModel = null;
        String epgOnProgramTitle = null;
        String channelLogoPath = null;
        Drawable playPauseIcon = null;
        String channelTitleTitle = null;
        String playPauseText = null;
        int clockVisibility = 0;
        int progressVisibility = 0;
        boolean fragmentModelCurrentChannelGetValueIsNull = false;
        Drawable myListIcon = null;
        String myListText = null;

        // 0x1ff covers all nine bits that can be set from outside. The later derived steps depend
        // on bits set only inside this block.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Boolean> fragmentIsPlayingLiveData = null;
                if (fragment != null) {
                    // read fragment.isPlayingLiveData
                    fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                }
                // Subscribes slot 4 to this LiveData in place of whatever was registered there
                // before, so a new fragment's stream is the one watched.
                updateLiveDataRegistration(4, fragmentIsPlayingLiveData);

                // safeUnbox turns a null Boolean into false, so a missing value shows the play
                // state.
                boolean fragmentIsPlayingLiveDataGetValue = ViewDataBinding.safeUnbox(fragmentIsPlayingLiveData != null ? fragmentIsPlayingLiveData.getValue() : null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(fragmentIsPlayingLiveDataGetValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // While playing, the button shows the pause icon and label; otherwise it shows
                // play. The button offers the opposite of the current state.
                playPauseIcon = AppCompatResources.getDrawable(playPause.getContext(), fragmentIsPlayingLiveDataGetValue ? R.drawable.ic_pause_solid : R.drawable.ic_play_solid);
                playPauseText = fragmentIsPlayingLiveDataGetValue ? playPause.getResources().getString(R.string.pause) : playPause.getResources().getString(R.string.play);
            }
            // 0x1af gathers every bit that needs the view model, so the model is fetched once for
            // the channel, favorite, progress and program sub-blocks.
            if ((dirtyFlags & 0x1afL) != 0) {

                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }

                if ((dirtyFlags & 0x181L) != 0) {

                    if (fragmentModel != null) {
                        // read fragment.model.currentChannel
                        fragmentModelCurrentChannel = fragmentModel.getCurrentChannel();
                    }
                    // Slot 0 is watched for channel changes.
                    updateLiveDataRegistration(0, fragmentModelCurrentChannel);

                    if (fragmentModelCurrentChannel != null) {
                        // read fragment.model.currentChannel.getValue()
                        fragmentModelCurrentChannelGetValue = fragmentModelCurrentChannel.getValue();
                    }

                    Picture channelTitleLogo = null;
                    // A null channel leaves the title and logo path null; the logo view still gets
                    // the placeholder drawable.
                    if (fragmentModelCurrentChannelGetValue != null) {
                        channelTitleTitle = fragmentModelCurrentChannelGetValue.getTitle();
                        channelTitleLogo = fragmentModelCurrentChannelGetValue.getLogo();
                    }

                    // The null test picks bit 0x1000000 or 0x800000. Only 0x800000, meaning a
                    // channel is present, lets the channel number be read further down.
                    fragmentModelCurrentChannelGetValueIsNull = fragmentModelCurrentChannelGetValue == null;
                    if((dirtyFlags & 0x181L) != 0) {
                        if(fragmentModelCurrentChannelGetValueIsNull) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }

                    if (channelTitleLogo != null) {
                        // read fragment.model.currentChannel.getValue().logo.path
                        channelLogoPath = channelTitleLogo.getPath();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    LiveData<Boolean> fragmentModelIsCurrentChannelFavorite = null;
                    if (fragmentModel != null) {
                        // read fragment.model.isCurrentChannelFavorite
                        fragmentModelIsCurrentChannelFavorite = fragmentModel.isCurrentChannelFavorite();
                    }
                    // Slot 1 is watched, so toggling the favorite in the model rebinds this label.
                    updateLiveDataRegistration(1, fragmentModelIsCurrentChannelFavorite);

                    boolean fragmentModelIsCurrentChannelFavoriteGetValue = ViewDataBinding.safeUnbox(fragmentModelIsCurrentChannelFavorite != null ? fragmentModelIsCurrentChannelFavorite.getValue() : null);
                    if((dirtyFlags & 0x182L) != 0) {
                        if(fragmentModelIsCurrentChannelFavoriteGetValue) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                    // True means the channel is already in the list, so the button offers removal;
                    // false or null offers adding.
                    myListText = fragmentModelIsCurrentChannelFavoriteGetValue ? myList.getResources().getString(R.string.remove_from_my_list) : myList.getResources().getString(R.string.add_to_my_list);
                    myListIcon = AppCompatResources.getDrawable(myList.getContext(), fragmentModelIsCurrentChannelFavoriteGetValue ? R.drawable.ic_remove_from_my_list_24_dp : R.drawable.ic_add_to_my_list_24_dp);
                }
                // The float is scaled by 100 and cast, which truncates: 0.375 becomes 37 and 0.999
                // becomes 99. A null value unboxes to 0 and gives 0.
                if ((dirtyFlags & 0x184L) != 0) {
                    LiveData<Float> fragmentModelCurrentProgramProgress = null;
                    if (fragmentModel != null) {
                        // read fragment.model.currentProgramProgress
                        fragmentModelCurrentProgramProgress = fragmentModel.getCurrentProgramProgress();
                    }
                    updateLiveDataRegistration(2, fragmentModelCurrentProgramProgress);

                    // progress is a fraction, the progress bar expects a percentage
                    fragmentModelCurrentProgramProgressInt100 = (int) (ViewDataBinding.safeUnbox(fragmentModelCurrentProgramProgress != null ? fragmentModelCurrentProgramProgress.getValue() : null) * 100.0F);
                }
                // 0x1a9 is the record group (channel, customer, program, fragment, full). The
                // program is always fetched here because record visibility needs to know whether
                // one exists.
                if ((dirtyFlags & 0x1a9L) != 0) {
                    LiveData<TvChannelProgram> fragmentModelCurrentProgram = null;
                    if (fragmentModel != null) {
                        // read fragment.model.currentProgram
                        fragmentModelCurrentProgram = fragmentModel.getCurrentProgram();
                    }
                    updateLiveDataRegistration(5, fragmentModelCurrentProgram);

                    TvChannelProgram fragmentModelCurrentProgramGetValue = null;
                    if (fragmentModelCurrentProgram != null) {
                        // read fragment.model.currentProgram.getValue()
                        fragmentModelCurrentProgramGetValue = fragmentModelCurrentProgram.getValue();
                    }

                    // A present program sets bit 0x400000, which later allows catchup to be read
                    // from the channel.
                    fragmentModelCurrentProgramGetValueNotNull = fragmentModelCurrentProgramGetValue != null;
                    if((dirtyFlags & 0x1a9L) != 0) {
                        if(fragmentModelCurrentProgramGetValueNotNull) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // The texts and progress visibility depend only on program changes (0x1a0),
                    // not on channel or customer.
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        boolean fragmentModelCurrentProgramGetValueIsNull = fragmentModelCurrentProgramGetValue == null;
                        if((dirtyFlags & 0x1a0L) != 0) {
                            if(fragmentModelCurrentProgramGetValueIsNull) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                        if (fragmentModelCurrentProgramGetValue != null) {
                            epgOnProgramDescription = fragmentModelCurrentProgramGetValue.getDescription();
                            // The time label is formatted with the root view's context.
                            epgOnProgramTimeLabel = fragmentModelCurrentProgramGetValue.getTimeLabel(getRoot().getContext(), false);
                            epgOnProgramTitle = fragmentModelCurrentProgramGetValue.getTitle();
                        }

                        // progress bar is invisible without a current program
                        progressVisibility = fragmentModelCurrentProgramGetValueIsNull ? 4 : 0;
                    }
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<Boolean> fragmentIsFooterViewVisible = null;
                if (fragment != null) {
                    // read fragment.isFooterViewVisible
                    fragmentIsFooterViewVisible = fragment.isFooterViewVisible();
                }
                // Slot 6 is watched for footer visibility changes.
                updateLiveDataRegistration(6, fragmentIsFooterViewVisible);

                boolean fragmentIsFooterViewVisibleGetValue = ViewDataBinding.safeUnbox(fragmentIsFooterViewVisible != null ? fragmentIsFooterViewVisible.getValue() : null);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(fragmentIsFooterViewVisibleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // A visible footer shows the clock (0); otherwise the clock is GONE (8) and gives
                // up its space.
                clockVisibility = fragmentIsFooterViewVisibleGetValue ? 0 : 8;
            }
        }

        int recordVisibility = 0;
        String channelNumber = null;
        boolean catchupAvailable = false;
        // Runs when a channel (0x800000) or a program (0x400000) was found above. If only the
        // program or customer changed, the channel block did not run, so the channel is fetched
        // here for its catchup flag.
        if ((dirtyFlags & 0xc00000L) != 0) {

            if (fragmentModel != null) {
                // read fragment.model.currentChannel
                fragmentModelCurrentChannel = fragmentModel.getCurrentChannel();
            }
            updateLiveDataRegistration(0, fragmentModelCurrentChannel);

            if (fragmentModelCurrentChannel != null) {
                // read fragment.model.currentChannel.getValue()
                fragmentModelCurrentChannelGetValue = fragmentModelCurrentChannel.getValue();
            }

            if ((dirtyFlags & 0x800000L) != 0) {
                // read fragment.model.currentChannel.getValue().getNumber()
                channelNumber = String.valueOf(fragmentModelCurrentChannelGetValue != null ? fragmentModelCurrentChannelGetValue.getNumber() : 0);
            }
            // Catchup is read only when a program is present.
            if ((dirtyFlags & 0x400000L) != 0 && fragmentModelCurrentChannelGetValue != null) {
                catchupAvailable = fragmentModelCurrentChannelGetValue.isCatchupAvailable();
            }
        }

        if ((dirtyFlags & 0x1a9L) != 0) {
            // Catchup counts only when there is a current program. A channel with catchup but no
            // program gives false, and so a hidden record button.
            catchupAvailable = fragmentModelCurrentProgramGetValueNotNull ? catchupAvailable : false;
            if((dirtyFlags & 0x1a9L) != 0) {
                if(catchupAvailable) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            // Outside the record group this value is not used for any view.
            catchupAvailable = false;
        }

        // Clears the number when there is no channel, so the view shows no text rather than a
        // default.
        if ((dirtyFlags & 0x181L) == 0 || fragmentModelCurrentChannelGetValueIsNull) {
            channelNumber = null;
        }

        boolean npvrAvailable = false;
        // The customer is consulted only under bit 0x4000, meaning a program exists and its
        // channel has catchup. Otherwise slot 3 is not touched in this pass.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<Customer> fragmentModelCustomer = null;
            if (fragmentModel != null) {
                // read fragment.model.customer
                fragmentModelCustomer = fragmentModel.getCustomer();
            }
            updateLiveDataRegistration(3, fragmentModelCustomer);

            Customer fragmentModelCustomerGetValue = null;
            if (fragmentModelCustomer != null) {
                // read fragment.model.customer.getValue()
                fragmentModelCustomerGetValue = fragmentModelCustomer.getValue();
            }

            // A missing customer counts as having no nPVR.
            npvrAvailable = fragmentModelCustomerGetValue != null ? fragmentModelCustomerGetValue.npvrAvailable() : false;
        }

        if ((dirtyFlags & 0x1a9L) != 0) {
            // recording needs a current program with catchup and nPVR for the customer
            boolean recordAvailable = catchupAvailable ? npvrAvailable : false;
            if((dirtyFlags & 0x1a9L) != 0) {
                if(recordAvailable) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

            // A present program with catchup and nPVR gives VISIBLE (0); if any of the three is
            // false the button is GONE (8).
            recordVisibility = recordAvailable ? 0 : 8;
        }

        // Each write block tests the same mask that computed its values, so a view is touched only
        // when its inputs may have changed.
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.channelTitle, channelTitleTitle);
            // The logo path and the placeholder drawable are both handed to
            // DataBindingAdapter.setIcon.
            DataBindingAdapter.setIcon(this.mboundView1, channelLogoPath, AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_tv_channel_placeholder));
            TextViewBindingAdapter.setText(this.mboundView3, channelNumber);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.clock.setVisibility(clockVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // A null program writes null into all three texts and hides the progress bar.
            TextViewBindingAdapter.setText(this.currentProgramTitle, epgOnProgramTitle);
            this.mboundView7.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, epgOnProgramDescription);
            TextViewBindingAdapter.setText(this.programTime, epgOnProgramTimeLabel);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listeners are attached only on a full rebind, which in practice means the first
            // pass after construction or a later invalidateAll.
            this.epg.setOnClickListener(mCallback156);
            this.mboundView11.setOnClickListener(mCallback158);
            this.myList.setOnClickListener(mCallback157);
            this.playPause.setOnClickListener(mCallback161);
            this.record.setOnClickListener(mCallback160);
            this.tvList.setOnClickListener(mCallback159);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The value is a percentage from the progress block, 0 when there is no value.
            this.mboundView7.setProgress(fragmentModelCurrentProgramProgressInt100);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.myList, myListText);
            DataBindingAdapter.setIcon(this.myList, myListIcon, (Drawable) null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The label and icon are written together, so they always show the same state.
            TextViewBindingAdapter.setText(this.playPause, playPauseText);
            DataBindingAdapter.setIcon(this.playPause, playPauseIcon, (Drawable) null);
        }
        if ((dirtyFlags & 0x1a9L) != 0) {

            // The value is either GONE or VISIBLE from the record group.
            this.record.setVisibility(recordVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        final boolean fragmentJavaLangObjectNull;
        // fragment
        final com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment fragment = mFragment;


        // Each case does nothing when the fragment is null, and ids 2 and 5 also need a non-null
        // model. An id outside 1 to 6 takes no action.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // Source 1, the EPG button.
                    fragment.epg();
                }
                break;
            }
            case 6: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // Source 6; the label is updated only when the fragment's playing LiveData
                    // emits.
                    fragment.playPause();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // Source 3, the button in slot 11.
                    fragment.subtitleSettings();
                }
                break;
            }
            case 5: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // read fragment.model
                    TvPlaybackViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        // Source 5; the button is visible only when a program, catchup and nPVR
                        // are all present.
                        fragmentModel.recordCurrentProgram();
                    }
                }
                break;
            }
            case 4: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // Source 4, the channel-list button.
                    fragment.channels();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // read fragment.model
                    TvPlaybackViewModel fragmentModel = fragment.getModel();
                    if (fragmentModel != null) {
                        // Source 2. If the model's favorite LiveData then changes, slot 1 sets bit
                        // 0x2 and the my-list label and icon are rebound.
                        fragmentModel.toggleChannelFavorite();
                    }
                }
                break;
            }
        }
    }
}

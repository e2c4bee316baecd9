/*
 * Binds the EPG screen's layout to an EPGFragment. It maps the inflated views into typed slots,
 * observes the fragment's selected program and its progress, and the model's program list and
 * selected channel, all as LiveData, and pushes their values into text, visibility, focus,
 * progress and player views. Each observed source, the fragment variable and a full-refresh flag
 * own one bit in mDirtyFlags. Setters and LiveData callbacks set bits and request a rebind, and
 * executeBindings takes and clears the bits under the object lock, then refreshes only the views
 * whose mask overlaps them. Two included layouts, a clock and a footer, are invalidated, given the
 * lifecycle owner and executed alongside this binding.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Also receives the single click callback created in the constructor, which comes back through
 * _internalCallbackOnClick.
 */
public class FragmentEllasEpgBindingImpl extends FragmentEllasEpgBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings which layouts are included inside which slot, so their child bindings are
     * created during mapping.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no expression, each paired with the slot index it is stored in.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-work bits: 0x1 selected program, 0x2 its progress, 0x4 clock, 0x8 program list, 0x10
     * footer, 0x20 selected channel, 0x40 fragment variable, 0x80 full refresh. Starting at -1
     * marks everything dirty until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearProgressIndicator mboundView8;
    /**
     * Click handler for goToChannels, attached only when the 0x80 full-refresh bit is set.
     */
    private final View.OnClickListener mCallback117;

    static {
        // 23 is the slot count shared with mapBindings; each slot holds one view or one included
        // binding.
        sIncludes = new IncludedLayouts(23);
        // The footer layout is included inside slot 0 (the root), and its binding is stored in
        // slot 16.
        sIncludes.setIncludes(
                0, new String[] {"view_ellas_tv_guide_footer"}
                , new int[] {16}
                , new int[] {R.layout.view_ellas_tv_guide_footer});
        // The clock layout is included inside the container in slot 2, and its binding is stored
        // in slot 15.
        sIncludes.setIncludes(
                2, new String[] {"view_ellas_clock"}
                , new int[] {15}
                , new int[] {R.layout.view_ellas_clock});
        // Slots 17 to 22 hold views reached only by id; they are handed to the base class but
        // never updated in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowUpChannels, 17);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.channels, 18);
        sViewsWithIds.put(R.id.arrowDownChannels, 19);
        sViewsWithIds.put(R.id.dates, 20);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.datesList, 21);
        sViewsWithIds.put(R.id.arrowDownPrograms, 22);
    }

    public FragmentEllasEpgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 23-slot array, which the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentEllasEpgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields and matches cases 0 to 5 in
        // onFieldChange; the casts follow the base class constructor's parameter order, so
        // reordering slots means changing both.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.leanback.widget.VerticalGridView) bindings[18]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[15]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (androidx.leanback.widget.HorizontalGridView) bindings[21]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
            , (com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.belvofen.webtv.client.PlayerView) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        // Bound views have their mapping tags cleared, while setRootTag tags the root with this
        // binding instead.
        this.channelLogo.setTag(null);
        this.channelName.setTag(null);
        this.channelNumber.setTag(null);
        this.currentProgramDescription.setTag(null);
        this.currentProgramTime.setTag(null);
        this.currentProgramTitle.setTag(null);
        this.currentlyPlaying.setTag(null);
        this.emptyView.setTag(null);
        this.goToChannels.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[8];
        this.mboundView8.setTag(null);
        this.player.setTag(null);
        this.programs.setTag(null);
        this.tags.setTag(null);
        setRootTag(root);
        // listeners
        mCallback117 = new OnClickListener(this, 1);
        // Schedules the first binding pass with every section marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x80 appears in every mask in executeBindings, so
                // this single bit refreshes all views and also attaches the click listener.
                mDirtyFlags = 0x80L;
        }
        // Included bindings keep their own flags, so they are invalidated separately.
        clock.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts too, because executeBindings runs it.
        if (clock.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9 is accepted; any other id returns false, reporting that this binding
        // has no such variable.
        boolean variableSet = true;
        // 9: fragment variable id
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 is in every mask except the listener-only 0x80 check, so a new fragment
            // re-reads all of its LiveData and re-registers the observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their LiveData is observed over the same
        // lifecycle.
        clock.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration (0, 1, 3 or 5) or the slot
        // of an included binding (2 for clock, 4 for footer); each case only sets that slot's
        // dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSelectedProgram((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
            case 1 :
                return onChangeFragmentSelectedProgramProgress((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 3 :
                return onChangeFragmentModelPrograms((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>>) object, fieldId);
            case 4 :
                return onChangeFooter((com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding) object, fieldId);
            case 5 :
                return onChangeFragmentModelSelectedChannel((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is scheduled.
        return false;
    }
    private boolean onChangeFragmentSelectedProgram(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> FragmentSelectedProgram, int fieldId) {
        // Only fieldId 0 marks the bit; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSelectedProgramProgress(androidx.lifecycle.LiveData<java.lang.Float> FragmentSelectedProgramProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The clock's own views are refreshed through executeBindingsOn at the end of every pass,
     * whichever bits are set.
     */
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelPrograms(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>> FragmentModelPrograms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSelectedChannel(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelSelectedChannel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags cleared under the lock, so a change that arrives
            // while views are being updated sets a fresh bit for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with a single fragment reference.
        com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment fragment = mFragment;
        // These defaults cover absent data: a null fragment, LiveData or value leaves texts null,
        // booleans false and ints 0 for the view updates below.
        java.lang.String fragmentSelectedProgramDescription = null;
        java.lang.String fragmentSelectedProgramValue = null;
        boolean fragmentSelectedProgramIsCurrent = false;
        java.lang.String fragmentSelectedProgramTimeLabelToString = null;
        java.lang.Float fragmentSelectedProgramProgressValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> fragmentSelectedProgramProgress = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentSelectedProgram1 = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentSelectedProgramValue1 = null;
        int fragmentSelectedProgramIsCurrent0 = 0;
        int fragmentSelectedProgramProgressValueFloatValueFloatIntegerval100 = 0;
        boolean fragmentProgramsIsEmpty1 = false;
        boolean fragmentProgramsIsEmpty01 = false;
        int fragmentProgramsIsEmpty0 = 0;
        com.belvofen.webtv.client.ellas.viewmodel.tv.EpgViewModel fragmentModel1 = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>> fragmentModelPrograms = null;
        java.util.List<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> fragmentModelProgramsValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> fragmentModelSelectedChannel = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentModelSelectedChannelValue = null;
        java.lang.String fragmentModelSelectedChannelTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentModelSelectedChannelPoster = null;
        java.lang.String fragmentModelSelectedChannelTags = null;
        java.lang.String fragmentModelSelectedChannelId = null;
        int fragmentModelSelectedChannelNumberIntFormatD1 = 0;
        java.lang.String fragmentModelSelectedChannelPosterPath = null;
        java.lang.String fragmentSelectedChannelNumber = null;

        // 0xeb joins every bit whose values are computed here; the clock bit (0x4) and footer bit
        // (0x10) are left out because those bindings update themselves.
        if ((dirtyFlags & 0xebL) != 0) {

            // 0xc1 is the selected program (0x1), the fragment (0x40) or a full refresh (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (fragment != null) {
                        // read fragment.selectedProgram
                        fragmentSelectedProgram1 = fragment.getSelectedProgram();
                    }


                    // Observes the current selected-program LiveData in slot 0, replacing whatever
                    // was observed there before, so after a fragment change only the new
                    // fragment's LiveData triggers slot 0.
                    updateLiveDataRegistration(0, fragmentSelectedProgram1);


                    if (fragmentSelectedProgram1 != null) {
                        // read fragment.selectedProgram.getValue()
                        fragmentSelectedProgramValue1 = fragmentSelectedProgram1.getValue();
                    }


                    // A null program leaves title, description and time label null and isCurrent
                    // false.
                    if (fragmentSelectedProgramValue1 != null) {
                        // read fragment.selectedProgram.getValue().getTitle()
                        fragmentSelectedProgramValue = fragmentSelectedProgramValue1.getTitle();
                        // read fragment.selectedProgram.getValue().isCurrent()
                        fragmentSelectedProgramIsCurrent = fragmentSelectedProgramValue1.isCurrent();
                        // read fragment.selectedProgram.getValue().getDescription()
                        fragmentSelectedProgramDescription = fragmentSelectedProgramValue1.getDescription();

                        // read fragment.selectedProgram.getValue().getTimeLabel(root.context, false)
                        fragmentSelectedProgramTimeLabelToString = fragmentSelectedProgramValue1.getTimeLabel(getRoot().getContext(), false);
                    }
                // These branch bits go into the local copy only and record which side of the
                // isCurrent condition was taken.
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(fragmentSelectedProgramIsCurrent) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read fragment.selectedProgram.getValue().isCurrent() ? VISIBLE : INVISIBLE
                    fragmentSelectedProgramIsCurrent0 = fragmentSelectedProgramIsCurrent ? 0 : 4;
            }
            // 0xc2 is progress (0x2), the fragment or a full refresh.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (fragment != null) {
                        // read fragment.selectedProgramProgress
                        fragmentSelectedProgramProgress = fragment.getSelectedProgramProgress();
                    }


                    updateLiveDataRegistration(1, fragmentSelectedProgramProgress);


                    // safeUnbox turns a null Float into 0, so missing progress shows as 0.
                    // Otherwise the fraction is scaled and truncated, for example 0.456 becomes
                    // 45.6 and then 45.
                    if (fragmentSelectedProgramProgress != null) {
                        // read fragment.selectedProgramProgress.getValue()
                        fragmentSelectedProgramProgressValue = fragmentSelectedProgramProgress.getValue();
                    }


                    // read (int) (fragment.selectedProgramProgress.getValue() * 100)
                    fragmentSelectedProgramProgressValueFloatValueFloatIntegerval100 = (int) (safeUnbox(fragmentSelectedProgramProgressValue) * 100.0F);
            }
            // 0xe8 covers the program list (0x8) and the selected channel (0x20); the model is
            // fetched once for both branches below.
            if ((dirtyFlags & 0xe8L) != 0) {


                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel1 = fragment.getModel();
                    }

                // 0xc8 is the program list, the fragment or a full refresh.
                if ((dirtyFlags & 0xc8L) != 0) {



                        if (fragmentModel1 != null) {
                            // read fragment.model.programs
                            fragmentModelPrograms = fragmentModel1.getPrograms();
                        }


                        updateLiveDataRegistration(3, fragmentModelPrograms);


                        if (fragmentModelPrograms != null) {
                            // read fragment.model.programs.getValue()
                            fragmentModelProgramsValue = fragmentModelPrograms.getValue();
                        }


                        // A null list counts as not empty, so the empty views stay invisible and
                        // the program grid stays focusable.
                        if (fragmentModelProgramsValue != null) {
                            // read fragment.model.programs.getValue().isEmpty()
                            fragmentProgramsIsEmpty1 = fragmentModelProgramsValue.isEmpty();
                        }
                    // Branch bits for the isEmpty result, kept in the local copy only.
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(fragmentProgramsIsEmpty1) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }



                        // read fragment.model.programs.getValue().isEmpty() ? VISIBLE : INVISIBLE
                        fragmentProgramsIsEmpty0 = ((fragmentProgramsIsEmpty1) ? (0) : (4));
                        // read !fragment.model.programs.getValue().isEmpty()
                        fragmentProgramsIsEmpty01 = !(fragmentProgramsIsEmpty1);
                }
                // 0xe0 is the selected channel, the fragment or a full refresh; a change to the
                // channel alone skips the program-list branch.
                if ((dirtyFlags & 0xe0L) != 0) {


                        if (fragmentModel1 != null) {
                            // read fragment.model.selectedChannel
                            fragmentModelSelectedChannel = fragmentModel1.getSelectedChannel();
                        }


                        updateLiveDataRegistration(5, fragmentModelSelectedChannel);


                        if (fragmentModelSelectedChannel != null) {
                            // read fragment.model.selectedChannel.getValue()
                            fragmentModelSelectedChannelValue = fragmentModelSelectedChannel.getValue();
                        }


                        // With no channel, title, tags, id and poster stay null and the number
                        // stays 0.
                        if (fragmentModelSelectedChannelValue != null) {
                            // read fragment.model.selectedChannel.getValue().getTitle()
                            fragmentModelSelectedChannelTitle = fragmentModelSelectedChannelValue.getTitle();
                            // read fragment.model.selectedChannel.getValue().getPoster()
                            fragmentModelSelectedChannelPoster = fragmentModelSelectedChannelValue.getPoster();
                            // read fragment.model.selectedChannel.getValue().tags()
                            fragmentModelSelectedChannelTags = fragmentModelSelectedChannelValue.tags();
                            // read fragment.model.selectedChannel.getValue().getId()
                            fragmentModelSelectedChannelId = fragmentModelSelectedChannelValue.getId();
                            // read fragment.model.selectedChannel.getValue().getNumber()
                            fragmentModelSelectedChannelNumberIntFormatD1 = fragmentModelSelectedChannelValue.getNumber();
                        }
                        // The poster path is null when there is no channel or no poster. The
                        // number is then formatted with "%d.", so 12 becomes "12." and a missing
                        // channel gives "0.".
                        if (fragmentModelSelectedChannelPoster != null) {
                            // read fragment.model.selectedChannel.getValue().getPoster().getPath()
                            fragmentModelSelectedChannelPosterPath = fragmentModelSelectedChannelPoster.getPath();
                        }
                        // read String.format("%d.", fragment.model.selectedChannel.getValue().getNumber())
                        fragmentSelectedChannelNumber = java.lang.String.format("%d.", java.lang.Integer.valueOf(fragmentModelSelectedChannelNumberIntFormatD1));
                }
            }
        }

        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {

            // The placeholder drawable is passed together with the poster path, which may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.channelLogo, fragmentModelSelectedChannelPosterPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(channelLogo.getContext(), R.drawable.tv_placeholder_card));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, fragmentModelSelectedChannelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNumber, fragmentSelectedChannelNumber);
            // The player receives the channel id, which is null when no channel is selected.
            this.player.setChannelId(fragmentModelSelectedChannelId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, fragmentModelSelectedChannelTags);
        }
        // Program texts and the live indicators are redrawn on a program change, a fragment change
        // or a full refresh.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentProgramDescription, fragmentSelectedProgramDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentProgramTime, fragmentSelectedProgramTimeLabelToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentProgramTitle, fragmentSelectedProgramValue);
            // isCurrent maps to 0 (VISIBLE) or 4 (INVISIBLE). The label and the progress indicator
            // share this value, so both hide when isCurrent is false or no program is selected.
            this.currentlyPlaying.setVisibility(fragmentSelectedProgramIsCurrent0);
            this.mboundView8.setVisibility(fragmentSelectedProgramIsCurrent0);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // An empty list shows the empty view and goToChannels and makes the program grid
            // unfocusable; a non-empty or null list does the reverse.
            this.emptyView.setVisibility(fragmentProgramsIsEmpty0);
            this.goToChannels.setVisibility(fragmentProgramsIsEmpty0);
            this.programs.setFocusable(fragmentProgramsIsEmpty01);
        }
        // Only a full refresh attaches the listener, and construction is one; the listener does
        // not depend on the fragment.
        if ((dirtyFlags & 0x80L) != 0) {

            this.goToChannels.setOnClickListener(mCallback117);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The progress value is set on fragment change and full refresh too, not only when
            // progress changes.
            this.mboundView8.setProgress(fragmentSelectedProgramProgressValueFloatValueFloatIntegerval100);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The fragment becomes the player's lifecycle owner on a fragment change or a full
            // refresh, or null if none is set.
            this.player.setLifecycleOwner(fragment);
        }
        // Included bindings run their own pending work at the end of every pass, whichever bits
        // were set here.
        executeBindingsOn(clock);
        executeBindingsOn(footer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // channels != null
            if(channels != null) {
                // Only one callback exists (source id 1), so sourceId is not checked; a click on
                // goToChannels moves focus to the channel grid when that view is present.
                channels.requestFocus();
            }
    }

}

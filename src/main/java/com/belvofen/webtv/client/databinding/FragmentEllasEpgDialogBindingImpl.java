/*
 * Binds the EPG dialog layout to an EpgDialogFragment. It shows a title built from a localized
 * catch-up label and the selected channel name, and switches a loading spinner, an error text, an
 * empty text and the program grid between visible and invisible from the model's state. The
 * selected-channel and state LiveData, the fragment variable and a full-refresh flag each own one
 * bit in mDirtyFlags. Setters and LiveData callbacks set bits and request a rebind, and
 * executeBindings swaps the bits out under the lock, re-reads only the affected sources and
 * updates only the views whose mask matches.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public class FragmentEllasEpgDialogBindingImpl extends FragmentEllasEpgDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 selected channel, 0x2 state, 0x4 fragment, 0x8 full refresh. Starting at -1 marks
     * everything dirty until the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Spinner made visible only while the state reports loading.
     */
    @NonNull
    private final ProgressBar mboundView3;
    /**
     * Shows the state's text while the state reports an error.
     */
    @NonNull
    private final SubpixelTextView mboundView4;
    /**
     * Shows the same state text while the state reports empty.
     */
    @NonNull
    private final SubpixelTextView mboundView5;

    static {
        // There are no included layouts, and the two id-only views, dates and divider, go to slots
        // 6 and 7 and are never updated here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dates, 6);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.divider, 7);
    }

    public FragmentEllasEpgDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 to 5 for bound views and 6 to 7 for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasEpgDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.leanback.widget.VerticalGridView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.leanback.widget.VerticalGridView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.belvofen.webtv.client.SubpixelTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.belvofen.webtv.client.SubpixelTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.programs.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both view masks, so a full refresh redraws the title and every state
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9 is accepted; any other id returns false.
        boolean variableSet = true;
        // 9: fragment variable id
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 is in both masks (0xd and 0xe), so a new fragment re-reads and re-observes both
            // LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected channel and slot 1 the state, matching the
        // updateLiveDataRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSelectedChannel((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
            case 1 :
                return onChangeFragmentModelState((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.ellas.ui.fragment.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSelectedChannel(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> FragmentModelSelectedChannel, int fieldId) {
        // Only fieldId 0 marks the bit; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelState(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.ellas.ui.fragment.State> FragmentModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during the pass set fresh bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with a single fragment reference.
        com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment fragment = mFragment;
        java.lang.String formatTitleFragmentModelSelectedChannelTitle = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.ellas.ui.fragment.State> fragmentModelState = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentModelSelectedChannelValue = null;
        java.lang.String fragmentModelSelectedChannelTitle = null;
        int fragmentModelStateIsErrorViewGONE = 0;
        int fragmentModelStateIsEmptyViewGONE = 0;
        com.belvofen.webtv.client.ellas.ui.fragment.State fragmentModelStateValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> fragmentModelSelectedChannel = null;
        java.lang.String fragmentModelStateValueToString = null;
        int fragmentModelStateIsLoadingViewGONE = 0;
        java.lang.String localizeString = null;
        boolean fragmentModelStateIsLoading1 = false;
        boolean fragmentModelStateIsEmpty = false;
        boolean fragmentModelStateIsContent1 = false;
        com.belvofen.webtv.client.ellas.viewmodel.tv.EpgDialogViewModel fragmentModel = null;
        boolean fragmentModelStateIsError = false;
        int fragmentModelStateIsContentViewGONE = 0;

        // 0xf matches any of the four bits; the model is fetched once and shared by both branches.
        if ((dirtyFlags & 0xfL) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }

            // 0xd is the channel (0x1), the fragment (0x4) or a full refresh (0x8).
            if ((dirtyFlags & 0xdL) != 0) {


                    if (fragmentModel != null) {
                        // read fragment.model.selectedChannel
                        fragmentModelSelectedChannel = fragmentModel.getSelectedChannel();
                    }


                    // Observes the current selected-channel LiveData in slot 0, replacing the
                    // previous one.
                    updateLiveDataRegistration(0, fragmentModelSelectedChannel);


                    if (fragmentModelSelectedChannel != null) {
                        // read fragment.model.selectedChannel.getValue()
                        fragmentModelSelectedChannelValue = fragmentModelSelectedChannel.getValue();
                    }


                    // A missing channel or title leaves the name null, and String.format renders a
                    // null %s as "null", so the title then reads the catch-up label, then " | ",
                    // then "null".
                    if (fragmentModelSelectedChannelValue != null) {
                        // read fragment.model.selectedChannel.getValue().getTitle()
                        fragmentModelSelectedChannelTitle = fragmentModelSelectedChannelValue.getTitle();
                    }
                    // read catchup_tv string
                    localizeString = title.getResources().getString(R.string.catchup_tv);
                    // read String.format("%s | %s", catchup_tv, fragment.model.selectedChannel.getValue().getTitle())
                    formatTitleFragmentModelSelectedChannelTitle = String.format("%s | %s", localizeString, fragmentModelSelectedChannelTitle);
            }
            // 0xe is the state (0x2), the fragment or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {


                        if (fragmentModel != null) {
                            // read fragment.model.state
                            fragmentModelState = fragmentModel.getState();
                        }


                        // Observes the current state LiveData in slot 1, replacing the previous
                        // one.
                        updateLiveDataRegistration(1, fragmentModelState);


                        if (fragmentModelState != null) {
                            // read fragment.model.state.getValue()
                            fragmentModelStateValue = fragmentModelState.getValue();
                        }


                        // A null state leaves all four flags false and the text null, so every
                        // state view becomes invisible.
                        if (fragmentModelStateValue != null) {
                            // read fragment.model.state.getValue().isLoading()
                            fragmentModelStateIsLoading1 = fragmentModelStateValue.isLoading();
                            // read fragment.model.state.getValue().isEmpty()
                            fragmentModelStateIsEmpty = fragmentModelStateValue.isEmpty();
                            // read fragment.model.state.getValue().toString()
                            fragmentModelStateValueToString = fragmentModelStateValue.toString();
                            // read fragment.model.state.getValue().isError()
                            fragmentModelStateIsError = fragmentModelStateValue.isError();
                            // read fragment.model.state.getValue().isContent()
                            fragmentModelStateIsContent1 = fragmentModelStateValue.isContent();
                        }
                    // Branch bits for each flag are written to the local copy only.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(fragmentModelStateIsLoading1) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(fragmentModelStateIsEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(fragmentModelStateIsError) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    // Each flag maps on its own to 0 (VISIBLE) or 4 (INVISIBLE), and nothing here
                    // keeps them exclusive, so a state reporting both loading and content shows
                    // both the spinner and the grid.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(fragmentModelStateIsContent1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }



                        // read fragment.model.state.getValue().isLoading() ? VISIBLE : INVISIBLE
                        fragmentModelStateIsLoadingViewGONE = ((fragmentModelStateIsLoading1) ? (0) : (4));
                        // read fragment.model.state.getValue().isEmpty() ? VISIBLE : INVISIBLE
                        fragmentModelStateIsEmptyViewGONE = ((fragmentModelStateIsEmpty) ? (0) : (4));
                        // read fragment.model.state.getValue().isError() ? VISIBLE : INVISIBLE
                        fragmentModelStateIsErrorViewGONE = ((fragmentModelStateIsError) ? (0) : (4));
                        // read fragment.model.state.getValue().isContent() ? VISIBLE : INVISIBLE
                        fragmentModelStateIsContentViewGONE = ((fragmentModelStateIsContent1) ? (0) : (4));
            }
        }

        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The error text and the empty text both display state.toString(); only their
            // visibility differs.
            this.mboundView3.setVisibility(fragmentModelStateIsLoadingViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fragmentModelStateValueToString);
            this.mboundView4.setVisibility(fragmentModelStateIsErrorViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentModelStateValueToString);
            this.mboundView5.setVisibility(fragmentModelStateIsEmptyViewGONE);
            this.programs.setVisibility(fragmentModelStateIsContentViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The title changes only with the channel, the fragment or a full refresh, not with
            // the state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, formatTitleFragmentModelSelectedChannelTitle);
        }
    }

}

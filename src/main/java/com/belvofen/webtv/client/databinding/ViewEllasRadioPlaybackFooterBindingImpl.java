/*
 * Keeps the radio playback footer in step with the fragment's view model. It shows the current
 * channel's title, number, description and logo, and labels the my-list button as add or remove
 * depending on whether that channel is a favorite. setFragment and the two observed LiveData
 * values each set a bit in mDirtyFlags and request a rebind. executeBindings then takes those
 * bits, recomputes only the affected groups and writes them to the views. Clicks on myList and
 * radioList come back through _internalCallbackOnClick, which either toggles the favorite or calls
 * fragment.channels().
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel;
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment;
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.card.MaterialCardView;

public class ViewEllasRadioPlaybackFooterBindingImpl
        extends ViewEllasRadioPlaybackFooterBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get the fixed slots 8 to 12 in the
        // bindings array, after slots 0 to 7, which hold the views that take bound values.
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.posterCard, 9);
        sViewsWithIds.put(R.id.clock, 10);
        sViewsWithIds.put(R.id.options, 11);
        sViewsWithIds.put(R.id.switchHint, 12);
    }

    /**
     * The bits mean: 0x1 the current channel LiveData changed, 0x2 the favorite LiveData changed,
     * 0x4 a fragment was set, 0x8 a full invalidate. executeBindings adds 0x10 to 0x200 only to
     * its local copy. The all-ones start value is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * These are bound views with no public field: the root wrapper, the logo image, the channel
     * number and the channel description.
     */
    @NonNull
    private final PersistentFocusWrapper mboundView0;
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final SubpixelTextView mboundView3;
    @NonNull
    private final SubpixelTextView mboundView5;

    /**
     * mCallback62 carries source id 2 and goes on myList; mCallback61 carries source id 1 and goes
     * on radioList.
     */
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback61;

    public ViewEllasRadioPlaybackFooterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 13 is the size of the bindings array: slots 0 to 7 plus the five id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }

    private ViewEllasRadioPlaybackFooterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 passed up is the count of LiveData slots used by updateLiveDataRegistration: slot
        // 0 for the current channel and slot 1 for the favorite flag.
        super(bindingComponent, root, 2, (SubpixelTextView) bindings[2], (TextClock) bindings[10],
                (ConstraintLayout) bindings[8], (ExtendedFocusedButton) bindings[7],
                (HorizontalScrollView) bindings[11], (MaterialCardView) bindings[9],
                (ExtendedFocusedButton) bindings[6], (SubpixelTextView) bindings[12],
                (SubpixelTextView) bindings[4]);
        // Each bound view's tag is cleared once the view has been mapped, and setRootTag attaches
        // this binding to the root view.
        this.channelTitle.setTag(null);
        this.mboundView0 = (PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (SubpixelTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.myList.setTag(null);
        this.radioList.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        this.mCallback62 = new OnClickListener(this, 2);
        this.mCallback61 = new OnClickListener(this, 1);
        // Schedules the first binding pass, which is also the pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of OR-ing it is enough, because 0x8 falls inside every mask
            // executeBindings tests, so every group is recomputed.
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9, the fragment, is accepted; for any other id nothing changes and
        // false is returned.
        if (9 == variableId) {
            setFragment((RadioStationPlaybackFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable RadioStationPlaybackFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 0x4 lies in both the channel mask 0xd and the favorite mask 0xe, so a new
            // fragment refreshes both groups and re-registers both observers against its model.
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId is the slot number that executeBindings passed to
                // updateLiveDataRegistration for that LiveData.
                return onChangeFragmentModelCurrentChannel((LiveData<RadioChannel>) object, fieldId);
            case 1:
                return onChangeFragmentModelIsCurrentChannelFavorite(
                        (LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentModelCurrentChannel(LiveData<RadioChannel> fragmentModelCurrentChannel, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; any other id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFragmentModelIsCurrentChannelFavorite(
            LiveData<Boolean> fragmentModelIsCurrentChannelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the same lock the setters use, so a change
            // that arrives while the views are being written sets fresh bits instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RadioStationPlaybackFragment fragment = mFragment;
        RadioChannel currentChannelValue = null;
        boolean currentChannelValueIsNull = false;
        String currentChannelTitle = null;
        String currentChannelDescription = null;
        String currentChannelLogoPath = null;
        String myListText = null;
        Drawable myListIcon = null;

        // With no fragment, or with a fragment whose getModel returns null, both LiveData lookups
        // yield null and every bound value stays at its null or false default.
        if ((dirtyFlags & 0xf) != 0) {
            RadioStationPlaybackViewModel model = null;
            if (fragment != null) {
                model = fragment.getModel();
            }

            if ((dirtyFlags & 0xd) != 0) {
                LiveData<RadioChannel> currentChannel = model != null ? model.getCurrentChannel() : null;
                // Registering on every pass makes the binding follow whichever LiveData the
                // current model returns in slot 0.
                updateLiveDataRegistration(0, currentChannel);
                currentChannelValue = currentChannel != null ? currentChannel.getValue() : null;
                currentChannelValueIsNull = currentChannelValue == null;
                if (currentChannelValueIsNull) {
                    // Records in the local copy whether a channel is present; only the 0x10 case
                    // lets the number text below be built.
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }

                Picture currentChannelLogo = null;
                if (currentChannelValue != null) {
                    currentChannelLogo = currentChannelValue.getLogo();
                    currentChannelTitle = currentChannelValue.getTitle();
                    currentChannelDescription = currentChannelValue.getDescription();
                }

                // The logo, title and description stay null when there is no channel, and the logo
                // path also stays null when the channel has no logo.
                if (currentChannelLogo != null) {
                    currentChannelLogoPath = currentChannelLogo.getPath();
                }
            }

            if ((dirtyFlags & 0xe) != 0) {
                LiveData<Boolean> isCurrentChannelFavorite = model != null
                        ? model.isCurrentChannelFavorite() : null;
                updateLiveDataRegistration(1, isCurrentChannelFavorite);
                // Example: a LiveData holding null, or no LiveData at all, gives favorite false,
                // so the button offers add_to_my_list.
                boolean favorite = ViewDataBinding.safeUnbox(isCurrentChannelFavorite != null
                        ? isCurrentChannelFavorite.getValue() : null);
                if (favorite) {
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x40;
                    dirtyFlags |= 0x100;
                }

                // Example: favorite true selects R.string.remove_from_my_list with
                // ic_remove_from_my_list_24_dp, and false selects the add_to_my_list string and
                // icon pair.
                myListText = myList.getResources().getString(favorite
                        ? R.string.remove_from_my_list : R.string.add_to_my_list);
                myListIcon = AppCompatResources.getDrawable(myList.getContext(), favorite
                        ? R.drawable.ic_remove_from_my_list_24_dp : R.drawable.ic_add_to_my_list_24_dp);
            }
        }
        String currentChannelNumberText = null;
        if ((dirtyFlags & 0x10) != 0) {
            // Example: a channel whose getNumber() returns 7 yields the text "7".
            currentChannelNumberText = String.valueOf(
                    currentChannelValue != null ? currentChannelValue.getNumber() : 0);
        }
        // The channel number is shown only when a channel is present
        if ((dirtyFlags & 0xd) == 0 || currentChannelValueIsNull) {
            currentChannelNumberText = null;
        }

        if ((dirtyFlags & 0xd) != 0) {
            TextViewBindingAdapter.setText(this.channelTitle, currentChannelTitle);
            // The logo path and the tv_placeholder_card drawable both go to
            // DataBindingAdapter.setIcon; when there is no channel the path is null.
            DataBindingAdapter.setIcon(mboundView1, currentChannelLogoPath,
                    AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.tv_placeholder_card));
            TextViewBindingAdapter.setText(mboundView3, currentChannelNumberText);
            TextViewBindingAdapter.setText(mboundView5, currentChannelDescription);
            // The channel title is written to both channelTitle and title, so the two views always
            // show the same text.
            TextViewBindingAdapter.setText(this.title, currentChannelTitle);
        }

        if ((dirtyFlags & 0xe) != 0) {
            TextViewBindingAdapter.setText(myList, myListText);
            DataBindingAdapter.setIcon(myList, myListIcon, (Drawable) null);
        }

        // The listeners are final, so they are attached only when 0x8 is set, that is after
        // invalidateAll; setting a fragment alone does not reattach them.
        if ((dirtyFlags & 0x8) != 0) {
            this.myList.setOnClickListener(mCallback62);
            this.radioList.setOnClickListener(mCallback61);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // The my-list click reads the favorite value at click time, not the value last bound.
            // It does nothing if the fragment, the model or the LiveData is null.
            case 2: {
                RadioStationPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    RadioStationPlaybackViewModel model = fragment.getModel();
                    if (model != null) {
                        LiveData<Boolean> isCurrentChannelFavorite = model.isCurrentChannelFavorite();
                        if (isCurrentChannelFavorite != null) {
                            Boolean value = isCurrentChannelFavorite.getValue();
                            // safeUnbox treats a null value as false, as executeBindings does for
                            // the same value.
                            if (ViewDataBinding.safeUnbox(value)) {
                                model.removeChannelFromFavorite();
                            } else {
                                model.addChannelToFavorite();
                            }
                        }
                    }
                }
                break;
            }
            // The radio-list click delegates to fragment.channels() and is ignored while no
            // fragment is set.
            case 1: {
                RadioStationPlaybackFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.channels();
                }
                break;
            }
        }
    }
}

/*
 * Binds a recording-details card to a RecordingDetailsDialogFragment. Program and channel text and
 * the logo come from the fragment's arguments. A progress bar, an action row and a confirmation
 * row follow two LiveData flags on the fragment's model, and five buttons route clicks back to the
 * fragment or its model. Each change sets a bit in mDirtyFlags (0x1 isLoading changed, 0x2
 * isConfirming changed, 0x4 fragment set, 0x8 full invalidate) and requests a rebind;
 * executeBindings then reads and clears the bits and updates only the views they touch. Every read
 * and every click goes through mFragment, so nothing shows or reacts until setFragment is called.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragmentArgs;
import com.belvofen.webtv.client.ellas.viewmodel.RecordingDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class FragmentEllasRecordingDetailsBindingImpl extends FragmentEllasRecordingDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.expires, 14);
    }
    // views
    @NonNull
    private final MaterialCardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView11;
    @NonNull
    private final MaterialButton mboundView12;
    @NonNull
    private final ProgressBar mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final MaterialButton mboundView8;
    @NonNull
    private final MaterialButton mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentEllasRecordingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 15-slot array, placing views by their
        // tag or by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRecordingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 for isLoading and slot 1 for
        // isConfirming, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[14]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            );
        // Clearing the tags that mapBindings used to locate each view frees the view's tag for
        // other use.
        this.date.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.belvofen.webtv.client.SubpixelTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.button.MaterialButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.mboundView9.setTag(null);
        this.parentTitle.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        this.yes.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask test in executeBindings (0xf, 0xd, 0xc, 0x8), so a
                // full invalidate rebinds every view and reattaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any change bit is waiting for executeBindings, which resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the fragment variable is known here; any other id returns false, so the caller can
        // tell the value was not applied.
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 marks every fragment-derived value stale; notifyPropertyChanged(9) then tells
            // observers of the bindable fragment property.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slots match updateLiveDataRegistration(0, ...) and (1, ...) in
                // executeBindings; a true result marks the binding dirty so that it rebinds.
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsConfirming((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only the loading bit, so the next pass recomputes the progress bar and row visibility
     * but skips the text and logo, which need 0x4 or 0x8.
     */
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
        // field id 0 means the whole value changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsConfirming(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsConfirming, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordingDetailsDialogFragment Fragment = mFragment;
        RecordingDetailsViewModel fragmentModel = null;
        boolean fragmentModelIsLoading = false;
        boolean actionsHidden = false;
        boolean confirmationHidden = false;
        String programTitle = null;
        String programTimeLabel = null;
        String programDescription = null;
        String channelTitle = null;
        String channelLogoPath = null;
        // 0 is View.VISIBLE, so the progress bar stays visible unless the GONE branch below runs.
        int progressVisibility = 0;
        int confirmationVisibility = 0;
        int actionsVisibility = 0;

        // Any of the four change bits reads the model, because both LiveData flags hang off it.
        if ((dirtyFlags & 0xfL) != 0) {

                if (Fragment != null) {
                    // read fragment.model
                    fragmentModel = Fragment.getModel();
                }

                MutableLiveData<Boolean> fragmentModelIsLoadingData = null;
                if (fragmentModel != null) {
                    // read fragment.model.isLoading
                    fragmentModelIsLoadingData = fragmentModel.isLoading();
                }
                // Re-registers slot 0 on the current LiveData, so a new model or fragment moves
                // observation to the new object; null stops observing.
                updateLiveDataRegistration(0, fragmentModelIsLoadingData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isLoading.getValue())
                fragmentModelIsLoading = ViewDataBinding.safeUnbox(fragmentModelIsLoadingData != null ? fragmentModelIsLoadingData.getValue() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                // Bits from 0x10 upward record which side of each condition this pass took; they
                // exist only in the local copy.
                dirtyFlags |= fragmentModelIsLoading ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // Loading sets 0x800 and 0x2000, otherwise 0x400 and 0x1000; the 0x1400 test below
                // therefore reads isConfirming only when not loading.
                if (fragmentModelIsLoading) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

            // the progress bar is only shown while loading
            if ((dirtyFlags & 0xdL) != 0 && !fragmentModelIsLoading) {
                // Example: loading false after a fragment change (0x4) gives GONE, while loading
                // true keeps the default VISIBLE.
                progressVisibility = View.GONE;
            }

            // Text and logo depend only on the fragment's arguments, so they are recomputed only
            // when the fragment is set or on a full invalidate, not on LiveData changes.
            if ((dirtyFlags & 0xcL) != 0) {
                RecordingDetailsDialogFragmentArgs fragmentArgs = null;
                TvChannelProgramRecording fragmentArgsRecording = null;
                TvChannelProgram fragmentArgsRecordingItemPopulated = null;
                TvChannel programParent = null;
                Picture channelLogo = null;

                // Each link of fragment.args.recording.itemPopulated is null-checked, so a missing
                // link leaves the later values null.
                if (Fragment != null) {
                    // read fragment.args
                    fragmentArgs = Fragment.getArgs();
                }
                if (fragmentArgs != null) {
                    // read fragment.args.recording
                    fragmentArgsRecording = fragmentArgs.getRecording();
                }
                if (fragmentArgsRecording != null) {
                    // read fragment.args.recording.itemPopulated
                    fragmentArgsRecordingItemPopulated = fragmentArgsRecording.getItemPopulated();
                }
                if (fragmentArgsRecordingItemPopulated != null) {
                    programDescription = fragmentArgsRecordingItemPopulated.getDescription();
                    programTimeLabel = fragmentArgsRecordingItemPopulated.getTimeLabel(getRoot().getContext(), true);
                    programParent = fragmentArgsRecordingItemPopulated.getParent();
                    programTitle = fragmentArgsRecordingItemPopulated.getTitle();
                }
                if (programParent != null) {
                    // read the channel's logo and title
                    channelLogo = programParent.getLogo();
                    channelTitle = programParent.getTitle();
                }
                // With no channel or no logo the path is null, and setIcon is given no placeholder
                // drawable either.
                channelLogoPath = channelLogo != null ? channelLogo.getPath() : null;
            }
        }
        // Entered only when the not-loading branch set 0x400 or 0x1000.
        if ((dirtyFlags & 0x1400L) != 0) {

                MutableLiveData<Boolean> fragmentModelIsConfirmingData = null;
                if (fragmentModel != null) {
                    // read fragment.model.isConfirming
                    fragmentModelIsConfirmingData = fragmentModel.isConfirming();
                }
                // Slot 1 is re-registered only on this path, so while loading, the isConfirming
                // registration stays as the last not-loading pass left it.
                updateLiveDataRegistration(1, fragmentModelIsConfirmingData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isConfirming.getValue())
                actionsHidden = ViewDataBinding.safeUnbox(fragmentModelIsConfirmingData != null ? fragmentModelIsConfirmingData.getValue() : null);
            if ((dirtyFlags & 0x400L) != 0) {
                confirmationHidden = !actionsHidden;
            }
        }
        // Any of the four bits can change row visibility: 0x1 directly, 0x2 through isConfirming,
        // and 0x4 or 0x8 through a new model.
        long loadingDirtyFlags = dirtyFlags & 0xfL;
        if (loadingDirtyFlags != 0) {
            // while loading, both the confirmation and the actions are hidden
            if (fragmentModelIsLoading) {
                confirmationHidden = true;
            }
            if (fragmentModelIsLoading) {
                actionsHidden = true;
            }
            if (loadingDirtyFlags != 0) {
                dirtyFlags |= confirmationHidden ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= actionsHidden ? 0x20L : 0x10L;
            }
            // Trace: not loading and confirming leaves the action row (mboundView7) GONE and the
            // confirmation row (mboundView10) VISIBLE; not confirming flips both; loading hides
            // both.
            confirmationVisibility = confirmationHidden ? View.GONE : View.VISIBLE;
            actionsVisibility = actionsHidden ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Only fragment changes reach here; a pass caused only by a LiveData change leaves the
            // text and logo as they were.
            TextViewBindingAdapter.setText(this.date, programTimeLabel);
            TextViewBindingAdapter.setText(this.description, programDescription);
            TextViewBindingAdapter.setText(this.parentTitle, channelTitle);
            DataBindingAdapter.setIcon(this.poster, channelLogoPath, (Drawable) null);
            TextViewBindingAdapter.setText(this.title, programTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView10.setVisibility(confirmationVisibility);
            this.mboundView7.setVisibility(actionsVisibility);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers once;
        // they need no refresh, because each one resolves mFragment at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView11.setOnClickListener(mCallback3);
            this.mboundView12.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback1);
            this.mboundView9.setOnClickListener(mCallback2);
            this.yes.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView6.setVisibility(progressVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mFragment is read at click time, so a click before setFragment or after the fragment is
        // cleared does nothing.
        RecordingDetailsDialogFragment Fragment = mFragment;

        switch(sourceId) {
            // Sources 1 and 5 (mboundView8 and yes) both delete the recording by its id through
            // the model; a missing link in the chain skips the call.
            case 1: {
                if (Fragment != null) {
                    RecordingDetailsViewModel fragmentModel = Fragment.getModel();
                    if (fragmentModel != null) {
                        RecordingDetailsDialogFragmentArgs fragmentArgs = Fragment.getArgs();
                        if (fragmentArgs != null) {
                            TvChannelProgramRecording fragmentArgsRecording = fragmentArgs.getRecording();
                            if (fragmentArgsRecording != null) {
                                // fragment.model.delete(fragment.args.recording.id)
                                fragmentModel.delete(fragmentArgsRecording.getId());
                            }
                        }
                    }
                }
                break;
            }
            // Source 2 (mboundView9) starts playback through the fragment.
            case 2: {
                if ((Fragment) != (null)) {
                    Fragment.play();
                }
                break;
            }
            // Source 3 (mboundView11) calls the fragment's dismiss().
            case 3: {
                if ((Fragment) != (null)) {
                    Fragment.dismiss();
                }
                break;
            }
            // Source 4 (mboundView12) calls unconfirm on the model, if one is present.
            case 4: {
                if ((Fragment) != (null)) {
                    RecordingDetailsViewModel fragmentModel = Fragment.getModel();
                    if (fragmentModel != null) {
                        fragmentModel.unconfirm();
                    }
                }
                break;
            }
            case 5: {
                if (Fragment != null) {
                    RecordingDetailsViewModel fragmentModel = Fragment.getModel();
                    if (fragmentModel != null) {
                        RecordingDetailsDialogFragmentArgs fragmentArgs = Fragment.getArgs();
                        if (fragmentArgs != null) {
                            TvChannelProgramRecording fragmentArgsRecording = fragmentArgs.getRecording();
                            if (fragmentArgsRecording != null) {
                                // fragment.model.delete(fragment.args.recording.id)
                                fragmentModel.delete(fragmentArgsRecording.getId());
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills a recording detail card from the fragment's arguments and switches its progress bar and
 * two button rows from two boolean LiveData values in the fragment's model. executeBindings copies
 * and clears the dirty bitmask and always registers isLoading as local field 0. It registers
 * isConfirming as field 1 only on the not-loading branch, then ORs branch bits into its local copy
 * of the mask to decide which views to update. The recording texts and channel logo are refreshed
 * only when the fragment changes or on a full invalidation. Four click callbacks, created once
 * with ids 1 to 4, route through _internalCallbackOnClick to the fragment's play method or the
 * model's delete and unconfirm methods.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import br.com.ittv.mw.client.tv.R;

/**
 * Implementing the callback Listener lets the four shared click listeners call back into this
 * binding with their id.
 */
public class FragmentFutureRecordingDetailsBindingImpl extends FragmentFutureRecordingDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // expires carries no binding expression, so mapBindings finds it through its id at slot 13
        // instead of a tag, and its tag is never cleared below.
        sViewsWithIds.put(R.id.expires, 13);
    }
    /**
     * These views are used only inside this class; the publicly reachable ones are held by the
     * parent class.
     */
    private final com.google.android.material.card.MaterialCardView rootCard;
    private final android.widget.LinearLayout confirmRow;
    private final com.google.android.material.button.MaterialButton unconfirmButton;
    private final com.google.android.material.button.MaterialButton confirmDeleteButton;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.LinearLayout buttonsRow;
    private final com.google.android.material.button.MaterialButton deleteButton;
    private final com.google.android.material.button.MaterialButton playButton;
    /**
     * Each click listener is built once in the constructor and reused, so changing the fragment
     * never requires reassigning it.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentFutureRecordingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots, indices 0 to 13, one for each view the private constructor reads from the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFutureRecordingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for isLoading and 1 for isConfirming, matching the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // Views found through layout tags get those tags cleared once they are held.
        this.date.setTag(null);
        this.description.setTag(null);
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.confirmRow = (android.widget.LinearLayout) bindings[10];
        this.confirmRow.setTag(null);
        this.unconfirmButton = (com.google.android.material.button.MaterialButton) bindings[11];
        this.unconfirmButton.setTag(null);
        this.confirmDeleteButton = (com.google.android.material.button.MaterialButton) bindings[12];
        this.confirmDeleteButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.buttonsRow = (android.widget.LinearLayout) bindings[7];
        this.buttonsRow.setTag(null);
        this.deleteButton = (com.google.android.material.button.MaterialButton) bindings[8];
        this.deleteButton.setTag(null);
        this.playButton = (com.google.android.material.button.MaterialButton) bindings[9];
        this.playButton.setTag(null);
        this.parentTitle.setTag(null);
        this.poster.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // This runs after the callbacks exist, since the first pass sets them on the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in masks 0xf, 0xd, 0xc and 0x8, so this single bit refreshes texts,
                // rows, progress bar and click listeners in the next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the "fragment" variable
        if (9 == variableId) {
            // A value of another type throws ClassCastException on this cast; other ids leave the
            // binding untouched and return false.
            setFragment((com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xf, 0xd and 0xc, so a new fragment refreshes texts, rows and
            // progress bar. It does not reset click listeners, which read mFragment only when
            // clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The case numbers match the registration slots: 0 is isLoading and 1 is
                // isConfirming.
                return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentModelIsConfirming((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Fragment1, int fieldId) {
        // fieldId 0 stands for the LiveData value; returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsConfirming(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Fragment1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 only lies in mask 0xf, so a change here updates the two rows but
                    // leaves the progress bar and texts as they are.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // fresh bits and triggers its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;
        // fragment.model
        com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel fragmentModel = null;
        // fragment.model.isLoading.getValue()
        boolean fragmentModelIsLoadingGetValue = false;
        // fragment.model.isLoading.getValue() ? View.VISIBLE : View.GONE
        int fragmentModelIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String fragmentArgsRecordingItemPopulatedTimeLabel = null;
        java.lang.String fragmentArgsRecordingItemPopulatedTitle = null;
        java.lang.String fragmentArgsRecordingItemPopulatedParentTitle = null;
        java.lang.String fragmentArgsRecordingItemPopulatedParentLogoPath = null;
        java.lang.String fragmentArgsRecordingItemPopulatedDescription = null;

        // None of the four stored bits set means nothing to do. Branch bits ORed below live only
        // in this local copy and are never written back to mDirtyFlags.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((fragment) != (null)) {
                fragmentModel = fragment.getModel();
            }
            // fragment.model.isLoading
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
            if ((fragmentModel) != (null)) {
                fragmentModelIsLoading = fragmentModel.isLoading();
            }
            // Registering null when the fragment or model is absent drops any earlier observer. A
            // null LiveData or null value then unboxes to false, the not-loading case.
            updateLiveDataRegistration(0, fragmentModelIsLoading);
            fragmentModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((fragmentModelIsLoading) != (null) ? fragmentModelIsLoading.getValue() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                if (fragmentModelIsLoadingGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // When loading, the branch bits 0x800 and 0x2000 leave mask 0x1400 clear, so
            // isConfirming is neither read nor re-registered in this pass. When not loading, 0x400
            // and 0x1000 open that block.
            if ((dirtyFlags & 0xfL) != 0) {
                if (fragmentModelIsLoadingGetValue) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // Example: isLoading true gives View.VISIBLE; false or a missing value gives
                // View.GONE.
                fragmentModelIsLoadingViewVISIBLEViewGONE = ((fragmentModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The texts come from the fragment's args rather than the model, so only a new
            // fragment (0x4) or a full invalidation (0x8) recomputes them. LiveData changes alone
            // skip this.
            if ((dirtyFlags & 0xcL) != 0) {
                // fragment.args
                com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragmentArgs fragmentArgs = null;
                if ((fragment) != (null)) {
                    fragmentArgs = fragment.getArgs();
                }
                // fragment.args.recording
                com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
                if ((fragmentArgs) != (null)) {
                    fragmentArgsRecording = fragmentArgs.getRecording();
                }
                // fragment.args.recording.itemPopulated
                com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentArgsRecordingItemPopulated = null;
                if ((fragmentArgsRecording) != (null)) {
                    fragmentArgsRecordingItemPopulated = fragmentArgsRecording.getItemPopulated();
                }
                // fragment.args.recording.itemPopulated.parent
                com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentArgsRecordingItemPopulatedParent = null;
                if ((fragmentArgsRecordingItemPopulated) != (null)) {
                    fragmentArgsRecordingItemPopulatedDescription = fragmentArgsRecordingItemPopulated.getDescription();
                    // The label is built with the root view's context; each null link in the chain
                    // from fragment to program leaves these strings null.
                    fragmentArgsRecordingItemPopulatedTimeLabel = fragmentArgsRecordingItemPopulated.getTimeLabel(getRoot().getContext(), true);
                    fragmentArgsRecordingItemPopulatedParent = fragmentArgsRecordingItemPopulated.getParent();
                    fragmentArgsRecordingItemPopulatedTitle = fragmentArgsRecordingItemPopulated.getTitle();
                }
                // fragment.args.recording.itemPopulated.parent.logo
                com.belvofen.webtv.client.api.entities.common.Picture fragmentArgsRecordingItemPopulatedParentLogo = null;
                if ((fragmentArgsRecordingItemPopulatedParent) != (null)) {
                    fragmentArgsRecordingItemPopulatedParentLogo = fragmentArgsRecordingItemPopulatedParent.getLogo();
                    fragmentArgsRecordingItemPopulatedParentTitle = fragmentArgsRecordingItemPopulatedParent.getTitle();
                }
                // With no channel or no logo, the path stays null and is passed on as null to the
                // poster.
                fragmentArgsRecordingItemPopulatedParentLogoPath = (fragmentArgsRecordingItemPopulatedParentLogo) != (null) ? fragmentArgsRecordingItemPopulatedParentLogo.getPath() : null;
            }
        }
        // fragment.model.isConfirming.getValue()
        boolean fragmentModelIsConfirmingGetValue = false;
        // !fragment.model.isConfirming.getValue()
        boolean fragmentModelIsNotConfirming = false;
        // isConfirming is only observed while not loading
        if ((dirtyFlags & 0x1400L) != 0) {
            // fragment.model.isConfirming
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsConfirming = null;
            if ((fragmentModel) != (null)) {
                fragmentModelIsConfirming = fragmentModel.isConfirming();
            }
            // When this block is skipped during loading, field 1 keeps whatever registration it
            // had from an earlier pass.
            updateLiveDataRegistration(1, fragmentModelIsConfirming);
            fragmentModelIsConfirmingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((fragmentModelIsConfirming) != (null) ? fragmentModelIsConfirming.getValue() : null);
            if ((dirtyFlags & 0x400L) != 0) {
                // Set only on the not-loading branch 0x400; while loading it stays false.
                fragmentModelIsNotConfirming = !fragmentModelIsConfirmingGetValue;
            }
        }
        int confirmRowVisibility = 0;
        int buttonsRowVisibility = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // loading hides both rows; otherwise the confirm row shows only while confirming
            boolean confirmRowGone = fragmentModelIsLoadingGetValue ? true : fragmentModelIsNotConfirming;
            boolean buttonsRowGone = fragmentModelIsLoadingGetValue ? true : fragmentModelIsConfirmingGetValue;
            if ((dirtyFlags & 0xfL) != 0) {
                if (confirmRowGone) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (buttonsRowGone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: not loading and confirming makes confirmRowGone false and buttonsRowGone
            // true, so the confirm row shows and the buttons row hides. Not confirming reverses
            // both. Loading hides both rows whatever isConfirming holds.
            confirmRowVisibility = ((confirmRowGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            buttonsRowVisibility = ((buttonsRowGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Gated by mask 0xc, the same bits that computed these strings, so stale locals are
            // never written out.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, fragmentArgsRecordingItemPopulatedTimeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentArgsRecordingItemPopulatedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, fragmentArgsRecordingItemPopulatedParentTitle);
            // The poster shows the channel logo path, with a null drawable passed as the third
            // argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.poster, fragmentArgsRecordingItemPopulatedParentLogoPath, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentArgsRecordingItemPopulatedTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.confirmRow.setVisibility(confirmRowVisibility);
            this.buttonsRow.setVisibility(buttonsRowVisibility);
        }
        // Listeners are set only on a full invalidation; the same instances then stay on the
        // buttons.
        if ((dirtyFlags & 0x8L) != 0) {

            this.unconfirmButton.setOnClickListener(mCallback3);
            this.confirmDeleteButton.setOnClickListener(mCallback4);
            this.deleteButton.setOnClickListener(mCallback1);
            this.playButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xd excludes isConfirming, so the progress bar follows only isLoading, a new
            // fragment or a full invalidation.
            this.progressBar.setVisibility(fragmentModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel fragmentModel = null;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();
                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {


                        // Reached from the unconfirm button; it only needs the fragment and its
                        // model.
                        fragmentModel.unconfirm();
                    }
                }
                break;
            }
            // Reached from the delete button. The chain fragment, model, args, recording must be
            // non-null before delete is called with the recording's id.
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel fragmentModel = null;
                // fragment.args.recording
                com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
                // fragment.args
                com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragmentArgs fragmentArgs = null;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.args != null
                boolean fragmentArgsJavaLangObjectNull = false;
                // fragment.args.recording != null
                boolean fragmentArgsRecordingJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();
                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {

                        fragmentArgs = fragment.getArgs();
                        fragmentArgsJavaLangObjectNull = (fragmentArgs) != (null);
                        if (fragmentArgsJavaLangObjectNull) {


                            fragmentArgsRecording = fragmentArgs.getRecording();
                            fragmentArgsRecordingJavaLangObjectNull = (fragmentArgsRecording) != (null);
                            if (fragmentArgsRecordingJavaLangObjectNull) {


                                // The id comes from the recording in the fragment's args, looked
                                // up at click time.
                                fragmentModel.delete(fragmentArgsRecording.getId());
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Reached from the play button; it calls the fragment itself rather than the
                    // model, so only the fragment must be non-null.
                    fragment.play();
                }
                break;
            }
            // Reached from the confirm delete button. It follows the same null-checked chain as
            // case 1 and calls delete with the same recording id.
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel fragmentModel = null;
                // fragment.args.recording
                com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
                // fragment.args
                com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragmentArgs fragmentArgs = null;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment.args != null
                boolean fragmentArgsJavaLangObjectNull = false;
                // fragment.args.recording != null
                boolean fragmentArgsRecordingJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragmentModel = fragment.getModel();
                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {

                        fragmentArgs = fragment.getArgs();
                        fragmentArgsJavaLangObjectNull = (fragmentArgs) != (null);
                        if (fragmentArgsJavaLangObjectNull) {


                            fragmentArgsRecording = fragmentArgs.getRecording();
                            fragmentArgsRecordingJavaLangObjectNull = (fragmentArgsRecording) != (null);
                            if (fragmentArgsRecordingJavaLangObjectNull) {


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
    /* flag mapping
        flag 0 (0x1L): fragment.model.isLoading
        flag 1 (0x2L): fragment.model.isConfirming
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}

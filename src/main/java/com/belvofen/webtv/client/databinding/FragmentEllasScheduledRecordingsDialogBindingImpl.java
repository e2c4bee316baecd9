/*
 * Binds a scheduled-recording dialog layout to a ScheduledRecordingsDialogFragment. Three text
 * views take the title, parent title and time label of the recording found in the fragment's args,
 * and two buttons send clicks to the fragment. setFragment and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, walks the null-guarded chain fragment, args, recording, itemPopulated, parent, and writes
 * the texts. Click listeners are attached only on a full invalidation. Each click reads the
 * fragment as it is at click time.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentEllasScheduledRecordingsDialogBindingImpl
        extends FragmentEllasScheduledRecordingsDialogBinding
        implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to their slot in the bindings array, so
     * mapBindings still collects them (slots 6 and 7).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Button in slot 4; its clicks reach _internalCallbackOnClick with source id 1, which
     * dismisses the dialog.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    /**
     * Button in slot 5; its clicks reach _internalCallbackOnClick with source id 2, which removes
     * the recording.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback164;
    /**
     * Created with source id 1, so it routes to the dismiss branch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback163;

    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means full invalidation. It starts as -1, all
     * bits set, and the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 6);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.expires, 7);
    }

    public FragmentEllasScheduledRecordingsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 8 slots, one per bound or id-tagged
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentEllasScheduledRecordingsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. The five text views are
        // passed by slot, and the parent constructor's parameter order decides which field
        // receives which slot.
        super(bindingComponent, root, 0
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find bound views once each view has been
        // captured.
        this.date.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[5];
        this.mboundView5.setTag(null);
        this.parentTitle.setTag(null);
        this.title.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback164 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback163 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 lies inside both the 0x3 text mask and the 0x2 listener
            // mask, so the next bind redoes everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable ScheduledRecordingsDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x1 alone reruns the text bindings but not listener attachment, which needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable fragment property before the rebind is queued.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock means that changes arriving during the bind set fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentArgsRecordingItemPopulatedParentTitle = null;
        ScheduledRecordingsDialogFragment fragment = mFragment;
        java.lang.String javaLangStringDate = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel fragmentArgsRecordingItemPopulatedParent = null;
        com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording fragmentArgsRecording = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram fragmentArgsRecordingItemPopulated = null;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragmentArgs fragmentArgs = null;
        java.lang.String javaLangStringTitle = null;

        // After setFragment, dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so the texts are recomputed;
        // 0x1 & 0x2 is zero, so the listeners are left as they are.
        if ((dirtyFlags & 0x3L) != 0L) {


            // Each link is null-guarded. A null anywhere leaves the later values null, and the
            // matching text views are then set to null text.
            if (fragment != null) {
                // read fragment.args
                fragmentArgs = fragment.getArgs();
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
                // read fragment.args.recording.itemPopulated.timeLabel
                javaLangStringDate = fragmentArgsRecordingItemPopulated.getTimeLabel(getRoot().getContext(), true);
                // read fragment.args.recording.itemPopulated.parent
                fragmentArgsRecordingItemPopulatedParent = fragmentArgsRecordingItemPopulated.getParent();
                // read fragment.args.recording.itemPopulated.title
                javaLangStringTitle = fragmentArgsRecordingItemPopulated.getTitle();
            }


            if (fragmentArgsRecordingItemPopulatedParent != null) {
                // read fragment.args.recording.itemPopulated.parent.title
                fragmentArgsRecordingItemPopulatedParentTitle = fragmentArgsRecordingItemPopulatedParent.getTitle();
            }
        }
        // Uses the same mask as the read block, so the texts are written exactly when they were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0L) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, javaLangStringDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentTitle, fragmentArgsRecordingItemPopulatedParentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringTitle);
        }
        // Only a full invalidation (0x2) attaches listeners. They stay attached afterwards and
        // need no rebinding when the fragment changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView4.setOnClickListener(mCallback163);
            this.mboundView5.setOnClickListener(mCallback164);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                ScheduledRecordingsDialogFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                // With no fragment set, the click is ignored.
                if (fragmentJavaLangObjectNull) {


                    fragment.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                ScheduledRecordingsDialogFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.removeRecording();
                }
                break;
            }
        }
    }
}

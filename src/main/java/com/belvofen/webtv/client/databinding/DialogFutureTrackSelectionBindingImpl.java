/*
 * Concrete binding for the dialog_future_track_selection layout. mapBindings fills nine slots: 0
 * is the LinearLayout root, 1 to 3 the close, audio and subtitles buttons, and 4 to 8 the views
 * listed in the static id table. The constructor passes the slots to the abstract parent, clears
 * tags and calls invalidateAll, so the first executeBindings pass passes each button and its label
 * to DataBindingAdapter.showIfFocused. With no variables and no observed fields, later passes come
 * only from invalidateAll.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class DialogFutureTrackSelectionBindingImpl extends DialogFutureTrackSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table. Labels sit in a different order from the other dialog (audioLabel 5,
        // subtitlesLabel 6), so each index must match the cast that reads it below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeLabel, 4);
        sViewsWithIds.put(R.id.audioLabel, 5);
        sViewsWithIds.put(R.id.subtitlesLabel, 6);
        sViewsWithIds.put(androidx.work.R.id.title, 7);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.items, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogFutureTrackSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the highest slot index, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFutureTrackSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The casts read close from slot 1, audio 2, subtitles 3,
        // closeLabel 4, audioLabel 5, subtitlesLabel 6, title 7 and items 8.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.leanback.widget.VerticalGridView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            );
        // Clears the tags on the views now kept in fields.
        this.audio.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitles.setTag(null);
        // Marks the root view with this binding.
        setRootTag(root);
        // Turns the all-ones start value into bit 0 only and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the same lock that executeBindings uses to read and clear the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Both arguments are ignored; any variableId is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together lets an invalidateAll during the calls below set bit 0
        // again, giving one more pass rather than a lost update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial value and invalidateAll set bit 0, so this runs after construction and
        // after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.audio, this.audioLabel);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.close, this.closeLabel);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.showIfFocused(this.subtitles, this.subtitlesLabel);
        }
    }
    // Bit 0 (0x1L) marks the focus-dependent label visibility bindings as dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

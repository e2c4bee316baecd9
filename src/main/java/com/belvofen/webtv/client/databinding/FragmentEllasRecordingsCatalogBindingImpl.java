/*
 * Connects a recordings catalog screen to its fragment. The fragment supplies two adapters and a
 * view model whose scheduled and recordings LiveData lists fill two grids and switch two labels on
 * or off, while an included clock layout keeps its own nested binding. Setters and LiveData
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock and recomputes only the groups the bits touch. A new fragment
 * or invalidateAll touches both groups, while each LiveData touches only its own.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public class FragmentEllasRecordingsCatalogBindingImpl extends FragmentEllasRecordingsCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine view slots are mapped, and the size must match the count passed to mapBindings; the
        // root at slot 0 includes view_ellas_clock as slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {5},
            new int[] {R.layout.view_ellas_clock});
        // These views are found by id rather than by binding tag: tabs, barrier and pager land in
        // slots 6, 7 and 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.barrier, 7);
        sViewsWithIds.put(R.id.pager, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The visibility of this label follows whether the recordings list is empty; scheduledLabel
     * below does the same for the scheduled list.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView recordingsLabel;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView scheduledLabel;

    public FragmentEllasRecordingsCatalogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 9-element array indexed by the slots
        // declared above, which the private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEllasRecordingsCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: the scheduled LiveData (0), the recordings
        // LiveData (1) and the clock binding (2), matching the cases in onFieldChange; slots 1 and
        // 3 are grid views handed to the base class.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[5]
            , (com.belvofen.webtv.client.ellas.ui.view.PagerLayout) bindings[8]
            , (androidx.leanback.widget.VerticalGridView) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view has its tag reset to null once it is held in a field.
        this.rootLayout.setTag(null);
        this.recordingsLabel = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.recordingsLabel.setTag(null);
        this.scheduledLabel = (com.belvofen.webtv.client.SubpixelTextView) bindings[4];
        this.scheduledLabel.setTag(null);
        this.recordings.setTag(null);
        this.scheduled.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full pass, so nothing from the fragment appears until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and belongs to every mask tested in
                // executeBindings (0x1b, 0x19, 0x1a), so the next pass recomputes both lists;
                // plain assignment drops other pending bits, which 0x10 covers anyway.
                mDirtyFlags = 0x10L;
        }
        // The included clock binding keeps its own flags and must be invalidated separately.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in the included clock both count, so the screen reports as
            // bound only when both are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is handled, and it goes to setFragment; any other id changes nothing
        // and returns false so the caller can tell it was ignored, while a value of the wrong type
        // for id 9 fails in the cast.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 lies in both the 0x19 and 0x1a masks, so a new fragment refreshes the
            // scheduled views and the recordings views together.
            mDirtyFlags |= 0x8L;
        }
        // Reports the change under the same id 9 that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included clock binding gets the same owner, so anything it observes follows the same
        // lifecycle.
        this.clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration (0 scheduled, 1
        // recordings) or the clock (2); returning true marks the change as needing a rebind, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelScheduled((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording>>) object, fieldId);
            case 1 :
                return onChangeFragmentModelRecordings((androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording>>) object, fieldId);
            case 2 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelScheduled(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording>> FragmentModelScheduled, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, counts; other ids return false and
        // set no bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentModelRecordings(androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording>> FragmentModelRecordings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 is in none of the masks tested in executeBindings; the clock's
                        // own pending work runs through executeBindingsOn at the end of each pass.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that arrives while views
        // are being updated sets a fresh bit and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording>> fragmentModelScheduled = null;
        RecyclerViewAdapter recordingsAdapterJavaLangObjectNullAdapter = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording>> fragmentModelRecordings = null;
        java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording> fragmentModelRecordingsValue = null;
        boolean fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse = false;
        com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel fragmentModel = null;
        java.util.List<com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording> fragmentModelScheduledValue = null;
        boolean fragmentModelScheduledValueIsEmptyJavaLangBooleanFalse = false;
        RecyclerViewAdapter scheduledAdapterJavaLangObjectNullAdapter = null;
        int fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse0Visible8Gone = 0;
        int fragmentModelScheduledValueIsEmptyJavaLangBooleanFalseInt08 = 0;
        com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment fragment = mFragment;
        RecyclerViewAdapter scheduledAdapter = null;
        RecyclerViewAdapter recordingsAdapter = null;

        // 0x1b is the union of the scheduled mask (0x19) and the recordings mask (0x1a); if
        // neither group is dirty, nothing is read from the fragment.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (fragment != null) {
                        // read FragmentScheduledAdapter
                        scheduledAdapter = fragment.getScheduledAdapter();
                    }


                    // read FragmentScheduledAdapter == null ? null : FragmentScheduledAdapter
                    scheduledAdapterJavaLangObjectNullAdapter = ((scheduledAdapter) == (null)) ? (RecyclerViewAdapter) null : scheduledAdapter;
            }

                // The model is read for either group; when the fragment or its model is null, both
                // lists stay null and both labels end up hidden (8).
                if (fragment != null) {
                    // read FragmentModel
                    fragmentModel = fragment.getModel();
                }


                if ((dirtyFlags & 0x19L) != 0) {

                        if (fragmentModel != null) {
                            // read FragmentModel.scheduled
                            fragmentModelScheduled = fragmentModel.getScheduled();
                        }
                        // Points slot 0 at the current scheduled LiveData, replacing any earlier
                        // registration, or dropping it when the value is null; later changes come
                        // back through onFieldChange as bit 0x1.
                        updateLiveDataRegistration(0, fragmentModelScheduled);


                        if (fragmentModelScheduled != null) {
                            // read FragmentModel.scheduled.getValue()
                            fragmentModelScheduledValue = fragmentModelScheduled.getValue();
                        }


                        // read FragmentModel.scheduled.getValue().isEmpty()
                        fragmentModelScheduledValueIsEmptyJavaLangBooleanFalse = false;
                        // A null list counts as not empty, so the label is shown only for a list
                        // that exists and has no items.
                        if ((fragmentModelScheduledValue) != (null)) {
                            fragmentModelScheduledValueIsEmptyJavaLangBooleanFalse = fragmentModelScheduledValue.isEmpty();
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(fragmentModelScheduledValueIsEmptyJavaLangBooleanFalse) {
                                // Bits 0x40 and 0x20 record, in the local copy only, which branch
                                // the empty test took.
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read FragmentModel.scheduled.getValue().isEmpty() ? 0 : 8
                    fragmentModelScheduledValueIsEmptyJavaLangBooleanFalseInt08 = (fragmentModelScheduledValueIsEmptyJavaLangBooleanFalse) ? (0) : (8);
                }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (fragmentModel != null) {
                            // read FragmentModel.recordings
                            fragmentModelRecordings = fragmentModel.getRecordings();
                        }
                        // Same as for slot 0, but slot 1 tracks the recordings LiveData, and its
                        // changes arrive as bit 0x2.
                        updateLiveDataRegistration(1, fragmentModelRecordings);


                        if (fragmentModelRecordings != null) {
                            // read FragmentModel.recordings.getValue()
                            fragmentModelRecordingsValue = fragmentModelRecordings.getValue();
                        }


                        // read FragmentModel.recordings.getValue().isEmpty()
                        fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse = false;
                        if ((fragmentModelRecordingsValue) != (null)) {
                            fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse = fragmentModelRecordingsValue.isEmpty();
                        }
                    // Bits 0x100 and 0x80 mirror 0x40 and 0x20 for the recordings list.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read FragmentModel.recordings.getValue().isEmpty() ? 0 : 8
                    fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse0Visible8Gone = (fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse) ? (0) : (8);
                }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // The recordings adapter is read only when the recordings group is dirty, the
                    // same way the scheduled adapter is read above.
                    if (fragment != null) {
                        // read FragmentRecordingsAdapter
                        recordingsAdapter = fragment.getRecordingsAdapter();
                    }


                    // read FragmentRecordingsAdapter == null ? null : FragmentRecordingsAdapter
                    recordingsAdapterJavaLangObjectNullAdapter = ((recordingsAdapter) == (null)) ? (RecyclerViewAdapter) null : recordingsAdapter;
            }
        }
        // All writes come after all reads, each group under its own mask, so a recordings-only
        // change (bit 0x2) leaves the scheduled grid and label untouched.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.recordingsLabel.setVisibility(fragmentModelRecordingsValueIsEmptyJavaLangBooleanFalse0Visible8Gone);
            // The grid receives the fragment's adapter together with the current list, and either
            // one may be null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.recordings, recordingsAdapterJavaLangObjectNullAdapter, fragmentModelRecordingsValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.scheduledLabel.setVisibility(fragmentModelScheduledValueIsEmptyJavaLangBooleanFalseInt08);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.scheduled, scheduledAdapterJavaLangObjectNullAdapter, fragmentModelScheduledValue);
        }
        // Runs the included clock binding's pending work in this same pass, whether or not any of
        // this binding's groups were dirty.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag bits
        0x1L: fragment.model.scheduled
        0x2L: fragment.model.recordings
        0x4L: clock
        0x8L: fragment
        0x10L: invalidate all
        0x20L / 0x40L: fragment.model.scheduled value non-empty / empty
        0x80L / 0x100L: fragment.model.recordings value non-empty / empty
    */
}

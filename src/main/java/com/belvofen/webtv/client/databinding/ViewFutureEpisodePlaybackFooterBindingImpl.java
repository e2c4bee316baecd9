/*
 * Binds the episode playback footer layout to a TvShowEpisodePlaybackFragment and its model. Text
 * labels, the play/pause and favorite icons, next-episode visibility and the seek bar follow ten
 * LiveData sources, and eight buttons send clicks back to the fragment or its model. Setting the
 * fragment, or any observed LiveData emitting, sets a bit in the shared mDirtyFlags mask under the
 * object lock and asks for a rebind. executeBindings later takes and clears that mask. It re-reads
 * only the sources whose bits are set, moves their observers to the current LiveData instances and
 * pushes the values into the views. Clicks all arrive at one callback method that tells the
 * buttons apart by a small source id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

/**
 * Implements OnClickListener.Listener so the eight button listeners can share
 * _internalCallbackOnClick, each one passing the source id it was built with.
 */
public class ViewFutureEpisodePlaybackFooterBindingImpl extends ViewFutureEpisodePlaybackFooterBinding  implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry an id but have no binding expression, with their slot in the
        // bindings array; the barrier gets slot 15, the last of the 16 slots that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 15);
    }
    // views
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallbackFavorite;
    private final android.view.View.OnClickListener mCallbackEpisodesList;
    private final android.view.View.OnClickListener mCallbackFf;
    private final android.view.View.OnClickListener mCallbackNextEpisode;
    private final android.view.View.OnClickListener mCallbackSettings;
    private final android.view.View.OnClickListener mCallbackRev;
    private final android.view.View.OnClickListener mCallbackSubtitles;
    private final android.view.View.OnClickListener mCallbackPlayPause;

    /**
     * mapBindings walks the inflated root and fills a 16-slot array: slots 0 to 14 hold the views
     * the layout binds, and slot 15 holds the barrier from sViewsWithIds. The private constructor
     * then casts each slot to its view type, so the layout and these casts must agree slot for
     * slot.
     */
    public ViewFutureEpisodePlaybackFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewFutureEpisodePlaybackFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed to the base class is the number of observer slots, matching the local
        // field ids 0 to 9 used by updateLiveDataRegistration and onFieldChange. The views that
        // follow are in the super constructor's parameter order, which is not slot order: cc is
        // slot 12 and title is slot 1.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view in the
        // inflated tree.
        this.cc.setTag(null);
        this.currentPosition.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.favorite.setTag(null);
        this.ff.setTag(null);
        this.info.setTag(null);
        this.list.setTag(null);
        // Slot 0 is the layout root, a PersistentFocusWrapper, and it is kept only in this class
        // because the super call does not receive it.
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.nextEpisode.setTag(null);
        this.playPause.setTag(null);
        this.progress.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        // setRootTag links the root view to this binding, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallbackFavorite = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 8);
        // The ids match the cases in _internalCallbackOnClick: 1 rev, 2 play/pause, 3 fast
        // forward, 4 next episode, 5 settings, 6 subtitles, 7 episodes list, 8 favorite (the
        // listener just above).
        mCallbackEpisodesList = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 7);
        mCallbackFf = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallbackNextEpisode = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallbackSettings = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallbackRev = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallbackSubtitles = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallbackPlayPause = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        // This first full invalidation is also the only pass in the constructor's path that
        // attaches the click listeners to the buttons.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x800 rather than OR-ing into it. Every mask tested in
     * executeBindings contains that bit, so the next pass re-reads every source and re-attaches
     * the click listeners. The field's all-ones start value never reaches a pass, because the
     * constructor ends by calling this method.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, meaning after a change and before executeBindings
     * resets the mask to 0. It reads under the same lock that every writer of mDirtyFlags takes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 9, so the caller can tell that nothing was applied; a
     * value of the wrong type for id 9 fails with a ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: the "fragment" variable id
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is part of every value-reading mask in executeBindings. After a new fragment is
     * set, the next pass therefore fetches all ten LiveData sources from it and re-registers their
     * observers. Setting null drops those observers instead, and the views get null text, a
     * maximum and progress of 0, the play and add-to-list icons, and an invisible next-episode
     * button.
     */
    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies any property-change listeners registered on this binding that variable 9, the
        // fragment, changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called when a LiveData observed under slot localFieldId emits. Each case sets dirty bit 1 <<
     * localFieldId, so slot 5 (isFavorite) sets 0x20 and slot 9 (position) sets 0x200. A true
     * result asks the base class to schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentDurationLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeFragmentModelHasNextEpisode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentEpisodeTags((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFragmentIsPlayingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentPositionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFragmentModelIsFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFragmentBufferedPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeFragmentDurationLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFragmentModelEpisode((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode>) object, fieldId);
            case 9 :
                return onChangeFragmentPositionLiveData((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change of the whole value, which is the only kind these handlers
     * react to; any other fieldId leaves the mask untouched and returns false.
     */
    private boolean onChangeFragmentDurationLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentDurationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelHasNextEpisode(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelHasNextEpisode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentEpisodeTags(androidx.lifecycle.LiveData<java.lang.String> FragmentEpisodeTags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsPlayingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsPlayingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentPositionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelIsFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelIsFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBufferedPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentBufferedPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDurationLabel(androidx.lifecycle.LiveData<java.lang.String> FragmentDurationLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8's bit 0x100 is in the 0xd22 and 0xd00 masks, so one emission of the episode refreshes
     * both the title and the description.
     */
    private boolean onChangeFragmentModelEpisode(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode> FragmentModelEpisode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentPositionLiveData(androidx.lifecycle.LiveData<java.lang.Long> FragmentPositionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags inside one synchronized block. A change that arrives during
     * the pass then sets a fresh bit and schedules another pass instead of being lost. The first
     * half reads values and the second half writes views. Each block runs only if its mask shares
     * a bit with the copy, and every mask is 0xc00 (fragment set or full invalidation) plus the
     * bits of the sources it reads, for example 0xc01 for the duration.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when the fragment, a LiveData or its value is
        // null: 0 for numbers, false for flags and null for text and drawables.
        long androidxDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelHasNextEpisodeGetValue = false;
        android.graphics.drawable.Drawable fragmentIsPlayingLiveDataViewGetContextFragmentIsPlayingLiveDataGetValueRBelvofenWebtvClientDrawableIcPauseFragmentIsPlayingLiveDataViewGetContextFragmentIsPlayingLiveDataGetValueRBelvofenWebtvClientDrawableIcPlayArrow = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue = false;
        java.lang.String fragmentPositionLabelGetValue = null;
        android.graphics.drawable.Drawable fragmentModelIsFavoriteGetValueFavoriteGetContextRBelvofenWebtvClientDrawableIcRemoveFromMyList24DpFavoriteGetContextRBelvofenWebtvClientDrawableIcAddToMyList24Dp = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsFavoriteGetValue = false;
        java.lang.String fragmentEpisodeTagsGetValue = null;
        java.lang.String fragmentModelEpisodeGetValueGetPlotSimple = null;
        long androidxDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValue = 0;
        // mFragment is read once into a local, so the whole pass works against one fragment even
        // if setFragment runs at the same time.
        com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValueInt = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel fragmentModel = null;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValueInt = 0;
        java.lang.Long fragmentBufferedPositionLiveDataGetValue = null;
        long androidxDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValue = 0;
        int fragmentModelHasNextEpisodeGetValueViewVISIBLEViewINVISIBLE = 0;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode fragmentModelEpisodeGetValue = null;
        java.lang.Boolean fragmentIsPlayingLiveDataGetValue = null;
        java.lang.String fragmentDurationLabelGetValue = null;
        java.lang.Long fragmentPositionLiveDataGetValue = null;
        java.lang.Boolean fragmentModelHasNextEpisodeGetValue = null;
        java.lang.Boolean fragmentModelIsFavoriteGetValue = null;
        java.lang.Long fragmentDurationLiveDataGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValueInt = 0;
        java.lang.String fragmentModelEpisodeGetValueGetPlot = null;
        java.lang.String fragmentModelEpisodeGetValueGetTitle = null;
        boolean fragmentModelEpisodeGetValueGetPlotSimpleNull = false;
        java.lang.String fragmentModelEpisodeGetValueGetPlotSimpleNullFragmentModelEpisodeGetValueGetPlotFragmentModelEpisodeGetValueGetPlotSimple = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentDurationLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentEpisodeTags = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsPlayingLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentPositionLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelIsFavorite = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentBufferedPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentDurationLabel = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode> fragmentModelEpisode = null;
        androidx.lifecycle.LiveData<java.lang.Long> fragmentPositionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelHasNextEpisode = null;

        // 0xfff covers the twelve source bits (ten LiveData, the fragment variable and full
        // invalidation); the branch bits set further down lie above it and do not gate this test.
        if (((dirtyFlags & 0xfffL) != 0)) {


            // Duration sets the seek bar's maximum.
            if (((dirtyFlags & 0xc01L) != 0)) {

                    if (fragment != null) {
                        // read fragment.durationLiveData
                        fragmentDurationLiveData = fragment.getDurationLiveData();
                    }
                // Observes this LiveData under slot 0 and replaces whatever that slot observed
                // before; with null the old observer is simply dropped, so a fragment swap never
                // leaves a stale source attached.
                updateLiveDataRegistration(0, fragmentDurationLiveData);


                if (fragmentDurationLiveData != null) {
                    // read fragment.durationLiveData.getValue()
                    fragmentDurationLiveDataGetValue = fragmentDurationLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.durationLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentDurationLiveDataGetValue);
                // safeUnbox turns a null value into 0. The int cast keeps only the low 32 bits, so
                // 3000000000 would become -1294967296.
                androidxDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValueInt = (int) androidxDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValue;
            }
            // Episode tags become the text of the info view, and stay null when the fragment or
            // its value is missing.
            if (((dirtyFlags & 0xc04L) != 0)) {

                    if (fragment != null) {
                        // read fragment.episodeTags
                        fragmentEpisodeTags = fragment.getEpisodeTags();
                    }
                updateLiveDataRegistration(2, fragmentEpisodeTags);


                if (fragmentEpisodeTags != null) {
                    // read fragment.episodeTags.getValue()
                    fragmentEpisodeTagsGetValue = fragmentEpisodeTags.getValue();
                }
            }
            // The playing state picks the play/pause icon: true gives ic_pause, while false or
            // null gives ic_play_arrow, loaded with the play/pause button's own context.
            if (((dirtyFlags & 0xc08L) != 0)) {

                    if (fragment != null) {
                        // read fragment.isPlayingLiveData
                        fragmentIsPlayingLiveData = fragment.isPlayingLiveData();
                    }
                updateLiveDataRegistration(3, fragmentIsPlayingLiveData);


                if (fragmentIsPlayingLiveData != null) {
                    // read fragment.isPlayingLiveData.getValue()
                    fragmentIsPlayingLiveDataGetValue = fragmentIsPlayingLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsPlayingLiveDataGetValue);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isPlayingLiveData.getValue()) ? playPause.getContext().getDrawable(R.drawable.ic_pause) : playPause.getContext().getDrawable(R.drawable.ic_play_arrow)
                    fragmentIsPlayingLiveDataViewGetContextFragmentIsPlayingLiveDataGetValueRBelvofenWebtvClientDrawableIcPauseFragmentIsPlayingLiveDataViewGetContextFragmentIsPlayingLiveDataGetValueRBelvofenWebtvClientDrawableIcPlayArrow = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.playPause.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxFragmentIsPlayingLiveDataGetValue) ? (R.drawable.ic_pause) : (R.drawable.ic_play_arrow)));
            }
            // The position label is the already formatted text of the current-position view,
            // separate from the numeric position that drives the seek bar.
            if (((dirtyFlags & 0xc10L) != 0)) {

                    if (fragment != null) {
                        // read fragment.positionLabel
                        fragmentPositionLabel = fragment.getPositionLabel();
                    }
                updateLiveDataRegistration(4, fragmentPositionLabel);


                if (fragmentPositionLabel != null) {
                    // read fragment.positionLabel.getValue()
                    fragmentPositionLabelGetValue = fragmentPositionLabel.getValue();
                }
            }
            // The buffered position becomes the seek bar's secondary progress.
            if (((dirtyFlags & 0xc40L) != 0)) {

                    if (fragment != null) {
                        // read fragment.bufferedPositionLiveData
                        fragmentBufferedPositionLiveData = fragment.getBufferedPositionLiveData();
                    }
                updateLiveDataRegistration(6, fragmentBufferedPositionLiveData);


                if (fragmentBufferedPositionLiveData != null) {
                    // read fragment.bufferedPositionLiveData.getValue()
                    fragmentBufferedPositionLiveDataGetValue = fragmentBufferedPositionLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.bufferedPositionLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentBufferedPositionLiveDataGetValue);
                // Narrowed with the same cast as the duration, so a null value gives 0 and only
                // the low 32 bits survive.
                androidxDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValueInt = (int) androidxDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValue;
            }
            // 0xd22 joins the three model-backed sources (hasNextEpisode 0x2, isFavorite 0x20,
            // episode 0x100) with 0xc00, so getModel is called once for whichever of them is
            // dirty. A null fragment or model leaves all three sources null.
            if (((dirtyFlags & 0xd22L) != 0)) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }

                // A null or false hasNextEpisode gives View.INVISIBLE, which hides the
                // next-episode button but keeps its space in the layout.
                if (((dirtyFlags & 0xc02L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.hasNextEpisode
                        fragmentModelHasNextEpisode = fragmentModel.getHasNextEpisode();
                    }
                    updateLiveDataRegistration(1, fragmentModelHasNextEpisode);


                    if (fragmentModelHasNextEpisode != null) {
                        // read fragment.model.hasNextEpisode.getValue()
                        fragmentModelHasNextEpisodeGetValue = fragmentModelHasNextEpisode.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.hasNextEpisode.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelHasNextEpisodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelHasNextEpisodeGetValue);
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelHasNextEpisodeGetValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.hasNextEpisode.getValue()) ? View.VISIBLE : View.INVISIBLE
                    fragmentModelHasNextEpisodeGetValueViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelHasNextEpisodeGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                // Favorite state picks the icon: true shows ic_remove_from_my_list_24_dp, and
                // false or null shows ic_add_to_my_list_24_dp. Both are loaded with the favorite
                // button's context.
                if (((dirtyFlags & 0xc20L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.isFavorite
                        fragmentModelIsFavorite = fragmentModel.isFavorite();
                    }
                    updateLiveDataRegistration(5, fragmentModelIsFavorite);


                    if (fragmentModelIsFavorite != null) {
                        // read fragment.model.isFavorite.getValue()
                        fragmentModelIsFavoriteGetValue = fragmentModelIsFavorite.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isFavorite.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsFavoriteGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelIsFavoriteGetValue);
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsFavoriteGetValue) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.isFavorite.getValue()) ? favorite.getContext().getDrawable(R.drawable.ic_remove_from_my_list_24_dp) : favorite.getContext().getDrawable(R.drawable.ic_add_to_my_list_24_dp)
                    fragmentModelIsFavoriteGetValueFavoriteGetContextRBelvofenWebtvClientDrawableIcRemoveFromMyList24DpFavoriteGetContextRBelvofenWebtvClientDrawableIcAddToMyList24Dp = ((androidxDatabindingViewDataBindingSafeUnboxFragmentModelIsFavoriteGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favorite.getContext(), R.drawable.ic_remove_from_my_list_24_dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favorite.getContext(), R.drawable.ic_add_to_my_list_24_dp)));
                }
                // The episode value supplies both the title and the description.
                if (((dirtyFlags & 0xd00L) != 0)) {

                    if (fragmentModel != null) {
                        // read fragment.model.Episode
                        fragmentModelEpisode = fragmentModel.getEpisode();
                    }
                    updateLiveDataRegistration(8, fragmentModelEpisode);


                    if (fragmentModelEpisode != null) {
                        // read fragment.model.Episode.getValue()
                        fragmentModelEpisodeGetValue = fragmentModelEpisode.getValue();
                    }


                    // With a null episode, both the title and the short plot stay null, so the
                    // title is cleared and the description ends up null as traced below.
                    if (fragmentModelEpisodeGetValue != null) {
                        // read fragment.model.Episode.getValue().getPlotSimple()
                        fragmentModelEpisodeGetValueGetPlotSimple = fragmentModelEpisodeGetValue.getPlotSimple();
                        // read fragment.model.Episode.getValue().getTitle()
                        fragmentModelEpisodeGetValueGetTitle = fragmentModelEpisodeGetValue.getTitle();
                    }


                    // read (fragment.model.Episode.getValue().getPlotSimple()) == (null)
                    fragmentModelEpisodeGetValueGetPlotSimpleNull = (fragmentModelEpisodeGetValueGetPlotSimple) == (null);
                    // Bit 0x20000 on the local copy records that the short plot is null, so the
                    // full plot is read below only in that case.
                    if((dirtyFlags & 0xd00L) != 0) {
                        if(fragmentModelEpisodeGetValueGetPlotSimpleNull) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
            }
            // The duration label is the formatted text of the duration view; the numeric duration
            // in slot 0 is handled separately.
            if (((dirtyFlags & 0xc80L) != 0)) {

                    if (fragment != null) {
                        // read fragment.durationLabel
                        fragmentDurationLabel = fragment.getDurationLabel();
                    }
                updateLiveDataRegistration(7, fragmentDurationLabel);


                if (fragmentDurationLabel != null) {
                    // read fragment.durationLabel.getValue()
                    fragmentDurationLabelGetValue = fragmentDurationLabel.getValue();
                }
            }
            // 0xe00 adds the position bit to the same pattern, and the position is narrowed to int
            // the same way as the duration.
            if (((dirtyFlags & 0xe00L) != 0)) {

                    if (fragment != null) {
                        // read fragment.positionLiveData
                        fragmentPositionLiveData = fragment.getPositionLiveData();
                    }
                updateLiveDataRegistration(9, fragmentPositionLiveData);


                if (fragmentPositionLiveData != null) {
                    // read fragment.positionLiveData.getValue()
                    fragmentPositionLiveDataGetValue = fragmentPositionLiveData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.positionLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentPositionLiveDataGetValue);
                // Null becomes 0, so a missing position moves the seek bar's thumb to the start.
                androidxDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValueInt = (int) androidxDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValue;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {

                // getPlot is called only when the short plot was null; if the episode itself was
                // null, the plot stays null.
                if (fragmentModelEpisodeGetValue != null) {
                    // read fragment.model.Episode.getValue().getPlot()
                    fragmentModelEpisodeGetValueGetPlot = fragmentModelEpisodeGetValue.getPlot();
                }
        }

        // The description prefers the short plot and falls back to the full plot. Short "A" with
        // full "B" gives "A", short null with full "B" gives "B", and a null episode gives null.
        if ((dirtyFlags & 0xd00L) != 0) {

                // read (fragment.model.Episode.getValue().getPlotSimple()) == (null) ? fragment.model.Episode.getValue().getPlot() : fragment.model.Episode.getValue().getPlotSimple()
                fragmentModelEpisodeGetValueGetPlotSimpleNullFragmentModelEpisodeGetValueGetPlotFragmentModelEpisodeGetValueGetPlotSimple = ((fragmentModelEpisodeGetValueGetPlotSimpleNull) ? (fragmentModelEpisodeGetValueGetPlot) : (fragmentModelEpisodeGetValueGetPlotSimple));
        }
        // batch finished

        if ((dirtyFlags & 0x800L) != 0) {

            // Listeners are attached only when bit 0x800 is set. They read mFragment at click
            // time, so a later setFragment needs no re-attach.
            this.cc.setOnClickListener(mCallbackSubtitles);
            this.favorite.setOnClickListener(mCallbackFavorite);
            this.ff.setOnClickListener(mCallbackFf);
            this.list.setOnClickListener(mCallbackEpisodesList);
            this.nextEpisode.setOnClickListener(mCallbackNextEpisode);
            this.playPause.setOnClickListener(mCallbackPlayPause);
            this.rev.setOnClickListener(mCallbackRev);
            this.settings.setOnClickListener(mCallbackSettings);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Shows the position label text, which is null when the fragment or the LiveData is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPosition, fragmentPositionLabelGetValue);
        }
        // The title and description are written together whenever the episode LiveData, the
        // fragment or a full invalidation marks them dirty.
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelEpisodeGetValueGetPlotSimpleNullFragmentModelEpisodeGetValueGetPlotFragmentModelEpisodeGetValueGetPlotSimple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, fragmentModelEpisodeGetValueGetTitle);
        }
        // Shows the duration label text.
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, fragmentDurationLabelGetValue);
        }
        // Applies the favorite icon chosen above through the app's setIcon adapter.
        if ((dirtyFlags & 0xc20L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.favorite, fragmentModelIsFavoriteGetValueFavoriteGetContextRBelvofenWebtvClientDrawableIcRemoveFromMyList24DpFavoriteGetContextRBelvofenWebtvClientDrawableIcAddToMyList24Dp, null);
        }
        // Writes the episode tags text into the info view.
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, fragmentEpisodeTagsGetValue);
        }
        // Only the visibility changes; the next-episode button's click listener stays attached
        // while it is invisible.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.nextEpisode.setVisibility(fragmentModelHasNextEpisodeGetValueViewVISIBLEViewINVISIBLE);
        }
        // Applies the play or pause icon chosen from the playing state.
        if ((dirtyFlags & 0xc08L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.playPause, fragmentIsPlayingLiveDataViewGetContextFragmentIsPlayingLiveDataGetValueRBelvofenWebtvClientDrawableIcPauseFragmentIsPlayingLiveDataViewGetContextFragmentIsPlayingLiveDataGetValueRBelvofenWebtvClientDrawableIcPlayArrow, null);
        }
        // The maximum is applied before the progress below. If both change in one pass, a position
        // larger than the old maximum is then not clamped to that old maximum.
        if ((dirtyFlags & 0xc01L) != 0) {

            this.progress.setMax(androidxDatabindingViewDataBindingSafeUnboxFragmentDurationLiveDataGetValueInt);
        }
        // Moves the seek bar to the narrowed playback position.
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progress, androidxDatabindingViewDataBindingSafeUnboxFragmentPositionLiveDataGetValueInt);
        }
        // Sets the narrowed buffered position as the seek bar's secondary progress.
        if ((dirtyFlags & 0xc40L) != 0) {

            this.progress.setSecondaryProgress(androidxDatabindingViewDataBindingSafeUnboxFragmentBufferedPositionLiveDataGetValueInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the source id the listener was built with, and an id outside 1 to 8 does
        // nothing. Each case first copies mFragment into a local, so the null check and the call
        // see the same fragment. A click while no fragment is set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Rewind is handled entirely by the fragment.
                    fragment.rev();
                }
                break;
            }
            // Play/pause asks the fragment to toggle; the icon follows isPlayingLiveData rather
            // than this click.
            case 2: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.togglePlayPause();
                }
                break;
            }
            // Fast forward is handled entirely by the fragment.
            case 3: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.ff();
                }
                break;
            }
            // Next episode goes to the model rather than the fragment. The click is dropped when
            // either the fragment or its model is null.
            case 4: {
                // localize variables for thread safety
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel fragmentModel = null;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // read fragment.model
                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {




                        fragmentModel.nextEpisode();
                    }
                }
                break;
            }
            // Settings is handled by the fragment.
            case 5: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.settings();
                }
                break;
            }
            // The subtitles button (the view named cc) calls the fragment's subtitles method.
            case 6: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.subtitles();
                }
                break;
            }
            // The list button calls the fragment's episodesList method.
            case 7: {
                // localize variables for thread safety
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.episodesList();
                }
                break;
            }
            // Favorite toggling also goes through the model and is dropped if the fragment or
            // model is null; the icon changes only when the model's isFavorite LiveData emits into
            // slot 5.
            case 8: {
                // localize variables for thread safety
                // fragment.model
                com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel fragmentModel = null;
                // fragment
                com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowEpisodePlaybackFragment fragment = mFragment;
                // fragment.model != null
                boolean fragmentModelJavaLangObjectNull = false;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // read fragment.model
                    fragmentModel = fragment.getModel();

                    fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
                    if (fragmentModelJavaLangObjectNull) {




                        fragmentModel.toggleFavorite();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

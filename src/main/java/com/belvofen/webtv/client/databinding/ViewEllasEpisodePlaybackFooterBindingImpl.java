/*
 * Binds the episode playback footer of a TV show player to a TvShowEpisodePlaybackFragment, its
 * view model and its PlayerView's live data. setFragment stores the fragment, marks it dirty and
 * asks for a rebind. executeBindings then reads each LiveData chain, registers an observer per
 * slot and pushes the values into the title, description, tag line, time labels, seek bar and
 * button icons. Each observed LiveData has its own bit in mDirtyFlags, so a later change re-reads
 * only that chain. Clicks on the eight buttons go through numbered OnClickListener callbacks into
 * _internalCallbackOnClick, which forwards them to the current fragment or its model.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragment;
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements OnClickListener.Listener so that every button callback built in the constructor
 * routes back into this object's _internalCallbackOnClick with its source id.
 */
public class ViewEllasEpisodePlaybackFooterBindingImpl extends ViewEllasEpisodePlaybackFooterBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 9 mark the LiveData slots of the same number, bit 0x400 marks a new fragment and
     * bit 0x800 (2048) marks a full invalidation. It starts at -1, all bits set, and is read and
     * cleared under the object's lock.
     */
    private        long                                mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for the views that mapBindings cannot find
        // by binding tag.
        sViewsWithIds = new SparseIntArray();
        // The barrier and the loader have an id and no binding expression, so they are listed here
        // to be found by id; indices 15 and 16 must match their positions in the bindings array.
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.loader, 16);
    }

    public ViewEllasEpisodePlaybackFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 17 is the number of views in the layout, indices 0 to 16 of the bindings array
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the views found by mapBindings and hands them to the superclass in the order its
     * fields are declared, so each index here must match where that view sits in the layout.
     */
    private ViewEllasEpisodePlaybackFooterBindingImpl(DataBindingComponent bindingComponent,
                                                      View root,
                                                      Object[] bindings) {
        // The 10 is the number of observable slots, matching local field ids 0 to 9 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent,
                root,
                10,
                (Barrier) bindings[15],
                (FloatingActionButton) bindings[12],
                (SubpixelTextView) bindings[4],
                (SubpixelTextView) bindings[3],
                (SubpixelTextView) bindings[6],
                (FloatingActionButton) bindings[14],
                (FloatingActionButton) bindings[9],
                (FocusKeeper) bindings[0],
                (SubpixelTextView) bindings[2],
                (FloatingActionButton) bindings[13],
                (ProgressBar) bindings[16],
                (FloatingActionButton) bindings[10],
                (FloatingActionButton) bindings[8],
                (VideoSeekBar) bindings[5],
                (FloatingActionButton) bindings[7],
                (FloatingActionButton) bindings[11],
                (SubpixelTextView) bindings[1]);
        // Clears the binding tags that mapBindings used to locate these views, so the tags are
        // free once the views are resolved.
        this.cc.setTag(null);
        this.currentPosition.setTag(null);
        this.description.setTag(null);
        this.duration.setTag(null);
        this.favorite.setTag(null);
        this.ff.setTag(null);
        this.footer.setTag(null);
        this.info.setTag(null);
        this.list.setTag(null);
        this.nextEpisode.setTag(null);
        this.playPause.setTag(null);
        this.progress.setTag(null);
        this.rev.setTag(null);
        this.settings.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Each listener carries a source id from 1 to 8, which _internalCallbackOnClick switches
        // on. The same instances are attached once per full invalidation.
        mCallback67 = new OnClickListener(this, 5);
        mCallback70 = new OnClickListener(this, 8);
        mCallback68 = new OnClickListener(this, 6);
        mCallback63 = new OnClickListener(this, 1);
        mCallback69 = new OnClickListener(this, 7);
        mCallback65 = new OnClickListener(this, 3);
        mCallback64 = new OnClickListener(this, 2);
        mCallback66 = new OnClickListener(this, 4);
        // Forces a first full pass. Until it runs, no text, icon or click listener is set.
        invalidateAll();
    }

    /**
     * Sets only bit 0x800, but every mask tested in executeBindings includes that bit, so the next
     * pass re-reads every chain and also re-attaches the click listeners, which only this bit
     * triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, which drops any pending per-slot bits. They are covered
            // anyway because 0x800 selects every branch.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit remains, whether a slot change, a new fragment or a full
     * invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    /**
     * Only variable id 9, the fragment, is accepted. Any other id leaves the binding untouched and
     * returns false so the caller can tell it was not applied. A value of the wrong type fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // fragment variable
            case 9:
                setFragment(
                        (TvShowEpisodePlaybackFragment) variable
                );
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Called when an observed LiveData registered under localFieldId changes. It dispatches to the
     * handler that sets that slot's dirty bit. An unknown slot returns false and schedules
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragmentModelHasNextEpisode((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFragmentPlayerViewLiveDataTotalDuration((LiveData<Long>) object,
                        fieldId);
            case 2:
                return onChangeFragmentEpisodeTags((LiveData<String>) object, fieldId);
            case 3:
                return onChangeFragmentPlayerViewLiveDataBufferedPosition((LiveData<Long>) object,
                        fieldId);
            case 4:
                return onChangeFragmentPlayerViewLiveDataCurrentPosition((LiveData<Long>) object,
                        fieldId);
            case 5:
                return onChangeFragmentPositionLabel((LiveData<String>) object, fieldId);
            case 6:
                return onChangeFragmentModelIsFavorite((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeFragmentDurationLabel((LiveData<String>) object, fieldId);
            case 8:
                return onChangeFragmentModelEpisode((MutableLiveData<TvShowEpisode>) object,
                        fieldId);
            case 9:
                return onChangeFragmentPlayerViewLiveDataPlaying((LiveData<Boolean>) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler below follows the same pattern: it sets one bit equal to 1 shifted
     * left by its slot number and returns true so that a rebind is scheduled.
     */
    private boolean onChangeFragmentModelHasNextEpisode(LiveData<Boolean> FragmentModelHasNextEpisode,
                                                        int fieldId) {
        // LiveData changes are reported with field id 0. Any other id is ignored and returns
        // false.
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeFragmentPlayerViewLiveDataTotalDuration(LiveData<Long> FragmentPlayerViewLiveDataTotalDuration,
                                                                    int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeFragmentEpisodeTags(LiveData<String> FragmentEpisodeTags,
                                                int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeFragmentPlayerViewLiveDataBufferedPosition(LiveData<Long> FragmentPlayerViewLiveDataBufferedPosition,
                                                                       int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeFragmentPlayerViewLiveDataCurrentPosition(LiveData<Long> FragmentPlayerViewLiveDataCurrentPosition,
                                                                      int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeFragmentPositionLabel(LiveData<String> FragmentPositionLabel,
                                                  int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeFragmentModelIsFavorite(LiveData<Boolean> FragmentModelIsFavorite,
                                                    int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeFragmentDurationLabel(LiveData<String> FragmentDurationLabel,
                                                  int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeFragmentModelEpisode(MutableLiveData<TvShowEpisode> FragmentModelEpisode,
                                                 int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onChangeFragmentPlayerViewLiveDataPlaying(LiveData<Boolean> FragmentPlayerViewLiveDataPlaying,
                                                              int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Takes a snapshot of the dirty bits, then for each dirty branch reads the fragment chain,
     * refreshes that slot's LiveData observer and computes the view values, and finally writes
     * only the views whose bits are set. Every read is null-guarded, so a missing fragment, model,
     * player view or value leaves defaults: null text, 0 progress, false flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once so the whole pass works against one fragment, even if setFragment
        // runs meanwhile.
        TvShowEpisodePlaybackFragment fragment = mFragment;
        int                   fragmentModelHasNextEpisodeIconDrawableGoneIconDrawableVisible = 0;
        Drawable              fragmentPlayerViewLiveDataPlayingIsPlayingIconLbIcPlayIconLbIcPause = null;
        Drawable              fragmentModelIsFavoriteIconDrawableIcAddToMyList40IconDrawableIcRemoveFromMyList40 = null;
        String                fragmentEpisodeTags1               = null;
        String                fragmentPositionLabel1             = null;
        String                fragmentDurationLabel1             = null;
        TvShowEpisode         fragmentModelEpisodeValue          = null;
        String                fragmentModelEpisodeGetPlotSimple  = null;
        String                fragmentModelEpisodeGetPlot        = null;
        String                fragmentModelEpisodeValueTitle     = null;
        boolean               fragmentModelEpisodePlotSimpleIsNull = false;
        int                   progressMax                        = 0;
        int                   progressSecondaryProgress          = 0;
        int                   progressProgress                   = 0;
        String                description                        = null;

        // 0xfff covers bits 0 to 11, meaning any slot, the fragment or a full invalidation.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xc04 is full invalidation (0x800), new fragment (0x400) or the episode tags slot
            // (bit 2).
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<String> fragmentEpisodeTags = null;

                if (fragment != null) {
                    // read fragment.episodeTags
                    fragmentEpisodeTags = fragment.getEpisodeTags();
                }
                // Re-registers slot 2 on the current LiveData. Passing null when the fragment or
                // its getter gives none drops the observer previously held in that slot.
                updateLiveDataRegistration(2, fragmentEpisodeTags);


                if (fragmentEpisodeTags != null) {
                    // read fragment.episodeTags.value
                    fragmentEpisodeTags1 = fragmentEpisodeTags.getValue();
                }
            }
            // 0xe1a combines 0xc00 with the four player slots: total duration (0x2), buffered
            // position (0x8), current position (0x10) and playing (0x200). The player view and its
            // live data are fetched once and shared by all four branches.
            if ((dirtyFlags & 0xe1aL) != 0) {
                PlayerView fragmentPlayerView = null;
                PlayerView.PlayerLiveData liveData = null;

                if (fragment != null) {
                    // read fragment.playerView
                    fragmentPlayerView = fragment.getPlayerView();
                }

                if (fragmentPlayerView != null) {
                    // read fragment.playerView.liveData
                    liveData = fragmentPlayerView.getLiveData();
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataTotalDuration = null;
                    Long totalDurationValue = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.totalDuration
                        fragmentPlayerViewLiveDataTotalDuration = liveData.getTotalDuration();
                    }
                    updateLiveDataRegistration(1, fragmentPlayerViewLiveDataTotalDuration);


                    if (fragmentPlayerViewLiveDataTotalDuration != null) {
                        // read fragment.playerView.liveData.totalDuration.value
                        totalDurationValue = fragmentPlayerViewLiveDataTotalDuration.getValue();
                    }
                    // safeUnbox turns a null Long into 0. The cast to int keeps only the low 32
                    // bits, so a value above Integer.MAX_VALUE wraps. For example, 5400000 becomes
                    // a max of 5400000.
                    progressMax = (int) ViewDataBinding.safeUnbox(totalDurationValue);
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataBufferedPosition = null;
                    Long bufferedPositionValue = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.bufferedPosition
                        fragmentPlayerViewLiveDataBufferedPosition = liveData.getBufferedPosition();
                    }
                    updateLiveDataRegistration(3, fragmentPlayerViewLiveDataBufferedPosition);


                    if (fragmentPlayerViewLiveDataBufferedPosition != null) {
                        // read fragment.playerView.liveData.bufferedPosition.value
                        bufferedPositionValue = fragmentPlayerViewLiveDataBufferedPosition.getValue();
                    }
                    // The buffered position becomes the seek bar's secondary progress, with the
                    // same null-to-0 and int-cast rules as the max.
                    progressSecondaryProgress = (int) ViewDataBinding.safeUnbox(bufferedPositionValue);
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                    LiveData<Long> fragmentPlayerViewLiveDataCurrentPosition = null;
                    Long currentPositionValue = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.currentPosition
                        fragmentPlayerViewLiveDataCurrentPosition = liveData.getCurrentPosition();
                    }
                    updateLiveDataRegistration(4, fragmentPlayerViewLiveDataCurrentPosition);


                    if (fragmentPlayerViewLiveDataCurrentPosition != null) {
                        // read fragment.playerView.liveData.currentPosition.value
                        currentPositionValue = fragmentPlayerViewLiveDataCurrentPosition
                                .getValue();
                    }
                    // The current position becomes the seek bar's primary progress. Its value is
                    // taken in the same units as the max set from total duration.
                    progressProgress = (int) ViewDataBinding.safeUnbox(currentPositionValue);
                }
                // 0xe00 is 0xc00 plus the playing slot (bit 9, 0x200).
                if ((dirtyFlags & 0xe00L) != 0) {
                    LiveData<Boolean> fragmentPlayerViewLiveDataPlaying = null;
                    Boolean playingValue = null;

                    if (liveData != null) {
                        // read fragment.playerView.liveData.isPlaying
                        fragmentPlayerViewLiveDataPlaying = liveData.isPlaying();
                    }
                    updateLiveDataRegistration(9, fragmentPlayerViewLiveDataPlaying);


                    if (fragmentPlayerViewLiveDataPlaying != null) {
                        // read fragment.playerView.liveData.isPlaying.value
                        playingValue = fragmentPlayerViewLiveDataPlaying.getValue();
                    }
                    // A null or missing value counts as not playing, which shows the play icon.
                    boolean isPlaying = ViewDataBinding.safeUnbox(playingValue);
                    if ((dirtyFlags & 0xe00L) != 0) {
                        if (isPlaying) {
                            dirtyFlags |= 32768L;
                        } else {
                            dirtyFlags |= 16384L;
                        }
                    }

                    // While playing, the button shows the pause icon, otherwise the play icon. The
                    // drawable is resolved with the button's own context.
                    fragmentPlayerViewLiveDataPlayingIsPlayingIconLbIcPlayIconLbIcPause = AppCompatResources.getDrawable(this.playPause.getContext(), isPlaying ? R.drawable.lb_ic_pause : R.drawable.lb_ic_play);
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<String> fragmentPositionLabel = null;

                if (fragment != null) {
                    // read fragment.positionLabel
                    fragmentPositionLabel = fragment.getPositionLabel();
                }
                updateLiveDataRegistration(5, fragmentPositionLabel);


                if (fragmentPositionLabel != null) {
                    // read fragment.positionLabel.value
                    fragmentPositionLabel1 = fragmentPositionLabel.getValue();
                }
            }
            // 0xd41 is 0xc00 plus the three model slots: has-next-episode (0x1), favorite (0x40)
            // and episode (0x100). The model is fetched once for those branches.
            if ((dirtyFlags & 0xd41L) != 0) {
                TvShowEpisodePlaybackViewModel fragmentModel = null;

                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    LiveData<Boolean> fragmentModelHasNextEpisode = null;
                    Boolean hasNextEpisodeValue = null;

                    if (fragmentModel != null) {
                        // read fragment.model.hasNextEpisode
                        fragmentModelHasNextEpisode = fragmentModel.getHasNextEpisode();
                    }
                    updateLiveDataRegistration(0, fragmentModelHasNextEpisode);


                    if (fragmentModelHasNextEpisode != null) {
                        // read fragment.model.hasNextEpisode.value
                        hasNextEpisodeValue = fragmentModelHasNextEpisode.getValue();
                    }
                    // A null value counts as no next episode.
                    boolean hasNextEpisode = ViewDataBinding.safeUnbox(hasNextEpisodeValue);
                    if ((dirtyFlags & 0xc01L) != 0) {
                        if (hasNextEpisode) {
                            dirtyFlags |= 8192L;
                        } else {
                            dirtyFlags |= 4096L;
                        }
                    }


                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so without a next episode the
                    // button is hidden but keeps its place in the layout.
                    fragmentModelHasNextEpisodeIconDrawableGoneIconDrawableVisible = hasNextEpisode ? 0 : 4;
                }
                // 0xc40 is 0xc00 plus the favorite slot (bit 6).
                if ((dirtyFlags & 0xc40L) != 0) {
                    LiveData<Boolean> fragmentModelIsFavorite = null;
                    Boolean isFavoriteValue = null;

                    if (fragmentModel != null) {
                        // read fragment.model.isFavorite
                        fragmentModelIsFavorite = fragmentModel.isFavorite();
                    }
                    updateLiveDataRegistration(6, fragmentModelIsFavorite);


                    if (fragmentModelIsFavorite != null) {
                        // read fragment.model.isFavorite.value
                        isFavoriteValue = fragmentModelIsFavorite.getValue();
                    }
                    boolean isFavorite = ViewDataBinding.safeUnbox(isFavoriteValue);
                    if ((dirtyFlags & 0xc40L) != 0) {
                        if (isFavorite) {
                            dirtyFlags |= 524288L;
                        } else {
                            dirtyFlags |= 262144L;
                        }
                    }


                    // A favorite shows the remove-from-list icon and a non-favorite shows the add
                    // icon. A null value counts as not favorite.
                    fragmentModelIsFavoriteIconDrawableIcAddToMyList40IconDrawableIcRemoveFromMyList40 = AppCompatResources.getDrawable(this.favorite.getContext(), isFavorite ? R.drawable.ic_remove_from_my_list_40 : R.drawable.ic_add_to_my_list_40);
                }
                // 0xd00 is 0xc00 plus the episode slot (bit 8). Title and both plot texts come
                // from this one value.
                if ((dirtyFlags & 0xd00L) != 0) {
                    MutableLiveData<TvShowEpisode> fragmentModelEpisode = null;

                    if (fragmentModel != null) {
                        // read fragment.model.episode
                        fragmentModelEpisode = fragmentModel.getEpisode();
                    }
                    updateLiveDataRegistration(8, fragmentModelEpisode);


                    if (fragmentModelEpisode != null) {
                        // read fragment.model.episode.value
                        fragmentModelEpisodeValue = fragmentModelEpisode.getValue();
                    }

                    // With no episode, both the short plot and the title stay null, so the title
                    // is cleared and the description falls through to the full-plot branch below.
                    if (fragmentModelEpisodeValue != null) {
                        // read fragment.model.episode.value.plotSimple
                        fragmentModelEpisodeGetPlotSimple = fragmentModelEpisodeValue.getPlotSimple();
                        // read fragment.model.episode.value.title
                        fragmentModelEpisodeValueTitle = fragmentModelEpisodeValue.getTitle();
                    }


                    // Sets local bit 0x20000 when there is no short plot, so the full plot is read
                    // only when it will be used.
                    fragmentModelEpisodePlotSimpleIsNull = (fragmentModelEpisodeGetPlotSimple) == null;
                    if ((dirtyFlags & 0xd00L) != 0) {
                        if (fragmentModelEpisodePlotSimpleIsNull) {
                            dirtyFlags |= 131072L;
                        } else {
                            dirtyFlags |= 65536L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<String> fragmentDurationLabel = null;

                if (fragment != null) {
                    // read fragment.durationLabel
                    fragmentDurationLabel = fragment.getDurationLabel();
                }
                updateLiveDataRegistration(7, fragmentDurationLabel);


                if (fragmentDurationLabel != null) {
                    // read fragment.durationLabel.value
                    fragmentDurationLabel1 = fragmentDurationLabel.getValue();
                }
            }
        }
        // Runs only when the short plot was null. For an episode with no short plot and a full
        // plot of "X", this reads "X" and the description becomes "X". With no episode, it stays
        // null.
        if ((dirtyFlags & 0x20000L) != 0) {

            if (fragmentModelEpisodeValue != null) {
                // read fragment.model.episode.value.plot
                fragmentModelEpisodeGetPlot = fragmentModelEpisodeValue.getPlot();
            }
        }

        // Uses the same episode mask, so description is only assigned on a pass that read the
        // episode.
        if ((dirtyFlags & 0xd00L) != 0) {
            // fall back to the full plot when there is no short one
            if (fragmentModelEpisodePlotSimpleIsNull) {
                description = fragmentModelEpisodeGetPlot;
            } else {
                description = fragmentModelEpisodeGetPlotSimple;
            }
        }

        // Bit 0x800 is set only by a full invalidation, which includes construction, so the
        // listeners are attached then and not on ordinary value changes. The callbacks read
        // mFragment at click time, so a new fragment needs no new listeners.
        if ((dirtyFlags & 0x800L) != 0) {

            this.cc.setOnClickListener(mCallback68);
            this.favorite.setOnClickListener(mCallback70);
            this.ff.setOnClickListener(mCallback65);
            this.list.setOnClickListener(mCallback69);
            this.nextEpisode.setOnClickListener(mCallback66);
            this.playPause.setOnClickListener(mCallback64);
            this.rev.setOnClickListener(mCallback63);
            this.settings.setOnClickListener(mCallback67);
        }
        // The view writes below each use the same mask as the branch that computed their value, so
        // a view is only touched when its inputs were re-read in this pass.
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.currentPosition, fragmentPositionLabel1);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.description, description);
            TextViewBindingAdapter.setText(this.title, fragmentModelEpisodeValueTitle);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.duration, fragmentDurationLabel1);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The null third argument is passed to DataBindingAdapter.setIcon as the alternate
            // drawable.
            DataBindingAdapter.setIcon(this.favorite, fragmentModelIsFavoriteIconDrawableIcAddToMyList40IconDrawableIcRemoveFromMyList40, (Drawable) null);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.info, fragmentEpisodeTags1);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Only runs with bit 0 or a fragment change or full invalidation, so the visibility
            // computed above is always the one just read.
            this.nextEpisode.setVisibility(fragmentModelHasNextEpisodeIconDrawableGoneIconDrawableVisible);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            DataBindingAdapter.setIcon(this.playPause, fragmentPlayerViewLiveDataPlayingIsPlayingIconLbIcPlayIconLbIcPause, (Drawable) null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The max is set in its own branch, separately from progress and secondary progress,
            // so a change to only the current position leaves the max alone.
            this.progress.setMax(progressMax);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Goes through SeekBarBindingAdapter.setProgress rather than calling setProgress
            // directly.
            SeekBarBindingAdapter.setProgress(this.progress, progressProgress);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.progress.setSecondaryProgress(progressSecondaryProgress);
        }
    }

    /**
     * Receives clicks from the eight listeners by source id: 1 rev, 2 play/pause, 3 ff, 4 next
     * episode through the model, 5 settings, 6 subtitles, 7 episodes list and 8 favorite. Each
     * case reads the current fragment and does nothing when it is null. An unknown id falls
     * through with no effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 5:
                TvShowEpisodePlaybackFragment fragment = this.mFragment;
                boolean                       fragmentJavaLangObjectNull;
                fragmentJavaLangObjectNull = (fragment) != null;
                if (fragmentJavaLangObjectNull) {

                    fragment.settings();
                }
                break;
            case 8:
                TvShowEpisodePlaybackFragment fragment1 = this.mFragment;
                boolean                       fragmentJavaLangObjectNull1;
                fragmentJavaLangObjectNull1 = (fragment1) != null;
                if (fragmentJavaLangObjectNull1) {

                    fragment1.toggleFavorite();
                }
                break;
            case 6:
                TvShowEpisodePlaybackFragment fragment2 = this.mFragment;
                boolean                       fragmentJavaLangObjectNull2;
                fragmentJavaLangObjectNull2 = (fragment2) != null;
                if (fragmentJavaLangObjectNull2) {

                    fragment2.subtitles();
                }
                break;
            case 1:
                TvShowEpisodePlaybackFragment fragment3 = this.mFragment;
                boolean                       fragmentJavaLangObjectNull3;
                fragmentJavaLangObjectNull3 = (fragment3) != null;
                if (fragmentJavaLangObjectNull3) {

                    fragment3.rev();
                }
                break;
            case 7:
                TvShowEpisodePlaybackFragment fragment4 = this.mFragment;
                boolean                       fragmentJavaLangObjectNull4;
                fragmentJavaLangObjectNull4 = (fragment4) != null;
                if (fragmentJavaLangObjectNull4) {

                    fragment4.episodesList();
                }
                break;
            case 3:
                TvShowEpisodePlaybackFragment fragment5 = this.mFragment;
                boolean                       fragmentJavaLangObjectNull5;
                fragmentJavaLangObjectNull5 = (fragment5) != null;
                if (fragmentJavaLangObjectNull5) {

                    fragment5.ff();
                }
                break;
            case 2:
                TvShowEpisodePlaybackFragment fragment6 = this.mFragment;
                boolean                       fragmentJavaLangObjectNull6;
                fragmentJavaLangObjectNull6 = (fragment6) != null;
                if (fragmentJavaLangObjectNull6) {

                    fragment6.togglePlayPause();
                }
                break;
            // The next-episode button calls the view model rather than the fragment, so it needs
            // both the fragment and its model to be non-null.
            case 4:
                TvShowEpisodePlaybackFragment fragment7 = this.mFragment;
                boolean                       fragmentJavaLangObjectNull7;
                fragmentJavaLangObjectNull7 = (fragment7) != null;
                if (fragmentJavaLangObjectNull7) {

                    TvShowEpisodePlaybackViewModel model;
                    model = fragment7.getModel();
                    boolean fragmentModelJavaLangObjectNull;
                    fragmentModelJavaLangObjectNull = (model) != null;
                    if (fragmentModelJavaLangObjectNull) {

                        model.nextEpisode();
                    }
                }


                break;
        }
    }

    /**
     * Stores the fragment, then marks bit 0x400, which is part of every branch mask in
     * executeBindings. A new or null fragment therefore re-reads every chain and moves each
     * observer slot to the new LiveData, or drops it when the chain is null.
     */
    @Override
    public void setFragment(@Nullable TvShowEpisodePlaybackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of variable id 9, the same id setVariable accepts for the fragment.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Created once in the constructor and attached only on a full invalidation. The number in each
     * name is unrelated to the source id passed to it.
     */
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback66;
}

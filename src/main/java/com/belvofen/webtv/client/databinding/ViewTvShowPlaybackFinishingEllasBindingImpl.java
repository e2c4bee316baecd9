/*
 * Keeps the views of a playback-finishing layout in step with two inputs: an expanded flag and the
 * next episode. Each setter stores its value, sets a dirty bit under the object's lock and asks
 * for a rebind. The bits are 0x1 for the flag, 0x2 for the episode and 0x4 for everything.
 * executeBindings later takes and clears the bits and writes only the views tied to what changed.
 * The flag drives the back button and the player's focus, the episode drives the texts and the
 * poster, and the play-next button and the recommended list depend on both.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewTvShowPlaybackFinishingEllasBindingImpl extends ViewTvShowPlaybackFinishingEllasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed in slots 10,
        // 11 and 12 of the array the constructor reads: the poster and the two barriers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster, 10);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier, 11);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier2, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The plot text view in slot 8. The base constructor takes no argument for it, so this class
     * holds it itself, as it does the root layout in slot 0.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView8;

    /**
     * mapBindings walks the root's view tree and fills a 13-slot array, one slot per view this
     * binding touches, which the private constructor then unpacks.
     */
    public ViewTvShowPlaybackFinishingEllasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewTvShowPlaybackFinishingEllasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed inputs, which is why onFieldChange returns false. Each
        // cast takes the slot that matches a base-class parameter, so the slot numbers must agree
        // with sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvofen.webtv.client.PlayerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nextEpisode.setTag(null);
        this.playNextEpisode.setTag(null);
        this.player.setTag(null);
        this.recommended.setTag(null);
        this.relatedTitle.setTag(null);
        this.season.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of ORing it because that bit lies inside every mask executeBindings
     * tests (0x5, 0x6 and 0x7), so it alone makes the next pass write every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for a pass; it reads under the same lock that the setters
     * write under.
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
     * Routes id 11 to the flag and id 17 to the episode, and returns false for any other id so the
     * caller learns this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11: isExpanded, 17: nextEpisode
        if (11 == variableId) {
            setIsExpanded((Boolean) variable);
        }
        else if (17 == variableId) {
            setNextEpisode((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit, so the pass that sees 0x1 reads the new value. Repeated
     * calls before that pass leave one bit set, and the pass uses the last value.
     */
    @Override
    public void setIsExpanded(boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Same steps as setIsExpanded, with bit 0x2 and id 17. A null episode is allowed and shows the
     * no-next-episode state.
     */
    @Override
    public void setNextEpisode(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode NextEpisode) {
        this.mNextEpisode = NextEpisode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Copying and clearing the bits under the lock means a setter that runs during the pass sets
     * bits for a later pass instead of having them wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isExpanded = mIsExpanded;
        TvShowEpisode nextEpisode = mNextEpisode;
        int backVisibility = 0;
        boolean notExpanded = false;
        java.lang.String plotSimple = null;
        boolean plotSimpleNull = false;
        java.lang.String seasonText = null;
        java.lang.String relatedTitleText = null;
        int nextEpisodeVisibility = 0;
        java.lang.String nextEpisodePosterPath = null;
        java.lang.String nextEpisodeTitle = null;
        boolean hasNextEpisode = false;
        java.lang.String nextEpisodePlot = null;
        int playNextEpisodeVisibility = 0;
        int recommendedVisibility = 0;

        // bits above 0x7 record which derived values were evaluated in this pass
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if(isExpanded) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if(isExpanded) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            // Example: expanded with 0x1 dirty gives INVISIBLE. A pass with only 0x2 dirty
            // computes VISIBLE but never applies it, because back is written only under 0x5.
            backVisibility = ((dirtyFlags & 0x5L) != 0 && isExpanded) ? View.INVISIBLE : View.VISIBLE;
            notExpanded = !(isExpanded);
            if(notExpanded) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // For a null episode the getters are skipped. The season text is formatted with 0, the
        // title and poster path stay null, the header uses the related-shows string and the
        // next-episode view is INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            Picture nextEpisodePoster = null;
            int nextEpisodeSeason = 0;
            if (nextEpisode != null) {
                nextEpisodePoster = nextEpisode.getPoster();
                plotSimple = nextEpisode.getPlotSimple();
                nextEpisodeSeason = nextEpisode.getSeason();
                nextEpisodeTitle = nextEpisode.getTitle();
            }
            hasNextEpisode = (nextEpisode) != (null);
            if(hasNextEpisode) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
            }
            if (nextEpisodePoster != null) {
                nextEpisodePosterPath = nextEpisodePoster.getPath();
            }
            // A missing simple plot sets bit 0x10, which later makes the pass fetch the full plot
            // instead.
            plotSimpleNull = (plotSimple) == (null);
            seasonText = season.getResources().getString(com.belvofen.webtv.client.R.string.season_x, nextEpisodeSeason);
            relatedTitleText = relatedTitle.getResources().getString(hasNextEpisode ? com.belvofen.webtv.client.R.string.watch_the_next_episode : com.belvofen.webtv.client.R.string.related_tv_shows);
            nextEpisodeVisibility = hasNextEpisode ? View.VISIBLE : View.INVISIBLE;
            if(plotSimpleNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // The mask 0x20110 matches when the flag is clear (0x20000 or 0x100) or the simple plot is
        // null (0x10).
        if ((dirtyFlags & 0x20110L) != 0) {
            if ((dirtyFlags & 0x20100L) != 0) {
                // Recomputed because a pass with only 0x1 dirty skips the episode block and would
                // leave hasNextEpisode false. The play-next decision needs the real value whenever
                // the flag is clear.
                hasNextEpisode = (nextEpisode) != (null);
                if ((dirtyFlags & 0x6L) != 0) {
                    if(hasNextEpisode) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (nextEpisode != null) {
                    nextEpisodePlot = nextEpisode.getPlot();
                }
            }
        }
        // The simple plot is used first, with the full plot as fallback. Outside an episode pass
        // this is null, but it is not written then.
        java.lang.String plotText = ((dirtyFlags & 0x6L) != 0) ? (plotSimpleNull ? nextEpisodePlot : plotSimple) : null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Worked cases: not expanded with an episode shows play-next and hides recommended.
            // Not expanded without an episode does the opposite. Expanded hides both, whatever the
            // episode.
            boolean showPlayNextEpisode = notExpanded && hasNextEpisode;
            boolean hideRecommended = isExpanded || hasNextEpisode;
            if(showPlayNextEpisode) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if(hideRecommended) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            playNextEpisodeVisibility = showPlayNextEpisode ? View.VISIBLE : View.INVISIBLE;
            recommendedVisibility = hideRecommended ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.back.setVisibility(backVisibility);
                this.player.setFocusable(notExpanded);
                this.player.setFocusableInTouchMode(notExpanded);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, plotText);
                this.nextEpisode.setVisibility(nextEpisodeVisibility);
                // The path is null when the episode or its poster is null. It goes to the app's
                // icon adapter with no placeholder drawable.
                DataBindingAdapter.setIcon(this.nextEpisode, nextEpisodePosterPath, (Drawable) null);
            TextViewBindingAdapter.setText(this.relatedTitle, relatedTitleText);
            TextViewBindingAdapter.setText(this.season, seasonText);
            TextViewBindingAdapter.setText(this.title, nextEpisodeTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                this.playNextEpisode.setVisibility(playNextEpisodeVisibility);
                this.recommended.setVisibility(recommendedVisibility);
        }
    }

    /**
     * No inputs are observed here, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

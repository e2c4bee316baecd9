/*
 * Binds a playback-finishing layout whose inputs are a LiveData collapsed flag and the next
 * episode. Setters mark dirty bits (0x1 collapsed, 0x2 episode, 0x4 everything) under the object's
 * lock and request a rebind. executeBindings takes and clears the bits and writes only the views
 * tied to what changed. The collapsed LiveData is also observed in slot 0, so a change in its
 * value sets 0x1 without any setter call. The collapsed value drives focus and the surface's look;
 * the episode drives texts, the poster and visibilities.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewTvShowPlaybackFinishingFutureBindingImpl extends ViewTvShowPlaybackFinishingFutureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The poster and the two barriers are found by id and placed in slots 10, 11 and 12.
        sViewsWithIds.put(R.id.poster, 10);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier, 11);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.barrier2, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The plot text view in slot 8, kept here because the base class has no field for it.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView8;

    public ViewTvShowPlaybackFinishingFutureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 13-slot array from the root's view tree, which the private constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewTvShowPlaybackFinishingFutureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-input slot, used by the LiveData in setIsCollapsed. Slot 9
        // is the SurfaceView passed as surface.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (android.view.SurfaceView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nextEpisode.setTag(null);
        this.playNextEpisode.setTag(null);
        this.recommended.setTag(null);
        this.relatedTitle.setTag(null);
        this.season.setTag(null);
        this.surface.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 and schedules the first pass, which writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x6 masks, so it alone makes the next pass redo
                // both groups of views.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than 10, 17, 35 and 36, telling the caller this layout
        // lacks that variable.
        boolean variableSet = true;
        // 10: isCollapsed, 17: nextEpisode, 35: episode, 36: showRecommended
        if (10 == variableId) {
            setIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (17 == variableId) {
            setNextEpisode((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else if (35 == variableId) {
            setEpisode((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else if (36 == variableId) {
            setShowRecommended((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCollapsed(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed) {
        // Registers the new LiveData in observed slot 0, replacing any earlier one, so later value
        // changes reach onFieldChange. Passing null removes the registration.
        updateLiveDataRegistration(0, IsCollapsed);

        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setNextEpisode(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode NextEpisode) {
        // A plain field with bit 0x2. A change made inside the same episode object is not seen
        // until the next set or invalidateAll.
        this.mNextEpisode = NextEpisode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    // No view of this layout reads episode or showRecommended, so they are only stored.
    @Override
    public void setEpisode(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode Episode) {
        this.mEpisode = Episode;
        notifyPropertyChanged(35);
    }
    @Override
    public void setShowRecommended(@Nullable java.lang.Boolean ShowRecommended) {
        this.mShowRecommended = ShowRecommended;
        notifyPropertyChanged(36);
    }

    /**
     * Slot 0 is the only observed input, so any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class that the binding is dirty and should rebind.
     */
    private boolean onChangeIsCollapsed(androidx.lifecycle.LiveData<java.lang.Boolean> isCollapsed, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so setters or LiveData updates during the
        // pass set bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> isCollapsed = mIsCollapsed;
        TvShowEpisode nextEpisode = mNextEpisode;
        java.lang.Boolean isCollapsedValue = null;
        boolean isCollapsedValueNull = false;
        java.lang.String nextEpisodePlotSimple = null;
        java.lang.String nextEpisodePosterPath = null;
        boolean plotSimpleNull = false;
        java.lang.String seasonText = null;
        java.lang.String relatedTitleText = null;
        int recommendedVisibility = 0;
        int nextEpisodeVisibility = 0;
        java.lang.String titleTitle = null;
        boolean collapsed = false;
        Drawable surfaceBackground = null;
        boolean notCollapsed = false;

        // bits above 0x7 record which derived values were evaluated in this pass
        if ((dirtyFlags & 0x5L) != 0) {
                // A null LiveData and a LiveData holding null both give a null value here.
                if (isCollapsed != null) {
                    isCollapsedValue = isCollapsed.getValue();
                }
                isCollapsedValueNull = (isCollapsedValue) == (null);
                if(isCollapsedValueNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
        }
        // For a null episode the getters are skipped. The season text is formatted with 0, the
        // title and poster path stay null, and the header uses the related-shows string.
        if ((dirtyFlags & 0x6L) != 0) {
                Picture nextEpisodePoster = null;
                int nextEpisodeSeason = 0;
                if (nextEpisode != null) {
                    nextEpisodePoster = nextEpisode.getPoster();
                    nextEpisodePlotSimple = nextEpisode.getPlotSimple();
                    nextEpisodeSeason = nextEpisode.getSeason();
                    titleTitle = nextEpisode.getTitle();
                }

                boolean hasNextEpisode = (nextEpisode) != (null);
                if(hasNextEpisode) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                if (nextEpisodePoster != null) {
                    nextEpisodePosterPath = nextEpisodePoster.getPath();
                }
                plotSimpleNull = (nextEpisodePlotSimple) == (null);
                seasonText = season.getResources().getString(com.belvofen.webtv.client.R.string.season_x, nextEpisodeSeason);
                relatedTitleText = relatedTitle.getResources().getString(hasNextEpisode ? com.belvofen.webtv.client.R.string.watch_the_next_episode : com.belvofen.webtv.client.R.string.related_tv_shows);
                nextEpisodeVisibility = hasNextEpisode ? View.VISIBLE : View.INVISIBLE;
                // Recommended is the opposite of the next-episode view: an episode shows the
                // poster and hides recommended.
                recommendedVisibility = hasNextEpisode ? View.INVISIBLE : View.VISIBLE;
                // Bit 0x40 records that the simple plot is missing and makes the pass fetch the
                // full plot.
                if(plotSimpleNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Null maps to false before unboxing, so an unset or empty LiveData counts as not
                // collapsed.
                collapsed = isCollapsedValueNull ? false : isCollapsedValue;
                if(collapsed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // Example: a value of true loads the border drawable for the surface, while false
                // or null gives no background.
                surfaceBackground = collapsed ? AppCompatResources.getDrawable(surface.getContext(), com.belvofen.webtv.client.R.drawable.bg_item_border) : null;
                notCollapsed = !(collapsed);
        }
        // The full plot is fetched only when the simple plot was null in this pass.
        java.lang.String nextEpisodePlot = ((dirtyFlags & 0x40L) != 0 && nextEpisode != null) ? nextEpisode.getPlot() : null;
        // The simple plot is used first, with the full plot as fallback. Outside an episode pass
        // this is null, and it is not written then.
        java.lang.String plotText = ((dirtyFlags & 0x6L) != 0) ? (plotSimpleNull ? nextEpisodePlot : nextEpisodePlotSimple) : null;
        if ((dirtyFlags & 0x5L) != 0) {
                    // Back and play-next take focus only while collapsed.
                    this.back.setFocusable(collapsed);
                    this.playNextEpisode.setFocusable(collapsed);
                    ViewBindingAdapter.setBackground(this.surface, surfaceBackground);
                    // The surface gets the negated flag together with fixed numbers that the app's
                    // adapter interprets.
                    DataBindingAdapter.setExpanded(this.surface, notCollapsed, (float) 43.0, (float) 54.0, (float) 0, (float) 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, plotText);
                    this.nextEpisode.setVisibility(nextEpisodeVisibility);
                    DataBindingAdapter.setIcon(this.nextEpisode, nextEpisodePosterPath, (Drawable) null);
                    // Play-next shares the next-episode view's visibility, so both show only when
                    // an episode is set. Example: a non-null episode makes both VISIBLE, makes
                    // recommended INVISIBLE and gives the header the watch-next string.
                    this.playNextEpisode.setVisibility(nextEpisodeVisibility);
                    this.recommended.setVisibility(recommendedVisibility);
            TextViewBindingAdapter.setText(this.relatedTitle, relatedTitleText);
            TextViewBindingAdapter.setText(this.season, seasonText);
            TextViewBindingAdapter.setText(this.title, titleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the season-details screen from a SeasonDetailsViewModel.DetailsRow and sends the clicks on
 * its three buttons back to that row. Calls to setItem and changes to the row's favorite LiveData
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits,
 * recomputes only the values the set bits affect, and writes them to the views. Bit 0x1 means the
 * favorite value changed, 0x2 a new row and 0x4 a full refresh. The higher bits are set only on a
 * local copy during one pass, to choose branches. Clicks arrive through OnClickListener instances
 * numbered 1 to 3 and are routed by _internalCallbackOnClick.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ViewFutureSeasonDetailsBindingImpl extends ViewFutureSeasonDetailsBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 18 to 23 in the 24-slot
        // bindings array. The private constructor reads the poster, labels, two dividers and
        // actions from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster, 18);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.creatorsLabel, 19);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.castLabel, 20);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.divider1, 21);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.divider3, 22);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.actions, 23);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * These fields hold bound views that the base class has no public field for: the root layout,
     * the poster image, the title text, the trailer button and the favorite button.
     */
    @NonNull
    private final AppCompatImageView mboundView1;
    @NonNull
    private final SubpixelTextView mboundView14;
    @NonNull
    private final ExtendedFloatingActionButton mboundView16;
    @NonNull
    private final ExtendedFocusedButton mboundView17;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback165;
    /**
     * Each callback pairs this binding with a source id of 1, 2 or 3, so a single
     * _internalCallbackOnClick serves all three buttons.
     */
    @NonNull
    private final View.OnClickListener mCallback166;
    @NonNull
    private final View.OnClickListener mCallback167;

    public ViewFutureSeasonDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 24 slots, using sViewsWithIds for
        // views that only have an id, before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ViewFutureSeasonDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot is the one executeBindings uses to register the favorite
        // LiveData, as slot 0. Each bindings index here must match the slot mapBindings filled for
        // that view.
        super(bindingComponent, root, 1
            , (HorizontalScrollView) bindings[23]
            , (SubpixelTextView) bindings[3]
            , (SubpixelTextView) bindings[20]
            , (SubpixelTextView) bindings[9]
            , (SubpixelTextView) bindings[13]
            , (SubpixelTextView) bindings[2]
            , (SubpixelTextView) bindings[19]
            , (SubpixelTextView) bindings[4]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[22]
            , (AppCompatImageView) bindings[12]
            , (SubpixelTextView) bindings[5]
            , (ExtendedFloatingActionButton) bindings[15]
            , (MaterialCardView) bindings[18]
            , (AppCompatRatingBar) bindings[6]
            , (SubpixelTextView) bindings[7]
            , (SubpixelTextView) bindings[11]
            , (SubpixelTextView) bindings[10]
            );
        // Clears the marker tags mapBindings used to find these views; they are not needed once
        // the references are held in fields.
        this.cast.setTag(null);
        this.categories.setTag(null);
        this.country.setTag(null);
        this.creators.setTag(null);
        this.description.setTag(null);
        this.divider2.setTag(null);
        this.divider4.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (SubpixelTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (ExtendedFloatingActionButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ExtendedFocusedButton) bindings[17];
        this.mboundView17.setTag(null);
        this.pgRating.setTag(null);
        this.play.setTag(null);
        this.rating.setTag(null);
        this.ratingValue.setTag(null);
        this.seasonsCount.setTag(null);
        this.year.setTag(null);
        // Links the root view to this binding, so the binding can be looked up later from its
        // root.
        setRootTag(root);
        // listeners
        mCallback165 = new OnClickListener(this, 1);
        mCallback166 = new OnClickListener(this, 2);
        mCallback167 = new OnClickListener(this, 3);
        // Sets the full-refresh bit, so the first executeBindings fills every view and also
        // attaches the click listeners, which are set only under 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 on its own passes every base check in
                // executeBindings, because both 7L and 6L contain it, so any other pending bits
                // add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due; executeBindings resets the field to 0 at
            // the start of each pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only variable id this binding accepts, and it maps to the row. Any other id
        // returns false, which tells the caller the variable is not handled here.
        if (13 == variableId) {
            setItem((SeasonDetailsViewModel.DetailsRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SeasonDetailsViewModel.DetailsRow Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only the row bit. Since both 6L and 7L contain 0x2, the next pass rebuilds
            // every view that depends on the season and also re-reads the favorite LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 13 at once, while the views themselves change only when
        // executeBindings runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the favorite LiveData registered in executeBindings; a change reported
        // on any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsFavorite((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsFavorite(MutableLiveData<java.lang.Boolean> ItemIsFavorite, int fieldId) {
        // Only fieldId 0 marks the favorite bit and returns true. Returning true is what makes the
        // base class schedule a rebind.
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
        // Copies and clears the flags under the lock. A setItem call or LiveData change that
        // arrives while this pass runs then sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeasonDetailsViewModel.DetailsRow item = mItem;
        TvShowEpisode itemUnfinishedEpisode = null;
        TvShowSeason itemSeason = null;
        boolean itemUnfinishedEpisodeJavaLangObjectNull = false;
        boolean itemSeasonPlotSimpleJavaLangObjectNull = false;
        java.lang.String seasonsCountText = null;
        java.lang.String javaLangStringFormatItemSeasonPGRating100 = null;
        java.lang.String itemSeasonRating100String = null;
        int itemRatingRatingBar = 0;
        java.lang.String itemFavoriteTextMyListAddRemove = null;
        Drawable itemFavoriteIcon = null;
        int itemSeasonTagsEmptyViewGONEViewVISIBLE = 0;
        int itemSeasonTrailersEmptyViewGONEViewVISIBLE = 0;
        int itemSeasonCountriesEmptyViewGONEViewVISIBLE = 0;
        java.lang.String itemSeasonParentPosterPath = null;
        java.lang.String itemSeasonYearString = null;
        java.lang.String itemSeasonPlotSimple = null;
        java.lang.String itemSeasonTitle = null;
        Set<java.lang.String> itemSeasonCountries = null;
        Set<java.lang.String> itemSeasonTags = null;
        Set<java.lang.String> itemSeasonDirectors = null;
        Set<Cast> itemSeasonCast = null;

        // 7L matches any of the three base bits. For example, when only the favorite value
        // changes, dirtyFlags is 0x1: this block runs but the inner 6L block is skipped, so only
        // the favorite text and icon are recomputed.
        if ((dirtyFlags & 7L) != 0) {


            if ((dirtyFlags & 6L) != 0) {

                    if (item != null) {
                        // read item.unfinishedEpisode
                        itemUnfinishedEpisode = item.getUnfinishedEpisode();
                        // read item.season
                        itemSeason = item.getSeason();
                    }


                    // read item.unfinishedEpisode != null
                    itemUnfinishedEpisodeJavaLangObjectNull = (itemUnfinishedEpisode) != (null);
                // Records which play-text branch applies: 0x1000 when there is an unfinished
                // episode, otherwise 0x800. Only 0x1000 is tested later; the other case is handled
                // inside the 6L block further down.
                if((dirtyFlags & 6L) != 0) {
                    if(itemUnfinishedEpisodeJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    List<TvShowEpisode> itemSeasonEpisodes = null;
                    List<MediaClip> itemSeasonTrailers = null;
                    TvShow itemSeasonParent = null;
                    int itemSeasonPGRating = 0;
                    int itemSeasonYear = 0;
                    double itemSeasonRating = 0.0;

                    // With a null row or null season every read is skipped and the locals keep
                    // their defaults. The views then show zero episodes, year "0", PG "0+", rating
                    // "0.0" and null texts.
                    if (itemSeason != null) {
                        // read item.season.episodes
                        itemSeasonEpisodes = itemSeason.getEpisodes();
                        // read item.season.plotSimple
                        itemSeasonPlotSimple = itemSeason.getPlotSimple();
                        // read item.season.trailers
                        itemSeasonTrailers = itemSeason.getTrailers();
                        // read item.season.parent
                        itemSeasonParent = itemSeason.getParent();
                        // read item.season.countries
                        itemSeasonCountries = itemSeason.getCountries();
                        // read item.season.PGRating
                        itemSeasonPGRating = itemSeason.getPGRating();
                        // read item.season.year
                        itemSeasonYear = itemSeason.getYear();
                        // read item.season.rating
                        itemSeasonRating = itemSeason.getRating();
                        // read item.season.tags
                        itemSeasonTags = itemSeason.getTags();
                        // read item.season.directors
                        itemSeasonDirectors = itemSeason.getDirectors();
                        // read item.season.title
                        itemSeasonTitle = itemSeason.getTitle();
                        // read item.season.cast
                        itemSeasonCast = itemSeason.getCast();
                    }


                    // read item.season.episodes.size()
                    int itemSeasonEpisodesSize = (itemSeasonEpisodes != null) ? itemSeasonEpisodes.size() : 0;
                    // read item.season.plotSimple == null
                    itemSeasonPlotSimpleJavaLangObjectNull = (itemSeasonPlotSimple) == (null);
                    // read item.season.PGRating / 100
                    int itemSeasonPGRatingJavaLangObject100 = (itemSeasonPGRating) / (100);
                    // read String.valueOf(item.season.year)
                    itemSeasonYearString = java.lang.String.valueOf(itemSeasonYear);
                    // read item.season.rating * 100.0
                    double itemSeasonRating100 = (itemSeasonRating) * (100.0);
                // 0x40 means plotSimple is null, so the full plot must be read after this block;
                // 0x20 means plotSimple is used as it is.
                if((dirtyFlags & 6L) != 0) {
                    if(itemSeasonPlotSimpleJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read item.season.trailers.isEmpty()
                    boolean itemSeasonTrailersEmpty = (itemSeasonTrailers != null) ? itemSeasonTrailers.isEmpty() : false;
                // A null trailer list counts as not empty, so the trailer button stays visible;
                // only an empty list sets 0x10000 and hides the button.
                if((dirtyFlags & 6L) != 0) {
                    if(itemSeasonTrailersEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read item.season.parent.poster
                    Picture itemSeasonParentPoster = (itemSeasonParent != null) ? itemSeasonParent.getPoster() : null;

                    // read item.season.countries.isEmpty()
                    boolean itemSeasonCountriesEmpty = (itemSeasonCountries != null) ? itemSeasonCountries.isEmpty() : false;
                // As with trailers, a null country set keeps the country text and divider4
                // visible; only an empty set hides them.
                if((dirtyFlags & 6L) != 0) {
                    if(itemSeasonCountriesEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read item.season.tags.isEmpty()
                    boolean itemSeasonTagsEmpty = (itemSeasonTags != null) ? itemSeasonTags.isEmpty() : false;
                // The same rule applies to tags, which control the categories text and divider2.
                if((dirtyFlags & 6L) != 0) {
                    if(itemSeasonTagsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read @string/x_episodes
                    seasonsCountText = seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.x_episodes, itemSeasonEpisodesSize);
                    // read String.format("%d+", item.season.PGRating / 100)
                    javaLangStringFormatItemSeasonPGRating100 = java.lang.String.format("%d+", itemSeasonPGRatingJavaLangObject100);
                    // read String.valueOf(item.season.rating * 100.0)
                    itemSeasonRating100String = java.lang.String.valueOf(itemSeasonRating100);
                    itemSeasonTrailersEmptyViewGONEViewVISIBLE = (itemSeasonTrailersEmpty) ? View.GONE : View.VISIBLE;
                    itemSeasonCountriesEmptyViewGONEViewVISIBLE = (itemSeasonCountriesEmpty) ? View.GONE : View.VISIBLE;
                    itemSeasonTagsEmptyViewGONEViewVISIBLE = (itemSeasonTagsEmpty) ? View.GONE : View.VISIBLE;
                    // read item.season.parent.poster.path
                    itemSeasonParentPosterPath = (itemSeasonParentPoster != null) ? itemSeasonParentPoster.getPath() : null;
                    // The cast truncates toward zero. For example, a rating of 0.75 gives 75.0,
                    // which ratingValue shows as "75.0" and the bar shows as progress 75.
                    itemRatingRatingBar = (int) itemSeasonRating100;
            }

                // read item.favorite
                MutableLiveData<java.lang.Boolean> itemIsFavorite = (item != null) ? item.isFavorite() : null;
                // Registers the row's favorite LiveData in local slot 0, replacing any earlier
                // registration, so later value changes reach onFieldChange. When the row is null,
                // null is passed.
                updateLiveDataRegistration(0, itemIsFavorite);

                // read item.favorite.getValue()
                boolean itemIsFavoriteGetValue = ViewDataBinding.safeUnbox((itemIsFavorite != null) ? itemIsFavorite.getValue() : null);
            // Nothing later tests these bits; the text and icon below are chosen directly from
            // itemIsFavoriteGetValue.
            if((dirtyFlags & 7L) != 0) {
                if(itemIsFavoriteGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read item.favorite.getValue() ? @string/remove_from_my_list : @string/add_to_my_list
                itemFavoriteTextMyListAddRemove = mboundView17.getResources().getString((itemIsFavoriteGetValue) ? com.belvofen.webtv.client.R.string.remove_from_my_list : com.belvofen.webtv.client.R.string.add_to_my_list);
                // read item.favorite.getValue() ? @drawable/ic_remove_from_my_list : @drawable/ic_add_to_my_list
                itemFavoriteIcon = (itemIsFavoriteGetValue) ? AppCompatResources.getDrawable(mboundView17.getContext(), com.belvofen.webtv.client.R.drawable.ic_remove_from_my_list) : AppCompatResources.getDrawable(mboundView17.getContext(), com.belvofen.webtv.client.R.drawable.ic_add_to_my_list);
        }
        // batch finished
        java.lang.String itemSeasonPlot = null;
        // The full plot is read only when plotSimple was null, so a season that has a plotSimple
        // never has getPlot called.
        if ((dirtyFlags & 0x40L) != 0) {
                // read item.season.plot
                itemSeasonPlot = (itemSeason != null) ? itemSeason.getPlot() : null;
        }
        java.lang.String playText = null;
        // With an unfinished episode, the play button shows the play_x string formatted with that
        // episode's title, even when the title is null.
        if ((dirtyFlags & 0x1000L) != 0) {

                    // read item.unfinishedEpisode.title
                    java.lang.String itemUnfinishedEpisodeTitle = (itemUnfinishedEpisode != null) ? itemUnfinishedEpisode.getTitle() : null;


                    // read String.format(@string/play_x, item.unfinishedEpisode.title)
                    playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play_x, itemUnfinishedEpisodeTitle);
        }
        // batch finished
        java.lang.String descriptionText = null;
        // The description falls back to plot only when plotSimple is null; an empty plotSimple is
        // still used.
        if ((dirtyFlags & 6L) != 0) {
                // read item.season.plotSimple == null ? item.season.plot : item.season.plotSimple
                descriptionText = (itemSeasonPlotSimpleJavaLangObjectNull) ? itemSeasonPlot : itemSeasonPlotSimple;
                // Without an unfinished episode, the plain play string is used instead, so exactly
                // one of the two play texts applies in each pass.
                if(!itemUnfinishedEpisodeJavaLangObjectNull) {
                    // read @string/play
                    playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play);
                }
        }
        else {
                // On a pass triggered only by a favorite change, playText is left null, but it is
                // never written, because the view writes below also require 6L.
                playText = null;
        }
        // batch finished
        if ((dirtyFlags & 6L) != 0) {
            // api target 1

            DataBindingAdapter.setText(this.cast, itemSeasonCast, (java.lang.CharSequence) null);
            // categories and divider2 share the tags visibility, and country and divider4 share
            // the countries visibility, so each divider disappears together with its line.
            this.categories.setVisibility(itemSeasonTagsEmptyViewGONEViewVISIBLE);
            DataBindingAdapter.setText(this.categories, itemSeasonTags, (java.lang.CharSequence) null);
            this.country.setVisibility(itemSeasonCountriesEmptyViewGONEViewVISIBLE);
            DataBindingAdapter.setText(this.country, itemSeasonCountries, (java.lang.CharSequence) null);
            DataBindingAdapter.setText(this.creators, itemSeasonDirectors, (java.lang.CharSequence) null);
            TextViewBindingAdapter.setText(this.description, descriptionText);
            this.divider2.setVisibility(itemSeasonTagsEmptyViewGONEViewVISIBLE);
            this.divider4.setVisibility(itemSeasonCountriesEmptyViewGONEViewVISIBLE);
            // Passes DataBindingAdapter.setIcon the parent show's poster path, which is null when
            // the season, parent or poster is missing, together with the placeholder drawable.
            DataBindingAdapter.setIcon(this.mboundView1, itemSeasonParentPosterPath, AppCompatResources.getDrawable(mboundView1.getContext(), com.belvofen.webtv.client.R.drawable.ic_video_title_placeholder));
            TextViewBindingAdapter.setText(this.mboundView14, itemSeasonTitle);
            this.mboundView16.setVisibility(itemSeasonTrailersEmptyViewGONEViewVISIBLE);
            // Shows PGRating divided by 100 with integer division, followed by a plus sign; for
            // example, 1650 becomes "16+".
            TextViewBindingAdapter.setText(this.pgRating, javaLangStringFormatItemSeasonPGRating100);
            TextViewBindingAdapter.setText(this.play, playText);
            this.rating.setProgress(itemRatingRatingBar);
            TextViewBindingAdapter.setText(this.ratingValue, itemSeasonRating100String);
            TextViewBindingAdapter.setText(this.seasonsCount, seasonsCountText);
            TextViewBindingAdapter.setText(this.year, itemSeasonYearString);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers, so
        // setItem never re-attaches them. Each click reads mItem at the time it happens.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView16.setOnClickListener(mCallback166);
            this.mboundView17.setOnClickListener(mCallback167);
            this.play.setOnClickListener(mCallback165);
        }
        // The favorite text and icon are rewritten whenever any base bit is set, including a
        // change to the favorite value alone.
        if ((dirtyFlags & 7L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView17, itemFavoriteTextMyListAddRemove);
            DataBindingAdapter.setIcon(this.mboundView17, itemFavoriteIcon, (Drawable) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        SeasonDetailsViewModel.DetailsRow item = mItem;
        // item.onActionClick != null
        boolean itemOnActionClickJavaLangObjectNull = false;
        // item.onActionClick
        Function1<SeasonDetailsViewModel.DetailsRow.Action, Unit> itemOnActionClick = null;



        // The source ids match the callbacks created in the constructor: 1 is play, 2 the trailer
        // button and 3 the favorite button. A click before any setItem does nothing, and for ids 1
        // and 2 so does a null onActionClick.
        switch(sourceId) {
            case 1: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if(itemJavaLangObjectNull) {


                    itemOnActionClick = item.getOnActionClick();

                    // item.onActionClick != null
                    itemOnActionClickJavaLangObjectNull = (itemOnActionClick) != (null);
                    if(itemOnActionClickJavaLangObjectNull) {


                        itemOnActionClick.invoke(SeasonDetailsViewModel.DetailsRow.Action.PLAY);
                    }
                }
                break;
            }
            case 2: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if(itemJavaLangObjectNull) {


                    itemOnActionClick = item.getOnActionClick();

                    // item.onActionClick != null
                    itemOnActionClickJavaLangObjectNull = (itemOnActionClick) != (null);
                    if(itemOnActionClickJavaLangObjectNull) {


                        itemOnActionClick.invoke(SeasonDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
                    }
                }
                break;
            }
            case 3: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if(itemJavaLangObjectNull) {


                    // The favorite button toggles through the row itself rather than through
                    // onActionClick. The views update only when the registered favorite LiveData
                    // reports a change.
                    item.toggleFavorite();
                }
                break;
            }
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.favorite
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.favorite.getValue() ? remove : add (false)
        flag 4 (0x10L): item.favorite.getValue() ? remove : add (true)
        flag 5 (0x20L): item.season.plotSimple == null ? plot : plotSimple (false)
        flag 6 (0x40L): item.season.plotSimple == null ? plot : plotSimple (true)
        flag 7 (0x80L): item.season.tags.isEmpty() (false)
        flag 8 (0x100L): item.season.tags.isEmpty() (true)
        flag 9 (0x200L): item.season.countries.isEmpty() (false)
        flag 10 (0x400L): item.season.countries.isEmpty() (true)
        flag 11 (0x800L): item.unfinishedEpisode != null (false)
        flag 12 (0x1000L): item.unfinishedEpisode != null (true)
        flag 13 (0x2000L): item.favorite.getValue() ? icon remove : icon add (false)
        flag 14 (0x4000L): item.favorite.getValue() ? icon remove : icon add (true)
        flag 15 (0x8000L): item.season.trailers.isEmpty() (false)
        flag 16 (0x10000L): item.season.trailers.isEmpty() (true)
    flag mapping end*/
    //end
}

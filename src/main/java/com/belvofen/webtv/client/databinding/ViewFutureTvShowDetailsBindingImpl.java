/*
 * Fills the TV show details layout from a DetailsRow and routes its three buttons back to that
 * row. setItem, changes to the row's isFavorite LiveData and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and
 * recomputes only what they cover. Bits 0x2 and 0x4 refresh every show field, 0x4 also attaches
 * click listeners, and any of the three bits refreshes the favorite button. Clicks arrive in
 * _internalCallbackOnClick with a source id. Play and trailer clicks go to the row's
 * onActionClick, and the favorite click calls toggleFavorite.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implementing the Listener interface lets the three click listeners built in the constructor
 * report back through _internalCallbackOnClick.
 */
public class ViewFutureTvShowDetailsBindingImpl extends ViewFutureTvShowDetailsBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Lists views that have ids but no bound expressions. mapBindings stores them in slots 18–23
    // so the constructor can cast them, while the bound views take slots 0–17.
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
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView1;
  @NonNull
  private final com.belvofen.webtv.client.SubpixelTextView mboundView14;
  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView16;
  @NonNull
  private final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton mboundView17;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback39;
  @Nullable
  private final android.view.View.OnClickListener mCallback40;
  @Nullable
  private final android.view.View.OnClickListener mCallback41;
  // pending rebinds: 0x1 item.isFavorite changed, 0x2 item changed, 0x4 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewFutureTvShowDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Allocates 24 slots, one for each tagged or id-bearing view, then hands the filled array to
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ViewFutureTvShowDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the single observer slot, which is used for the isFavorite
    // LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.HorizontalScrollView) bindings[23]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[20]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[13]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[19]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (com.google.android.material.card.MaterialCardView) bindings[18]
        , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
        );
    // Tags on bound views only served to locate them during mapBindings, so they are cleared.
    // setRootTag then records this binding on the root so it can be found from that view.
    this.cast.setTag(null);
    this.categories.setTag(null);
    this.country.setTag(null);
    this.creators.setTag(null);
    this.description.setTag(null);
    this.divider2.setTag(null);
    this.divider4.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView14 = (com.belvofen.webtv.client.SubpixelTextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView16 = (com.google.android.material.button.MaterialButton) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[17];
    this.mboundView17.setTag(null);
    this.pgRating.setTag(null);
    this.play.setTag(null);
    this.rating.setTag(null);
    this.ratingValue.setTag(null);
    this.seasonsCount.setTag(null);
    this.year.setTag(null);
    setRootTag(root);
    // listeners
    mCallback39 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
    mCallback40 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
    mCallback41 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
    // Replaces the all-ones initial flags with the full-rebind bit, so the first executeBindings
    // both fills the views and attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 falls inside both the 0x6 and 0x7 masks, so every
        // branch in executeBindings runs anyway.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Nonzero means setItem, a favorite change or invalidateAll has happened since executeBindings
    // last cleared the flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the same id that setItem passes to notifyPropertyChanged. Returning false for any
    // other id tells the caller that the variable does not belong to this layout.
    if (13 == variableId) {
      setItem((com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow Item) {
    // The field is written outside the lock and only the dirty bit is synchronized.
    // executeBindings reads mItem after taking its snapshot.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of the bindable item are told first. The views change only when executeBindings
    // runs later.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registered observable. For any other id, returning false means no
    // rebind is scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeItemIsFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemIsFavorite, int fieldId) {
    // Only fieldId 0 marks 0x1. That bit on its own skips the 0x6 block in executeBindings, so
    // only the favorite button's text and icon are refreshed.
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
    long dirtyFlags = 0;
    // Snapshot and clear happen under the lock, so a setItem or favorite change that arrives
    // during binding sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TvShowDetailsViewModel.DetailsRow item = mItem;
    MutableLiveData<Boolean> itemIsFavorite = null;
    boolean itemIsFavoriteValue = false;
    TvShowEpisode itemUnfinishedEpisode = null;
    boolean hasUnfinishedEpisode = false;
    TvShow itemTvShow = null;
    Set<String> itemTvShowTags = null;
    List<MediaClip> itemTvShowTrailers = null;
    Picture itemTvShowPoster = null;
    Set<String> itemTvShowDirectors = null;
    double itemTvShowRating = 0;
    String itemTvShowTitle = null;
    int itemTvShowPGRating = 0;
    Set<Cast> itemTvShowCast = null;
    Set<String> itemTvShowCountries = null;
    int itemTvShowYear = 0;
    String itemTvShowPlotSimple = null;
    List<TvShowSeason> itemTvShowSeasons = null;
    boolean plotSimpleIsNull = false;
    String itemTvShowPlot = null;
    String descriptionText = null;
    boolean tagsEmpty = false;
    boolean trailersEmpty = false;
    boolean countriesEmpty = false;
    int tagsVisibility = 0;
    int trailersVisibility = 0;
    int countriesVisibility = 0;
    String posterPath = null;
    int seasonsSize = 0;
    double ratingPercent = 0;
    String ratingText = null;
    int ratingProgress = 0;
    String pgRatingText = null;
    String yearText = null;
    String seasonsCountText = null;
    String playText = null;
    String favoriteText = null;
    Drawable favoriteIcon = null;

    // Worked case: after invalidateAll the snapshot is 0x4, which passes both this mask and 0x6,
    // so the show fields and the favorite state are all recomputed.
    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x6L) != 0) {
        // With a null row every show value keeps its default. The year shows "0", the PG rating
        // "0+", the rating "0.0" and the season count 0. Tags, trailers and countries stay
        // VISIBLE, because a null collection never counts as empty.
        if (item != null) {
          itemUnfinishedEpisode = item.getUnfinishedEpisode();
          itemTvShow = item.getTvShow();
        }
        hasUnfinishedEpisode = itemUnfinishedEpisode != null;
        if (hasUnfinishedEpisode) {
            // Bit 0x1000 makes the later code build the play_x label from the unfinished episode;
            // otherwise the plain play label is used.
            dirtyFlags |= 0x1000L;
        }
        else {
            dirtyFlags |= 0x800L;
        }
        if (itemTvShow != null) {
          itemTvShowTags = itemTvShow.getTags();
          itemTvShowTrailers = itemTvShow.getTrailers();
          itemTvShowPoster = itemTvShow.getPoster();
          itemTvShowDirectors = itemTvShow.getDirectors();
          itemTvShowRating = itemTvShow.getRating();
          itemTvShowTitle = itemTvShow.getTitle();
          itemTvShowPGRating = itemTvShow.getPGRating();
          itemTvShowCast = itemTvShow.getCast();
          itemTvShowCountries = itemTvShow.getCountries();
          itemTvShowYear = itemTvShow.getYear();
          itemTvShowPlotSimple = itemTvShow.getPlotSimple();
          itemTvShowSeasons = itemTvShow.getSeasons();
        }

        // Rating is treated as a fraction. For example, 0.625 becomes 62.5, shown as "62.5", while
        // the rating bar gets the truncated value 62.
        ratingPercent = itemTvShowRating * 100.0;
        yearText = String.valueOf(itemTvShowYear);

        // the full plot is only read when there is no short plot
        plotSimpleIsNull = itemTvShowPlotSimple == null;
        if (plotSimpleIsNull) {
            // Bit 0x400 postpones reading the full plot until after this block, and the full plot
            // is read only when there is no short plot.
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }

        if (itemTvShowTags != null) {
            tagsEmpty = itemTvShowTags.isEmpty();
        }
        // An empty tag set hides categories and divider2. A null set is not treated as empty, so
        // those views stay visible.
        dirtyFlags |= tagsEmpty ? 0x100L : 0x80L;

        if (itemTvShowTrailers != null) {
            trailersEmpty = itemTvShowTrailers.isEmpty();
        }
        // An empty trailer list hides mboundView16, the button that sends WATCH_TRAILER.
        dirtyFlags |= trailersEmpty ? 0x40L : 0x20L;

        if (itemTvShowPoster != null) {
            posterPath = itemTvShowPoster.getPath();
        }

        if (itemTvShowCountries != null) {
            countriesEmpty = itemTvShowCountries.isEmpty();
        }
        // An empty country set hides country and divider4.
        dirtyFlags |= countriesEmpty ? 0x4000L : 0x2000L;

        if (itemTvShowSeasons != null) {
            seasonsSize = itemTvShowSeasons.size();
        }

        ratingText = String.valueOf(ratingPercent);
        // Integer division by 100 drops the remainder, so a PGRating of 1600 and one of 1650 both
        // show "16+".
        pgRatingText = String.format("%d+", itemTvShowPGRating / 100);
        tagsVisibility = tagsEmpty ? View.GONE : View.VISIBLE;
        trailersVisibility = trailersEmpty ? View.GONE : View.VISIBLE;
        countriesVisibility = countriesEmpty ? View.GONE : View.VISIBLE;
        seasonsCountText = seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.x_seasons, seasonsSize);
        ratingProgress = (int) ratingPercent;
      }

      if (item != null) {
        itemIsFavorite = item.isFavorite();
      }
      // Registering local field 0 again moves the observer to the current row's LiveData and drops
      // the previous one, so toggles on an old row stop triggering rebinds; a null value leaves
      // nothing observed.
      updateLiveDataRegistration(0, itemIsFavorite);
      // safeUnbox turns a null LiveData or a null value into false, so an unknown state shows the
      // add_to_my_list text and icon.
      itemIsFavoriteValue = ViewDataBinding.safeUnbox(itemIsFavorite != null ? itemIsFavorite.getValue() : null);
      if (itemIsFavoriteValue) {
          dirtyFlags |= 0x10L | 0x10000L;
      }
      else {
          dirtyFlags |= 0x8L | 0x8000L;
      }
      favoriteText = mboundView17.getResources().getString(itemIsFavoriteValue
          ? com.belvofen.webtv.client.R.string.remove_from_my_list
          : com.belvofen.webtv.client.R.string.add_to_my_list);
      favoriteIcon = AppCompatResources.getDrawable(mboundView17.getContext(), itemIsFavoriteValue
          ? com.belvofen.webtv.client.R.drawable.ic_remove_from_my_list
          : com.belvofen.webtv.client.R.drawable.ic_add_to_my_list);
    }

    // Skips the read when the show is null, which leaves the description null.
    if ((dirtyFlags & 0x400L) != 0 && itemTvShow != null) {
        itemTvShowPlot = itemTvShow.getPlot();
    }
    if ((dirtyFlags & 0x1000L) != 0) {
        // The episode title becomes the format argument of play_x.
        String itemUnfinishedEpisodeTitle = itemUnfinishedEpisode != null ? itemUnfinishedEpisode.getTitle() : null;
        playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play_x, itemUnfinishedEpisodeTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // plotSimple ?: plot
        descriptionText = plotSimpleIsNull ? itemTvShowPlot : itemTvShowPlotSimple;
        // The plain play label is used only when no unfinished episode has already set the play_x
        // label.
        if (!hasUnfinishedEpisode) {
            playText = play.getResources().getString(com.belvofen.webtv.client.R.string.play);
        }
    }

    // Views are written only when the row changed or a full rebind is pending. A favorite-only
    // change skips this whole block.
    if ((dirtyFlags & 0x6L) != 0) {
        DataBindingAdapter.setText(this.cast, itemTvShowCast, (CharSequence) null);
        this.categories.setVisibility(tagsVisibility);
        DataBindingAdapter.setText(this.categories, itemTvShowTags, (CharSequence) null);
        this.country.setVisibility(countriesVisibility);
        DataBindingAdapter.setText(this.country, itemTvShowCountries, (CharSequence) null);
        DataBindingAdapter.setText(this.creators, itemTvShowDirectors, (CharSequence) null);
        TextViewBindingAdapter.setText(this.description, descriptionText);
        this.divider2.setVisibility(tagsVisibility);
        this.divider4.setVisibility(countriesVisibility);
        // Passes the poster path to the image view, with the placeholder drawable as the third
        // argument.
        DataBindingAdapter.setIcon(this.mboundView1, posterPath, AppCompatResources.getDrawable(mboundView1.getContext(), com.belvofen.webtv.client.R.drawable.ic_video_title_placeholder));
        TextViewBindingAdapter.setText(this.mboundView14, itemTvShowTitle);
        this.mboundView16.setVisibility(trailersVisibility);
        TextViewBindingAdapter.setText(this.pgRating, pgRatingText);
        TextViewBindingAdapter.setText(this.play, playText);
        this.rating.setProgress(ratingProgress);
        TextViewBindingAdapter.setText(this.ratingValue, ratingText);
        TextViewBindingAdapter.setText(this.seasonsCount, seasonsCountText);
        TextViewBindingAdapter.setText(this.year, yearText);
    }
    // Listeners are attached only on a full rebind. They read mItem at click time, so a later
    // setItem needs no new listeners.
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView16.setOnClickListener(mCallback40);
        this.mboundView17.setOnClickListener(mCallback41);
        this.play.setOnClickListener(mCallback39);
    }
    // Runs for any of the three bits, so the favorite text and icon follow both row changes and
    // LiveData updates.
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView17, favoriteText);
        DataBindingAdapter.setIcon(this.mboundView17, favoriteIcon, (Drawable) null);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // A null row, or for ids 1 and 2 a null onActionClick, makes the click do nothing. The ids
    // match the listeners built in the constructor.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // item
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow item = mItem;
        // item != null
        boolean itemNotItemNull = false;
        // item.onActionClick
        kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemOnActionClick = null;
        // item.onActionClick != null
        boolean itemOnActionClickNotItemOnActionClickNull = false;

        itemNotItemNull = (item) != (null);
        if (itemNotItemNull) {

            // read item.onActionClick
            itemOnActionClick = item.getOnActionClick();
            // read (item.onActionClick != null)
            itemOnActionClickNotItemOnActionClickNull = (itemOnActionClick) != (null);
            if (itemOnActionClickNotItemOnActionClickNull) {

                // invoke function 'invoke'
                Unit TvShowDetailsViewModelDetailsRowActionUnitTvShowDetailsViewModelDetailsRowAction = itemOnActionClick.invoke(TvShowDetailsViewModel.DetailsRow.Action.PLAY);
            }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // item
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow item = mItem;
        // item != null
        boolean itemNotItemNull = false;
        // item.onActionClick
        kotlin.jvm.functions.Function1<com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow.Action, kotlin.Unit> itemOnActionClick = null;
        // item.onActionClick != null
        boolean itemOnActionClickNotItemOnActionClickNull = false;

        itemNotItemNull = (item) != (null);
        if (itemNotItemNull) {

            // read item.onActionClick
            itemOnActionClick = item.getOnActionClick();
            // read (item.onActionClick != null)
            itemOnActionClickNotItemOnActionClickNull = (itemOnActionClick) != (null);
            if (itemOnActionClickNotItemOnActionClickNull) {

                // invoke function 'invoke'
                Unit TvShowDetailsViewModelDetailsRowActionUnitTvShowDetailsViewModelDetailsRowAction = itemOnActionClick.invoke(TvShowDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
            }
        }
        break;
      }
      // The favorite click calls the row directly rather than going through onActionClick. If
      // toggleFavorite updates the isFavorite LiveData, that change reaches onChangeItemIsFavorite
      // and refreshes the button.
      case 3: {
        // localize variables for thread safety
        // item
        com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow item = mItem;
        // item != null
        boolean itemNotItemNull = false;

        itemNotItemNull = (item) != (null);
        if (itemNotItemNull) {

            // invoke toggleFavorite()
            item.toggleFavorite();
        }
        break;
      }
    }
  }
}

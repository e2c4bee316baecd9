/*
 * Binds a movie details row to its layout. Views are located once by index in the constructor, and
 * each change sets bits in mDirtyFlags that executeBindings later consumes to refresh only the
 * affected groups of views. Setting the item (bit 0x2) or invalidating everything (bit 0x4)
 * recomputes all movie text, visibility, rating and poster values. A change of the row's
 * isFavorite LiveData (bit 0x1), observed under local field id 0, refreshes only the favorite
 * button's label and icon. Three click listeners created in the constructor route through
 * _internalCallbackOnClick, which reads the current item and either invokes its action callback
 * with PLAY or WATCH_TRAILER or toggles the favorite.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the three OnClickListener instances can call back into
 * _internalCallbackOnClick with their source id.
 */
public class ViewFutureMovieDetailsBindingImpl extends ViewFutureMovieDetailsBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots 18 to 23 in the bindings
     * array, after slots 0 to 17; the total of 24 must match the size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 18 becomes the MaterialCardView passed to the superclass constructor.
        sViewsWithIds.put(R.id.poster, 18);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.creatorsLabel, 19);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.castLabel, 20);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.divider1, 21);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.divider3, 22);
        // Slot 23 is the HorizontalScrollView passed first to the superclass constructor.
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
    private final com.google.android.material.button.MaterialButton mboundView15;
    /**
     * mboundView15 is the play button (callback id 1); mboundView16 is the trailer button
     * (callback id 2) and is hidden when the movie has no trailers.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView16;
    /**
     * mboundView17 is the favorite toggle: its text and icon follow isFavorite, and its click goes
     * through callback id 3.
     */
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton mboundView17;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback136;
    /**
     * The field numbers differ from the source ids: mCallback134 is id 1 (PLAY), mCallback135 is
     * id 2 (WATCH_TRAILER), mCallback136 is id 3 (toggle favorite).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;

    /**
     * Maps the 24 slots from the root view, then hands the filled array to the private
     * constructor.
     */
    public ViewFutureMovieDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ViewFutureMovieDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData registered
        // under id 0 in executeBindings. The view arguments are cast from their slots in the order
        // the superclass constructor expects.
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
                , (com.google.android.material.card.MaterialCardView) bindings[18]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
                , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
        );
        // The binding tags the layout placed on views are cleared once each view is captured, so
        // they do not remain as the views' tags.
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
        this.mboundView15 = (com.google.android.material.button.MaterialButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.google.android.material.button.MaterialButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[17];
        this.mboundView17.setTag(null);
        this.pgRating.setTag(null);
        this.rating.setTag(null);
        this.ratingValue.setTag(null);
        this.seasonsCount.setTag(null);
        this.year.setTag(null);
        // Stores this binding on the root view so a later lookup of the root's binding can find
        // it.
        setRootTag(root);
        // listeners
        mCallback136 = new OnClickListener(this, 3);
        mCallback134 = new OnClickListener(this, 1);
        mCallback135 = new OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass; that pass also attaches the click
        // listeners, since they are set only under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough because the top-level checks in executeBindings
            // (0x7, 0x6, 0x4) all include bit 0x4.
            mDirtyFlags = 0x4L;
        }
        // requestRebind only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero mask means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the variable id for item. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow Item) {
        // The field is written before the flag, so the pass requested below reads the new item.
        // Bit 0x2 falls under both the 0x6 and the 0x7 checks, so it refreshes the movie views and
        // the favorite button.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isFavorite LiveData registered in executeBindings; other ids are
        // not handled.
        switch (localFieldId) {
            case 0:
                return onChangeItemIsFavorite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemIsFavorite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemIsFavorite, int fieldId) {
        // fieldId 0 signals a change of the LiveData as a whole. Setting bit 0x1 and returning
        // true lets the base class schedule a pass that updates only the favorite button.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock. A change that arrives while views are
            // being updated then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemActionText = null;
        android.graphics.drawable.Drawable itemActionDrawable = null;
        com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item = mItem;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle videoTitle = null;
        long itemDurationHours = 0;
        java.lang.Long itemDurationMinutes = null;
        boolean videoTitleDurationHoursPositive = false;
        boolean videoTitlePlotSimpleNull = false;
        java.util.Set<com.belvofen.webtv.client.api.entities.contentitem.videotitle.Cast> itemCast = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemPosterPicture = null;
        java.lang.String itemPoster = null;
        java.util.Set<java.lang.String> itemTags = null;
        int itemYear = 0;
        java.lang.String videoTitleYearTxt = null;
        java.util.Set<java.lang.String> itemCountries = null;
        java.util.List<com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip> itemTrailers = null;
        int itemPgRating = 0;
        java.lang.String itemPgRatingText = null;
        java.util.Set<java.lang.String> itemDirectors = null;
        double itemRating = 0;
        double itemRating100 = 0;
        java.lang.String itemRatingValue = null;
        java.lang.String itemTitle = null;
        java.lang.String videoTitlePlot = null;
        boolean itemTagsEmpty = false;
        boolean itemCountriesEmpty = false;
        boolean itemTrailersEmpty = false;
        int categoryVisibility = 0;
        int countryVisibility = 0;
        int trailerVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemIsFavorite = null;
        java.lang.Boolean ItemIsFavoriteValue = null;
        boolean itemIsFavoriteValueUnboxed = false;

        // Runs for any of bits 0x1, 0x2 or 0x4. The favorite state is reread here, and the
        // LiveData observation is renewed in case the item was replaced.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.isFavorite
                ItemIsFavorite = item.isFavorite();
            }
            // Registers the current item's isFavorite under local field 0, replacing any earlier
            // registration; passing null when there is no item drops the observation.
            updateLiveDataRegistration(0, ItemIsFavorite);

            if (ItemIsFavorite != null) {
                // read item.isFavorite.getValue()
                ItemIsFavoriteValue = ItemIsFavorite.getValue();
            }
            // safeUnbox turns a null value into false, so a missing item or an unset LiveData
            // shows the add-to-list label and icon.
            itemIsFavoriteValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(ItemIsFavoriteValue);
            if (itemIsFavoriteValueUnboxed) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x8000L;
            }

            // Both the label and the icon are resolved from mboundView17's own resources and
            // context.
            itemActionText = itemIsFavoriteValueUnboxed ? mboundView17.getResources().getString(com.belvofen.webtv.client.R.string.remove_from_my_list) : mboundView17.getResources().getString(com.belvofen.webtv.client.R.string.add_to_my_list);
            itemActionDrawable = AppCompatResources.getDrawable(mboundView17.getContext(), itemIsFavoriteValueUnboxed ? com.belvofen.webtv.client.R.drawable.ic_remove_from_my_list : com.belvofen.webtv.client.R.drawable.ic_add_to_my_list);

            // Only item changes (0x2) or a full invalidate (0x4) rebuild the movie fields. A
            // favorite-only change (0x1) skips this block and leaves those views untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.Movie
                    videoTitle = item.getMovie();
                }

                // With no movie, every local keeps its default: zero for numbers, null for strings
                // and collections.
                if (videoTitle != null) {
                    itemDurationHours = videoTitle.getDurationHours();
                    itemCast = videoTitle.getCast();
                    itemPosterPicture = videoTitle.getPoster();
                    itemTags = videoTitle.getTags();
                    itemYear = videoTitle.getYear();
                    itemCountries = videoTitle.getCountries();
                    itemTrailers = videoTitle.getTrailers();
                    itemPgRating = videoTitle.getPGRating();
                    itemDirectors = videoTitle.getDirectors();
                    itemRating = videoTitle.getRating();
                    itemTitle = videoTitle.getTitle();
                    videoTitlePlot = videoTitle.getPlotSimple();
                }

                videoTitleDurationHoursPositive = itemDurationHours > 0;
                videoTitleYearTxt = String.valueOf(itemYear);
                // The rating is scaled by 100 for both the progress bar and the label: 0.75 gives
                // 75.0, shown as "75.0" and as progress 75.
                itemRating100 = itemRating * 100.0;
                videoTitlePlotSimpleNull = videoTitlePlot == null;

                // hours present: show "h m", otherwise minutes only
                if (videoTitleDurationHoursPositive) {
                    // Exactly one duration bit is set whenever this block runs: 0x100 selects the
                    // hours-and-minutes text, 0x80 the minutes-only text. Both bits are local to
                    // this pass and are never stored in mDirtyFlags.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                // no short plot: fall back to the full plot
                if (videoTitlePlotSimpleNull) {
                    // 0x40 causes the full plot to be read further down; 0x20 keeps the simple
                    // plot.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }

                if (itemPosterPicture != null) {
                    itemPoster = itemPosterPicture.getPath();
                }

                // A null collection leaves its empty flag false, so missing tags, countries or
                // trailers keep the matching views VISIBLE. Only a collection that is present but
                // empty hides them.
                if (itemTags != null) {
                    itemTagsEmpty = itemTags.isEmpty();
                }
                if (itemTagsEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }

                if (itemCountries != null) {
                    itemCountriesEmpty = itemCountries.isEmpty();
                }
                if (itemCountriesEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }

                if (itemTrailers != null) {
                    itemTrailersEmpty = itemTrailers.isEmpty();
                }
                if (itemTrailersEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }

                // read String.format("%d+", videoTitle.PGRating / 100)
                itemPgRatingText = java.lang.String.format("%d+", itemPgRating / 100);
                // read String.valueOf(videoTitle.rating * 100)
                itemRatingValue = java.lang.String.valueOf(itemRating100);

                // The PG label just above uses integer division: 1600 gives "16+", 1650 also gives
                // "16+", and 0 (no movie) gives "0+". Each visibility is GONE only when its
                // collection is empty.
                categoryVisibility = itemTagsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                countryVisibility = itemCountriesEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                trailerVisibility = itemTrailersEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        java.lang.String videoTitleDurationHoursText = null;
        java.lang.String videoTitleDurationMinutesText = null;
        // 0x180 covers both duration branches; minutes are read only here, once a branch bit has
        // been chosen.
        if ((dirtyFlags & 0x180L) != 0) {
            if (videoTitle != null) {
                // read videoTitle.durationMinutes
                itemDurationMinutes = videoTitle.getDurationMinutes();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // For example, 2 hours and 15 minutes format as 2, the hr string, a space, 15 and
                // the min string. The unit strings come from seasonsCount's resources, the view
                // that later shows this text.
                videoTitleDurationHoursText = java.lang.String.format("%d%s %d%s", itemDurationHours, seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.hr), itemDurationMinutes, seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.min));
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // With no hours, 45 minutes give 45 followed by the min string.
                videoTitleDurationMinutesText = java.lang.String.format("%d%s", itemDurationMinutes, seasonsCount.getResources().getString(com.belvofen.webtv.client.R.string.min));
            }
        }
        java.lang.String videoTitleFullPlot = null;
        // The full plot is fetched only when the simple plot is null.
        if ((dirtyFlags & 0x40L) != 0 && videoTitle != null) {
            // read videoTitle.plot
            videoTitleFullPlot = videoTitle.getPlot();
        }
        java.lang.String descriptionText = null;
        java.lang.String durationText = null;
        if ((dirtyFlags & 0x6L) != 0) {
            // Picks the simple plot unless it is null, and the duration text that matches the
            // hours branch; the alternative not chosen stays null.
            descriptionText = videoTitlePlotSimpleNull ? videoTitleFullPlot : videoTitlePlot;
            durationText = videoTitleDurationHoursPositive ? videoTitleDurationHoursText : videoTitleDurationMinutesText;
        }
        // All movie views are written together. divider2 and divider4 share the categories and
        // country visibility, so hiding a field also hides its divider.
        if ((dirtyFlags & 0x6L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.cast, itemCast, (java.lang.CharSequence) null);
            this.categories.setVisibility(categoryVisibility);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.categories, itemTags, (java.lang.CharSequence) null);
            this.country.setVisibility(countryVisibility);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.country, itemCountries, (java.lang.CharSequence) null);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setText(this.creators, itemDirectors, (java.lang.CharSequence) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionText);
            this.divider2.setVisibility(categoryVisibility);
            this.divider4.setVisibility(countryVisibility);
            // The poster path and a placeholder drawable go to DataBindingAdapter.setIcon for the
            // image view; the placeholder is resolved on every pass.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, itemPoster, AppCompatResources.getDrawable(mboundView1.getContext(), com.belvofen.webtv.client.R.drawable.ic_video_title_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, itemTitle);
            this.mboundView16.setVisibility(trailerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pgRating, itemPgRatingText);
            // Progress is truncated to an int, so 75.9 becomes 75 while the label keeps "75.9".
            this.rating.setProgress((int) itemRating100);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingValue, itemRatingValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seasonsCount, durationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.year, videoTitleYearTxt);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers, so
        // they stay in place across item changes. They read mItem at click time instead of
        // capturing an item.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView15.setOnClickListener(mCallback134);
            this.mboundView16.setOnClickListener(mCallback135);
            this.mboundView17.setOnClickListener(mCallback136);
        }
        // Runs for item, favorite or full changes, using the label and icon chosen in the first
        // block.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, itemActionText);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView17, itemActionDrawable, (android.graphics.drawable.Drawable) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;


                // A click before an item is set, or on an item with no action callback, does
                // nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // item.OnActionClick != null
                    boolean itemOnActionClickJavaLangObjectNull = false;


                    itemOnActionClickJavaLangObjectNull = (item.getOnActionClick()) != (null);
                    if (itemOnActionClickJavaLangObjectNull) {
                        // item.OnActionClick

                        item.getOnActionClick().invoke(com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow.Action.PLAY);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    // item.OnActionClick != null
                    boolean itemOnActionClickJavaLangObjectNull = false;


                    itemOnActionClickJavaLangObjectNull = (item.getOnActionClick()) != (null);
                    if (itemOnActionClickJavaLangObjectNull) {
                        // item.OnActionClick

                        item.getOnActionClick().invoke(com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow.Action.WATCH_TRAILER);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow item = mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;


                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    // The button's label and icon do not change from this click directly; they
                    // change only when the isFavorite LiveData reports a change through
                    // onChangeItemIsFavorite.
                    item.toggleFavorite();
                }
                break;
            }
        }
    }
    // Dirty Flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Gives typed access to the views of the season-details layout and to the row they show. The
 * static inflate methods build the layout from R.layout.view_future_season_details, and the bind
 * methods attach to a view already inflated from it; both cast the result to this type. The
 * constructor fills the final view fields once. The displayed row is kept in mItem, which is
 * written only through the abstract setItem, so the subclass decides when the views are refreshed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Each view field is final and set once in the constructor, so an instance refers to the same view
 * objects for as long as it lives.
 */
public abstract class ViewFutureSeasonDetailsBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView actions;

  @NonNull
  public final SubpixelTextView cast;

  @NonNull
  public final SubpixelTextView castLabel;

  @NonNull
  public final SubpixelTextView categories;

  @NonNull
  public final SubpixelTextView country;

  @NonNull
  public final SubpixelTextView creators;

  @NonNull
  public final SubpixelTextView creatorsLabel;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView divider1;

  @NonNull
  public final AppCompatImageView divider2;

  @NonNull
  public final AppCompatImageView divider3;

  @NonNull
  public final AppCompatImageView divider4;

  @NonNull
  public final SubpixelTextView pgRating;

  @NonNull
  public final ExtendedFloatingActionButton play;

  @NonNull
  public final MaterialCardView poster;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final SubpixelTextView ratingValue;

  @NonNull
  public final SubpixelTextView seasonsCount;

  @NonNull
  public final SubpixelTextView year;

  /**
   * Written only through setItem, so getItem returns the row last set, or null before the first
   * set.
   */
  @Bindable
  protected SeasonDetailsViewModel.DetailsRow mItem;

  /**
   * Most of the view arguments share the type SubpixelTextView, so callers must pass them in
   * exactly this order: two swapped arguments still compile but put text into the wrong view.
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
   * register.
   */
  protected ViewFutureSeasonDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView actions, SubpixelTextView cast, SubpixelTextView castLabel,
      SubpixelTextView categories, SubpixelTextView country, SubpixelTextView creators,
      SubpixelTextView creatorsLabel, SubpixelTextView description, AppCompatImageView divider1,
      AppCompatImageView divider2, AppCompatImageView divider3, AppCompatImageView divider4,
      SubpixelTextView pgRating, ExtendedFloatingActionButton play, MaterialCardView poster,
      AppCompatRatingBar rating, SubpixelTextView ratingValue, SubpixelTextView seasonsCount,
      SubpixelTextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.cast = cast;
    this.castLabel = castLabel;
    this.categories = categories;
    this.country = country;
    this.creators = creators;
    this.creatorsLabel = creatorsLabel;
    this.description = description;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.pgRating = pgRating;
    this.play = play;
    this.poster = poster;
    this.rating = rating;
    this.ratingValue = ratingValue;
    this.seasonsCount = seasonsCount;
    this.year = year;
  }

  public abstract void setItem(@Nullable SeasonDetailsViewModel.DetailsRow item);

  @Nullable
  public SeasonDetailsViewModel.DetailsRow getItem() {
    return mItem;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil. attachToRoot follows the
   * LayoutInflater rules, so with a null root nothing is attached.
   */
  @NonNull
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureSeasonDetailsBinding>inflateInternal(inflater, R.layout.view_future_season_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureSeasonDetailsBinding>inflateInternal(inflater, R.layout.view_future_season_details, null, false, component);
  }

  /**
   * The view must be the root of a view_future_season_details layout, because that layout id is
   * passed to ViewDataBinding.bind to find the matching binding.
   */
  @NonNull
  public static ViewFutureSeasonDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSeasonDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFutureSeasonDetailsBinding)bind(component, view, R.layout.view_future_season_details);
  }
}

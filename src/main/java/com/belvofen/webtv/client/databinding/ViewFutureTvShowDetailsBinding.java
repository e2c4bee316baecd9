/*
 * Declares the typed handle for the TV show details layout. It holds one final public reference
 * for each view that callers can address directly, plus the bindable DetailsRow that drives their
 * content. The static inflate methods build the layout through ViewDataBinding.inflateInternal,
 * and bind attaches to a view tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one. Writing the row is left
 * abstract in setItem, so a concrete subclass decides how a new row leads to a rebind; getItem
 * only reads the stored field.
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
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureTvShowDetailsBinding extends ViewDataBinding {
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
  public final MaterialButton play;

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
   * Row currently shown. It is null until setItem is called, and getItem returns it without any
   * locking.
   */
  @Bindable
  protected TvShowDetailsViewModel.DetailsRow mItem;

  /**
   * Only stores views that the subclass has already located in the inflated tree. _localFieldCount
   * tells the base class how many observable sources the subclass will register.
   */
  protected ViewFutureTvShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView actions, SubpixelTextView cast, SubpixelTextView castLabel,
      SubpixelTextView categories, SubpixelTextView country, SubpixelTextView creators,
      SubpixelTextView creatorsLabel, SubpixelTextView description, AppCompatImageView divider1,
      AppCompatImageView divider2, AppCompatImageView divider3, AppCompatImageView divider4,
      SubpixelTextView pgRating, MaterialButton play, MaterialCardView poster,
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

  /**
   * The implementation in this package stores the row in mItem, marks it dirty and requests a
   * rebind, so the views change later rather than during this call.
   */
  public abstract void setItem(@Nullable TvShowDetailsViewModel.DetailsRow item);

  @Nullable
  public TvShowDetailsViewModel.DetailsRow getItem() {
    return mItem;
  }

  /**
   * Delegates with the default component, so any binding adapters tied to that component apply.
   * root and attachToRoot have their usual LayoutInflater meaning.
   */
  @NonNull
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * component is not used.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because this layout resource resolves to this binding type.
    return (ViewFutureTvShowDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_tv_show_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ViewFutureTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give the same parentless inflation as the overload above.
    return (ViewFutureTvShowDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_tv_show_details, null, false, component);
  }

  /**
   * Use this when the view tree already exists. The view is expected to be the root inflated from
   * this layout.
   */
  @NonNull
  public static ViewFutureTvShowDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ViewFutureTvShowDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind(Object, View, int) resolves the concrete binding from the layout
    // id, and the cast relies on that id.
    return (ViewFutureTvShowDetailsBinding)bind(component, view, R.layout.view_future_tv_show_details);
  }
}

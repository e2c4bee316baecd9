/*
 * Declares the bindable Genre item for the item_ellas_movie_genre layout; no view fields are
 * exposed here. setItem is abstract, so a concrete binding can react to the change, while getItem
 * returns the stored field as it is. The inflate and bind factories resolve the concrete class
 * through ViewDataBinding by this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre;

public abstract class ItemEllasMovieGenreBinding extends ViewDataBinding {
  /**
   * Null until setItem is called.
   */
  @Bindable
  protected Genre mItem;

  /**
   * No view references are passed up, only the count of observable fields the subclass tracks.
   */
  protected ItemEllasMovieGenreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Genre item);

  @Nullable
  public Genre getItem() {
    return mItem;
  }

  @NonNull
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEllasMovieGenreBinding>inflateInternal(inflater, R.layout.item_ellas_movie_genre, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, so the root gets no parent layout params.
    return ViewDataBinding.<ItemEllasMovieGenreBinding>inflateInternal(inflater, R.layout.item_ellas_movie_genre, null, false, component);
  }

  @NonNull
  public static ItemEllasMovieGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieGenreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_ellas_movie_genre and casts the looked-up binding to this
    // type.
    return (ItemEllasMovieGenreBinding)bind(component, view, R.layout.item_ellas_movie_genre);
  }
}

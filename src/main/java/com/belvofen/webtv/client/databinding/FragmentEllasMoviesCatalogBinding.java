/*
 * Declares the typed view holder for the movies catalog layout. It exposes the clock sub-binding,
 * grid, tab row and title view as final fields, keeps the MoviesCatalogFragment that expressions
 * read, and offers static inflate and bind entry points that all resolve to the
 * fragment_ellas_movies_catalog layout. setFragment is abstract, so the concrete subclass supplies
 * the actual refresh and click logic.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MoviesCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentEllasMoviesCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView content;

  @NonNull
  public final LinearLayoutCompat tabs;

  @NonNull
  public final SubpixelTextView titleView;

  /**
   * Written only by the subclass's setFragment and returned by getFragment; it stays null until a
   * fragment is bound.
   */
  @Bindable
  protected MoviesCatalogFragment mFragment;

  /**
   * The views arrive already located by the subclass. Registering clock as a contained binding
   * links the clock layout's own binding to this one, so it is treated as a child of this binding.
   */
  protected FragmentEllasMoviesCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEllasClockBinding clock, GridView content, LinearLayoutCompat tabs,
      SubpixelTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock = clock;
    setContainedBinding(this.clock);
    this.content = content;
    this.tabs = tabs;
    this.titleView = titleView;
  }

  public abstract void setFragment(@Nullable MoviesCatalogFragment fragment);

  @Nullable
  public MoviesCatalogFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component. root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_movies_catalog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMoviesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_movies_catalog, null, false, component);
  }

  /**
   * Looks up or creates the binding for a view already inflated from this layout and casts the
   * result to this type.
   */
  public static FragmentEllasMoviesCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasMoviesCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasMoviesCatalogBinding)bind(component, view, R.layout.fragment_ellas_movies_catalog);
  }
}

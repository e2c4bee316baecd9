/*
 * Abstract binding for one season entry in the show details layout. It holds the bindable season
 * item and view model and provides the static inflate and bind factories for
 * item_ellas_tv_show_details_section. Each non-deprecated factory passes the default
 * DataBindingComponent to its deprecated counterpart, which calls inflateInternal or bind with the
 * layout id. The subclass returned implements the setters, so every change goes through its
 * dirty-bit handling.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel;

public abstract class ItemEllasTvShowDetailsSectionBinding extends ViewDataBinding {
  /**
   * The getters return these fields as stored. Changes must go through the abstract setters so the
   * subclass can mark the binding dirty and request a rebind.
   */
  @Bindable
  protected TvShowSeason mItem;

  @Bindable
  protected TvShowDetailsViewModel mViewModel;

  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // attachToRoot decides whether the inflated view is added to root. root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ItemEllasTvShowDetailsSectionBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowDetailsSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ItemEllasTvShowDetailsSectionBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_details_section, null, false, component);
  }

  public static ItemEllasTvShowDetailsSectionBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEllasTvShowDetailsSectionBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when the view was inflated from this layout, since bind looks the
    // binding up by the layout id.
    return (ItemEllasTvShowDetailsSectionBinding)bind(component, view, R.layout.item_ellas_tv_show_details_section);
  }

  @Nullable
  public TvShowSeason getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable final TvShowSeason item);

  @Nullable
  public TvShowDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable final TvShowDetailsViewModel viewModel);

  /**
   * _localFieldCount sizes the table of observable fields the subclass can register.
   */
  protected ItemEllasTvShowDetailsSectionBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

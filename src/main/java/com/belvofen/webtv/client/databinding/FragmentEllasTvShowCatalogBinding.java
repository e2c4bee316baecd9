/*
 * Base type for the TV show catalog screen's binding. It holds typed references to the layout's
 * views, including a nested clock binding, and the bound TvShowCatalogViewModel. Static inflate
 * and bind methods build an instance from layout fragment_ellas_tv_show_catalog, and a concrete
 * subclass supplies setViewModel.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.view.GridView;
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel;

/**
 * Subclasses must implement setViewModel. The fields are set once in the constructor from views
 * that were already looked up.
 */
public abstract class FragmentEllasTvShowCatalogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final GridView content;

  @NonNull
  public final GridView tabs;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected TvShowCatalogViewModel mViewModel;

  protected FragmentEllasTvShowCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImage, ViewEllasClockBinding clock,
      GridView content, GridView tabs, ImageView titleImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.clock = clock;
    // Registering the clock binding as contained lets it be executed and torn down together with
    // this binding.
    setContainedBinding(this.clock);
    this.content = content;
    this.tabs = tabs;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  /**
   * Implementations are expected to store the model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable TvShowCatalogViewModel viewModel);

  @Nullable
  public TvShowCatalogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component. Without a parent, the layout is inflated
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasTvShowCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_show_catalog, null, false, component);
  }

  @NonNull
  public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentEllasTvShowCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_show_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasTvShowCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_ellas_tv_show_catalog. The cast assumes the view
    // came from that layout.
    return (FragmentEllasTvShowCatalogBinding)bind(component, view, R.layout.fragment_ellas_tv_show_catalog);
  }
}

/*
 * Declares typed handles for the search layout's views and a bindable fragment variable, along
 * with static factories that inflate or bind that layout. A subclass supplies the four view fields
 * once through the constructor. setFragment is abstract so that the subclass can record the change
 * in its own dirty state. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_ellas_search.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public abstract class FragmentEllasSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText filter;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VerticalGridView searchResults;

  /**
   * Written by the subclass's setFragment and returned by getFragment. It is null until set.
   */
  @Bindable
  protected SearchFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected FragmentEllasSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText filter, ImageViewCompat logo, ProgressBar progress,
      VerticalGridView searchResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.logo = logo;
    this.progress = progress;
    this.searchResults = searchResults;
  }

  public abstract void setFragment(@Nullable SearchFragment fragment);

  @Nullable
  public SearchFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged. With attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentEllasSearchBinding>inflateInternal(inflater, R.layout.fragment_ellas_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentEllasSearchBinding>inflateInternal(inflater, R.layout.fragment_ellas_search, null, false, component);
  }

  @NonNull
  public static FragmentEllasSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_ellas_search.
    return (FragmentEllasSearchBinding)bind(component, view, R.layout.fragment_ellas_search);
  }
}

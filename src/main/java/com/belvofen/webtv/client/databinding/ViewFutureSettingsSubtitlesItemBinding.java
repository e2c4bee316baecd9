/*
 * Declares the binding type for R.layout.view_future_settings_subtitles_item, holding one bindable
 * SubtitlesListItem that a concrete subclass applies in setItem. Its inflate overloads call
 * inflateInternal with this layout id. Its bind overloads take a view already inflated from that
 * layout. Any overload without a component argument fills in DataBindingUtil.getDefaultComponent()
 * before delegating to the deprecated overload that takes one.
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
import com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem;

public abstract class ViewFutureSettingsSubtitlesItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected SubtitlesListItem mItem;

  protected ViewFutureSettingsSubtitlesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass reserves.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SubtitlesListItem item);

  @Nullable
  public SubtitlesListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<ViewFutureSettingsSubtitlesItemBinding>inflateInternal(inflater, R.layout.view_future_settings_subtitles_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsSubtitlesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag return the view unattached.
    return ViewDataBinding.<ViewFutureSettingsSubtitlesItemBinding>inflateInternal(inflater, R.layout.view_future_settings_subtitles_item, null, false, component);
  }

  @NonNull
  public static ViewFutureSettingsSubtitlesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ViewFutureSettingsSubtitlesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view from this layout instead of inflating a new one.
    return (ViewFutureSettingsSubtitlesItemBinding)bind(component, view, R.layout.view_future_settings_subtitles_item);
  }
}

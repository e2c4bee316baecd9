/*
 * Declares the typed handle for an EPG channel card layout: three child views (number, poster,
 * title) plus two bindable inputs, the channel to show and a LiveData of the selected channel's
 * id. The setters are abstract and implemented by ViewEllasEpgChannelBindingImpl, which turns them
 * into view updates; the getters only return the stored fields. Each inflate and bind overload
 * funnels into ViewDataBinding with R.layout.view_ellas_epg_channel, and those without a component
 * argument pass DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

public abstract class ViewEllasEpgChannelBinding extends ViewDataBinding {
  public final AppCompatTextView number;

  public final AppCompatImageView poster;

  public final AppCompatTextView title;

  /**
   * Observed input: the implementation registers this LiveData, so a change of its value marks the
   * card's selected state for rebinding.
   */
  @Bindable
  protected LiveData<String> mSelectedChannelId;

  /**
   * Channel being shown; its title, number, poster path and id feed the three views and the
   * selected check.
   */
  @Bindable
  protected TvChannel mItem;

  /**
   * _localFieldCount is how many observable slots the base class tracks; the implementation passes
   * 1, the slot for the selected-id LiveData.
   */
  protected ViewEllasEpgChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView number, AppCompatImageView poster, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.number = number;
    this.poster = poster;
    this.title = title;
  }

  public abstract void setSelectedChannelId(@Nullable LiveData<String> selectedChannelId);

  @Nullable
  public LiveData<String> getSelectedChannelId() {
    return mSelectedChannelId;
  }

  public abstract void setItem(@Nullable TvChannel item);

  @Nullable
  public TvChannel getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ViewEllasEpgChannelBinding>inflateInternal(inflater, R.layout.view_ellas_epg_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEllasEpgChannelBinding>inflateInternal(inflater, R.layout.view_ellas_epg_channel, null, false, component);
  }

  @NonNull
  public static ViewEllasEpgChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id on the given view, and the
    // result is cast to this type.
    return (ViewEllasEpgChannelBinding)bind(component, view, R.layout.view_ellas_epg_channel);
  }
}

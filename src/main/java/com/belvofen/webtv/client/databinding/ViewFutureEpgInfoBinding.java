/*
 * Declares the abstract binding for R.layout.view_future_epg_info, which shows a TV channel and
 * its current program. It holds the bindable TvChannel and TvChannelProgram, plus public final
 * references to seven child views that a subclass passes up from its mapped views. The getters
 * live here; setProgram and setChannel are abstract, so the implementation decides how each value
 * reaches the views. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the library's bind with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public abstract class ViewFutureEpgInfoBinding extends ViewDataBinding {
  /**
   * In the implementation, the channel feeds the logo, number, title, and tags views, and all four
   * turn INVISIBLE while it is null.
   */
  @Bindable
  protected TvChannel mChannel;

  /**
   * In the implementation, the program feeds the title, the description, the time view's text, and
   * the currentlyPlaying visibility.
   */
  @Bindable
  protected TvChannelProgram mProgram;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView currentlyPlaying;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView time;

  /**
   * The view references are set once and never change; the subclass chooses which mapped index
   * goes into which parameter.
   */
  protected ViewFutureEpgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelLogo, TextView channelNumber, TextView channelTitle,
      TextView currentlyPlaying, TextView programTitle, TextView tags, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLogo = channelLogo;
    this.channelNumber = channelNumber;
    this.channelTitle = channelTitle;
    this.currentlyPlaying = currentlyPlaying;
    this.programTitle = programTitle;
    this.tags = tags;
    this.time = time;
  }

  public TvChannelProgram getProgram() {
    return mProgram;
  }

  public TvChannel getChannel() {
    return mChannel;
  }

  public abstract void setProgram(@Nullable TvChannelProgram program);

  public abstract void setChannel(@Nullable TvChannel channel);

  @NonNull
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the view is added to root only when it is true.
    return ViewDataBinding.<ViewFutureEpgInfoBinding>inflateInternal(inflater, R.layout.view_future_epg_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureEpgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewFutureEpgInfoBinding>inflateInternal(inflater, R.layout.view_future_epg_info, null, false, component);
  }

  public static ViewFutureEpgInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureEpgInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.view_future_epg_info for this cast to
    // succeed.
    return (ViewFutureEpgInfoBinding)bind(component, view, R.layout.view_future_epg_info);
  }
}

/*
 * Declares the binding for the channel playback row layout. It exposes each view of that layout as
 * a public final field and holds the bound HomeViewModel.ChannelPlaybackRow in mItem. The static
 * inflate factories create an instance by inflating view_ellas_home_tv_channel_playback, and the
 * bind factories wrap a view that is already inflated. The concrete subclass implements setItem,
 * which stores the row and schedules the views to be refreshed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.GlowLayout;
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ViewEllasHomeTvChannelPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final SubpixelTextView channelTags;

  @NonNull
  public final SubpixelTextView nowPlaying;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final GlowLayout playerContainer;

  @NonNull
  public final SubpixelTextView programDescription;

  @NonNull
  public final SubpixelTextView programName;

  @NonNull
  public final LinearProgressIndicator programProgress;

  /**
   * Written only through setItem in the subclass and read back unchanged by getItem; null is
   * allowed and means no row is shown.
   */
  @Bindable
  protected HomeViewModel.ChannelPlaybackRow mItem;

  /**
   * The views arrive already located and cast by the subclass, so these fields never change after
   * construction; _localFieldCount sizes the base class's table of observed fields, and the
   * implementation passes 3.
   */
  protected ViewEllasHomeTvChannelPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, MaterialCardView card,
      AppCompatImageView channelLogo, SubpixelTextView channelName, SubpixelTextView channelTags,
      SubpixelTextView nowPlaying, PlayerView player, GlowLayout playerContainer,
      SubpixelTextView programDescription, SubpixelTextView programName,
      LinearProgressIndicator programProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.card = card;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.channelTags = channelTags;
    this.nowPlaying = nowPlaying;
    this.player = player;
    this.playerContainer = playerContainer;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programProgress = programProgress;
  }

  /**
   * Implementations must store the row in mItem and mark it dirty so the next rebind reads the new
   * row's channel, program and progress.
   */
  public abstract void setItem(@Nullable HomeViewModel.ChannelPlaybackRow item);

  @Nullable
  public HomeViewModel.ChannelPlaybackRow getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id; the cast holds only because that
    // layout maps to this binding type.
    return ((ViewEllasHomeTvChannelPlaybackBinding)inflateInternal(inflater, R.layout.view_ellas_home_tv_channel_playback, parent, attachToParent, component));
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root is detached and the caller
    // must add it to a container.
    return ((ViewEllasHomeTvChannelPlaybackBinding)inflateInternal(inflater, R.layout.view_ellas_home_tv_channel_playback, null, false, component));
  }

  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasHomeTvChannelPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of view_ellas_home_tv_channel_playback, since the
    // binding is looked up by that layout id.
    return (ViewEllasHomeTvChannelPlaybackBinding)bind(component, view, R.layout.view_ellas_home_tv_channel_playback);
  }
}

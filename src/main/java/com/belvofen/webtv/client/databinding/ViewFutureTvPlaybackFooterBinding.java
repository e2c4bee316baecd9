/*
 * Declares the binding for the main playback footer layout, holding twelve views and a bindable
 * TvPlaybackFragment. The views are four SubpixelTextView labels, a TextClock, a MaterialCardView
 * poster, a HorizontalScrollView of options and five ExtendedFocusedButton controls. Callers get
 * an instance only from the static inflate or bind overloads, which route to ViewDataBinding with
 * R.layout.view_future_tv_playback_footer. A subclass must implement setFragment, and it alone
 * assigns mFragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureTvPlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView channelTitle;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final SubpixelTextView currentProgramTitle;

  @NonNull
  public final ExtendedFocusedButton epg;

  @NonNull
  public final ExtendedFocusedButton myList;

  @NonNull
  public final HorizontalScrollView options;

  @NonNull
  public final ExtendedFocusedButton playPause;

  @NonNull
  public final MaterialCardView posterCard;

  @NonNull
  public final SubpixelTextView programTime;

  @NonNull
  public final ExtendedFocusedButton record;

  @NonNull
  public final SubpixelTextView switchHint;

  @NonNull
  public final ExtendedFocusedButton tvList;

  /**
   * Remains null until a subclass's setFragment stores a value; getFragment returns it unchanged.
   */
  @Bindable
  protected TvPlaybackFragment mFragment;

  /**
   * Each reference is assigned once here and never changes, so a layout change that renames or
   * removes a view must be matched in both the parameter list and the fields.
   */
  protected ViewFutureTvPlaybackFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView channelTitle, TextClock clock,
      SubpixelTextView currentProgramTitle, ExtendedFocusedButton epg, ExtendedFocusedButton myList,
      HorizontalScrollView options, ExtendedFocusedButton playPause, MaterialCardView posterCard,
      SubpixelTextView programTime, ExtendedFocusedButton record, SubpixelTextView switchHint,
      ExtendedFocusedButton tvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelTitle = channelTitle;
    this.clock = clock;
    this.currentProgramTitle = currentProgramTitle;
    this.epg = epg;
    this.myList = myList;
    this.options = options;
    this.playPause = playPause;
    this.posterCard = posterCard;
    this.programTime = programTime;
    this.record = record;
    this.switchHint = switchHint;
    this.tvList = tvList;
  }

  /**
   * Subclasses decide whether setting the fragment also schedules a rebind.
   */
  public abstract void setFragment(@Nullable TvPlaybackFragment fragment);

  @Nullable
  public TvPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller must add the
    // view; root may also be null.
    return ViewDataBinding.<ViewFutureTvPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated tree is detached (null parent, attachToRoot false), so its layout parameters
    // come from the layout alone.
    return ViewDataBinding.<ViewFutureTvPlaybackFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_footer, null, false, component);
  }

  public static ViewFutureTvPlaybackFooterBinding bind(@NonNull View view) {
    // Supplies the default component; the view must already be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureTvPlaybackFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from view_future_tv_playback_footer.
    return (ViewFutureTvPlaybackFooterBinding)bind(component, view, R.layout.view_future_tv_playback_footer);
  }
}

/*
 * Holds direct references to the views of the TV playback footer layout, plus one bindable
 * fragment variable. The views include the channel and program texts, a clock, a poster card, and
 * a row of player buttons inside a horizontal scroll. Callers get instances from the static
 * inflate and bind methods, which pass this layout's id to ViewDataBinding's inflateInternal or
 * bind and cast the result. The view fields are set once in the constructor and never change,
 * while the fragment is supplied through setFragment and read back with getFragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment;
import com.belvofen.webtv.client.ellas.ui.view.Clock;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract because setFragment has no body here, so whatever inflate or bind returns is an
 * implementing type that provides it.
 */
abstract public class ViewEllasTvPlaybackFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final SubpixelTextView channelTitle;

  @NonNull
  public final PersistentFocusWrapper channelTitleWrapper;

  @NonNull
  public final Clock clock;

  @NonNull
  public final SubpixelTextView currentProgramTitle;

  @NonNull
  public final ExtendedFocusedButton epg;

  @NonNull
  public final ExtendedFocusedButton epgList;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ExtendedFocusedButton info;

  @NonNull
  public final ExtendedFocusedButton multiscreen;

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
  public final ExtendedFocusedButton restart;

  @NonNull
  public final ExtendedFocusedButton subs;

  @NonNull
  public final SubpixelTextView switchHint;

  @NonNull
  public final ExtendedFocusedButton tvList;

  @Bindable
  protected TvChannelPlaybackFragment mFragment;

  /**
   * Forwards the component, root view and local field count to ViewDataBinding, then assigns each
   * view to its final field, fixing them for the life of the binding.
   */
  protected ViewEllasTvPlaybackFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttons, SubpixelTextView channelTitle, PersistentFocusWrapper channelTitleWrapper,
      Clock clock, SubpixelTextView currentProgramTitle, ExtendedFocusedButton epg,
      ExtendedFocusedButton epgList, ConstraintLayout footer, ExtendedFocusedButton info,
      ExtendedFocusedButton multiscreen, ExtendedFocusedButton myList, HorizontalScrollView options,
      ExtendedFocusedButton playPause, MaterialCardView posterCard, SubpixelTextView programTime,
      ExtendedFocusedButton record, ExtendedFocusedButton restart, ExtendedFocusedButton subs,
      SubpixelTextView switchHint, ExtendedFocusedButton tvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.channelTitle = channelTitle;
    this.channelTitleWrapper = channelTitleWrapper;
    this.clock = clock;
    this.currentProgramTitle = currentProgramTitle;
    this.epg = epg;
    this.epgList = epgList;
    this.footer = footer;
    this.info = info;
    this.multiscreen = multiscreen;
    this.myList = myList;
    this.options = options;
    this.playPause = playPause;
    this.posterCard = posterCard;
    this.programTime = programTime;
    this.record = record;
    this.restart = restart;
    this.subs = subs;
    this.switchHint = switchHint;
    this.tvList = tvList;
  }

  /**
   * Abstract, so how the fragment is stored and whether bound expressions refresh depends on the
   * implementing type; null is accepted.
   */
  public abstract void setFragment(@Nullable TvChannelPlaybackFragment fragment);

  @Nullable
  public TvChannelPlaybackFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default component from DataBindingUtil; when root is given but attachToRoot is false,
   * root only supplies layout params to the inflated tree.
   */
  @NonNull
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component instead of the default; the three-argument
   * inflate funnels into this one.
   */
  @NonNull
  @Deprecated
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ViewEllasTvPlaybackFooterBinding)inflateInternal(inflater, R.layout.view_ellas_tv_playback_footer, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent, so the footer gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ViewEllasTvPlaybackFooterBinding)inflateInternal(inflater, R.layout.view_ellas_tv_playback_footer, null, false, component));
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static ViewEllasTvPlaybackFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding through ViewDataBinding.bind with this layout's id, then casts it to this
   * type.
   */
  @NonNull
  @Deprecated
  public static ViewEllasTvPlaybackFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEllasTvPlaybackFooterBinding)bind(component, view, R.layout.view_ellas_tv_playback_footer);
  }
}

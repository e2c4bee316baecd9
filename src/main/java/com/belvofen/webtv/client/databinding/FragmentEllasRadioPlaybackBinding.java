/*
 * Declares the typed binding for the radio playback layout. It exposes the background image view,
 * the content ConstraintLayout and the PlayerView as final fields. It holds two bindable
 * variables, the fragment and a background URL, and leaves their setters to the implementing
 * subclass. All static inflate and bind overloads end in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_ellas_radio_playback. The forms without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment;

public abstract class FragmentEllasRadioPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final PlayerView player;

  @Bindable
  protected RadioStationPlaybackFragment mFragment;

  @Bindable
  protected String mBackgroundUrl;

  /**
   * The implementing class calls this with views already found in the inflated tree.
   * _localFieldCount is the number of observable slots that class needs.
   */
  protected FragmentEllasRadioPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView background, ConstraintLayout content, PlayerView player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.content = content;
    this.player = player;
  }

  public abstract void setFragment(@Nullable RadioStationPlaybackFragment fragment);

  @Nullable
  public RadioStationPlaybackFragment getFragment() {
    return mFragment;
  }

  public abstract void setBackgroundUrl(@Nullable String backgroundUrl);

  @Nullable
  public String getBackgroundUrl() {
    return mBackgroundUrl;
  }

  /**
   * attachToRoot follows LayoutInflater rules: with true the inflated tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRadioPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_playback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no container layout parameters are applied.
   */
  @NonNull
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRadioPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_radio_playback, null, false, component);
  }

  /**
   * Wraps an already inflated view. The view must come from R.layout.fragment_ellas_radio_playback
   * for the cast in the component overload to hold.
   */
  @NonNull
  public static FragmentEllasRadioPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRadioPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasRadioPlaybackBinding)bind(component, view, R.layout.fragment_ellas_radio_playback);
  }
}

/*
 * Declares the binding for the actions guide footer layout, holding a ConstraintLayout root, five
 * SubpixelTextView hints and a bindable TvPlaybackFragment. Instances are built only through the
 * static inflate and bind overloads, which all reach ViewDataBinding with
 * R.layout.view_future_tv_playback_actions_guide_footer. A concrete subclass supplies setFragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment;

public abstract class ViewFutureTvPlaybackActionsGuideFooterBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView closeHint;

  @NonNull
  public final ConstraintLayout guideFooter;

  @NonNull
  public final SubpixelTextView listHint;

  @NonNull
  public final SubpixelTextView optionsHint;

  @NonNull
  public final SubpixelTextView playHint;

  @NonNull
  public final SubpixelTextView switchHint;

  /**
   * Written only through the subclass's setFragment; it stays null until that is called, and
   * getFragment returns the last value set.
   */
  @Bindable
  protected TvPlaybackFragment mFragment;

  /**
   * The base class uses _localFieldCount to size its tracking of observable fields; the view
   * references are stored unchanged and are expected to be non-null.
   */
  protected ViewFutureTvPlaybackActionsGuideFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView closeHint, ConstraintLayout guideFooter,
      SubpixelTextView listHint, SubpixelTextView optionsHint, SubpixelTextView playHint,
      SubpixelTextView switchHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeHint = closeHint;
    this.guideFooter = guideFooter;
    this.listHint = listHint;
    this.optionsHint = optionsHint;
    this.playHint = playHint;
    this.switchHint = switchHint;
  }

  public abstract void setFragment(@Nullable TvPlaybackFragment fragment);

  @Nullable
  public TvPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; root may be null, in which case
    // the layout is inflated without a parent.
    return ViewDataBinding.<ViewFutureTvPlaybackActionsGuideFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_actions_guide_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ViewFutureTvPlaybackActionsGuideFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_actions_guide_footer, null, false, component);
  }

  public static ViewFutureTvPlaybackActionsGuideFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureTvPlaybackActionsGuideFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already exists; the cast holds only if that view was inflated from this
    // same layout.
    return (ViewFutureTvPlaybackActionsGuideFooterBinding)bind(component, view, R.layout.view_future_tv_playback_actions_guide_footer);
  }
}

/*
 * Declares the typed view holder for the system launcher screen: fields for its clock, app tiles,
 * promo pager, download indicator and layout guides, plus a bindable SystemLauncherActivity
 * variable. Callers create it through one of the static inflate methods or attach it to an
 * existing view with bind. The concrete subclass that the binding library picks for the layout
 * fills the fields and implements setActivity. Every public factory without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, so both paths end in the
 * same library call.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.IndicatorViewPager;
import com.belvofen.webtv.client.launcher.SystemLauncherActivity;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

/**
 * Abstract because setActivity and the rebinding logic live in the concrete subclass that the
 * binding library selects for R.layout.activity_system_launcher.
 */
public abstract class ActivitySystemLauncherBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout apps;

  @NonNull
  public final TextClock date;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final SubpixelTextView downloadingLabel;

  @NonNull
  public final FrameLayout fifthApp;

  @NonNull
  public final FrameLayout firstApp;

  @NonNull
  public final FrameLayout fourthApp;

  /**
   * guideBottom, guideEnd, guideStart and guideTop are ConstraintLayout guidelines: layout anchors
   * that hold no content and are exposed only so code can move them.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final TextClock hours;

  @NonNull
  public final LinearLayout indicators;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ImageViewCompat logo2;

  @NonNull
  public final ImageViewCompat mainApp;

  @NonNull
  public final TextClock minutes;

  @NonNull
  public final ProgressBar progress;

  /**
   * Promo pager whose page indicators live in the indicators layout; promosContainer is the frame
   * that wraps it.
   */
  @NonNull
  public final IndicatorViewPager promos;

  @NonNull
  public final FrameLayout promosContainer;

  @NonNull
  public final FrameLayout secondApp;

  @NonNull
  public final FrameLayout settings;

  @NonNull
  public final FrameLayout thirdApp;

  /**
   * The layout's single bindable variable; it is null until setActivity is called and is read back
   * by getActivity.
   */
  @Bindable
  protected SystemLauncherActivity mActivity;

  /**
   * The subclass passes views it has already resolved from the inflated layout, in this fixed
   * order; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivitySystemLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout apps, TextClock date, LinearLayout download, SubpixelTextView downloadingLabel,
      FrameLayout fifthApp, FrameLayout firstApp, FrameLayout fourthApp, Guideline guideBottom,
      Guideline guideEnd, Guideline guideStart, Guideline guideTop, TextClock hours,
      LinearLayout indicators, AppCompatImageView logo, ImageViewCompat logo2,
      ImageViewCompat mainApp, TextClock minutes, ProgressBar progress, IndicatorViewPager promos,
      FrameLayout promosContainer, FrameLayout secondApp, FrameLayout settings,
      FrameLayout thirdApp) {
    // The superclass must be set up first, because it records the root and binding component that
    // the later binding passes use.
    super(_bindingComponent, _root, _localFieldCount);
    this.apps = apps;
    this.date = date;
    this.download = download;
    this.downloadingLabel = downloadingLabel;
    this.fifthApp = fifthApp;
    this.firstApp = firstApp;
    this.fourthApp = fourthApp;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.hours = hours;
    this.indicators = indicators;
    this.logo = logo;
    this.logo2 = logo2;
    this.mainApp = mainApp;
    this.minutes = minutes;
    this.progress = progress;
    this.promos = promos;
    this.promosContainer = promosContainer;
    this.secondApp = secondApp;
    this.settings = settings;
    this.thirdApp = thirdApp;
  }

  /**
   * Implemented by the subclass, which stores the value in mActivity and schedules a rebind; null
   * is accepted.
   */
  public abstract void setActivity(@Nullable SystemLauncherActivity activity);

  @Nullable
  public SystemLauncherActivity getActivity() {
    // Returns the last value given to setActivity, or null if it was never set.
    return mActivity;
  }

  @NonNull
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers without a custom component avoid the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_system_launcher and binds it in one step; with attachToRoot true the new
    // view is added to root, and otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivitySystemLauncherBinding>inflateInternal(inflater, R.layout.activity_system_launcher, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root view gets no parent layout parameters and is returned
    // detached.
    return ViewDataBinding.<ActivitySystemLauncherBinding>inflateInternal(inflater, R.layout.activity_system_launcher, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySystemLauncherBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemLauncherBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library looks up or creates the binding for this view and layout id, and the result is
    // cast to this type.
    return (ActivitySystemLauncherBinding)bind(bindingComponent, view, R.layout.activity_system_launcher);
  }
}

/*
 * Declares the data-binding class for the activity_apps_list layout, with public final references
 * to its app grid, blur overlay, date and time clocks, download panel with its label and progress
 * bar, and six guidelines. Every static inflate method ends in ViewDataBinding.inflateInternal
 * with that layout. bind wraps a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component. A concrete subclass supplies the view
 * instances through the protected constructor.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.github.mmin18.widget.RealtimeBlurView;

public abstract class ActivityAppsListBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView apps;

  @NonNull
  public final RealtimeBlurView blur;

  @NonNull
  public final TextClock date;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final SubpixelTextView downloadingLabel;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideEndSmall;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideStartSmall;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guideTopSmall;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextClock time;

  protected ActivityAppsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView apps, RealtimeBlurView blur, TextClock date, LinearLayout download,
      SubpixelTextView downloadingLabel, Guideline guideEnd, Guideline guideEndSmall,
      Guideline guideStart, Guideline guideStartSmall, Guideline guideTop, Guideline guideTopSmall,
      ProgressBar progress, TextClock time) {
    // _localFieldCount goes to ViewDataBinding unchanged; the view arguments are stored in the
    // same order as the parameters, so a subclass must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.apps = apps;
    this.blur = blur;
    this.date = date;
    this.download = download;
    this.downloadingLabel = downloadingLabel;
    this.guideEnd = guideEnd;
    this.guideEndSmall = guideEndSmall;
    this.guideStart = guideStart;
    this.guideStartSmall = guideStartSmall;
    this.guideTop = guideTop;
    this.guideTopSmall = guideTopSmall;
    this.progress = progress;
    this.time = time;
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppsListBinding>inflateInternal(inflater, R.layout.activity_apps_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent-supplied layout parameters are
    // applied to the root.
    return ViewDataBinding.<ActivityAppsListBinding>inflateInternal(inflater, R.layout.activity_apps_list, null, false, component);
  }

  public static ActivityAppsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_apps_list.
    return (ActivityAppsListBinding)bind(component, view, R.layout.activity_apps_list);
  }
}

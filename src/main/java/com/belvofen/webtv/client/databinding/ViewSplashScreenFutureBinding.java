/*
 * Declares a data-binding class for a splash layout with loading and title text views, a logo
 * image and a progress bar. It extends ViewDataBinding so view content can be set by the library's
 * binding pass, and a concrete subclass supplies that logic. The inflate and bind overloads
 * without a component argument fetch DataBindingUtil's default component and forward it to the
 * deprecated overloads. Those overloads pass the layout id to ViewDataBinding, which creates the
 * binding registered for that layout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

@SuppressWarnings("deprecation")
public abstract class ViewSplashScreenFutureBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView loading;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SubpixelTextView title;

  /**
   * The int is the number of observable fields the subclass tracks. The view arguments are the
   * children it has already located.
   */
  protected ViewSplashScreenFutureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView loading, AppCompatImageView logo, ProgressBar progress,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.logo = logo;
    this.progress = progress;
    this.title = title;
  }

  @NonNull
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSplashScreenFutureBinding>inflateInternal(inflater, R.layout.view_splash_screen_future, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSplashScreenFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root is not attached to any
    // hierarchy; the caller must add it.
    return ViewDataBinding.<ViewSplashScreenFutureBinding>inflateInternal(inflater, R.layout.view_splash_screen_future, null, false, component);
  }

  public static ViewSplashScreenFutureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSplashScreenFutureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (ViewSplashScreenFutureBinding)bind(component, view, R.layout.view_splash_screen_future);
  }
}

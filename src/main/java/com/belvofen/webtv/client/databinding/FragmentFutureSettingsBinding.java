/*
 * Exposes the views of the fragment_future_settings layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding call keyed by R.layout.fragment_future_settings. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. The concrete subclass finds the four views in the hierarchy and hands them to the
 * protected constructor.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public abstract class FragmentFutureSettingsBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView options;

  @NonNull
  public final PersistentFocusWrapper settings;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final SubpixelTextView title2;

  /**
   * Subclasses pass in views already located in the inflated hierarchy, so these final fields are
   * set once here and never reassigned.
   */
  protected FragmentFutureSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VerticalGridView options, PersistentFocusWrapper settings,
      SubpixelTextView title, SubpixelTextView title2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.options = options;
    this.settings = settings;
    this.title = title;
    this.title2 = title2;
  }

  /**
   * With attachToRoot false, root only lends its layout params, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static FragmentFutureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSettingsBinding>inflateInternal(inflater, R.layout.fragment_future_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach, so the root view has no parent layout params until
   * it is added somewhere.
   */
  @NonNull
  public static FragmentFutureSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSettingsBinding>inflateInternal(inflater, R.layout.fragment_future_settings, null, false, component);
  }

  /**
   * Use on a view already inflated from fragment_future_settings to get typed access to its fields
   * without inflating a second copy.
   */
  public static FragmentFutureSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFutureSettingsBinding)bind(component, view, R.layout.fragment_future_settings);
  }
}

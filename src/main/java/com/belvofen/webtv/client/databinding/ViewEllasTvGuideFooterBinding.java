/*
 * Exposes the four views of the view_ellas_tv_guide_footer layout as public final fields: the root
 * ConstraintLayout and three SubpixelTextView hints. There are no bindable variables, so the
 * binding only gives typed access to the views. The static inflate and bind factories create
 * instances through ViewDataBinding, with the shorter overloads using DataBindingUtil's default
 * component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public abstract class ViewEllasTvGuideFooterBinding extends ViewDataBinding {
  /**
   * The footer's root view, bindings[0] in the subclass.
   */
  @NonNull
  public final ConstraintLayout guideFooter;

  /**
   * The three hint views are found by id and are never changed by binding; any text changes must
   * be made through these fields.
   */
  @NonNull
  public final SubpixelTextView holdHint;

  @NonNull
  public final SubpixelTextView navigateHint;

  @NonNull
  public final SubpixelTextView playChannelHint;

  /**
   * The subclass passes the views in parameter order, so swapping arguments would silently assign
   * the wrong hint to a field.
   */
  protected ViewEllasTvGuideFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout guideFooter, SubpixelTextView holdHint,
      SubpixelTextView navigateHint, SubpixelTextView playChannelHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideFooter = guideFooter;
    this.holdHint = holdHint;
    this.navigateHint = navigateHint;
    this.playChannelHint = playChannelHint;
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_ellas_tv_guide_footer under the given parent; when attachToRoot is
    // false, the caller adds the view.
    return ViewDataBinding.<ViewEllasTvGuideFooterBinding>inflateInternal(inflater, R.layout.view_ellas_tv_guide_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvGuideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<ViewEllasTvGuideFooterBinding>inflateInternal(inflater, R.layout.view_ellas_tv_guide_footer, null, false, component);
  }

  @NonNull
  public static ViewEllasTvGuideFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasTvGuideFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a view_ellas_tv_guide_footer layout; the result is
    // cast to this type.
    return (ViewEllasTvGuideFooterBinding)bind(component, view, R.layout.view_ellas_tv_guide_footer);
  }
}

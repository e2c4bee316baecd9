/*
 * Declares the typed view holder for the UI-type selection screen: back and next buttons, an
 * options RecyclerView, titles, and text and image switchers that show the chosen UI's name,
 * description and logo. Its only bindable variable is a UISelectorActivity. The concrete subclass
 * implements setActivity and does the work of enabling next and forwarding clicks. Static inflate
 * and bind factories mirror one another: each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that takes a component
 * explicitly.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.UISelectorActivity;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract holder; ActivityUiSwitcherBindingImpl supplies the binding logic.
 */
public abstract class ActivityUiSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  /**
   * The barrier and guideLine only position other views, so they have no content of their own.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView subTitle2;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title2;

  /**
   * uiDescription, uiLogo and uiTitle are switchers, so a content change can animate from the old
   * child to the new one.
   */
  @NonNull
  public final TextSwitcher uiDescription;

  @NonNull
  public final ImageSwitcher uiLogo;

  @NonNull
  public final TextSwitcher uiTitle;

  /**
   * Read on every binding pass to find the view model and to forward back and next clicks; null
   * disables both.
   */
  @Bindable
  protected UISelectorActivity mActivity;

  /**
   * Views arrive already resolved and cast by the subclass, in declaration order.
   */
  protected ActivityUiSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton back, Barrier barrier, Guideline guideLine, AppCompatImageView logo,
      MaterialButton next, RecyclerView options, AppCompatTextView subTitle,
      AppCompatTextView subTitle2, AppCompatTextView title, AppCompatTextView title2,
      TextSwitcher uiDescription, ImageSwitcher uiLogo, TextSwitcher uiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.guideLine = guideLine;
    this.logo = logo;
    this.next = next;
    this.options = options;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.title = title;
    this.title2 = title2;
    this.uiDescription = uiDescription;
    this.uiLogo = uiLogo;
    this.uiTitle = uiTitle;
  }

  /**
   * The subclass stores the activity, marks it dirty and requests a rebind.
   */
  public abstract void setActivity(@Nullable UISelectorActivity activity);

  @Nullable
  public UISelectorActivity getActivity() {
    // Null until setActivity has been called.
    return mActivity;
  }

  @NonNull
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_ui_switcher and creates its binding; root is used for layout parameters
    // and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<ActivityUiSwitcherBinding>inflateInternal(inflater, R.layout.activity_ui_switcher, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the result is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityUiSwitcherBinding>inflateInternal(inflater, R.layout.activity_ui_switcher, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityUiSwitcherBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUiSwitcherBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the library's binding for a view already inflated from activity_ui_switcher, cast to
    // this type.
    return (ActivityUiSwitcherBinding)bind(bindingComponent, view, R.layout.activity_ui_switcher);
  }
}

/*
 * Declares typed handles for the subscription-details layout's views, the included clock binding
 * and a SubscriptionDetailsFragment variable, plus static entry points that inflate or attach that
 * layout. The inflate and bind overloads without a component fall through to the overloads that
 * take DataBindingUtil's default component, and those hand the layout resource to ViewDataBinding.
 * FragmentEllasSubscriptionDetailsBindingImpl supplies the views to the constructor and implements
 * setFragment, and getFragment returns whatever value setFragment stored.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasSubscriptionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton cancelSubscription;

  @NonNull
  public final SubpixelTextView createdOn;

  /**
   * Holds the binding of the included clock layout rather than a plain view, so its own views and
   * variables are reached through that binding.
   */
  @NonNull
  public final ViewEllasClockBinding date;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView expiresAt;

  @NonNull
  public final LinearLayoutCompat options;

  @NonNull
  public final SubpixelTextView optionsTitle;

  @NonNull
  public final SubpixelTextView planName;

  @NonNull
  public final SubpixelTextView planNameTitle;

  @NonNull
  public final SubpixelTextView site;

  @NonNull
  public final SubpixelTextView subscriptionDetailsTitle;

  /**
   * Binding expressions read this field, and it is written only through setFragment, so every
   * change to it also marks the binding dirty in the subclass.
   */
  @Bindable
  protected SubscriptionDetailsFragment mFragment;

  protected FragmentEllasSubscriptionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton back, MaterialButton cancelSubscription,
      SubpixelTextView createdOn, ViewEllasClockBinding date, SubpixelTextView description,
      SubpixelTextView expiresAt, LinearLayoutCompat options, SubpixelTextView optionsTitle,
      SubpixelTextView planName, SubpixelTextView planNameTitle, SubpixelTextView site,
      SubpixelTextView subscriptionDetailsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.createdOn = createdOn;
    this.date = date;
    // Makes this binding the container of the clock binding, so the clock's rebind requests are
    // handled through this one instead of running on their own.
    setContainedBinding(this.date);
    this.description = description;
    this.expiresAt = expiresAt;
    this.options = options;
    this.optionsTitle = optionsTitle;
    this.planName = planName;
    this.planNameTitle = planNameTitle;
    this.site = site;
    this.subscriptionDetailsTitle = subscriptionDetailsTitle;
  }

  /**
   * The implementation stores the fragment, sets a dirty bit and requests a rebind, so a null
   * argument blanks the fragment-driven text on the next pass.
   */
  public abstract void setFragment(@Nullable SubscriptionDetailsFragment fragment);

  @Nullable
  public SubscriptionDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasSubscriptionDetailsBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSubscriptionDetailsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // With a null parent, no parent layout parameters are applied to the inflated root view.
    return ViewDataBinding.<FragmentEllasSubscriptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_subscription_details, null, false, component);
  }

  @NonNull
  public static FragmentEllasSubscriptionDetailsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSubscriptionDetailsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<FragmentEllasSubscriptionDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_subscription_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasSubscriptionDetailsBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_ellas_subscription_details, using the
    // default component, instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSubscriptionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasSubscriptionDetailsBinding)bind(component, view, R.layout.fragment_ellas_subscription_details);
  }
}

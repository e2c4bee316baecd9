/*
 * Exposes the views of the support header card as typed fields, holds the HeaderItem those views
 * show, and offers static factories for the fragment_future_support_header layout. Ten views come
 * in through the constructor: nine TextViews and one ConstraintLayout Barrier. setItem is abstract
 * so the subclass can flag a rebind, while getItem only reads the protected field. Factories
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel;

public abstract class FragmentFutureSupportHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView customerSupport;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView infoEmail;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView subtitle;

  /**
   * A Barrier only positions neighbouring views from the edges of the views it references; it
   * shows no content of its own.
   */
  @NonNull
  public final Barrier supportBarrier;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportTitle;

  /**
   * The source of every text in the card; in the subclass, a null item leaves all bound texts
   * empty.
   */
  @Bindable
  protected SupportViewModel.HeaderItem mItem;

  /**
   * The field values are fixed here; the subclass picks each view out of its bindings array by
   * slot number.
   */
  protected FragmentFutureSupportHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, TextView customerSupport, TextView description,
      TextView infoEmail, TextView infoTitle, TextView site, TextView subtitle,
      Barrier supportBarrier, TextView supportEmail, TextView supportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.customerSupport = customerSupport;
    this.description = description;
    this.infoEmail = infoEmail;
    this.infoTitle = infoTitle;
    this.site = site;
    this.subtitle = subtitle;
    this.supportBarrier = supportBarrier;
    this.supportEmail = supportEmail;
    this.supportTitle = supportTitle;
  }

  /**
   * Implementations store the item and schedule a rebind rather than writing to the views right
   * away.
   */
  public abstract void setItem(@Nullable SupportViewModel.HeaderItem item);

  @Nullable
  public SupportViewModel.HeaderItem getItem() {
    return mItem;
  }

  /**
   * Inflates the card layout; root only lends its layout params unless attachToRoot is true.
   */
  @NonNull
  public static FragmentFutureSupportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureSupportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSupportHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_support_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the card.
   */
  @NonNull
  public static FragmentFutureSupportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureSupportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSupportHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_support_header, null, false, component);
  }

  /**
   * Gives typed access to a card view already inflated from this layout.
   */
  public static FragmentFutureSupportHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSupportHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFutureSupportHeaderBinding)bind(component, view, R.layout.fragment_future_support_header);
  }
}

/*
 * Declares the binding type for the support-info card layout: fourteen text view fields, a
 * bindable item slot and static factories that create or attach the binding. The inflate overloads
 * inflate R.layout.fragment_future_support_info through ViewDataBinding.inflateInternal, and the
 * bind overloads attach to a view already inflated from that layout. Overloads without a component
 * argument pass DataBindingUtil's default component to their sibling. Subclasses implement
 * setItem, while getItem only reads mItem, so it returns whatever a subclass last stored there, or
 * null before any item is set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel;

public abstract class FragmentFutureSupportInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final TextView deviceBrandLabel;

  @NonNull
  public final TextView deviceModelLabel;

  @NonNull
  public final TextView deviceSerialLabel;

  @NonNull
  public final TextView deviceTypeLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView localIpLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView publicIpLabel;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView udidLabel;

  @NonNull
  public final TextView wifiMacLabel;

  @Bindable
  protected SupportViewModel.SupportDetailsItem mItem;

  /**
   * Receives views that are already located in the inflated hierarchy and keeps them in final
   * fields. _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected FragmentFutureSupportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionLabel, TextView deviceBrandLabel, TextView deviceModelLabel,
      TextView deviceSerialLabel, TextView deviceTypeLabel, TextView emailLabel,
      TextView ethernetMacLabel, TextView localIpLabel, TextView nameLabel, TextView publicIpLabel,
      TextView subTitle, TextView title, TextView udidLabel, TextView wifiMacLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionLabel = appVersionLabel;
    this.deviceBrandLabel = deviceBrandLabel;
    this.deviceModelLabel = deviceModelLabel;
    this.deviceSerialLabel = deviceSerialLabel;
    this.deviceTypeLabel = deviceTypeLabel;
    this.emailLabel = emailLabel;
    this.ethernetMacLabel = ethernetMacLabel;
    this.localIpLabel = localIpLabel;
    this.nameLabel = nameLabel;
    this.publicIpLabel = publicIpLabel;
    this.subTitle = subTitle;
    this.title = title;
    this.udidLabel = udidLabel;
    this.wifiMacLabel = wifiMacLabel;
  }

  /**
   * Takes null as well as an item; how the change reaches the views is left to the subclass.
   */
  public abstract void setItem(@Nullable SupportViewModel.SupportDetailsItem item);

  @Nullable
  public SupportViewModel.SupportDetailsItem getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated card to root, while false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentFutureSupportInfoBinding>inflateInternal(inflater, R.layout.fragment_future_support_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureSupportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the card is inflated detached and gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentFutureSupportInfoBinding>inflateInternal(inflater, R.layout.fragment_future_support_info, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentFutureSupportInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureSupportInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view was inflated from this layout, because bind looks up the
    // binding type by the layout id passed here.
    return (FragmentFutureSupportInfoBinding)bind(bindingComponent, view, R.layout.fragment_future_support_info);
  }
}

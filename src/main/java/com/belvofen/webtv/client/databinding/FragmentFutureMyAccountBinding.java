/*
 * Holds typed references to the account screen's views, six text views and two VerticalGridViews,
 * along with a bindable MyAccountFragment variable. Static factories inflate or bind
 * R.layout.fragment_future_my_account. Overloads without a component delegate to those taking
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment;

public abstract class FragmentFutureMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView accountDetailsLabel;

  @NonNull
  public final SubpixelTextView createdOn;

  @NonNull
  public final SubpixelTextView email;

  @NonNull
  public final SubpixelTextView emailLabel;

  @NonNull
  public final VerticalGridView options;

  @NonNull
  public final SubpixelTextView optionsLabel;

  @NonNull
  public final SubpixelTextView subscriptionDetails;

  @NonNull
  public final VerticalGridView subscriptions;

  /**
   * Written only through the subclass's setFragment; getFragment returns it, null until a fragment
   * is set.
   */
  @Bindable
  protected MyAccountFragment mFragment;

  /**
   * Stores each view reference passed by the subclass; unlike the catalog binding, there is no
   * contained binding to link.
   */
  protected FragmentFutureMyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView accountDetailsLabel, SubpixelTextView createdOn,
      SubpixelTextView email, SubpixelTextView emailLabel, VerticalGridView options,
      SubpixelTextView optionsLabel, SubpixelTextView subscriptionDetails,
      VerticalGridView subscriptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailsLabel = accountDetailsLabel;
    this.createdOn = createdOn;
    this.email = email;
    this.emailLabel = emailLabel;
    this.options = options;
    this.optionsLabel = optionsLabel;
    this.subscriptionDetails = subscriptionDetails;
    this.subscriptions = subscriptions;
  }

  /**
   * Abstract, so the implementing subclass defines how the fragment is stored and bound.
   */
  public abstract void setFragment(@Nullable MyAccountFragment fragment);

  @Nullable
  public MyAccountFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentFutureMyAccountBinding>inflateInternal(inflater, R.layout.fragment_future_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned unattached.
    return ViewDataBinding.<FragmentFutureMyAccountBinding>inflateInternal(inflater, R.layout.fragment_future_my_account, null, false, component);
  }

  @NonNull
  public static FragmentFutureMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMyAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (FragmentFutureMyAccountBinding)bind(component, view, R.layout.fragment_future_my_account);
  }
}

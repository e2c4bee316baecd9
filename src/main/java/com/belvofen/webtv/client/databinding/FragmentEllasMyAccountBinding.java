/*
 * Declares the typed view holder for the account screen layout. It exposes the included clock
 * binding as date and the options wrapper, keeps the MyAccountFragment that expressions and clicks
 * use, and provides static inflate and bind entry points that all resolve to
 * fragment_ellas_my_account. setFragment is abstract and is implemented by the concrete subclass.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public abstract class FragmentEllasMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final ViewEllasClockBinding date;

  @NonNull
  public final PersistentFocusWrapper options;

  /**
   * Written by the subclass's setFragment and returned by getFragment; it is null until a fragment
   * is bound.
   */
  @Bindable
  protected MyAccountFragment mFragment;

  /**
   * Keeps the views located by the subclass. date is registered as a contained binding so the
   * clock layout's binding is linked as a child of this one.
   */
  protected FragmentEllasMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEllasClockBinding date, PersistentFocusWrapper options) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    setContainedBinding(this.date);
    this.options = options;
  }

  public abstract void setFragment(@Nullable MyAccountFragment fragment);

  @Nullable
  public MyAccountFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component. root gives layout parameters and becomes the parent only
   * if attachToRoot is true.
   */
  @NonNull
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMyAccountBinding>inflateInternal(inflater, R.layout.fragment_ellas_my_account, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMyAccountBinding>inflateInternal(inflater, R.layout.fragment_ellas_my_account, null, false, component);
  }

  /**
   * Finds or creates the binding for a view already inflated from this layout and casts it to this
   * type.
   */
  public static FragmentEllasMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEllasMyAccountBinding)bind(component, view, R.layout.fragment_ellas_my_account);
  }
}

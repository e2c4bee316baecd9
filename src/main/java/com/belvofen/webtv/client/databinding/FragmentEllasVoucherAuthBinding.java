/*
 * Gives typed access to the voucher-entry screen's layout. A concrete subclass finds the views in
 * the inflated layout, and callers reach them through the public final fields and reach the bound
 * fragment through getFragment. Every inflate and bind overload ends at the one layout resource,
 * and the shorter ones fill in the default binding component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

public abstract class FragmentEllasVoucherAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final EditTextCompat voucher;

  /**
   * The subclass reads this when it evaluates bindings and dispatches clicks, and only the
   * subclass's setFragment assigns it.
   */
  @Bindable
  protected VoucherAuthFragment mFragment;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected FragmentEllasVoucherAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo, SubpixelTextView title, EditTextCompat voucher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.title = title;
    this.voucher = voucher;
  }

  public abstract void setFragment(@Nullable VoucherAuthFragment fragment);

  @Nullable
  public VoucherAuthFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates the layout into root, attaching it only when attachToRoot is true, with the default
   * binding component.
   */
  @NonNull
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasVoucherAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_voucher_auth, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasVoucherAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasVoucherAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_voucher_auth, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, with the default binding component.
   */
  @NonNull
  public static FragmentEllasVoucherAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasVoucherAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEllasVoucherAuthBinding)bind(component, view, R.layout.fragment_ellas_voucher_auth);
  }
}

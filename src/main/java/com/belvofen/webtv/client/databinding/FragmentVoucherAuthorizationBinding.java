/*
 * Binds the voucher authorization screen layout: a voucher text input plus back, next and support
 * buttons under a MultiStateView root, which is also exposed as loadingView. bind resolves each
 * child by id and throws naming the first missing one, so a returned binding has no null field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentVoucherAuthorizationBinding implements ViewBinding {
  /**
   * Same object as loadingView, returned by getRoot.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button next;

  @NonNull
  public final Button support;

  @NonNull
  public final EditTextCompat voucher;

  private FragmentVoucherAuthorizationBinding(@NonNull MultiStateView rootView,
      @NonNull Button back, @NonNull MultiStateView loadingView, @NonNull Button next,
      @NonNull Button support, @NonNull EditTextCompat voucher) {
    this.rootView = rootView;
    this.back = back;
    this.loadingView = loadingView;
    this.next = next;
    this.support = support;
    this.voucher = voucher;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_voucher_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id is written before every lookup, so leaving the block early leaves it naming the missing
    // view.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.back;
      Button back = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.back);
      if (back == null) {
        break missingId;
      }

      // Taken from the root itself, so the cast throws ClassCastException when the root is not a
      // MultiStateView; this happens before next, support and voucher are checked.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = br.com.ittv.mw.client.tv.R.id.next;
      Button next = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.next);
      if (next == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.support;
      Button support = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.support);
      if (support == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.voucher;
      EditTextCompat voucher = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.voucher);
      if (voucher == null) {
        break missingId;
      }

      return new FragmentVoucherAuthorizationBinding((MultiStateView) rootView, back, loadingView,
          next, support, voucher);
    }
    // For example, a layout lacking the support button gives a message whose resource name ends in
    // id/support.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

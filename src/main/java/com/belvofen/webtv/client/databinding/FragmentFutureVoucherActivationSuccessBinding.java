/*
 * Holds the views of the voucher activation success layout: a GIF image view and two text views
 * under a ConstraintLayout root. Both inflate overloads build the tree from the layout resource
 * and end in bind, which looks up each view by id in the order check, success, thankyou and stores
 * it in a final field. A layout lacking any of these ids makes bind throw a NullPointerException
 * naming the first one not found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentFutureVoucherActivationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView check;

  @NonNull
  public final SubpixelTextView success;

  @NonNull
  public final SubpixelTextView thankyou;

  private FragmentFutureVoucherActivationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView check, @NonNull SubpixelTextView success,
      @NonNull SubpixelTextView thankyou) {
    this.rootView = rootView;
    this.check = check;
    this.success = success;
    this.thankyou = thankyou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureVoucherActivationSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureVoucherActivationSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_future_voucher_activation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureVoucherActivationSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If success is absent, check is found, id is then set to success's id, and the break carries
    // that id to the message below.
    missingId: {
      id = R.id.check;
      GifImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.success;
      SubpixelTextView success = rootView.findViewById(id);
      if (success == null) {
        break missingId;
      }

      id = R.id.thankyou;
      SubpixelTextView thankyou = rootView.findViewById(id);
      if (thankyou == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentFutureVoucherActivationSuccessBinding((ConstraintLayout) rootView, check,
          success, thankyou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

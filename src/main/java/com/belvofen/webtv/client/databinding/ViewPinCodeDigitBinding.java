/*
 * Binds a pin code digit layout made of a digit TextView and up and down ImageViewCompat icons.
 * Unlike the other bindings, the only inflate overload inflates the layout straight into a
 * required parent and then binds that parent. As a result, the stored root is the parent, and the
 * three views are found among its descendants.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewPinCodeDigitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView digit;

  @NonNull
  public final ImageViewCompat downIcon;

  @NonNull
  public final ImageViewCompat upIcon;

  /**
   * Private; created only by bind once the digit and both icons are found.
   */
  private ViewPinCodeDigitBinding(@NonNull View rootView, @NonNull TextView digit,
      @NonNull ImageViewCompat downIcon, @NonNull ImageViewCompat upIcon) {
    this.rootView = rootView;
    this.digit = digit;
    this.downIcon = downIcon;
    this.upIcon = upIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout into an existing parent.
   */
  @NonNull
  public static ViewPinCodeDigitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is enforced at run time because the layout is inflated into the parent, and
    // the parent then becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent and returns the parent.
    // The result is not used because bind is given the parent directly.
    inflater.inflate(R.layout.view_pin_code_digit, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPinCodeDigitBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // Lookups run in the order digit, downIcon, upIcon. For example, with digit present and
    // downIcon absent, id is downIcon's id when the block exits and upIcon is never looked up.
    missingId: {
      id = R.id.digit;
      TextView digit = rootView.findViewById(id);
      if (digit == null) {
        break missingId;
      }

      id = R.id.downIcon;
      ImageViewCompat downIcon = rootView.findViewById(id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.upIcon;
      ImageViewCompat upIcon = rootView.findViewById(id);
      if (upIcon == null) {
        break missingId;
      }

      // No cast here: the root is kept as a plain View, so any parent type is accepted.
      return new ViewPinCodeDigitBinding(rootView, digit, downIcon, upIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

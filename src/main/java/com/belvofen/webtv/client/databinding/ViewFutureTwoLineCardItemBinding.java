/*
 * Finds the two text views with the platform ids text1 and text2 inside a card item layout and
 * holds them together with the root view. The layout is either inflated into a parent or looked up
 * under a view that already exists.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewFutureTwoLineCardItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  private ViewFutureTwoLineCardItemBinding(@NonNull View rootView,
      @NonNull SubpixelTextView text1, @NonNull SubpixelTextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureTwoLineCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the @NonNull annotation enforces nothing at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is added straight into parent, and parent itself is then used as the root that is
    // searched and returned by getRoot.
    inflater.inflate(R.layout.view_future_two_line_card_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFutureTwoLineCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view.
    missingId: {
      id = android.R.id.text1;
      SubpixelTextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }
      id = android.R.id.text2;
      SubpixelTextView text2 = rootView.findViewById(android.R.id.text2);
      if (text2 == null) {
        break missingId;
      }
      return new ViewFutureTwoLineCardItemBinding(rootView, text1, text2);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

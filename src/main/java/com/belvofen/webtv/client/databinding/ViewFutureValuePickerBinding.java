/*
 * Finds the four views of a value picker (the decrease and increase buttons, a label and a value
 * text) under a root and holds them together with that root. inflate adds the layout into a parent
 * and binds the parent, and bind alone searches a view that already exists.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewFutureValuePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton decrease;

  @NonNull
  public final AppCompatImageButton increase;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView value;

  private ViewFutureValuePickerBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton decrease, @NonNull AppCompatImageButton increase,
      @NonNull SubpixelTextView text1, @NonNull SubpixelTextView value) {
    this.rootView = rootView;
    this.decrease = decrease;
    this.increase = increase;
    this.text1 = text1;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent, which then becomes the root that bind searches and getRoot
    // returns.
    inflater.inflate(R.layout.view_future_value_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFutureValuePickerBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in the order decrease, increase, text1, value; the first missing one
    // ends the block with id still set to it.
    missingId: {
      id = R.id.decrease;
      AppCompatImageButton decrease = rootView.findViewById(R.id.decrease);
      if (decrease == null) {
        break missingId;
      }
      id = R.id.increase;
      AppCompatImageButton increase = rootView.findViewById(R.id.increase);
      if (increase == null) {
        break missingId;
      }
      id = android.R.id.text1;
      SubpixelTextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }
      id = R.id.value;
      SubpixelTextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }
      return new ViewFutureValuePickerBinding(rootView, decrease, increase, text1, value);
    }
    // The exception names only that first missing view, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

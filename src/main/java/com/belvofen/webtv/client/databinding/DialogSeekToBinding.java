/*
 * Binds the seek-to dialog, exposing three NumberPicker fields for hours, minutes and seconds
 * under a FrameLayout root. bind resolves all three by id before building the object, so a layout
 * that lacks any picker fails at bind time with that picker's resource name. Picker ranges and
 * values are left to the caller.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class DialogSeekToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NumberPicker hours;

  @NonNull
  public final NumberPicker minutes;

  @NonNull
  public final NumberPicker seconds;

  private DialogSeekToBinding(@NonNull FrameLayout rootView, @NonNull NumberPicker hours,
      @NonNull NumberPicker minutes, @NonNull NumberPicker seconds) {
    this.rootView = rootView;
    this.hours = hours;
    this.minutes = minutes;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekToBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and has no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view by hand; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_seek_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekToBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hours, minutes, seconds, and the first null one breaks out with id still set, so
    // the exception names exactly that picker.
    missingId: {
      id = R.id.hours;
      NumberPicker hours = (NumberPicker) rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minutes;
      NumberPicker minutes = (NumberPicker) rootView.findViewById(id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.seconds;
      NumberPicker seconds = (NumberPicker) rootView.findViewById(id);
      if (seconds == null) {
        break missingId;
      }

      return new DialogSeekToBinding((FrameLayout) rootView, hours, minutes, seconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the activity_pin_code_input layout. It holds references to the cancel and done
 * buttons, the four digit views with their container, and the title and subtitle texts. inflate
 * inflates the layout and calls bind. bind finds the nine child views by id in a fixed order:
 * cancel, the four digits, the container, done, subtitle and title. It returns a binding only when
 * every one is present; otherwise it throws, naming the first id that was not found, so later
 * views are not searched.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PinCodeDigitView;

public final class ActivityPinCodeInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final PinCodeDigitView digit1;

  @NonNull
  public final PinCodeDigitView digit2;

  @NonNull
  public final PinCodeDigitView digit3;

  @NonNull
  public final PinCodeDigitView digit4;

  @NonNull
  public final LinearLayout digits;

  @NonNull
  public final Button done;

  @NonNull
  public final SubpixelTextView pinSubTitle;

  @NonNull
  public final SubpixelTextView pinTitle;

  private ActivityPinCodeInputBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull PinCodeDigitView digit1, @NonNull PinCodeDigitView digit2,
      @NonNull PinCodeDigitView digit3, @NonNull PinCodeDigitView digit4,
      @NonNull LinearLayout digits, @NonNull Button done, @NonNull SubpixelTextView pinSubTitle,
      @NonNull SubpixelTextView pinTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digits = digits;
    this.done = done;
    this.pinSubTitle = pinSubTitle;
    this.pinTitle = pinTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout parameters, then adds the
    // view to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pin_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCodeInputBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so breaking out of the block leaves the id of the view
    // that was not found.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.cancel;
      Button cancel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.digit1;
      PinCodeDigitView digit1 = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.digit1);
      if (digit1 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.digit2;
      PinCodeDigitView digit2 = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.digit2);
      if (digit2 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.digit3;
      PinCodeDigitView digit3 = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.digit3);
      if (digit3 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.digit4;
      PinCodeDigitView digit4 = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.digit4);
      if (digit4 == null) {
        break missingId;
      }

      // The digits container is looked up with this layout's own R class, while the other views
      // use ids from a separate R class.
      id = R.id.digits;
      LinearLayout digits = rootView.findViewById(R.id.digits);
      if (digits == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.done;
      Button done = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.done);
      if (done == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.pin_subTitle;
      SubpixelTextView pinSubTitle = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.pin_subTitle);
      if (pinSubTitle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.pin_title;
      SubpixelTextView pinTitle = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.pin_title);
      if (pinTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException.
      return new ActivityPinCodeInputBinding((FrameLayout) rootView, cancel, digit1, digit2, digit3,
          digit4, digits, done, pinSubTitle, pinTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error message holds the full resource name of the first missing id, resolved through the
    // root view's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

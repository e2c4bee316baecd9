/*
 * Binds the modal dialog layout, a LinearLayout root holding a title, a message, a divider, three
 * buttons and a horizontal scroll view. inflate creates the view tree and hands it to bind, which
 * looks up each child by id and stops at the first one that is absent. Callers therefore get
 * either an object with every field set or an exception.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class DialogModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final HorizontalScrollView buttonBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogModalBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull HorizontalScrollView buttonBar,
      @NonNull View divider, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonBar = buttonBar;
    this.divider = divider;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params generated
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so bind receives the same
    // root either way; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the first missing view break out while id still holds its resource
    // id, and the lines after the block turn that id into the error message; lookups run in field
    // order, so only the first absent view is reported.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.button1;
      Button button1 = (Button) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.button2;
      Button button2 = (Button) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.button3;
      Button button3 = (Button) rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_bar;
      HorizontalScrollView buttonBar = (HorizontalScrollView) rootView.findViewById(id);
      if (buttonBar == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.messageText;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new DialogModalBinding((LinearLayout) rootView, button1, button2, button3, buttonBar,
          divider, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the channel switcher layout: a constraint-layout root, a text view for
 * the number and two Space views used as padding. inflate always ends in bind, which finds the
 * three children by ID in order. A binding is returned only when all three are present; otherwise
 * a NullPointerException names the first missing ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentChannelSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space endPadding;

  @NonNull
  public final TextView number;

  @NonNull
  public final Space topPadding;

  private FragmentChannelSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space endPadding, @NonNull TextView number, @NonNull Space topPadding) {
    this.rootView = rootView;
    this.endPadding = endPadding;
    this.number = number;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channel_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSwitcherBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      // The padding IDs come from this app's R while number comes from another R class; each must
      // match an ID in the inflated layout.
      id = R.id.endPadding;
      Space endPadding = rootView.findViewById(id);
      if (endPadding == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.topPadding;
      Space topPadding = rootView.findViewById(id);
      if (topPadding == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type fails with ClassCastException.
      return new FragmentChannelSwitcherBinding((ConstraintLayout) rootView, endPadding, number,
          topPadding);
    }
    // Example: if topPadding is missing, id holds its ID at the break and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

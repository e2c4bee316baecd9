/*
 * Binds the activation instructions layout: the contacts and site texts with their labels, plus a
 * QR card, QR image and QR label. bind looks up all seven views by id in a fixed order and throws
 * with the name of the first id it cannot find, so a built instance never holds a null child.
 * inflate expands the layout resource, attaches it by hand only when asked, and hands the root to
 * bind, which casts it to FrameLayout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentProductActivationInstructionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final CardView qrCard;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView qrLabel;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView siteLabel;

  /**
   * Private, so bind is the only way to build an instance and the non-null checks always run
   * first.
   */
  private FragmentProductActivationInstructionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contacts, @NonNull TextView phoneLabel, @NonNull CardView qrCard,
      @NonNull ImageViewCompat qrCode, @NonNull TextView qrLabel, @NonNull TextView site,
      @NonNull TextView siteLabel) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.phoneLabel = phoneLabel;
    this.qrCard = qrCard;
    this.qrCode = qrCode;
    this.qrLabel = qrLabel;
    this.site = site;
    this.siteLabel = siteLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw, because inflation never attaches
    // by itself here.
    View root = inflater.inflate(R.layout.fragment_product_activation_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run contacts, phoneLabel, qrCard, qrCode, qrLabel, site, siteLabel; if qrCode and
    // site are both absent, bind stops at qrCode and reports only that id.
    missingId: {
      id = R.id.contacts;
      TextView contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = rootView.findViewById(id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.qrCard;
      CardView qrCard = rootView.findViewById(id);
      if (qrCard == null) {
        break missingId;
      }

      id = R.id.qrCode;
      // findViewById infers its return type from the variable, so a view with this id but another
      // class throws a ClassCastException, not the missing-view message.
      ImageViewCompat qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrLabel;
      TextView qrLabel = rootView.findViewById(id);
      if (qrLabel == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = rootView.findViewById(id);
      if (site == null) {
        break missingId;
      }

      id = R.id.siteLabel;
      TextView siteLabel = rootView.findViewById(id);
      if (siteLabel == null) {
        break missingId;
      }

      return new FragmentProductActivationInstructionsBinding((FrameLayout) rootView, contacts,
          phoneLabel, qrCard, qrCode, qrLabel, site, siteLabel);
    }
    // The resource name, not the raw number, goes into the message, so the missing id can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

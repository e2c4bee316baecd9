/*
 * Binds the presenter_customer_row layout, a ConstraintLayout that holds account and subscription
 * details. Its 22 children are text views for names, contact data and dates, an avatar image, a
 * divider, a GridLayout and four MaterialButtons. inflate creates the tree and passes it to bind,
 * which resolves the children by ID one after another and builds the binding only if every one is
 * present. The lookup order follows the constructor's parameter order. The first missing child
 * stops the search and is named in the thrown exception.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class PresenterCustomerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDetailsTitle;

  @NonNull
  public final MaterialButton activateProduct;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageViewCompat avatar;

  @NonNull
  public final TextView createdOn;

  /**
   * Held as a plain View, so a view of any class with this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  /**
   * Typed as the framework android.widget.GridLayout, so the layout element with this ID must be
   * that class or a subclass for the implicit cast in bind to succeed.
   */
  @NonNull
  public final GridLayout infoGrid;

  @NonNull
  public final MaterialButton logInOnOtherDevices;

  @NonNull
  public final MaterialButton manageSubscription;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView renewsOn;

  @NonNull
  public final TextView subscriptionCreatedAt;

  @NonNull
  public final TextView subscriptionDetailsTitle;

  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView subscriptionsCount;

  @NonNull
  public final MaterialButton switchProfile;

  @NonNull
  public final TextView userName;

  /**
   * Private, so within this class instances come from bind, which has already checked each
   * argument against null.
   */
  private PresenterCustomerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDetailsTitle, @NonNull MaterialButton activateProduct,
      @NonNull TextView address, @NonNull TextView addressLabel, @NonNull ImageViewCompat avatar,
      @NonNull TextView createdOn, @NonNull View divider, @NonNull TextView email,
      @NonNull TextView emailLabel, @NonNull GridLayout infoGrid,
      @NonNull MaterialButton logInOnOtherDevices, @NonNull MaterialButton manageSubscription,
      @NonNull TextView nickName, @NonNull TextView phone, @NonNull TextView phoneLabel,
      @NonNull TextView renewsOn, @NonNull TextView subscriptionCreatedAt,
      @NonNull TextView subscriptionDetailsTitle, @NonNull TextView subscriptionTitle,
      @NonNull TextView subscriptionsCount, @NonNull MaterialButton switchProfile,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountDetailsTitle = accountDetailsTitle;
    this.activateProduct = activateProduct;
    this.address = address;
    this.addressLabel = addressLabel;
    this.avatar = avatar;
    this.createdOn = createdOn;
    this.divider = divider;
    this.email = email;
    this.emailLabel = emailLabel;
    this.infoGrid = infoGrid;
    this.logInOnOtherDevices = logInOnOtherDevices;
    this.manageSubscription = manageSubscription;
    this.nickName = nickName;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.renewsOn = renewsOn;
    this.subscriptionCreatedAt = subscriptionCreatedAt;
    this.subscriptionDetailsTitle = subscriptionDetailsTitle;
    this.subscriptionTitle = subscriptionTitle;
    this.subscriptionsCount = subscriptionsCount;
    this.switchProfile = switchProfile;
    this.userName = userName;
  }

  /**
   * Returns the ConstraintLayout cast in bind, the same object the caller passed to bind or the
   * inflater produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterCustomerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterCustomerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so the inflater returns the row itself. Had the inflater
    // attached the view, it would return the parent instead, and the ConstraintLayout cast in bind
    // would fail.
    View root = inflater.inflate(R.layout.presenter_customer_row, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterCustomerRowBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. When a lookup returns null, the break leaves the block
    // with id still naming that view, and that is the ID the error message reports.
    int id;
    missingId: {
      // Three IDs (accountDetailsTitle, infoGrid, subscriptionDetailsTitle) come from this
      // package's R and the rest from a separately qualified R class. Each check uses the same
      // constant for the lookup and for id, so the reported name matches the view actually
      // searched for.
      id = R.id.accountDetailsTitle;
      TextView accountDetailsTitle = rootView.findViewById(R.id.accountDetailsTitle);
      if (accountDetailsTitle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.activateProduct;
      MaterialButton activateProduct = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.activateProduct);
      if (activateProduct == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.address;
      TextView address = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.address);
      if (address == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.addressLabel;
      TextView addressLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.addressLabel);
      if (addressLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.avatar;
      ImageViewCompat avatar = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.createdOn;
      TextView createdOn = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.createdOn);
      if (createdOn == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.divider;
      View divider = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.email;
      TextView email = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.email);
      if (email == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.emailLabel;
      TextView emailLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.emailLabel);
      if (emailLabel == null) {
        break missingId;
      }

      // If the layout lacked infoGrid but had the nine views before it, the search stops here, the
      // remaining twelve lookups are skipped, and the exception names infoGrid.
      id = R.id.infoGrid;
      GridLayout infoGrid = rootView.findViewById(R.id.infoGrid);
      if (infoGrid == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logInOnOtherDevices;
      MaterialButton logInOnOtherDevices = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.logInOnOtherDevices);
      if (logInOnOtherDevices == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.manageSubscription;
      MaterialButton manageSubscription = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.manageSubscription);
      if (manageSubscription == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.nickName;
      TextView nickName = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.nickName);
      if (nickName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.phone;
      TextView phone = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.phoneLabel;
      TextView phoneLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.phoneLabel);
      if (phoneLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.renewsOn;
      TextView renewsOn = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.renewsOn);
      if (renewsOn == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.subscriptionCreatedAt;
      TextView subscriptionCreatedAt = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.subscriptionCreatedAt);
      if (subscriptionCreatedAt == null) {
        break missingId;
      }

      id = R.id.subscriptionDetailsTitle;
      TextView subscriptionDetailsTitle = rootView.findViewById(R.id.subscriptionDetailsTitle);
      if (subscriptionDetailsTitle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.subscriptionTitle;
      TextView subscriptionTitle = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.subscriptionTitle);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.subscriptionsCount;
      TextView subscriptionsCount = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.subscriptionsCount);
      if (subscriptionsCount == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.switchProfile;
      MaterialButton switchProfile = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.switchProfile);
      if (switchProfile == null) {
        break missingId;
      }

      // userName is the last lookup, so a layout missing only userName still runs all 21 earlier
      // searches before failing.
      id = br.com.ittv.mw.client.tv.R.id.userName;
      TextView userName = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.userName);
      if (userName == null) {
        break missingId;
      }

      // All 22 children are non-null at this point. The root cast is the last step that can fail,
      // throwing ClassCastException if the root is not a ConstraintLayout.
      return new PresenterCustomerRowBinding((ConstraintLayout) rootView, accountDetailsTitle,
          activateProduct, address, addressLabel, avatar, createdOn, divider, email, emailLabel,
          infoGrid, logInOnOtherDevices, manageSubscription, nickName, phone, phoneLabel, renewsOn,
          subscriptionCreatedAt, subscriptionDetailsTitle, subscriptionTitle, subscriptionsCount,
          switchProfile, userName);
    }
    // Reached through a break. getResourceName returns a "package:type/entry" string, so a missing
    // email yields a message ending in ":id/email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

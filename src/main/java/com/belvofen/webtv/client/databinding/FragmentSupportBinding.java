/*
 * Binds a layout with a ConstraintLayout root, two CardViews, a LinearLayout, a back Button, 25
 * TextViews and an included header that has a binding of its own. inflate builds
 * R.layout.fragment_support and passes the root to bind. bind makes 30 lookups by id in a fixed
 * order, wraps the header view through FragmentSupportHeaderBinding.bind, and hands everything to
 * the private constructor. The contentContainer field is the root itself rather than a looked-up
 * child. The first missing id stops bind with a NullPointerException naming it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Same ConstraintLayout instance as contentContainer, because bind fills both from the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button back;

  @NonNull
  public final CardView content;

  /**
   * Set by casting the root rather than by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView deviceBrand;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceSerial;

  @NonNull
  public final TextView deviceSerialLabel;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView ethernetMac;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView generalEmail;

  /**
   * Holds a nested binding rather than a view; the header view itself is reached through
   * header.getRoot().
   */
  @NonNull
  public final FragmentSupportHeaderBinding header;

  @NonNull
  public final TextView localIp;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView publicIp;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final CardView supportInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView udid;

  @NonNull
  public final TextView wifiMac;

  @NonNull
  public final TextView wifiMacLabel;

  /**
   * Stores the resolved references without checks, relying on bind to have rejected any missing
   * view.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView appVersion, @NonNull Button back, @NonNull CardView content,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout contentLayout,
      @NonNull TextView description, @NonNull TextView deviceBrand, @NonNull TextView deviceModel,
      @NonNull TextView deviceSerial, @NonNull TextView deviceSerialLabel,
      @NonNull TextView deviceType, @NonNull TextView email, @NonNull TextView emailLabel,
      @NonNull TextView ethernetMac, @NonNull TextView ethernetMacLabel,
      @NonNull TextView generalEmail, @NonNull FragmentSupportHeaderBinding header,
      @NonNull TextView localIp, @NonNull TextView name, @NonNull TextView nameLabel,
      @NonNull TextView publicIp, @NonNull TextView site, @NonNull TextView subTitle,
      @NonNull TextView supportEmail, @NonNull CardView supportInfo, @NonNull TextView title,
      @NonNull TextView titleText, @NonNull TextView udid, @NonNull TextView wifiMac,
      @NonNull TextView wifiMacLabel) {
    this.rootView = rootView;
    this.address = address;
    this.appVersion = appVersion;
    this.back = back;
    this.content = content;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.description = description;
    this.deviceBrand = deviceBrand;
    this.deviceModel = deviceModel;
    this.deviceSerial = deviceSerial;
    this.deviceSerialLabel = deviceSerialLabel;
    this.deviceType = deviceType;
    this.email = email;
    this.emailLabel = emailLabel;
    this.ethernetMac = ethernetMac;
    this.ethernetMacLabel = ethernetMacLabel;
    this.generalEmail = generalEmail;
    this.header = header;
    this.localIp = localIp;
    this.name = name;
    this.nameLabel = nameLabel;
    this.publicIp = publicIp;
    this.site = site;
    this.subTitle = subTitle;
    this.supportEmail = supportEmail;
    this.supportInfo = supportInfo;
    this.title = title;
    this.titleText = titleText;
    this.udid = udid;
    this.wifiMac = wifiMac;
    this.wifiMacLabel = wifiMacLabel;
  }

  /**
   * Returns the same instance as contentContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root comes back even when a parent is given, then
   * attaches it with addView. A true attachToParent needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every required view must be present, and the root must be a ConstraintLayout with a
   * LinearLayout header, or no binding is returned.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break skips the return and reaches the throw, with id set by the failed lookup. Example:
    // if every lookup through wifiMac succeeds but wifiMacLabel is absent, id is
    // R.id.wifiMacLabel. The header binding already built is then dropped and the message names
    // wifiMacLabel.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // This cast runs after address, appVersion, back and content are found. A root that is not a
      // ConstraintLayout throws a ClassCastException here rather than the missing-view message.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.deviceBrand;
      TextView deviceBrand = rootView.findViewById(id);
      if (deviceBrand == null) {
        break missingId;
      }

      id = R.id.deviceModel;
      TextView deviceModel = rootView.findViewById(id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceSerial;
      TextView deviceSerial = rootView.findViewById(id);
      if (deviceSerial == null) {
        break missingId;
      }

      id = R.id.deviceSerialLabel;
      TextView deviceSerialLabel = rootView.findViewById(id);
      if (deviceSerialLabel == null) {
        break missingId;
      }

      id = R.id.deviceType;
      TextView deviceType = rootView.findViewById(id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.ethernetMac;
      TextView ethernetMac = rootView.findViewById(id);
      if (ethernetMac == null) {
        break missingId;
      }

      id = R.id.ethernetMacLabel;
      TextView ethernetMacLabel = rootView.findViewById(id);
      if (ethernetMacLabel == null) {
        break missingId;
      }

      id = R.id.generalEmail;
      TextView generalEmail = rootView.findViewById(id);
      if (generalEmail == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only its presence is checked here; its type is enforced
      // by the nested bind.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups. It throws a ClassCastException if the header is not a
      // LinearLayout. Its null check cannot trigger, because header was checked just above.
      FragmentSupportHeaderBinding headerBinding = FragmentSupportHeaderBinding.bind(header);

      id = R.id.localIp;
      TextView localIp = rootView.findViewById(id);
      if (localIp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.publicIp;
      TextView publicIp = rootView.findViewById(id);
      if (publicIp == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = rootView.findViewById(id);
      if (site == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.supportEmail;
      TextView supportEmail = rootView.findViewById(id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.supportInfo;
      CardView supportInfo = rootView.findViewById(id);
      if (supportInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.udid;
      TextView udid = rootView.findViewById(id);
      if (udid == null) {
        break missingId;
      }

      id = R.id.wifiMac;
      TextView wifiMac = rootView.findViewById(id);
      if (wifiMac == null) {
        break missingId;
      }

      id = R.id.wifiMacLabel;
      TextView wifiMacLabel = rootView.findViewById(id);
      if (wifiMacLabel == null) {
        break missingId;
      }

      // Casting the root again cannot fail, because the cast for contentContainer already
      // succeeded.
      return new FragmentSupportBinding((ConstraintLayout) rootView, address, appVersion, back,
          content, contentContainer, contentLayout, description, deviceBrand, deviceModel,
          deviceSerial, deviceSerialLabel, deviceType, email, emailLabel, ethernetMac,
          ethernetMacLabel, generalEmail, headerBinding, localIp, name, nameLabel, publicIp, site,
          subTitle, supportEmail, supportInfo, title, titleText, udid, wifiMac, wifiMacLabel);
    }
    // Resolves the failing id to its package:type/name string so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the customer support layout, a ScrollView whose bound children are all TextViews, to typed
 * fields that callers read after construction. The inflate overloads create the view tree and pass
 * its root to bind. bind looks up all twenty-six text views by ID in field order and returns an
 * instance only when every one is found. If any lookup comes back null, it stops at that view and
 * throws with the view's resource name. Nothing is cached or updated after bind returns, so the
 * fields simply point into the tree under the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentCustomerSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView customerEmail;

  /**
   * Fields with a Label suffix are separate views from the field before them, each found by its
   * own ID, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextView customerEmailLabel;

  @NonNull
  public final TextView customerId;

  @NonNull
  public final TextView customerIdLabel;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerNameLabel;

  @NonNull
  public final TextView deviceBrand;

  @NonNull
  public final TextView deviceBrandLabel;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceModelLabel;

  /**
   * deviceType, providerName and site have no Label counterpart among the fields, so each needs
   * just one view.
   */
  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView ethernetMac;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView infoEmail;

  @NonNull
  public final TextView infoEmailLabel;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView publicIp;

  @NonNull
  public final TextView publicIpLabel;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportEmailLabel;

  @NonNull
  public final TextView udid;

  @NonNull
  public final TextView udidLabel;

  @NonNull
  public final TextView wifiMac;

  @NonNull
  public final TextView wifiMacLabel;

  /**
   * Takes arguments in the same order as the fields are declared and bind looks them up; private
   * so instances come only from bind after every view is known to be non-null.
   */
  private FragmentCustomerSupportBinding(@NonNull ScrollView rootView, @NonNull TextView address,
      @NonNull TextView customerEmail, @NonNull TextView customerEmailLabel,
      @NonNull TextView customerId, @NonNull TextView customerIdLabel,
      @NonNull TextView customerName, @NonNull TextView customerNameLabel,
      @NonNull TextView deviceBrand, @NonNull TextView deviceBrandLabel,
      @NonNull TextView deviceModel, @NonNull TextView deviceModelLabel,
      @NonNull TextView deviceType, @NonNull TextView ethernetMac,
      @NonNull TextView ethernetMacLabel, @NonNull TextView infoEmail,
      @NonNull TextView infoEmailLabel, @NonNull TextView providerName, @NonNull TextView publicIp,
      @NonNull TextView publicIpLabel, @NonNull TextView site, @NonNull TextView supportEmail,
      @NonNull TextView supportEmailLabel, @NonNull TextView udid, @NonNull TextView udidLabel,
      @NonNull TextView wifiMac, @NonNull TextView wifiMacLabel) {
    this.rootView = rootView;
    this.address = address;
    this.customerEmail = customerEmail;
    this.customerEmailLabel = customerEmailLabel;
    this.customerId = customerId;
    this.customerIdLabel = customerIdLabel;
    this.customerName = customerName;
    this.customerNameLabel = customerNameLabel;
    this.deviceBrand = deviceBrand;
    this.deviceBrandLabel = deviceBrandLabel;
    this.deviceModel = deviceModel;
    this.deviceModelLabel = deviceModelLabel;
    this.deviceType = deviceType;
    this.ethernetMac = ethernetMac;
    this.ethernetMacLabel = ethernetMacLabel;
    this.infoEmail = infoEmail;
    this.infoEmailLabel = infoEmailLabel;
    this.providerName = providerName;
    this.publicIp = publicIp;
    this.publicIpLabel = publicIpLabel;
    this.site = site;
    this.supportEmail = supportEmail;
    this.supportEmailLabel = supportEmailLabel;
    this.udid = udid;
    this.udidLabel = udidLabel;
    this.wifiMac = wifiMac;
    this.wifiMacLabel = wifiMacLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView passed to bind, typed as ScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root's layout parameters are then not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters, but inflation never attaches here,
    // so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_customer_support, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, after the layout has
      // already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Breaking out of this block skips the return and lands on the error code below, with id
    // holding the ID of the failed lookup.
    missingId: {
      // Assigning id before each findViewById is what makes the error message accurate;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under the ScrollView.
      id = br.com.ittv.mw.client.tv.R.id.address;
      TextView address = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.address);
      if (address == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.customerEmail;
      TextView customerEmail = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.customerEmail);
      if (customerEmail == null) {
        break missingId;
      }

      // Order matters only for reporting: with customerEmail present but customerEmailLabel and
      // udid both absent, the chain breaks here first and the message names customerEmailLabel.
      id = br.com.ittv.mw.client.tv.R.id.customerEmailLabel;
      TextView customerEmailLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.customerEmailLabel);
      if (customerEmailLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.customerId;
      TextView customerId = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.customerId);
      if (customerId == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.customerIdLabel;
      TextView customerIdLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.customerIdLabel);
      if (customerIdLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.customerName;
      TextView customerName = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.customerName);
      if (customerName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.customerNameLabel;
      TextView customerNameLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.customerNameLabel);
      if (customerNameLabel == null) {
        break missingId;
      }

      // Each step has the same three parts: set id, look up, break on null. Adding a view means
      // adding all three, plus a matching constructor argument and field.
      id = br.com.ittv.mw.client.tv.R.id.deviceBrand;
      TextView deviceBrand = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.deviceBrand);
      if (deviceBrand == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.deviceBrandLabel;
      TextView deviceBrandLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.deviceBrandLabel);
      if (deviceBrandLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.deviceModel;
      TextView deviceModel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.deviceModel);
      if (deviceModel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.deviceModelLabel;
      TextView deviceModelLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.deviceModelLabel);
      if (deviceModelLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.deviceType;
      TextView deviceType = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.deviceType);
      if (deviceType == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.ethernetMac;
      TextView ethernetMac = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.ethernetMac);
      if (ethernetMac == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.ethernetMacLabel;
      TextView ethernetMacLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.ethernetMacLabel);
      if (ethernetMacLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.infoEmail;
      TextView infoEmail = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.infoEmail);
      if (infoEmail == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.infoEmailLabel;
      TextView infoEmailLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.infoEmailLabel);
      if (infoEmailLabel == null) {
        break missingId;
      }

      // Looked up on its own like deviceType and site; a missing view breaks out with id set to
      // its ID, the same as every paired step.
      id = br.com.ittv.mw.client.tv.R.id.providerName;
      TextView providerName = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.providerName);
      if (providerName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.publicIp;
      TextView publicIp = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.publicIp);
      if (publicIp == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.publicIpLabel;
      TextView publicIpLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.publicIpLabel);
      if (publicIpLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.site;
      TextView site = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.site);
      if (site == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.supportEmail;
      TextView supportEmail = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.supportEmail);
      if (supportEmail == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.supportEmailLabel;
      TextView supportEmailLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.supportEmailLabel);
      if (supportEmailLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.udid;
      TextView udid = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.udid);
      if (udid == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.udidLabel;
      TextView udidLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.udidLabel);
      if (udidLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.wifiMac;
      TextView wifiMac = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.wifiMac);
      if (wifiMac == null) {
        break missingId;
      }

      // Last check; if the tree lacks only this view, every earlier lookup has already run and the
      // error names wifiMacLabel.
      id = br.com.ittv.mw.client.tv.R.id.wifiMacLabel;
      TextView wifiMacLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.wifiMacLabel);
      if (wifiMacLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned views; the cast still throws
      // ClassCastException if the root given to bind is not a ScrollView, even though every child
      // was found.
      return new FragmentCustomerSupportBinding((ScrollView) rootView, address, customerEmail,
          customerEmailLabel, customerId, customerIdLabel, customerName, customerNameLabel,
          deviceBrand, deviceBrandLabel, deviceModel, deviceModelLabel, deviceType, ethernetMac,
          ethernetMacLabel, infoEmail, infoEmailLabel, providerName, publicIp, publicIpLabel, site,
          supportEmail, supportEmailLabel, udid, udidLabel, wifiMac, wifiMacLabel);
    }
    // Converts the stored ID to its full resource name, such as one ending in :id/udid when udid
    // was the first missing view; an ID these resources do not know makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, and a layout missing a view
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

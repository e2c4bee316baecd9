/*
 * Holds typed references to the views of the customer profile layout, whose root is a
 * MultiStateView. Either inflate overload builds the view tree from the layout and hands its root
 * to bind. bind looks up each child by ID in a fixed order, then either returns a filled instance
 * or throws, naming the first ID that was not found. Callers read the public fields after
 * construction; the binding keeps no other state and does no work after bind returns.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCustomerProfileBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView activeDevicesCount;

  @NonNull
  public final SubpixelTextView activeSubscriptionsCount;

  @NonNull
  public final SubpixelTextView address;

  @NonNull
  public final SubpixelTextView addressLabel;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button editProfile;

  @NonNull
  public final SubpixelTextView email;

  @NonNull
  public final SubpixelTextView fullName;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button logInOnOtherDevice;

  @NonNull
  public final Button logout;

  @NonNull
  public final SubpixelTextView nickname;

  @NonNull
  public final SubpixelTextView paymentMethod;

  @NonNull
  public final SubpixelTextView phone;

  @NonNull
  public final SubpixelTextView phoneLabel;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentCustomerProfileBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView activeDevicesCount,
      @NonNull SubpixelTextView activeSubscriptionsCount, @NonNull SubpixelTextView address,
      @NonNull SubpixelTextView addressLabel, @NonNull CircleImageView avatar,
      @NonNull Button editProfile, @NonNull SubpixelTextView email,
      @NonNull SubpixelTextView fullName, @NonNull MultiStateView loadingView,
      @NonNull Button logInOnOtherDevice, @NonNull Button logout,
      @NonNull SubpixelTextView nickname, @NonNull SubpixelTextView paymentMethod,
      @NonNull SubpixelTextView phone, @NonNull SubpixelTextView phoneLabel) {
    this.rootView = rootView;
    this.activeDevicesCount = activeDevicesCount;
    this.activeSubscriptionsCount = activeSubscriptionsCount;
    this.address = address;
    this.addressLabel = addressLabel;
    this.avatar = avatar;
    this.editProfile = editProfile;
    this.email = email;
    this.fullName = fullName;
    this.loadingView = loadingView;
    this.logInOnOtherDevice = logInOnOtherDevice;
    this.logout = logout;
    this.nickname = nickname;
    this.paymentMethod = paymentMethod;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters on the root element are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here because inflating with attachment on returns the parent rather
    // than the layout root, and bind must receive the root; parent is passed only so the root's
    // layout parameters are built for it.
    View root = inflater.inflate(R.layout.fragment_customer_profile, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with null this call throws
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that failed; the return inside the block is the only success path.
    missingId: {
      // id is set before each lookup, so on a break it names the view just looked up. Lookups run
      // in field order: if both avatar and email are absent, the error names avatar because it is
      // checked first.
      id = br.com.ittv.mw.client.tv.R.id.activeDevicesCount;
      SubpixelTextView activeDevicesCount = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.activeDevicesCount);
      if (activeDevicesCount == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.activeSubscriptionsCount;
      SubpixelTextView activeSubscriptionsCount = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.activeSubscriptionsCount);
      if (activeSubscriptionsCount == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.address;
      SubpixelTextView address = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.address);
      if (address == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.addressLabel;
      SubpixelTextView addressLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.addressLabel);
      if (addressLabel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.avatar;
      CircleImageView avatar = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.editProfile;
      Button editProfile = rootView.findViewById(R.id.editProfile);
      if (editProfile == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.email;
      SubpixelTextView email = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.email);
      if (email == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.fullName;
      SubpixelTextView fullName = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.fullName);
      if (fullName == null) {
        break missingId;
      }

      // The root is itself the loading view, so no lookup or null check is done for it and id is
      // left unchanged; a root that is not a MultiStateView fails here with ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = br.com.ittv.mw.client.tv.R.id.logInOnOtherDevice;
      Button logInOnOtherDevice = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.logInOnOtherDevice);
      if (logInOnOtherDevice == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logout;
      Button logout = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.logout);
      if (logout == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.nickname;
      SubpixelTextView nickname = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      SubpixelTextView paymentMethod = rootView.findViewById(R.id.paymentMethod);
      if (paymentMethod == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.phone;
      SubpixelTextView phone = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.phoneLabel;
      SubpixelTextView phoneLabel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.phoneLabel);
      if (phoneLabel == null) {
        break missingId;
      }

      // Every lookup succeeded to reach this point, so all constructor arguments are non-null; the
      // cast repeats the one already made for loadingView.
      return new FragmentCustomerProfileBinding((MultiStateView) rootView, activeDevicesCount,
          activeSubscriptionsCount, address, addressLabel, avatar, editProfile, email, fullName,
          loadingView, logInOnOtherDevice, logout, nickname, paymentMethod, phone, phoneLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so an absent avatar
    // gives a name ending in :id/avatar; it throws Resources.NotFoundException if these resources
    // do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as NullPointerException, so the failure surfaces
    // at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_account_details layout, whose root is a
 * MultiStateView. The inflate overloads create the layout and pass its root to bind. bind finds
 * each required view under that root in the listed order, reusing the root itself as stateView
 * instead of searching for it. The constructor runs only after every lookup succeeds. The first
 * view not found ends binding with a NullPointerException carrying its resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentAccountDetailsBinding implements ViewBinding {
  /**
   * This is the same MultiStateView as stateView and the value getRoot returns.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MaterialButton activateProduct;

  @NonNull
  public final MaterialButton logInOnOtherDevices;

  @NonNull
  public final MaterialButton logOut;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton manageFirstSubscription;

  @NonNull
  public final SubpixelTextView options;

  @NonNull
  public final ScrollView optionsLayout;

  @NonNull
  public final Space space;

  /**
   * Set from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final RecyclerView subscriptions;

  private FragmentAccountDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull MaterialButton activateProduct, @NonNull MaterialButton logInOnOtherDevices,
      @NonNull MaterialButton logOut, @NonNull AppCompatImageView logo,
      @NonNull MaterialButton manageFirstSubscription, @NonNull SubpixelTextView options,
      @NonNull ScrollView optionsLayout, @NonNull Space space, @NonNull MultiStateView stateView,
      @NonNull RecyclerView subscriptions) {
    this.rootView = rootView;
    this.activateProduct = activateProduct;
    this.logInOnOtherDevices = logInOnOtherDevices;
    this.logOut = logOut;
    this.logo = logo;
    this.manageFirstSubscription = manageFirstSubscription;
    this.options = options;
    this.optionsLayout = optionsLayout;
    this.space = space;
    this.stateView = stateView;
    this.subscriptions = subscriptions;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the inflated root instead of the parent; the parent still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each missing view breaks out of this block with id left at its value; the method returns
    // from inside the block only when every check passes.
    missingId: {
      // Ids here come from more than one R class; findViewById matches the int alone, so each must
      // equal the id the layout assigns.
      id = br.com.ittv.mw.client.tv.R.id.activateProduct;
      MaterialButton activateProduct = rootView.findViewById(id);
      if (activateProduct == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logInOnOtherDevices;
      MaterialButton logInOnOtherDevices = rootView.findViewById(id);
      if (logInOnOtherDevices == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logOut;
      MaterialButton logOut = rootView.findViewById(id);
      if (logOut == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.manageFirstSubscription;
      MaterialButton manageFirstSubscription = rootView.findViewById(id);
      if (manageFirstSubscription == null) {
        break missingId;
      }

      id = R.id.options;
      SubpixelTextView options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      ScrollView optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // Cast rather than searched for, so id keeps the value of space; a root that is not a
      // MultiStateView throws ClassCastException instead of the missing-view error.
      MultiStateView stateView = (MultiStateView) rootView;

      id = br.com.ittv.mw.client.tv.R.id.subscriptions;
      RecyclerView subscriptions = rootView.findViewById(id);
      if (subscriptions == null) {
        break missingId;
      }

      // Every view is non-null by this point; rootView and stateView are passed the same object.
      return new FragmentAccountDetailsBinding((MultiStateView) rootView, activateProduct,
          logInOnOtherDevices, logOut, logo, manageFirstSubscription, options, optionsLayout, space,
          stateView, subscriptions);
    }
    // Example: with logOut missing, id holds its value and the message reads "Missing required
    // view with ID: " followed by a name of the form package:id/logOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

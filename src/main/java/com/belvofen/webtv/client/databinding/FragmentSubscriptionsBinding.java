/*
 * Binds a layout with two RecyclerView lists, each paired with an empty-state TextView and a
 * FrameLayout, plus one Button, all under a MultiStateView root. inflate builds
 * R.layout.fragment_subscriptions and calls bind, which finds the seven children by id in a fixed
 * order and gives them to the private constructor. The loadingView field is filled from the root
 * itself, not from a child. If a child is absent, bind throws a NullPointerException naming the
 * first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  /**
   * Holds the same MultiStateView instance as loadingView.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView activeSubscriptionsEmptyView;

  @NonNull
  public final FrameLayout activeSubscriptionsFocusWrapper;

  @NonNull
  public final RecyclerView activeSubscriptionsList;

  @NonNull
  public final Button addSubscription;

  @NonNull
  public final TextView expiredSubscriptionsEmptyView;

  @NonNull
  public final FrameLayout expiredSubscriptionsFocusWrapper;

  @NonNull
  public final RecyclerView expiredSubscriptionsList;

  @NonNull
  public final MultiStateView loadingView;

  /**
   * Only stores the references it is given; every check has already been done in bind.
   */
  private FragmentSubscriptionsBinding(@NonNull MultiStateView rootView,
      @NonNull TextView activeSubscriptionsEmptyView,
      @NonNull FrameLayout activeSubscriptionsFocusWrapper,
      @NonNull RecyclerView activeSubscriptionsList, @NonNull Button addSubscription,
      @NonNull TextView expiredSubscriptionsEmptyView,
      @NonNull FrameLayout expiredSubscriptionsFocusWrapper,
      @NonNull RecyclerView expiredSubscriptionsList, @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.activeSubscriptionsEmptyView = activeSubscriptionsEmptyView;
    this.activeSubscriptionsFocusWrapper = activeSubscriptionsFocusWrapper;
    this.activeSubscriptionsList = activeSubscriptionsList;
    this.addSubscription = addSubscription;
    this.expiredSubscriptionsEmptyView = expiredSubscriptionsEmptyView;
    this.expiredSubscriptionsFocusWrapper = expiredSubscriptionsFocusWrapper;
    this.expiredSubscriptionsList = expiredSubscriptionsList;
    this.loadingView = loadingView;
  }

  /**
   * Returns the same instance as loadingView.
   */
  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then attaches it by
   * hand. attachToParent true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break skips the return and lands on the throw, with id still set by the lookup that
    // failed. Example: if the first six children are found but expiredSubscriptionsList is not, id
    // is R.id.expiredSubscriptionsList and the message names that entry.
    missingId: {
      id = R.id.activeSubscriptionsEmptyView;
      TextView activeSubscriptionsEmptyView = rootView.findViewById(id);
      if (activeSubscriptionsEmptyView == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsFocusWrapper;
      FrameLayout activeSubscriptionsFocusWrapper = rootView.findViewById(id);
      if (activeSubscriptionsFocusWrapper == null) {
        break missingId;
      }

      id = R.id.activeSubscriptionsList;
      RecyclerView activeSubscriptionsList = rootView.findViewById(id);
      if (activeSubscriptionsList == null) {
        break missingId;
      }

      id = R.id.addSubscription;
      Button addSubscription = rootView.findViewById(id);
      if (addSubscription == null) {
        break missingId;
      }

      id = R.id.expiredSubscriptionsEmptyView;
      TextView expiredSubscriptionsEmptyView = rootView.findViewById(id);
      if (expiredSubscriptionsEmptyView == null) {
        break missingId;
      }

      id = R.id.expiredSubscriptionsFocusWrapper;
      FrameLayout expiredSubscriptionsFocusWrapper = rootView.findViewById(id);
      if (expiredSubscriptionsFocusWrapper == null) {
        break missingId;
      }

      id = R.id.expiredSubscriptionsList;
      RecyclerView expiredSubscriptionsList = rootView.findViewById(id);
      if (expiredSubscriptionsList == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a missing child is reported before a wrong root
      // type. A root that is not a MultiStateView throws a ClassCastException here.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentSubscriptionsBinding((MultiStateView) rootView,
          activeSubscriptionsEmptyView, activeSubscriptionsFocusWrapper, activeSubscriptionsList,
          addSubscription, expiredSubscriptionsEmptyView, expiredSubscriptionsFocusWrapper,
          expiredSubscriptionsList, loadingView);
    }
    // Resolves the failing id to its package:type/name string so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

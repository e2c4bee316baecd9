/*
 * Gives typed access to the views of a layout whose root is a MultiStateView holding text fields,
 * two buttons, a progress bar and an image. The inflate overloads build
 * R.layout.fragment_subscription_details_simple and hand its root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor. After that
 * the binding only holds references and never looks anything up again, so its fields stay tied to
 * the hierarchy they were found in. If a child is missing, bind stops with a NullPointerException
 * that names the first absent id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionDetailsSimpleBinding implements ViewBinding {
  /**
   * Same object as multiStateView, because bind fills both from the one root view.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView activeSince;

  @NonNull
  public final Button back;

  @NonNull
  public final Button cancelSubscription;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final ConstraintLayout logoContainer;

  /**
   * This is not a child lookup: bind casts the root itself into it. A layout whose root is not a
   * MultiStateView therefore fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView renewsOn;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView title;

  private FragmentSubscriptionDetailsSimpleBinding(@NonNull MultiStateView rootView,
      @NonNull TextView activeSince, @NonNull Button back, @NonNull Button cancelSubscription,
      @NonNull TextView description, @NonNull ConstraintLayout info, @NonNull ImageViewCompat logo,
      @NonNull ConstraintLayout logoContainer, @NonNull MultiStateView multiStateView,
      @NonNull TextView period, @NonNull ProgressBar progress, @NonNull TextView renewsOn,
      @NonNull TextView subscriptionName, @NonNull TextView title) {
    this.rootView = rootView;
    this.activeSince = activeSince;
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.description = description;
    this.info = info;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.multiStateView = multiStateView;
    this.period = period;
    this.progress = progress;
    this.renewsOn = renewsOn;
    this.subscriptionName = subscriptionName;
    this.title = title;
  }

  /**
   * Returns the view passed to bind, which is the same instance as multiStateView.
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
  public static FragmentSubscriptionDetailsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root rather than the
   * parent, while a non-null parent is still used to build the root's layout params. Attaching is
   * then done by hand with addView. When attachToParent is true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_details_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all twelve child lookups succeed and the root casts to MultiStateView;
   * otherwise it throws and no binding exists.
   */
  @NonNull
  public static FragmentSubscriptionDetailsSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any break jumps past the return to the throw below, so that code runs only on failure, with
    // id still holding the lookup that failed. Example: activeSince is found but back is absent,
    // so id is R.id.back and the message ends with that id's name in package:id/back form.
    missingId: {
      id = R.id.activeSince;
      TextView activeSince = rootView.findViewById(id);
      if (activeSince == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelSubscription;
      Button cancelSubscription = rootView.findViewById(id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      ConstraintLayout logoContainer = rootView.findViewById(id);
      if (logoContainer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type is reported only after activeSince
      // through logoContainer have all been found.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.period;
      TextView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.renewsOn;
      TextView renewsOn = rootView.findViewById(id);
      if (renewsOn == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = rootView.findViewById(id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root again cannot fail here, because the same cast above already succeeded.
      return new FragmentSubscriptionDetailsSimpleBinding((MultiStateView) rootView, activeSince,
          back, cancelSubscription, description, info, logo, logoContainer, multiStateView, period,
          progress, renewsOn, subscriptionName, title);
    }
    // Turns the numeric id into its readable package:type/name form, so the failure names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

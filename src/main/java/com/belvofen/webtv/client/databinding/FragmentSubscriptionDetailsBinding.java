/*
 * Binds the subscription details layout to typed references for its buttons, text fields, options
 * area, logo, spacer and progress bar. Either inflate overload inflates the layout without
 * attaching, optionally adds it to the parent, and passes the tree to bind. bind resolves each
 * child by ID in order and builds the binding only once all of them are found. The root is a
 * MultiStateView exposed twice, through getRoot and through the multiStateView field, and the
 * binding holds no other state.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentSubscriptionDetailsBinding implements ViewBinding {
  /**
   * Same instance as multiStateView, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton cancelSubscription;

  @NonNull
  public final SubpixelTextView createdOn;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView options;

  @NonNull
  public final ScrollView optionsLayout;

  @NonNull
  public final SubpixelTextView renewsOn;

  /**
   * A Space view shows no content, yet bind still requires it, so deleting it from the layout
   * breaks binding.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ProgressBar subscriptionProgress;

  private FragmentSubscriptionDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull MaterialButton back, @NonNull MaterialButton cancelSubscription,
      @NonNull SubpixelTextView createdOn, @NonNull SubpixelTextView description,
      @NonNull AppCompatImageView logo, @NonNull MultiStateView multiStateView,
      @NonNull SubpixelTextView name, @NonNull SubpixelTextView options,
      @NonNull ScrollView optionsLayout, @NonNull SubpixelTextView renewsOn, @NonNull Space space,
      @NonNull ProgressBar subscriptionProgress) {
    this.rootView = rootView;
    this.back = back;
    this.cancelSubscription = cancelSubscription;
    this.createdOn = createdOn;
    this.description = description;
    this.logo = logo;
    this.multiStateView = multiStateView;
    this.name = name;
    this.options = options;
    this.optionsLayout = optionsLayout;
    this.renewsOn = renewsOn;
    this.space = space;
    this.subscriptionProgress = subscriptionProgress;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root's layout_ attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so a break reports exactly the view that failed. For
    // example, if every view through logo is found but name is absent, id is R.id.name when the
    // break runs.
    missingId: {
      id = R.id.back;
      MaterialButton back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelSubscription;
      MaterialButton cancelSubscription = rootView.findViewById(R.id.cancelSubscription);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.createdOn;
      SubpixelTextView createdOn = rootView.findViewById(R.id.createdOn);
      if (createdOn == null) {
        break missingId;
      }

      id = R.id.description;
      SubpixelTextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no lookup. It leaves id at R.id.logo, but no
      // break can occur until id is reassigned for name, so the error message stays accurate. A
      // root that is not a MultiStateView throws ClassCastException here.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.name;
      SubpixelTextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.options;
      SubpixelTextView options = rootView.findViewById(R.id.options);
      if (options == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      ScrollView optionsLayout = rootView.findViewById(R.id.optionsLayout);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.renewsOn;
      SubpixelTextView renewsOn = rootView.findViewById(R.id.renewsOn);
      if (renewsOn == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.subscriptionProgress;
      ProgressBar subscriptionProgress = rootView.findViewById(R.id.subscriptionProgress);
      if (subscriptionProgress == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so every non-null field of the binding is
      // guaranteed.
      return new FragmentSubscriptionDetailsBinding((MultiStateView) rootView, back,
          cancelSubscription, createdOn, description, logo, multiStateView, name, options,
          optionsLayout, renewsOn, space, subscriptionProgress);
    }
    // Reached only through a break. The stored ID is turned into its resource name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

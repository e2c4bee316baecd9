package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activated;

  /**
   * The field type fixes the view class. If the layout has a view with this id of another type,
   * the assignment in `bind` fails with ClassCastException instead of reaching the missing-id
   * message.
   */
  @NonNull
  public final ProgressBar expirationProgress;

  @NonNull
  public final TextView expires;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView title;

  private PresenterSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activated, @NonNull ProgressBar expirationProgress,
      @NonNull TextView expires, @NonNull ImageViewCompat poster, @NonNull TextView timeLeft,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activated = activated;
    this.expirationProgress = expirationProgress;
    this.expires = expires;
    this.poster = poster;
    this.timeLeft = timeLeft;
    this.title = title;
  }

  public static PresenterSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PresenterSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards so that `bind` gets the
    // layout's own root either way. Inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.presenter_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PresenterSubscriptionBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // For example, a layout missing both poster and title stops at poster, since poster is looked
    // up fourth and title sixth.
    missingId: {
      id = androidx.leanback.R.id.activated;
      TextView activated = rootView.findViewById(id);
      if (activated == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.expirationProgress;
      ProgressBar expirationProgress = rootView.findViewById(id);
      if (expirationProgress == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.expires;
      TextView expires = rootView.findViewById(id);
      if (expires == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.poster;
      ImageViewCompat poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.timeLeft;
      TextView timeLeft = rootView.findViewById(id);
      if (timeLeft == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PresenterSubscriptionBinding((LinearLayout) rootView, activated,
          expirationProgress, expires, poster, timeLeft, title);
    }
    // This code is reached only through a break, so `id` always holds the id whose lookup just
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PercentConstraintLayout;

/**
 * The root is kept private and exposed only through `getRoot`, which returns it as a
 * PercentConstraintLayout rather than a plain View.
 */
public final class PresenterSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final PercentConstraintLayout rootView;

  @NonNull
  public final TextView activeSince;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final TextView expires;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private PresenterSubscriptionItemBinding(@NonNull PercentConstraintLayout rootView,
      @NonNull TextView activeSince, @NonNull FrameLayout card, @NonNull TextView expires,
      @NonNull ImageViewCompat logo, @NonNull TextView period, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activeSince = activeSince;
    this.card = card;
    this.expires = expires;
    this.logo = logo;
    this.period = period;
    this.progress = progress;
    this.title = title;
  }

  public static PresenterSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as `inflate(inflater, null, false)`: the view is created detached and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  public static PresenterSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, then added below, so `bind`
    // always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.presenter_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PresenterSubscriptionItemBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // There are seven lookups: activeSince, card, expires, logo, period, progress, title. A view
    // with the right id but the wrong type throws ClassCastException at its assignment instead of
    // reaching the missing-id message.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.activeSince;
      TextView activeSince = rootView.findViewById(id);
      if (activeSince == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.card;
      FrameLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.expires;
      TextView expires = rootView.findViewById(id);
      if (expires == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.period;
      TextView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PresenterSubscriptionItemBinding((PercentConstraintLayout) rootView, activeSince,
          card, expires, logo, period, progress, title);
    }
    // The message is "Missing required view with ID: " followed by the resource name. For example,
    // when only period is absent, the name ends in id/period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public PercentConstraintLayout getRoot() {
    return rootView;
  }
}

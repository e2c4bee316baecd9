/*
 * Binds the presenter_promo layout: a ConstraintLayout root containing a Button, a description
 * TextView, two ImageViewCompat views (image and logo) and a PageIndicatorView named indicator.
 * bind resolves the five children in field order with ids from several R classes. It throws a
 * NullPointerException carrying the resource name of the first id it cannot find, so a binding
 * exists only with all five views present.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.rd.PageIndicatorView;

public final class PresenterPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageViewCompat image;

  /**
   * The indicator view type comes from the com.rd library imported above.
   */
  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ImageViewCompat logo;

  private PresenterPromoBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull ImageViewCompat image,
      @NonNull PageIndicatorView indicator, @NonNull ImageViewCompat logo) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.image = image;
    this.indicator = indicator;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // image's id is taken from the androidx.preference R class, while the other four come from
      // one other R class. Only the integer value matters to findViewById.
      id = androidx.preference.R.id.image;
      ImageViewCompat image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.indicator;
      PageIndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // Each argument has passed its null check. The root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new PresenterPromoBinding((ConstraintLayout) rootView, button, description, image,
          indicator, logo);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for presenter_item_promo_simple: a ConstraintLayout root holding a button, a
 * description text, two ImageViewCompat views for image and logo, and a PageIndicatorView. Both
 * inflate forms end in bind. bind finds the five children by id in field order and throws a
 * NullPointerException naming the first id it cannot find. Fields are final and set at
 * construction, so a binding refers to one view tree for its whole life.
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

public final class PresenterItemPromoSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageViewCompat image;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ImageViewCompat logo;

  private PresenterItemPromoSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView description, @NonNull ImageViewCompat image,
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
  public static PresenterItemPromoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached afterwards when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.presenter_item_promo_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterItemPromoSimpleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order, button first. If both button and logo are missing, the error
      // names button.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageViewCompat image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view error.
      return new PresenterItemPromoSimpleBinding((ConstraintLayout) rootView, button, description,
          image, indicator, logo);
    }
    // id still holds the failed lookup, so getResourceName yields its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

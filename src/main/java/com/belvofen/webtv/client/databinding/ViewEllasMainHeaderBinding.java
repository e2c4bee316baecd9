/*
 * Holds typed references to a header layout: a clock sub-layout wrapped in its own
 * ViewEllasClockBinding, a logo image and a marquee ticker, under a ConstraintLayout root. bind
 * finds each view by id in order and throws a NullPointerException naming the first missing one.
 * The clock view is bound as soon as it is found, so its nested binding is built before the logo
 * is looked up.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView;

public final class ViewEllasMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MarqueeTextView ticker;

  private ViewEllasMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEllasClockBinding clock, @NonNull AppCompatImageView logo,
      @NonNull MarqueeTextView ticker) {
    this.rootView = rootView;
    this.clock = clock;
    this.logo = logo;
    this.ticker = ticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other holders, the parent supplies layout params only; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_ellas_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasMainHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    missingId: {
      id = R.id.clock;
      View clock = rootView.findViewById(R.id.clock);
      if (clock == null) {
        break missingId;
      }
      // The found clock view is handed to its own binding class, and the header keeps that
      // binding, not the raw view.
      ViewEllasClockBinding binding_clock = ViewEllasClockBinding.bind(clock);

      // The logo id comes from a different R class than the other ids; the lookup and the error
      // message both use that same value.
      id = br.com.ittv.mw.client.tv.R.id.logo;
      AppCompatImageView logo = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ticker;
      MarqueeTextView ticker = rootView.findViewById(R.id.ticker);
      if (ticker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewEllasMainHeaderBinding((ConstraintLayout) rootView, binding_clock, logo,
          ticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

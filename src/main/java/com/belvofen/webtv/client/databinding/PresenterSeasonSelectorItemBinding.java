package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterSeasonSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat arrow;

  @NonNull
  public final SubpixelTextView seasonTitle;

  private PresenterSeasonSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat arrow, @NonNull SubpixelTextView seasonTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.seasonTitle = seasonTitle;
  }

  public static PresenterSeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static PresenterSeasonSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_season_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PresenterSeasonSelectorItemBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // For example, if arrow is found but seasonTitle is not, `id` still holds the seasonTitle id
    // when the block exits, and the message carries that resource name.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.arrow;
      ImageViewCompat arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seasonTitle;
      SubpixelTextView seasonTitle = rootView.findViewById(id);
      if (seasonTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new PresenterSeasonSelectorItemBinding((ConstraintLayout) rootView, arrow,
          seasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

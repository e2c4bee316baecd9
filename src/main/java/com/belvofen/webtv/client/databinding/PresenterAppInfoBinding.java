/*
 * Binds the presenter_app_info layout, exposing its root ConstraintLayout plus a card frame, an
 * icon and a name label as final fields. inflate builds the view tree from the layout and hands it
 * to bind. bind looks up each child by ID in the order card, icon, name and throws on the first
 * one it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView name;

  private PresenterAppInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout card,
      @NonNull ImageViewCompat icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-parameter resolution, but attachment is deferred to addView
    // below, so the same bind path runs whether or not the view is attached.
    View root = inflater.inflate(R.layout.presenter_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterAppInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.card;
      FrameLayout card = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.card);
      if (card == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(androidx.work.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      TextView name = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException even when all three children were found.
      return new PresenterAppInfoBinding((ConstraintLayout) rootView, card, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

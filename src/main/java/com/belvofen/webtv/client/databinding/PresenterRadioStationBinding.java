/*
 * Binds the presenter_radio_station layout, whose top-level view is a GlowLayout holding a bottom
 * bar, an icon, a lock image, name and number TextViews and a TextViewCompat time shift label.
 * bind resolves the children by id in field order and throws a NullPointerException naming the
 * first absent id. The root is exposed twice, through getRoot and through the
 * radioStationPresenter field, and both refer to the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class PresenterRadioStationBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  /**
   * Same object as rootView. bind sets it from the root cast, not from an id lookup.
   */
  @NonNull
  public final GlowLayout radioStationPresenter;

  @NonNull
  public final TextViewCompat timeShift;

  private PresenterRadioStationBinding(@NonNull GlowLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageViewCompat icon,
      @NonNull AppCompatImageView lock, @NonNull TextView name, @NonNull TextView number,
      @NonNull GlowLayout radioStationPresenter, @NonNull TextViewCompat timeShift) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.number = number;
    this.radioStationPresenter = radioStationPresenter;
    this.timeShift = timeShift;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterRadioStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterRadioStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, this still inflates with false and then calls addView, so the root
    // is attached before bind searches it. bind walks only the root's own subtree, so attaching
    // does not change what it finds.
    View root = inflater.inflate(R.layout.presenter_radio_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterRadioStationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.lock;
      AppCompatImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // No lookup happens for this field, so id keeps the number id. The cast throws
      // ClassCastException if the root is not a GlowLayout.
      GlowLayout radioStationPresenter = (GlowLayout) rootView;

      // timeShift is checked last. A layout lacking only this view reports the timeShift id, while
      // one also lacking bottomBar reports bottomBar.
      id = br.com.ittv.mw.client.tv.R.id.timeShift;
      TextViewCompat timeShift = rootView.findViewById(id);
      if (timeShift == null) {
        break missingId;
      }

      return new PresenterRadioStationBinding((GlowLayout) rootView, bottomBar, icon, lock, name,
          number, radioStationPresenter, timeShift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

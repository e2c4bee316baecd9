/*
 * Gives typed access to the views of one inflated presenter_tv_channel layout, so callers look
 * each view up once rather than on every use. Both inflate overloads end in bind, which finds each
 * required child by id, stops at the first one that is absent, and hands the results to the
 * private constructor. The root view is stored twice: as rootView and as tvChannelPresenter.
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

public final class PresenterTvChannelBinding implements ViewBinding {
  /**
   * Typed as GlowLayout so getRoot can return that type. bind casts the view it receives, so a
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageViewCompat catchup;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextViewCompat timeShift;

  /**
   * Set in bind from the same cast root as rootView, so both fields hold one view.
   */
  @NonNull
  public final GlowLayout tvChannelPresenter;

  private PresenterTvChannelBinding(@NonNull GlowLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ImageViewCompat catchup, @NonNull ImageViewCompat icon,
      @NonNull AppCompatImageView lock, @NonNull TextView name, @NonNull TextView number,
      @NonNull TextViewCompat timeShift, @NonNull GlowLayout tvChannelPresenter) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.catchup = catchup;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.number = number;
    this.timeShift = timeShift;
    this.tvChannelPresenter = tvChannelPresenter;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The result stays detached, and the layout root's layout attributes
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. The parent then only supplies
    // layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.presenter_tv_channel, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and returns null when no view has the id.
   * The result is assigned to the declared type, so a view with the right id but a different class
   * throws a ClassCastException.
   */
  @NonNull
  public static PresenterTvChannelBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Reaching the return means every view was found.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.bottomBar);
      if (bottomBar == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.catchup;
      ImageViewCompat catchup = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.catchup);
      if (catchup == null) {
        break missingId;
      }

      // When several views are absent, only the first in this order is reported. For example, if
      // both icon and name are missing, the message names icon.
      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(androidx.work.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.lock;
      AppCompatImageView lock = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.lock);
      if (lock == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      TextView name = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.name);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.number;
      TextView number = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.number);
      if (number == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.timeShift;
      TextViewCompat timeShift = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.timeShift);
      if (timeShift == null) {
        break missingId;
      }

      // The root itself fills this role, so it needs no lookup.
      GlowLayout tvChannelPresenter = (GlowLayout) rootView;

      return new PresenterTvChannelBinding((GlowLayout) rootView, bottomBar, catchup, icon, lock,
          name, number, timeShift, tvChannelPresenter);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four child views of one presenter_tv_channel_item layout, whose root
 * is a ConstraintLayout. The inflate overloads end in bind, which looks up logo, name, number and
 * play in that order and throws as soon as one is missing. It builds the binding only when all
 * four are found.
 */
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

public final class PresenterTvChannelItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type kept, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView number;

  @NonNull
  public final ImageViewCompat play;

  private PresenterTvChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat logo, @NonNull SubpixelTextView name,
      @NonNull SubpixelTextView number, @NonNull ImageViewCompat play) {
    this.rootView = rootView;
    this.logo = logo;
    this.name = name;
    this.number = number;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is neither attached nor measured against a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_tv_channel_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first. The error path can then name the exact view that
   * findViewById could not find.
   */
  @NonNull
  public static PresenterTvChannelItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      SubpixelTextView name = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.name);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.number;
      SubpixelTextView number = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.number);
      if (number == null) {
        break missingId;
      }

      // The order decides which view is reported. For example, if number and play are both absent,
      // the exception names number.
      id = br.com.ittv.mw.client.tv.R.id.play;
      ImageViewCompat play = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.play);
      if (play == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even after all four lookups succeed.
      return new PresenterTvChannelItemBinding((ConstraintLayout) rootView, logo, name, number,
          play);
    }
    // getResourceName maps the id held from the failed lookup to its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

/**
 * Every field is final and set once by the private constructor, so an instance never changes which
 * views it points at.
 */
public final class PresenterSimpleTvChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageViewCompat catchup;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextViewCompat timeShift;

  private PresenterSimpleTvChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ImageViewCompat catchup,
      @NonNull ImageViewCompat icon, @NonNull AppCompatImageView lock, @NonNull TextView name,
      @NonNull TextViewCompat timeShift) {
    this.rootView = rootView;
    this.card = card;
    this.catchup = catchup;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.timeShift = timeShift;
  }

  public static PresenterSimpleTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static PresenterSimpleTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_simple_tv_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PresenterSimpleTvChannelBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // There are six lookups in this order: card, catchup, icon, lock, name, timeShift.
    // `findViewById` searches the root and all its descendants, so each child may sit at any depth
    // in the layout.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.card;
      ConstraintLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.catchup;
      ImageViewCompat catchup = rootView.findViewById(id);
      if (catchup == null) {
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

      id = br.com.ittv.mw.client.tv.R.id.timeShift;
      TextViewCompat timeShift = rootView.findViewById(id);
      if (timeShift == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; a different root type fails
      // here with ClassCastException after all children were found.
      return new PresenterSimpleTvChannelBinding((LinearLayout) rootView, card, catchup, icon, lock,
          name, timeShift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

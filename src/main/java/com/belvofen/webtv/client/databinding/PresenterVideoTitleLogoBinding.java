/*
 * Binds a presenter layout rooted in a LinearLayout to typed references for its image, its lock
 * icon and its progress bar, so callers reach those views without repeated lookups. Both inflate
 * overloads create the view tree and pass its root to bind. bind resolves each child by id and
 * either returns an instance with all three views set or throws, so a constructed instance never
 * holds a null view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCompat detailsOverviewImage;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ProgressBar movieProgress;

  private PresenterVideoTitleLogoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCompat detailsOverviewImage, @NonNull AppCompatImageView lock,
      @NonNull ProgressBar movieProgress) {
    this.rootView = rootView;
    this.detailsOverviewImage = detailsOverviewImage;
    this.lock = lock;
    this.movieProgress = movieProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false so that the inflater returns the
    // layout's own root rather than the parent, which bind needs; a non-null parent still supplies
    // layout params. Attaching is then done by hand. If attachToParent is true while parent is
    // null, addView is called on null and throws a NullPointerException.
    View root = inflater.inflate(R.layout.presenter_video_title_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterVideoTitleLogoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. Reaching the return inside it means every lookup succeeded.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.details_overview_image;
      ImageViewCompat detailsOverviewImage = rootView.findViewById(id);
      if (detailsOverviewImage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.lock;
      AppCompatImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.movieProgress;
      ProgressBar movieProgress = rootView.findViewById(id);
      if (movieProgress == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws a
      // ClassCastException here instead of the missing-view error.
      return new PresenterVideoTitleLogoBinding((LinearLayout) rootView, detailsOverviewImage, lock,
          movieProgress);
    }
    // getResourceName turns the numeric id into its package, type and name, so the message names
    // the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

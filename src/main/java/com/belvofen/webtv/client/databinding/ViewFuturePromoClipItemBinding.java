/*
 * Binds the views of a frame that holds an image and a surface for playback, with no data binding
 * expressions. inflate always inflates without attaching and adds the root to the parent only when
 * asked. bind looks up both children by id and throws if either one is missing, so a binding
 * exists only when both views are present.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewFuturePromoClipItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SurfaceView playbackSurface;

  /**
   * Private, so instances come only from bind, after both child views have been found.
   */
  private ViewFuturePromoClipItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull SurfaceView playbackSurface) {
    this.rootView = rootView;
    this.image = image;
    this.playbackSurface = playbackSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuturePromoClipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuturePromoClipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards makes the returned root the inflated frame
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_future_promo_clip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuturePromoClipItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error path, with id holding the id
    // that was not found.
    missingId: {
      id = androidx.preference.R.id.image;
      ImageView image = rootView.findViewById(androidx.preference.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.playbackSurface;
      SurfaceView playbackSurface = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.playbackSurface);
      if (playbackSurface == null) {
        break missingId;
      }

      return new ViewFuturePromoClipItemBinding((FrameLayout) rootView, image, playbackSurface);
    }
    // For example, if playbackSurface is absent, id still holds its id, so the exception message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the presenter_episode_selector_item layout: a ConstraintLayout root with a playing
 * indicator image, a poster image and a SubpixelTextView title. bind looks them up in that order,
 * and the title ID is taken from the androidx.work R class rather than the one used for the two
 * images. A missing child stops the search and raises a NullPointerException carrying its resource
 * name.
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

public final class PresenterEpisodeSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat playing;

  @NonNull
  public final ImageViewCompat poster;

  /**
   * As with the images, this type is enforced by the implicit cast in bind, so the view with the
   * title ID must be a SubpixelTextView.
   */
  @NonNull
  public final SubpixelTextView title;

  private PresenterEpisodeSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat playing, @NonNull ImageViewCompat poster,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.playing = playing;
    this.poster = poster;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the item root, which bind casts to
    // ConstraintLayout. Attaching, when requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.presenter_episode_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterEpisodeSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.playing;
      ImageViewCompat playing = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.playing);
      if (playing == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.poster;
      ImageViewCompat poster = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.poster);
      if (poster == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(androidx.work.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new PresenterEpisodeSelectorItemBinding((ConstraintLayout) rootView, playing, poster,
          title);
    }
    // For example, with playing and poster found but no title, id holds the title ID here and the
    // message ends with ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one presenter_tv_show_episode_card layout, whose root is a
 * GlowLayout. Inflation ends in bind, which looks up duration, lock, poster, progress and title
 * and uses the root itself as presenterTvShowEpisodeCard. bind returns a complete binding only
 * when every lookup succeeds. Otherwise it throws naming the first view that is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowEpisodeCardBinding implements ViewBinding {
  /**
   * The same object as presenterTvShowEpisodeCard. bind casts it to GlowLayout, and a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  /**
   * Filled from the cast root in bind instead of a lookup by id.
   */
  @NonNull
  public final GlowLayout presenterTvShowEpisodeCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private PresenterTvShowEpisodeCardBinding(@NonNull GlowLayout rootView,
      @NonNull TextView duration, @NonNull AppCompatImageView lock,
      @NonNull ImageViewCompat poster, @NonNull GlowLayout presenterTvShowEpisodeCard,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.duration = duration;
    this.lock = lock;
    this.poster = poster;
    this.presenterTvShowEpisodeCard = presenterTvShowEpisodeCard;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowEpisodeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the view detached until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.presenter_tv_show_episode_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up in rootView's subtree. A null result means the id is absent, and a
   * view of another class makes the typed assignment throw a ClassCastException.
   */
  @NonNull
  public static PresenterTvShowEpisodeCardBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id holding that lookup's id, so the final
    // message names the exact view.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.duration;
      TextView duration = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.lock;
      AppCompatImageView lock = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.lock);
      if (lock == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.poster;
      ImageViewCompat poster = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.poster);
      if (poster == null) {
        break missingId;
      }

      // The root cast comes after duration, lock and poster are found, so a root that is not a
      // GlowLayout fails before progress and title are checked.
      GlowLayout presenterTvShowEpisodeCard = (GlowLayout) rootView;

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(androidx.work.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new PresenterTvShowEpisodeCardBinding((GlowLayout) rootView, duration, lock, poster,
          presenterTvShowEpisodeCard, progress, title);
    }
    // Uses the id's package:type/entry resource name for the message. For example, if poster and
    // title are both absent, poster is the view named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one inflated presenter_tv_show_episode layout with a
 * ConstraintLayout root. The two inflate overloads create the view, and bind then finds bgView,
 * lock, poster, posterCard, progress and title in turn. bind stores the root as
 * presenterTvShowEpisode and returns a binding only if every lookup succeeds. Otherwise it throws
 * naming the first view it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowEpisodeBinding implements ViewBinding {
  /**
   * Holds the same view as presenterTvShowEpisode. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  @NonNull
  public final CardView posterCard;

  /**
   * bind fills this from the cast root rather than from a lookup by id.
   */
  @NonNull
  public final ConstraintLayout presenterTvShowEpisode;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SubpixelTextView title;

  private PresenterTvShowEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull ConstraintLayout presenterTvShowEpisode,
      @NonNull ProgressBar progress, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.lock = lock;
    this.poster = poster;
    this.posterCard = posterCard;
    this.presenterTvShowEpisode = presenterTvShowEpisode;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching the view. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.presenter_tv_show_episode, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and yields null when the id is absent. A
   * found view of the wrong class makes the typed assignment throw a ClassCastException.
   */
  @NonNull
  public static PresenterTvShowEpisodeBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this labeled block to the exception below. id still holds the
    // id that was not found.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.bgView;
      View bgView = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.bgView);
      if (bgView == null) {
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

      id = R.id.posterCard;
      CardView posterCard = rootView.findViewById(R.id.posterCard);
      if (posterCard == null) {
        break missingId;
      }

      // The root is cast here, before progress and title are looked up. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException before either of those views is
      // checked.
      ConstraintLayout presenterTvShowEpisode = (ConstraintLayout) rootView;

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // Order decides the report. For example, if both progress and title are missing, the message
      // names progress.
      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(androidx.work.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new PresenterTvShowEpisodeBinding((ConstraintLayout) rootView, bgView, lock, poster,
          posterCard, presenterTvShowEpisode, progress, title);
    }
    // Converts the id into its package:type/entry resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

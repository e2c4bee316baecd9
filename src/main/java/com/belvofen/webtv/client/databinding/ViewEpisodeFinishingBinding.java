/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the binding's root is
 * that parent rather than a view of its own. The layout holds catalog and more-episodes buttons,
 * the next episode's poster, title and description, and a play image. It also holds season and
 * watch-next titles, a background image, a SurfaceView for video, and eight border views, four
 * around the video and four around the poster. bind fetches every one of them by id from the root
 * in a single pass and fails on the first one not found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class ViewEpisodeFinishingBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the parent passed in, which may hold other
   * children besides this layout's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton backToCatalog;

  /**
   * Like the other seven border fields this is a plain View, taken without a cast, so any view
   * type carrying the matching id is accepted.
   */
  @NonNull
  public final View bottomVideoBorder;

  @NonNull
  public final View leftVideoBorder;

  @NonNull
  public final MaterialButton moreEpisodes;

  @NonNull
  public final TextView nextEpisodeDescription;

  @NonNull
  public final ImageViewCompat nextEpisodePoster;

  @NonNull
  public final TextView nextEpisodeTitle;

  @NonNull
  public final ImageViewCompat playNextEpisode;

  @NonNull
  public final View posterBottomBorder;

  @NonNull
  public final View posterLeftBorder;

  @NonNull
  public final View posterRightBorder;

  @NonNull
  public final View posterTopBorder;

  @NonNull
  public final View rightVideoBorder;

  @NonNull
  public final TextView seasonTitle;

  @NonNull
  public final View topVideoBorder;

  @NonNull
  public final ImageViewCompat tvShowBackground;

  /**
   * Looked up with a cast to SurfaceView, so a different view type under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final SurfaceView videoFrame;

  @NonNull
  public final TextView watchNextTitle;

  private ViewEpisodeFinishingBinding(@NonNull View rootView, @NonNull MaterialButton backToCatalog,
      @NonNull View bottomVideoBorder, @NonNull View leftVideoBorder,
      @NonNull MaterialButton moreEpisodes, @NonNull TextView nextEpisodeDescription,
      @NonNull ImageViewCompat nextEpisodePoster, @NonNull TextView nextEpisodeTitle,
      @NonNull ImageViewCompat playNextEpisode, @NonNull View posterBottomBorder,
      @NonNull View posterLeftBorder, @NonNull View posterRightBorder,
      @NonNull View posterTopBorder, @NonNull View rightVideoBorder, @NonNull TextView seasonTitle,
      @NonNull View topVideoBorder, @NonNull ImageViewCompat tvShowBackground,
      @NonNull SurfaceView videoFrame, @NonNull TextView watchNextTitle) {
    this.rootView = rootView;
    this.backToCatalog = backToCatalog;
    this.bottomVideoBorder = bottomVideoBorder;
    this.leftVideoBorder = leftVideoBorder;
    this.moreEpisodes = moreEpisodes;
    this.nextEpisodeDescription = nextEpisodeDescription;
    this.nextEpisodePoster = nextEpisodePoster;
    this.nextEpisodeTitle = nextEpisodeTitle;
    this.playNextEpisode = playNextEpisode;
    this.posterBottomBorder = posterBottomBorder;
    this.posterLeftBorder = posterLeftBorder;
    this.posterRightBorder = posterRightBorder;
    this.posterTopBorder = posterTopBorder;
    this.rightVideoBorder = rightVideoBorder;
    this.seasonTitle = seasonTitle;
    this.topVideoBorder = topVideoBorder;
    this.tvShowBackground = tvShowBackground;
    this.videoFrame = videoFrame;
    this.watchNextTitle = watchNextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the two-argument LayoutInflater.inflate attaches the layout to
   * it, and the binding is then built from parent itself.
   */
  @NonNull
  public static ViewEpisodeFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_episode_finishing, parent);
    // bind searches the whole parent depth first, and the new views are appended after any
    // existing children, so an earlier child with one of these ids is bound instead of the newly
    // inflated view.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree already contains every required id; nothing checks that the
   * views came from this layout.
   */
  @NonNull
  public static ViewEpisodeFinishingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order below, and the first null breaks out with id still set to
    // that view's id; if both moreEpisodes and videoFrame are absent, the message names
    // moreEpisodes because its lookup comes first.
    missingId: {
      id = R.id.backToCatalog;
      MaterialButton backToCatalog = (MaterialButton) rootView.findViewById(id);
      if (backToCatalog == null) {
        break missingId;
      }

      id = R.id.bottomVideoBorder;
      View bottomVideoBorder = rootView.findViewById(id);
      if (bottomVideoBorder == null) {
        break missingId;
      }

      id = R.id.leftVideoBorder;
      View leftVideoBorder = rootView.findViewById(id);
      if (leftVideoBorder == null) {
        break missingId;
      }

      id = R.id.moreEpisodes;
      MaterialButton moreEpisodes = (MaterialButton) rootView.findViewById(id);
      if (moreEpisodes == null) {
        break missingId;
      }

      id = R.id.nextEpisodeDescription;
      TextView nextEpisodeDescription = (TextView) rootView.findViewById(id);
      if (nextEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.nextEpisodePoster;
      ImageViewCompat nextEpisodePoster = (ImageViewCompat) rootView.findViewById(id);
      if (nextEpisodePoster == null) {
        break missingId;
      }

      id = R.id.nextEpisodeTitle;
      TextView nextEpisodeTitle = (TextView) rootView.findViewById(id);
      if (nextEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.playNextEpisode;
      ImageViewCompat playNextEpisode = (ImageViewCompat) rootView.findViewById(id);
      if (playNextEpisode == null) {
        break missingId;
      }

      id = R.id.posterBottomBorder;
      View posterBottomBorder = rootView.findViewById(id);
      if (posterBottomBorder == null) {
        break missingId;
      }

      id = R.id.posterLeftBorder;
      View posterLeftBorder = rootView.findViewById(id);
      if (posterLeftBorder == null) {
        break missingId;
      }

      id = R.id.posterRightBorder;
      View posterRightBorder = rootView.findViewById(id);
      if (posterRightBorder == null) {
        break missingId;
      }

      id = R.id.posterTopBorder;
      View posterTopBorder = rootView.findViewById(id);
      if (posterTopBorder == null) {
        break missingId;
      }

      id = R.id.rightVideoBorder;
      View rightVideoBorder = rootView.findViewById(id);
      if (rightVideoBorder == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seasonTitle;
      TextView seasonTitle = (TextView) rootView.findViewById(id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.topVideoBorder;
      View topVideoBorder = rootView.findViewById(id);
      if (topVideoBorder == null) {
        break missingId;
      }

      id = R.id.tvShowBackground;
      ImageViewCompat tvShowBackground = (ImageViewCompat) rootView.findViewById(id);
      if (tvShowBackground == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      SurfaceView videoFrame = (SurfaceView) rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.watchNextTitle;
      TextView watchNextTitle = (TextView) rootView.findViewById(id);
      if (watchNextTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; the root is stored as passed, with
      // no cast.
      return new ViewEpisodeFinishingBinding(rootView, backToCatalog, bottomVideoBorder,
          leftVideoBorder, moreEpisodes, nextEpisodeDescription, nextEpisodePoster, nextEpisodeTitle,
          playNextEpisode, posterBottomBorder, posterLeftBorder, posterRightBorder, posterTopBorder,
          rightVideoBorder, seasonTitle, topVideoBorder, tvShowBackground, videoFrame,
          watchNextTitle);
    }
    // getResourceName gives the full package:type/name form, which identifies the missing view;
    // for an id unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

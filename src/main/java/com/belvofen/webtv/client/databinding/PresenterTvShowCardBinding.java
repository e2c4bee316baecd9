/*
 * Gives typed access to the views of one presenter_tv_show_card layout, whose root is a
 * GlowLayout. Inflation goes through bind, which checks content, info, lock, poster, progress,
 * rating, ratingStar, seasonsCount, title and year in that order. bind also stores the root itself
 * as presenterShowCard. The first absent view stops the sequence and produces a
 * NullPointerException naming it. Otherwise the private constructor receives every reference, and
 * each field is then non-null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowCardBinding implements ViewBinding {
  /**
   * Has the same object as presenterShowCard. getRoot returns it already typed as GlowLayout.
   */
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ImageViewCompat poster;

  /**
   * Not found by id: bind assigns the cast root here.
   */
  @NonNull
  public final GlowLayout presenterShowCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView rating;

  @NonNull
  public final ImageViewCompat ratingStar;

  @NonNull
  public final TextView seasonsCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private PresenterTvShowCardBinding(@NonNull GlowLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout info, @NonNull AppCompatImageView lock,
      @NonNull ImageViewCompat poster, @NonNull GlowLayout presenterShowCard,
      @NonNull ProgressBar progress, @NonNull TextView rating, @NonNull ImageViewCompat ratingStar,
      @NonNull TextView seasonsCount, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.content = content;
    this.info = info;
    this.lock = lock;
    this.poster = poster;
    this.presenterShowCard = presenterShowCard;
    this.progress = progress;
    this.rating = rating;
    this.ratingStar = ratingStar;
    this.seasonsCount = seasonsCount;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The view stays detached, and the layout root's layout attributes
    // are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Passing false defers attaching to the check
    // below.
    View root = inflater.inflate(R.layout.presenter_tv_show_card, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById returns null for an id that is absent from rootView and its subtree. Assigning
   * its result to a typed local throws a ClassCastException when the found view has another class.
   */
  @NonNull
  public static PresenterTvShowCardBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Every failed check breaks here with id set to the view being sought, so the error path
    // always knows which lookup failed.
    missingId: {
      id = androidx.preference.R.id.content;
      LinearLayout content = rootView.findViewById(androidx.preference.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = androidx.work.R.id.info;
      LinearLayout info = rootView.findViewById(androidx.work.R.id.info);
      if (info == null) {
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

      // The root is cast partway through the lookups. If the first four views are found but the
      // root is not a GlowLayout, a ClassCastException is thrown before progress and the later
      // views are checked. A view missing among the first four is still reported first.
      GlowLayout presenterShowCard = (GlowLayout) rootView;

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // Only the first absent view is named. For example, with both rating and ratingStar missing,
      // the message names rating.
      id = br.com.ittv.mw.client.tv.R.id.rating;
      TextView rating = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.rating);
      if (rating == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.ratingStar;
      ImageViewCompat ratingStar = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.ratingStar);
      if (ratingStar == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seasonsCount;
      TextView seasonsCount = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.seasonsCount);
      if (seasonsCount == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(androidx.work.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.year;
      TextView year = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.year);
      if (year == null) {
        break missingId;
      }

      return new PresenterTvShowCardBinding((GlowLayout) rootView, content, info, lock, poster,
          presenterShowCard, progress, rating, ratingStar, seasonsCount, title, year);
    }
    // Resolves the failing id to its package:type/entry resource name and appends it to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

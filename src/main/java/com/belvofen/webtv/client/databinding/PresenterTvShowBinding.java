/*
 * Gives typed access to the seven child views of one inflated presenter_tv_show layout. The static
 * inflate overloads create the view and pass it to bind. bind resolves bgView, lock, poster,
 * posterCard, progress, title and year in turn and either returns a fully populated binding or
 * throws naming the first absent view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts it to ConstraintLayout, so any other root
   * type fails at construction.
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

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  private PresenterTvShowBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
      @NonNull CardView posterCard, @NonNull ProgressBar progress, @NonNull TextView title,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.lock = lock;
    this.poster = poster;
    this.posterCard = posterCard;
    this.progress = progress;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Passing false leaves attaching to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.presenter_tv_show, parent, false);
    // With attachToParent true, a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById looks through rootView and its descendants. Its generic result is cast to each
   * local's type, so a mismatched class throws a ClassCastException rather than being reported as
   * missing.
   */
  @NonNull
  public static PresenterTvShowBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the exception. id then
    // holds the value set just before the failed lookup.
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

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // Earlier lookups win when several views are absent. For example, if title and year are both
      // missing, title is the one reported.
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

      // The root cast happens only here, after all seven lookups have succeeded.
      return new PresenterTvShowBinding((ConstraintLayout) rootView, bgView, lock, poster,
          posterCard, progress, title, year);
    }
    // Builds a readable message from the id's package:type/entry resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the presenter_movie_watch_next layout: a ConstraintLayout
 * root containing a FrameLayout card, an ImageViewCompat icon and a SubpixelTextView name. Both
 * inflate overloads inflate the layout and hand the result to bind. bind can also be called
 * directly on a view inflated elsewhere. bind resolves every child by id before it calls the
 * constructor, so an instance exists only when all three children were found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterMovieWatchNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final SubpixelTextView name;

  private PresenterMovieWatchNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout card, @NonNull ImageViewCompat icon, @NonNull SubpixelTextView name) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterMovieWatchNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterMovieWatchNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_movie_watch_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterMovieWatchNextBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when findViewById returns null and the break leaves
    // this block, id still holds the missing view's id. Lookups stop at the first miss, so a
    // layout lacking both icon and name reports only icon.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.card;
      FrameLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      SubpixelTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new PresenterMovieWatchNextBinding((ConstraintLayout) rootView, card, icon, name);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

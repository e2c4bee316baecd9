/*
 * Wraps the fragment_movie_playback_footer layout, whose binding exposes no child views, only its
 * root ConstraintLayout through getRoot. The inflate overloads inflate and optionally attach the
 * layout, then hand the root to bind, which only checks it and casts it.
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

public final class FragmentMoviePlaybackFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMoviePlaybackFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_movie_playback_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackFooterBinding bind(@NonNull View rootView) {
    // With no child lookups nothing dereferences rootView, and casting null succeeds in Java, so
    // without this check a null root would be stored and returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMoviePlaybackFooterBinding((ConstraintLayout) rootView);
  }
}

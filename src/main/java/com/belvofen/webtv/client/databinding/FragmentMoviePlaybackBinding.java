/*
 * Wraps the fragment_movie_playback layout, holding its root ConstraintLayout and one FrameLayout
 * found under id playbackContent. Both inflate overloads end in bind, which throws a
 * NullPointerException naming playbackContent if that child is absent, so an instance always holds
 * a non-null container.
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

public final class FragmentMoviePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This binding places nothing in the container; whatever it shows is added by the caller.
   */
  @NonNull
  public final FrameLayout playbackContent;

  private FragmentMoviePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playbackContent) {
    this.rootView = rootView;
    this.playbackContent = playbackContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is done separately so the
    // inflated root itself reaches bind.
    View root = inflater.inflate(R.layout.fragment_movie_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviePlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.playbackContent;
      FrameLayout playbackContent = rootView.findViewById(R.id.playbackContent);
      if (playbackContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMoviePlaybackBinding((ConstraintLayout) rootView, playbackContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

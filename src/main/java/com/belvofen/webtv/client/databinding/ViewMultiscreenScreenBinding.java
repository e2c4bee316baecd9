/*
 * Wraps one multiscreen screen layout: a FrameLayout root with an add-source image, an audio focus
 * image, a PlayerView and a progress bar. Fields expose those views directly. Both inflate
 * overloads inflate the layout detached, optionally add it to the parent, and then call bind. Bind
 * locates every child by id and throws on the first one it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;

public final class ViewMultiscreenScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView addSource;

  @NonNull
  public final AppCompatImageView audioFocus;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ViewMultiscreenScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView addSource, @NonNull AppCompatImageView audioFocus,
      @NonNull PlayerView player, @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.addSource = addSource;
    this.audioFocus = audioFocus;
    this.player = player;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiscreenScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiscreenScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching by
    // hand afterwards means bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_multiscreen_screen, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiscreenScreenBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, so the
    // code after the block can name it. For example, if addSource and audioFocus are found but
    // player is not, id equals R.id.player when the block exits and progress is never looked up.
    missingId: {
      id = R.id.addSource;
      AppCompatImageView addSource = rootView.findViewById(id);
      if (addSource == null) {
        break missingId;
      }

      id = R.id.audioFocus;
      AppCompatImageView audioFocus = rootView.findViewById(id);
      if (audioFocus == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new ViewMultiscreenScreenBinding((FrameLayout) rootView, addSource, audioFocus,
          player, progress);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

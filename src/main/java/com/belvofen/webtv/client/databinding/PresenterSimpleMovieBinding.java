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
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterSimpleMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View focusFrame;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  /**
   * The constructor is private, so `bind` is the only way to get an instance, and it passes only
   * views it has already checked for null.
   */
  private PresenterSimpleMovieBinding(@NonNull LinearLayout rootView, @NonNull View focusFrame,
      @NonNull ImageViewCompat icon, @NonNull AppCompatImageView lock, @NonNull TextView name,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.focusFrame = focusFrame;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
    this.progress = progress;
  }

  public static PresenterSimpleMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PresenterSimpleMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If `attachToParent` is true with a null `parent`, the `addView` call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.presenter_simple_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PresenterSimpleMovieBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // Lookups run in the order focusFrame, icon, lock, name, progress. If both lock and name are
    // missing, only lock's id reaches the message, because the break happens at the first failure.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.focusFrame;
      View focusFrame = rootView.findViewById(id);
      if (focusFrame == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.lock;
      AppCompatImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new PresenterSimpleMovieBinding((LinearLayout) rootView, focusFrame, icon, lock, name,
          progress);
    }
    // `getResourceName` turns the int id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

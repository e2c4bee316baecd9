/*
 * Binds a FrameLayout program cell holding a name text, a play image, a progress bar and a time
 * text, each looked up by id under the root. bind checks them in the order name, play,
 * programProgress, time and stops at the first one absent. The exception therefore names only that
 * first missing view, even if later ones are missing too. inflate uses the parent only for layout
 * params until addView attaches the cell.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewEpgProgramCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageViewCompat play;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final TextView time;

  private ViewEpgProgramCellBinding(@NonNull FrameLayout rootView, @NonNull TextView name,
      @NonNull ImageViewCompat play, @NonNull ProgressBar programProgress,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.name = name;
    this.play = play;
    this.programProgress = programProgress;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpgProgramCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpgProgramCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_epg_program_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpgProgramCellBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it holds the id just tried; if
    // play is absent, name has already been found, id equals the play id, and its resource name
    // goes into the message.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.play;
      ImageViewCompat play = (ImageViewCompat) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programProgress;
      ProgressBar programProgress = (ProgressBar) rootView.findViewById(id);
      if (programProgress == null) {
        break missingId;
      }

      id = androidx.work.R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, and throws
      // ClassCastException if the layout root is another type.
      return new ViewEpgProgramCellBinding((FrameLayout) rootView, name, play, programProgress,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the presenter_program_guide layout: a LinearLayout root holding a play icon container,
 * TextViews for a program's description, name and time, a ProgressBar, a title and a nested
 * ConstraintLayout. bind resolves the seven children in field order, drawing ids from several R
 * classes, and throws a NullPointerException naming the first absent id. The public field root is
 * that nested ConstraintLayout, found by id, and it is a different view from the LinearLayout that
 * getRoot returns.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class PresenterProgramGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout playIcon;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final ProgressBar progress;

  /**
   * Distinct from rootView: this is a descendant ConstraintLayout located by its own id, not the
   * layout's top view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private PresenterProgramGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout playIcon, @NonNull TextView programDescription,
      @NonNull TextView programName, @NonNull TextView programTime, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programTime = programTime;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params from
    // the parent without adding it. The manual addView then attaches it when asked, before bind
    // runs on the same subtree.
    View root = inflater.inflate(R.layout.presenter_program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.playIcon;
      FrameLayout playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programDescription;
      TextView programDescription = rootView.findViewById(id);
      if (programDescription == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programName;
      TextView programName = rootView.findViewById(id);
      if (programName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programTime;
      TextView programTime = rootView.findViewById(id);
      if (programTime == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // This lookup yields the inner ConstraintLayout kept in the root field. If it is missing,
      // the exception names this id even though the view returned by getRoot is present.
      id = br.com.ittv.mw.client.tv.R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every argument has passed its null check here. The cast of rootView throws
      // ClassCastException if the top view is not a LinearLayout.
      return new PresenterProgramGuideBinding((LinearLayout) rootView, playIcon, programDescription,
          programName, programTime, progress, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one EPG program row: a program name, a time text and a "more" image button inside a
 * ConstraintLayout. bind looks up the three children and throws on the first one missing. The root
 * needs no lookup because it is the row view itself.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class EpgProgramItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton more;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  /**
   * Holds the same object as the private rootView; it is exposed as a public field so callers can
   * reach the row layout by that name as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private EpgProgramItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton more, @NonNull TextView programName,
      @NonNull TextView programTime, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.more = more;
    this.programName = programName;
    this.programTime = programTime;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only on request; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.epg_program_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each child is looked up in turn, and the first null one breaks out with its id kept for the
    // error message.
    missingId: {
      id = R.id.more;
      AppCompatImageButton more = (AppCompatImageButton) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programName;
      TextView programName = (TextView) rootView.findViewById(id);
      if (programName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programTime;
      TextView programTime = (TextView) rootView.findViewById(id);
      if (programTime == null) {
        break missingId;
      }

      // No lookup is needed here, because the row is the layout's top view; this cast can only
      // fail, with a ClassCastException, if that view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new EpgProgramItemViewBinding((ConstraintLayout) rootView, more, programName,
          programTime, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

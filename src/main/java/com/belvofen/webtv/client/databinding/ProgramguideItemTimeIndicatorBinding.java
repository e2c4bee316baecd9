/*
 * Binds the current-time marker of the guide: a ConstraintLayout root with an arrow view, a line
 * view and a LinearLayout named now. ProgramguideFragmentBinding binds it as its current-time
 * indicator. bind checks the views in the order arrow, line, now, and the first missing one ends
 * in a NullPointerException naming its id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ProgramguideItemTimeIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View because only presence is checked, not a more specific type.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final View line;

  /**
   * The only child held as a container type, LinearLayout, so the lookup must find that type for
   * the assignment to succeed.
   */
  @NonNull
  public final LinearLayout now;

  private ProgramguideItemTimeIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View arrow, @NonNull View line, @NonNull LinearLayout now) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.line = line;
    this.now = now;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the marker's root for bind; attaching
    // happens afterwards only when asked.
    View root = inflater.inflate(R.layout.programguide_item_time_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each break leaves id set to the lookup that just failed; for example, a missing line view
    // reports "id/line" even though arrow was found.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.arrow;
      View arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.now;
      LinearLayout now = rootView.findViewById(id);
      if (now == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws a ClassCastException
      // after all three lookups succeed.
      return new ProgramguideItemTimeIndicatorBinding((ConstraintLayout) rootView, arrow, line, now);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

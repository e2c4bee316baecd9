/*
 * Binds the program guide screen, rooted in a ConstraintLayout, to typed references for its grid,
 * timeline row, date label, time indicator, containers, anchors, spacers, progress bar and error
 * text. bind walks the ids in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. Three children are included layouts: after each is found, it is
 * bound at once through its own binding class, so callers receive nested binding objects for those
 * parts rather than raw views. The root is exposed twice, through getRoot and as
 * programguideConstraintRoot.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideGridView;
import com.belvofen.webtv.client.future.ui.veiw.epg.timeline.ProgramGuideTimelineRow;

public final class ProgramguideFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View focusCatcher;

  /**
   * Holds a nested binding for the included guide layout rather than a view; the view itself is
   * reached through that binding's getRoot.
   */
  @NonNull
  public final ViewFutureEpgGuideBinding guide;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final Space leftChannelGuideline;

  @NonNull
  public final FrameLayout posterContainer;

  @NonNull
  public final View posterContainerAnchor;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout programguideConstraintRoot;

  @NonNull
  public final ViewAnimator programguideContentAnimator;

  /**
   * Nested binding whose text1 field is the date label; its root is the view found under
   * programguide_current_date.
   */
  @NonNull
  public final ProgramguideItemTimeBinding programguideCurrentDate;

  /**
   * Nested binding exposing the arrow, line and now views of the current-time marker.
   */
  @NonNull
  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  @NonNull
  public final TextView programguideErrorMessage;

  @NonNull
  public final ProgramGuideGridView programguideGrid;

  @NonNull
  public final ProgramGuideTimelineRow programguideTimeRow;

  @NonNull
  public final View programguideTimeRowAnchor;

  @NonNull
  public final Space programguideTimelineRowNegativeMargin;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SubpixelTextView selectedDate;

  private ProgramguideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View focusCatcher, @NonNull ViewFutureEpgGuideBinding guide,
      @NonNull FrameLayout infoContainer, @NonNull Space leftChannelGuideline,
      @NonNull FrameLayout posterContainer, @NonNull View posterContainerAnchor,
      @NonNull ConstraintLayout programguideConstraintRoot,
      @NonNull ViewAnimator programguideContentAnimator,
      @NonNull ProgramguideItemTimeBinding programguideCurrentDate,
      @NonNull ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator,
      @NonNull TextView programguideErrorMessage, @NonNull ProgramGuideGridView programguideGrid,
      @NonNull ProgramGuideTimelineRow programguideTimeRow, @NonNull View programguideTimeRowAnchor,
      @NonNull Space programguideTimelineRowNegativeMargin, @NonNull ProgressBar progress,
      @NonNull SubpixelTextView selectedDate) {
    this.rootView = rootView;
    this.focusCatcher = focusCatcher;
    this.guide = guide;
    this.infoContainer = infoContainer;
    this.leftChannelGuideline = leftChannelGuideline;
    this.posterContainer = posterContainer;
    this.posterContainerAnchor = posterContainerAnchor;
    this.programguideConstraintRoot = programguideConstraintRoot;
    this.programguideContentAnimator = programguideContentAnimator;
    this.programguideCurrentDate = programguideCurrentDate;
    this.programguideCurrentTimeIndicator = programguideCurrentTimeIndicator;
    this.programguideErrorMessage = programguideErrorMessage;
    this.programguideGrid = programguideGrid;
    this.programguideTimeRow = programguideTimeRow;
    this.programguideTimeRowAnchor = programguideTimeRowAnchor;
    this.programguideTimelineRowNegativeMargin = programguideTimelineRowNegativeMargin;
    this.progress = progress;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; a non-null parent
    // only lends layout params until it is added by hand below.
    View root = inflater.inflate(R.layout.programguide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Every break leaves id holding the id of the view just looked up, so the error names the
    // first missing view in lookup order.
    missingId: {
      id = R.id.focus_catcher;
      View focusCatcher = rootView.findViewById(id);
      if (focusCatcher == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so a failure inside the included layout
      // surfaces before any later id in this layout is checked.
      ViewFutureEpgGuideBinding guideBinding = ViewFutureEpgGuideBinding.bind(guide);

      id = R.id.infoContainer;
      FrameLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.left_channel_guideline;
      Space leftChannelGuideline = rootView.findViewById(id);
      if (leftChannelGuideline == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      FrameLayout posterContainer = rootView.findViewById(id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.posterContainerAnchor;
      View posterContainerAnchor = rootView.findViewById(id);
      if (posterContainerAnchor == null) {
        break missingId;
      }

      // No lookup is done for this field; the root is cast to ConstraintLayout, and a root of
      // another type throws a ClassCastException here, before the remaining lookups.
      ConstraintLayout programguideConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.programguide_content_animator;
      ViewAnimator programguideContentAnimator = rootView.findViewById(id);
      if (programguideContentAnimator == null) {
        break missingId;
      }

      id = R.id.programguide_current_date;
      View programguideCurrentDate = rootView.findViewById(id);
      if (programguideCurrentDate == null) {
        break missingId;
      }
      // ProgramguideItemTimeBinding.bind needs a FrameLayout root holding a TextView with the
      // platform id text1; otherwise it throws, and its message names that inner id rather than
      // programguide_current_date.
      ProgramguideItemTimeBinding programguideCurrentDateBinding = ProgramguideItemTimeBinding.bind(programguideCurrentDate);

      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = rootView.findViewById(id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      // This nested bind needs a ConstraintLayout root containing arrow, line and now, and throws
      // with the first of those it cannot find.
      ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicatorBinding = ProgramguideItemTimeIndicatorBinding.bind(programguideCurrentTimeIndicator);

      id = R.id.programguide_error_message;
      TextView programguideErrorMessage = rootView.findViewById(id);
      if (programguideErrorMessage == null) {
        break missingId;
      }

      id = R.id.programguide_grid;
      ProgramGuideGridView programguideGrid = rootView.findViewById(id);
      if (programguideGrid == null) {
        break missingId;
      }

      id = R.id.programguide_time_row;
      ProgramGuideTimelineRow programguideTimeRow = rootView.findViewById(id);
      if (programguideTimeRow == null) {
        break missingId;
      }

      id = R.id.programguide_time_row_anchor;
      View programguideTimeRowAnchor = rootView.findViewById(id);
      if (programguideTimeRowAnchor == null) {
        break missingId;
      }

      id = R.id.programguide_timeline_row_negative_margin;
      Space programguideTimelineRowNegativeMargin = rootView.findViewById(id);
      if (programguideTimelineRowNegativeMargin == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      SubpixelTextView selectedDate = rootView.findViewById(id);
      if (selectedDate == null) {
        break missingId;
      }

      // The arguments are passed positionally, so any reordering here or in the constructor's
      // parameters would silently store views in the wrong fields wherever their types match.
      return new ProgramguideFragmentBinding((ConstraintLayout) rootView, focusCatcher,
          guideBinding, infoContainer, leftChannelGuideline, posterContainer,
          posterContainerAnchor, programguideConstraintRoot, programguideContentAnimator,
          programguideCurrentDateBinding, programguideCurrentTimeIndicatorBinding,
          programguideErrorMessage, programguideGrid, programguideTimeRow,
          programguideTimeRowAnchor, programguideTimelineRowNegativeMargin, progress, selectedDate);
    }
    // For example, if the grid were absent, every earlier lookup would have succeeded and id would
    // hold the programguide_grid id, giving a message ending in "id/programguide_grid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

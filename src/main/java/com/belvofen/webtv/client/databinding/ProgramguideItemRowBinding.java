/*
 * Binds one row of the program guide: a LinearLayout root holding an included channel cell and a
 * ProgramGuideRowGridView. bind finds the channel cell's view and at once binds it through
 * ProgramguideItemChannelBinding.bind, so the row binding carries a nested binding for the logo,
 * name and number. The row grid is looked up after that. A missing view at either level ends in a
 * NullPointerException naming the missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.epg.row.ProgramGuideRowGridView;

public final class ProgramguideItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose root is the view found under programguide_channel_container.
   */
  @NonNull
  public final ProgramguideItemChannelBinding programguideChannelContainer;

  @NonNull
  public final ProgramGuideRowGridView row;

  private ProgramguideItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ProgramguideItemChannelBinding programguideChannelContainer,
      @NonNull ProgramGuideRowGridView row) {
    this.rootView = rootView;
    this.programguideChannelContainer = programguideChannelContainer;
    this.row = row;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the row root; attaching is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.programguide_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.programguide_channel_container;
      View programguideChannelContainer = rootView.findViewById(id);
      if (programguideChannelContainer == null) {
        break missingId;
      }
      // The nested bind needs the found view to be a ConstraintLayout with a logo, name and number
      // child. If one is missing it throws, naming the inner id, before the row id is ever
      // checked.
      ProgramguideItemChannelBinding programguideChannelContainerBinding = ProgramguideItemChannelBinding.bind(programguideChannelContainer);

      id = R.id.row;
      ProgramGuideRowGridView row = rootView.findViewById(id);
      if (row == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws a ClassCastException after
      // both lookups have succeeded.
      return new ProgramguideItemRowBinding((LinearLayout) rootView,
          programguideChannelContainerBinding, row);
    }
    // Only the two ids checked here can appear in this message; failures inside the channel cell
    // are reported by its own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the channel cell of the program guide: a ConstraintLayout root that holds a logo, a name
 * and a number view. bind assigns the root itself to programguideChannelContainer instead of
 * looking up a child, so that field and getRoot return the same object.
 * ProgramguideItemRowBinding.bind calls this bind on the view it finds under its channel-container
 * id, so that view must itself be the ConstraintLayout holding these three children.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ProgramguideItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout programguideChannelContainer;

  @NonNull
  public final ImageView programguideChannelLogo;

  @NonNull
  public final TextView programguideChannelName;

  @NonNull
  public final TextView programguideChannelNumber;

  private ProgramguideItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout programguideChannelContainer,
      @NonNull ImageView programguideChannelLogo, @NonNull TextView programguideChannelName,
      @NonNull TextView programguideChannelNumber) {
    this.rootView = rootView;
    this.programguideChannelContainer = programguideChannelContainer;
    this.programguideChannelLogo = programguideChannelLogo;
    this.programguideChannelName = programguideChannelName;
    this.programguideChannelNumber = programguideChannelNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the cell root for bind; attaching is
    // done by hand only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.programguide_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemChannelBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // id is assigned before every break, which keeps it definitely assigned on the error path
    // after the block.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws a ClassCastException
      // and no lookup is made.
      ConstraintLayout programguideChannelContainer = (ConstraintLayout) rootView;

      // Lookups run as logo, then name, then number, and the first missing one is the only id
      // reported.
      id = R.id.programguide_channel_logo;
      ImageView programguideChannelLogo = rootView.findViewById(id);
      if (programguideChannelLogo == null) {
        break missingId;
      }

      id = R.id.programguide_channel_name;
      TextView programguideChannelName = rootView.findViewById(id);
      if (programguideChannelName == null) {
        break missingId;
      }

      id = R.id.programguide_channel_number;
      TextView programguideChannelNumber = rootView.findViewById(id);
      if (programguideChannelNumber == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object as
      // programguideChannelContainer.
      return new ProgramguideItemChannelBinding((ConstraintLayout) rootView,
          programguideChannelContainer, programguideChannelLogo, programguideChannelName,
          programguideChannelNumber);
    }
    // getResourceName maps the failed id back to its name, such as "id/programguide_channel_name"
    // when only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_state_tv_channels_empty layout: a ConstraintLayout root with one SubpixelTextView
 * under the id emptyView. inflate builds the view tree, attaches it to the parent if requested,
 * and passes the root to bind. bind finds the text view and stores both views in a new holder, or
 * throws naming the id it could not find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewStateTvChannelsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView emptyView;

  private ViewStateTvChannelsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateTvChannelsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateTvChannelsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is only used here for layout parameters; the explicit addView
    // below is the only way the view gets attached.
    View root = inflater.inflate(R.layout.view_state_tv_channels_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateTvChannelsEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The id comes from the br.com.ittv.mw.client.tv R class, while the layout comes from
      // com.belvofen.webtv.client.R; both must name the same resources.
      id = br.com.ittv.mw.client.tv.R.id.emptyView;
      // findViewById searches the root and its descendants, and the result takes the type of this
      // variable. A view of another class under this id therefore throws ClassCastException rather
      // than reaching the break.
      SubpixelTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      return new ViewStateTvChannelsEmptyBinding((ConstraintLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

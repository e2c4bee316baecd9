/*
 * Binds a FrameLayout cell that contains a single tvLogo image, found by id under the root.
 * inflate creates the cell, attaches it only on request, and passes it to bind, which returns the
 * binding or throws a NullPointerException naming the missing view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewEpgChannelCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewCompat tvLogo;

  private ViewEpgChannelCellBinding(@NonNull FrameLayout rootView, @NonNull ImageViewCompat tvLogo) {
    this.rootView = rootView;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpgChannelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpgChannelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_epg_channel_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpgChannelCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves id set to the last id looked up, so after a break the message can
    // name that view; a cell without tvLogo fails with "Missing required view with ID: " followed
    // by the full package:id/tvLogo resource name.
    missingId: {
      id = R.id.tvLogo;
      ImageViewCompat tvLogo = (ImageViewCompat) rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      return new ViewEpgChannelCellBinding((FrameLayout) rootView, tvLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

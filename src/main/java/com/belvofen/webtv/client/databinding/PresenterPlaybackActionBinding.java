/*
 * Binds the presenter_playback_action layout, a CardView root with an ImageViewCompat icon and two
 * TextViews, text1 and text2. bind looks the three children up in that order under the platform
 * ids android.R.id.icon, text1 and text2. It throws a NullPointerException naming the first one
 * absent, so callers get either a complete binding or an exception.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterPlaybackActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private PresenterPlaybackActionBinding(@NonNull CardView rootView,
      @NonNull ImageViewCompat icon, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterPlaybackActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterPlaybackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_playback_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterPlaybackActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The platform id is used, so the icon view must carry android.R.id.icon. A view found under
      // that id that is not an ImageViewCompat makes the assignment throw ClassCastException.
      id = android.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The CardView cast throws ClassCastException
      // for any other root type.
      return new PresenterPlaybackActionBinding((CardView) rootView, icon, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

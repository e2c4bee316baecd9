/*
 * Binds the channels-list variant of the navigation info layout: a ConstraintLayout root with two
 * TextViews and one TextViewCompat. inflate produces the root and hands it to bind. Bind checks
 * the three children in order and either returns a binding holding all of them or throws, naming
 * the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class ViewNavigationInfoChannelsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextViewCompat text3;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private ViewNavigationInfoChannelsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextViewCompat text3) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationInfoChannelsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationInfoChannelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only. The root is added to it below when
    // attachToParent is true, which then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.view_navigation_info_channels_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationInfoChannelsListBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // On any break, id still holds the last id tried. For example, if text1 is found and text2 is
    // absent, the block exits with id set to text2's id and the message reports that name.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = androidx.work.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.text3;
      // The assignment casts to TextViewCompat, so a different view class under this id throws
      // ClassCastException rather than breaking out.
      TextViewCompat text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the type of the layout's root.
      return new ViewNavigationInfoChannelsListBinding((ConstraintLayout) rootView, text1, text2,
          text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

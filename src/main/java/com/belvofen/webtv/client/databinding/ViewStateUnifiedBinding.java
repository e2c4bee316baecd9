/*
 * Binds the view_state_unified layout, a ScrollView root holding a RecyclerView, a ProgressBar and
 * two SubpixelTextViews, all under platform ids from android.R.id. bind looks the four children up
 * in a fixed order and stops at the first one that is absent, so the exception names only that one
 * id. A successful bind yields a holder in which each child field is non-null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewStateUnifiedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SubpixelTextView text1;

  @NonNull
  public final SubpixelTextView text2;

  private ViewStateUnifiedBinding(@NonNull ScrollView rootView, @NonNull RecyclerView list,
      @NonNull ProgressBar progress, @NonNull SubpixelTextView text1,
      @NonNull SubpixelTextView text2) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_state_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateUnifiedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // These ids come from android.R.id, so the layout must declare its views with the platform
      // id names list, progress, text1 and text2.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = android.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // For example, if list and progress are found but text1 is absent, id holds
      // android.R.id.text1 when the break runs, and the message names that resource.
      id = android.R.id.text1;
      SubpixelTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      SubpixelTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a ScrollView. The four children were each checked above, so the
      // constructor never receives null.
      return new ViewStateUnifiedBinding((ScrollView) rootView, list, progress, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

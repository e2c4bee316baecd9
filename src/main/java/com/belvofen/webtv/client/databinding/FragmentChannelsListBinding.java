/*
 * Holds typed references to the channels list layout, whose root is a MultiStateView that also
 * serves as the loading view. The root holds a text view for the empty state, a frame used as a
 * focus wrapper and a RecyclerView of items. inflate always ends in bind, which resolves the three
 * children by ID in order and throws on the first one missing. The root is never looked up, only
 * cast.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentChannelsListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout focusWrapper;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final MultiStateView loadingView;

  private FragmentChannelsListBinding(@NonNull MultiStateView rootView,
      @NonNull TextView emptyView, @NonNull FrameLayout focusWrapper,
      @NonNull RecyclerView itemsList, @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.focusWrapper = focusWrapper;
    this.itemsList = itemsList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channels_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsListBinding bind(@NonNull View rootView) {
    // Only the three child lookups can fail, so id always names one of them when the exception is
    // built.
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.focusWrapper;
      FrameLayout focusWrapper = rootView.findViewById(id);
      if (focusWrapper == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.itemsList;
      RecyclerView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      // The root view itself serves as the loading view.
      MultiStateView loadingView = (MultiStateView) rootView;

      // The same MultiStateView object is stored as both root and loadingView, so a state change
      // made through either reference acts on the whole layout; a root of another type throws
      // ClassCastException.
      return new FragmentChannelsListBinding((MultiStateView) rootView, emptyView, focusWrapper,
          itemsList, loadingView);
    }
    // Example: if focusWrapper is absent, id still holds its ID at the break and the message gives
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

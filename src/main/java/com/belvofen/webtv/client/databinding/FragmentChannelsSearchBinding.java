/*
 * Holds typed references to the channels search layout: a frame-layout root containing a channel
 * RecyclerView, an empty-state text, a loading MultiStateView and a text input. inflate always
 * ends in bind, and bind also accepts a view that is already inflated. bind looks up the four
 * children by ID in a fixed order and builds the binding only when every one is found. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentChannelsSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final SubpixelTextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentChannelsSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView channelsList, @NonNull SubpixelTextView emptyView,
      @NonNull MultiStateView loadingView, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the addView below attaches instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channels_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsSearchBinding bind(@NonNull View rootView) {
    // id always carries the ID of the lookup in progress, which lets the code after the block
    // report the one that failed.
    int id;
    missingId: {
      // All four IDs come from the same R class, and the inflated layout must contain views under
      // each of them.
      id = br.com.ittv.mw.client.tv.R.id.channelsList;
      RecyclerView channelsList = rootView.findViewById(id);
      if (channelsList == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.emptyView;
      SubpixelTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.loadingView;
      MultiStateView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.searchInput;
      EditTextCompat searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentChannelsSearchBinding((FrameLayout) rootView, channelsList, emptyView,
          loadingView, searchInput);
    }
    // Example: if searchInput is absent, the first three lookups succeed, id ends on searchInput's
    // ID, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

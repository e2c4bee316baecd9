/*
 * Binds the channel search layout's views to typed fields so callers avoid repeated lookups.
 * inflate expands the layout resource, attaches it to the parent only when asked, and always hands
 * the root to bind. bind finds the list, empty text, loading state view and search input by id,
 * and throws if any one is absent, so a built instance never holds a null child. The root must be
 * a FrameLayout because bind casts it.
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
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentPlaybackChannelsSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentPlaybackChannelsSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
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
  public static FragmentPlaybackChannelsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not taken from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackChannelsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and calls addView afterwards, so parent only supplies
    // layout parameters to the inflater; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_playback_channels_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackChannelsSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id names the first missing view; the
    // checks run channelsList, emptyView, loadingView, searchInput.
    missingId: {
      id = R.id.channelsList;
      RecyclerView channelsList = rootView.findViewById(id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MultiStateView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditTextCompat searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      return new FragmentPlaybackChannelsSearchBinding((FrameLayout) rootView, channelsList,
          emptyView, loadingView, searchInput);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the channels layout of the playback catalog, whose root is a MultiStateView, in an object
 * that holds its list and empty view. The inflate overloads create the layout and pass it to bind,
 * which looks up the two children by id and throws if either is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentTvPlaybackCatalogChannelsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  /**
   * Same object as the root, filled by bind casting rootView rather than by an id lookup.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentTvPlaybackCatalogChannelsBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only after inflation and only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogChannelsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id last searched, so after a break it names the missing view.
    // channelsList is checked before emptyView, so it is reported first when both are absent.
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

      // The root has to be a MultiStateView, or this cast throws ClassCastException.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentTvPlaybackCatalogChannelsBinding((MultiStateView) rootView, channelsList,
          emptyView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

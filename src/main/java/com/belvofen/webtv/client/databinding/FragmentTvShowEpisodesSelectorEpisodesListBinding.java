/*
 * Wraps the episodes list layout of the show episode selector, rooted in a MultiStateView, in an
 * object that holds its empty view and episode grid. The inflate overloads create the layout and
 * hand it to bind, which finds both children by id and throws if either is missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowEpisodesSelectorEpisodesListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final VerticalGridView episodes;

  /**
   * Same object as rootView, filled by bind casting the root rather than by an id lookup.
   */
  @NonNull
  public final MultiStateView multiStateView;

  private FragmentTvShowEpisodesSelectorEpisodesListBinding(@NonNull MultiStateView rootView,
      @NonNull TextView emptyView, @NonNull VerticalGridView episodes,
      @NonNull MultiStateView multiStateView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.episodes = episodes;
    this.multiStateView = multiStateView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_show_episodes_selector_episodes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowEpisodesSelectorEpisodesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // emptyView is checked before episodes, so if both are absent the message names emptyView.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.episodes;
      VerticalGridView episodes = rootView.findViewById(id);
      if (episodes == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a MultiStateView, and only after both
      // lookups have succeeded.
      MultiStateView multiStateView = (MultiStateView) rootView;

      return new FragmentTvShowEpisodesSelectorEpisodesListBinding((MultiStateView) rootView,
          emptyView, episodes, multiStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the season details layout, whose root is a MultiStateView, to fields for the episode list,
 * its PersistentFocusWrapper container, a new-episode button and three SubpixelTextView labels.
 * bind looks up each required view by id, stops at the first one that is absent, and throws
 * NullPointerException with its resource name. The root is never looked up by id: it is cast once
 * and stored both as rootView and as stateView, so getRoot() and stateView return the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentSeasonDetailsBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView episodes;

  @NonNull
  public final PersistentFocusWrapper episodesContainer;

  @NonNull
  public final Button newEpisode;

  @NonNull
  public final SubpixelTextView seasonTitle;

  @NonNull
  public final SubpixelTextView seasonYear;

  /**
   * Holds the same reference as rootView rather than a separate child view, so anything done
   * through stateView acts on the root.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView tvShowTitle;

  private FragmentSeasonDetailsBinding(@NonNull MultiStateView rootView,
      @NonNull RecyclerView episodes, @NonNull PersistentFocusWrapper episodesContainer,
      @NonNull Button newEpisode, @NonNull SubpixelTextView seasonTitle,
      @NonNull SubpixelTextView seasonYear, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView tvShowTitle) {
    this.rootView = rootView;
    this.episodes = episodes;
    this.episodesContainer = episodesContainer;
    this.newEpisode = newEpisode;
    this.seasonTitle = seasonTitle;
    this.seasonYear = seasonYear;
    this.stateView = stateView;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root; the parent, if any, only
    // shapes its layout params, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_season_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and each one assigns id first so that the error path can name
      // the view that failed.
      id = br.com.ittv.mw.client.tv.R.id.episodes;
      RecyclerView episodes = (RecyclerView) rootView.findViewById(id);
      if (episodes == null) {
        break missingId;
      }

      id = R.id.episodesContainer;
      PersistentFocusWrapper episodesContainer = (PersistentFocusWrapper) rootView.findViewById(id);
      if (episodesContainer == null) {
        break missingId;
      }

      // The field is named newEpisode but the id looked up is new_episode; on failure, the message
      // shows the resource name of new_episode.
      id = br.com.ittv.mw.client.tv.R.id.new_episode;
      Button newEpisode = (Button) rootView.findViewById(id);
      if (newEpisode == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seasonTitle;
      SubpixelTextView seasonTitle = (SubpixelTextView) rootView.findViewById(id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seasonYear;
      SubpixelTextView seasonYear = (SubpixelTextView) rootView.findViewById(id);
      if (seasonYear == null) {
        break missingId;
      }

      // No lookup and no null check, since the root itself is the state view. A root that is not a
      // MultiStateView throws ClassCastException here, before tvShowTitle is ever checked.
      MultiStateView stateView = (MultiStateView) rootView;

      id = br.com.ittv.mw.client.tv.R.id.tvShowTitle;
      SubpixelTextView tvShowTitle = (SubpixelTextView) rootView.findViewById(id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // stateView is passed twice, once as the root and once as the stateView field.
      return new FragmentSeasonDetailsBinding(stateView, episodes, episodesContainer, newEpisode, seasonTitle, seasonYear, stateView, tvShowTitle);
    }
    // Reached only through a break; id then holds the id of the first view not found, for example
    // new_episode if the button is missing while episodes and episodesContainer were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

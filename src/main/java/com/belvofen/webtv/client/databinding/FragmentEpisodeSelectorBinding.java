/*
 * Binds the episode selector layout, whose root is a LinearLayout holding a title, a grid of
 * seasons, a divider, a state-switching container and a frame for the episode list. bind looks up
 * the five children in order and builds the binding only if each is present. Both inflate
 * overloads end in bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.kennyc.view.MultiStateView;

public final class FragmentEpisodeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View because the divider is only shown or hidden, and no subclass method is
   * needed.
   */
  @NonNull
  public final View divider;

  /**
   * Empty container into which the episode list is placed by code outside this binding.
   */
  @NonNull
  public final FrameLayout episodesContainer;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final VerticalGridView seasons;

  @NonNull
  public final TextView title;

  private FragmentEpisodeSelectorBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FrameLayout episodesContainer, @NonNull MultiStateView multiStateView,
      @NonNull VerticalGridView seasons, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.episodesContainer = episodesContainer;
    this.multiStateView = multiStateView;
    this.seasons = seasons;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is manual, so bind receives the selector
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeSelectorBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // id is updated before every lookup, so leaving the block early leaves it naming the absent
    // view.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.episodesContainer;
      FrameLayout episodesContainer = rootView.findViewById(id);
      if (episodesContainer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.multiStateView;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.seasons;
      VerticalGridView seasons = rootView.findViewById(id);
      if (seasons == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentEpisodeSelectorBinding((LinearLayout) rootView, divider, episodesContainer,
          multiStateView, seasons, title);
    }
    // Builds the message from the resource name, so a missing season grid reads as ":id/seasons"
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

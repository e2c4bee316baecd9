/*
 * Binds the TV-shows search screen layout: a search input, a MultiStateView, a progress bar and a
 * focus-dispatching container with the result RecyclerView, all under a PersistentFocusWrapper
 * root. inflate creates the view unattached, adds it to the parent if asked, and hands it to bind.
 * bind resolves every child by id and throws on the first one it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.DispatchFocusFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowsSearchBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; unlike the list screen's binding, the state view
   * here is a separate child, not the root.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final EditTextCompat searchInput;

  /**
   * Found by id as a child rather than being the root view.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final RecyclerView tvShows;

  @NonNull
  public final DispatchFocusFrameLayout tvShowsContainer;

  private FragmentTvShowsSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull ContentLoadingProgressBar progress, @NonNull EditTextCompat searchInput,
      @NonNull MultiStateView stateView, @NonNull RecyclerView tvShows,
      @NonNull DispatchFocusFrameLayout tvShowsContainer) {
    this.rootView = rootView;
    this.progress = progress;
    this.searchInput = searchInput;
    this.stateView = stateView;
    this.tvShows = tvShows;
    this.tvShowsContainer = tvShowsContainer;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tv_shows_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order progress, searchInput, stateView, tvShows, tvShowsContainer; the
   * first null stops the block and reports that view's id.
   */
  @NonNull
  public static FragmentTvShowsSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.searchInput;
      EditTextCompat searchInput = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.searchInput);
      if (searchInput == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.stateView;
      MultiStateView stateView = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.stateView);
      if (stateView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.tvShows;
      RecyclerView tvShows = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.tvShows);
      if (tvShows == null) {
        break missingId;
      }

      id = R.id.tvShowsContainer;
      DispatchFocusFrameLayout tvShowsContainer = rootView.findViewById(R.id.tvShowsContainer);
      if (tvShowsContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // PersistentFocusWrapper, even if every child was found.
      return new FragmentTvShowsSearchBinding((PersistentFocusWrapper) rootView, progress,
          searchInput, stateView, tvShows, tvShowsContainer);
    }
    // getResourceName gives the full package:id/name form, for example one ending in
    // id/searchInput when the input is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

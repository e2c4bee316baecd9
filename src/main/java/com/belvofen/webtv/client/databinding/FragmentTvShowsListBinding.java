/*
 * Binds the TV-shows list screen layout, whose root is a MultiStateView holding a progress bar, an
 * empty-state text and a focus-dispatching container around the show list. inflate creates the
 * view and passes it to bind, which resolves each child by id and throws with the first missing
 * id, so every field of a built instance is non-null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.DispatchFocusFrameLayout;
import com.kennyc.view.MultiStateView;

public final class FragmentTvShowsListBinding implements ViewBinding {
  /**
   * Same object as stateView; getRoot returns it typed as MultiStateView.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * Not looked up by id: bind takes the root view itself, so this refers to the whole screen's
   * root.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final DispatchFocusFrameLayout tvShowsContainer;

  @NonNull
  public final RecyclerView tvShowsList;

  private FragmentTvShowsListBinding(@NonNull MultiStateView rootView, @NonNull TextView emptyView,
      @NonNull ContentLoadingProgressBar progress, @NonNull MultiStateView stateView,
      @NonNull DispatchFocusFrameLayout tvShowsContainer, @NonNull RecyclerView tvShowsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progress = progress;
    this.stateView = stateView;
    this.tvShowsContainer = tvShowsContainer;
    this.tvShowsList = tvShowsList;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvShowsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tv_shows_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvShowsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // Each lookup first stores its id, so an early break leaves id naming the missing view for the
    // message below.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.emptyView;
      TextView emptyView = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose root is not a
      // MultiStateView.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.tvShowsContainer;
      DispatchFocusFrameLayout tvShowsContainer = rootView.findViewById(R.id.tvShowsContainer);
      if (tvShowsContainer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.tvShowsList;
      RecyclerView tvShowsList = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.tvShowsList);
      if (tvShowsList == null) {
        break missingId;
      }

      return new FragmentTvShowsListBinding((MultiStateView) rootView, emptyView, progress,
          stateView, tvShowsContainer, tvShowsList);
    }
    // Example: without the progress bar, id holds the progress id and the message ends in its
    // resource name, id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

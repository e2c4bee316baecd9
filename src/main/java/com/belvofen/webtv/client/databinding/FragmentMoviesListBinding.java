/*
 * Binds the movies list layout, whose root is a MultiStateView that also serves as the loadingView
 * field. inflate builds the layout and hands its root to bind. bind looks up the empty-state text,
 * the item list and the loading-more progress bar by id, in that order, and throws a
 * NullPointerException naming the first one missing.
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
import com.kennyc.view.MultiStateView;

public final class FragmentMoviesListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ContentLoadingProgressBar loadingMoreProgress;

  /**
   * Not a child found by id: this is the root view itself, cast in bind.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentMoviesListBinding(@NonNull MultiStateView rootView, @NonNull TextView emptyView,
      @NonNull RecyclerView itemsList,
      @NonNull ContentLoadingProgressBar loadingMoreProgress,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.itemsList = itemsList;
    this.loadingMoreProgress = loadingMoreProgress;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below so that the inflated root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_movies_list, parent, false);
    // With attachToParent true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id naming that view, which skips the constructor.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = rootView.findViewById(R.id.itemsList);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.loadingMoreProgress;
      ContentLoadingProgressBar loadingMoreProgress = rootView.findViewById(R.id.loadingMoreProgress);
      if (loadingMoreProgress == null) {
        break missingId;
      }

      // No id lookup for this field, so a root that is not a MultiStateView throws
      // ClassCastException instead of the missing-view error.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentMoviesListBinding((MultiStateView) rootView, emptyView, itemsList,
          loadingMoreProgress, loadingView);
    }
    // Reached only after a break; the message carries the full resource name of the last id
    // assigned, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

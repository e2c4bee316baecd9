/*
 * Holds the views of the movie search layout, rooted at a PersistentFocusWrapper. inflate creates
 * the layout and delegates to bind. bind looks up the empty text, the MultiStateView, the movie
 * list and the search input by id, in that order, and then casts the root. The first id that finds
 * nothing ends binding with a NullPointerException naming it.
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
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentMoviesSearchBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * A descendant found by id, separate from the root; this differs from the list layout, where the
   * MultiStateView is the root.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final RecyclerView moviesList;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentMoviesSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView emptyView, @NonNull MultiStateView loadingView,
      @NonNull RecyclerView moviesList, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.moviesList = moviesList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent. addView below attaches
    // it, and the inflated root is still what gets bound.
    View root = inflater.inflate(R.layout.fragment_movies_search, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break jumps to the error path with id set to the view that was missing, so the later
    // lookups are skipped.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      MultiStateView loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moviesList;
      RecyclerView moviesList = rootView.findViewById(R.id.moviesList);
      if (moviesList == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditTextCompat searchInput = rootView.findViewById(R.id.searchInput);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // rather than the missing-view message.
      return new FragmentMoviesSearchBinding((PersistentFocusWrapper) rootView, emptyView,
          loadingView, moviesList, searchInput);
    }
    // getResourceName gives the full package:id/name text used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

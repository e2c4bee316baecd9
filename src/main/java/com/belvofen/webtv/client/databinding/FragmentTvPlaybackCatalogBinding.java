/*
 * Wraps the catalog screen layout, whose root is an RxFocusedFrameLayout, in an object that holds
 * typed references to its child views, so callers reach them without repeated lookups. Both
 * inflate overloads create the layout with the inflater and hand the result to bind. bind finds
 * every required child by id and throws at the first one that is absent. The nested instructions
 * layout gets its own binding object, built from its container view. Each field is set once in the
 * constructor and never changes.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;
import com.kennyc.view.MultiStateView;

public final class FragmentTvPlaybackCatalogBinding implements ViewBinding {
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final View containerDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyView;

  /**
   * Binding for the included instructions layout, built by that layout's own bind from the view
   * with the instructions id, not a plain view reference.
   */
  @NonNull
  public final ViewNavigationInfoChannelsListBinding instructions;

  @NonNull
  public final MultiStateView loadingView;

  /**
   * Holds the same object as rootView, because bind fills both by casting the root view.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  private FragmentTvPlaybackCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull LinearLayout categoriesContainer,
      @NonNull RecyclerView categoriesList, @NonNull RecyclerView channelsList,
      @NonNull View containerDivider, @NonNull View divider, @NonNull TextView emptyView,
      @NonNull ViewNavigationInfoChannelsListBinding instructions,
      @NonNull MultiStateView loadingView, @NonNull RxFocusedFrameLayout root) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.categoriesContainer = categoriesContainer;
    this.categoriesList = categoriesList;
    this.channelsList = channelsList;
    this.containerDivider = containerDivider;
    this.divider = divider;
    this.emptyView = emptyView;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.root = root;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, and the view is added afterwards only when attachToParent
    // is true, which then needs a non-null parent. A non-null parent with false still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, if categoriesList and emptyView are both missing, the message names categoriesList.
    missingId: {
      id = R.id.arrowDown;
      ImageViewCompat arrowDown = rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.categoriesContainer;
      LinearLayout categoriesContainer = rootView.findViewById(id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = rootView.findViewById(id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.channelsList;
      RecyclerView channelsList = rootView.findViewById(id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.containerDivider;
      View containerDivider = rootView.findViewById(id);
      if (containerDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.instructions;
      View instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }
      // Runs only once the container view exists, and the nested bind can itself throw for views
      // missing inside the included layout.
      ViewNavigationInfoChannelsListBinding binding_instructions = ViewNavigationInfoChannelsListBinding.bind(instructions);

      id = R.id.loadingView;
      MultiStateView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must itself be an RxFocusedFrameLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentTvPlaybackCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown,
          categoriesContainer, categoriesList, channelsList, containerDivider, divider, emptyView,
          binding_instructions, loadingView, root);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

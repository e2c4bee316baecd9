/*
 * Holds typed references to the views of the movies catalog layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds each required child by id, wraps the two included sections in ViewNavigationInfoBinding
 * and then constructs the holder. The first child that is not found stops binding with a
 * NullPointerException naming that id. The root must itself be an RxFocusedFrameLayout, since bind
 * casts it and exposes it through both getRoot and the public root field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;

public final class FragmentMoviesCatalogBinding implements ViewBinding {
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final ImageViewCompat arrowUp;

  @NonNull
  public final RxFocusedFrameLayout catalogFragmentContainer;

  @NonNull
  public final RxFocusedFrameLayout categoriesList;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final View dividerDown;

  @NonNull
  public final View dividerUp;

  @NonNull
  public final RecyclerView genresList;

  /**
   * A nested binding over the view with id guide rather than a plain view reference, so the
   * included layout's own children are reached through it.
   */
  @NonNull
  public final ViewNavigationInfoBinding guide;

  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  /**
   * The layout's root view itself, not a child looked up by id, and identical to what getRoot
   * returns.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  /**
   * Private, so an instance comes only from bind, which has already checked every argument for
   * null before calling this.
   */
  private FragmentMoviesCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull ImageViewCompat arrowUp,
      @NonNull RxFocusedFrameLayout catalogFragmentContainer,
      @NonNull RxFocusedFrameLayout categoriesList, @NonNull TextClock clock,
      @NonNull LinearLayout dates, @NonNull View dividerDown, @NonNull View dividerUp,
      @NonNull RecyclerView genresList, @NonNull ViewNavigationInfoBinding guide,
      @NonNull ViewNavigationInfoBinding instructions, @NonNull LinearLayout leftPanel,
      @NonNull ImageViewCompat logo, @NonNull RxFocusedFrameLayout root) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.catalogFragmentContainer = catalogFragmentContainer;
    this.categoriesList = categoriesList;
    this.clock = clock;
    this.dates = dates;
    this.dividerDown = dividerDown;
    this.dividerUp = dividerUp;
    this.genresList = genresList;
    this.guide = guide;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.root = root;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. parent is still passed so the root's
    // layout params are built from it, and adding the view explicitly below keeps the inflated
    // root, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.fragment_movies_catalog, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A lookup that finds nothing breaks out of this block with id still set to that view's id;
    // only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.arrowDown;
      ImageViewCompat arrowDown = rootView.findViewById(R.id.arrowDown);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageViewCompat arrowUp = rootView.findViewById(R.id.arrowUp);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.catalog_fragment_container;
      RxFocusedFrameLayout catalogFragmentContainer = rootView.findViewById(R.id.catalog_fragment_container);
      if (catalogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RxFocusedFrameLayout categoriesList = rootView.findViewById(R.id.categoriesList);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = rootView.findViewById(R.id.clock);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(R.id.dates);
      if (dates == null) {
        break missingId;
      }

      id = R.id.dividerDown;
      View dividerDown = rootView.findViewById(R.id.dividerDown);
      if (dividerDown == null) {
        break missingId;
      }

      id = R.id.dividerUp;
      View dividerUp = rootView.findViewById(R.id.dividerUp);
      if (dividerUp == null) {
        break missingId;
      }

      id = R.id.genresList;
      RecyclerView genresList = rootView.findViewById(R.id.genresList);
      if (genresList == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = rootView.findViewById(R.id.guide);
      if (guide == null) {
        break missingId;
      }
      // The included layout's children are bound as soon as its container is found, before the
      // later lookups run.
      ViewNavigationInfoBinding binding_guide = ViewNavigationInfoBinding.bind(guide);

      id = R.id.instructions;
      View instructions = rootView.findViewById(R.id.instructions);
      if (instructions == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = R.id.leftPanel;
      LinearLayout leftPanel = rootView.findViewById(R.id.leftPanel);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      // Cast instead of an id lookup, because the root field is the root view itself; a root of
      // another type throws ClassCastException here rather than the missing-view error.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentMoviesCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown, arrowUp,
          catalogFragmentContainer, categoriesList, clock, dates, dividerDown, dividerUp,
          genresList, binding_guide, binding_instructions, leftPanel, logo, root);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so a missing dates view is reported with a name ending in id/dates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

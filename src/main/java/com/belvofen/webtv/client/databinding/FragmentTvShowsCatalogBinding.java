/*
 * Wraps the TV-shows catalog screen layout with typed, non-null references to its arrows,
 * dividers, clock, date strip, genre list, left panel and logo, plus two nested navigation-info
 * bindings. Callers either inflate the layout, which then runs bind on the new view, or call bind
 * on a view that is already inflated. bind looks up each child by id in a fixed order and stops at
 * the first one it cannot find, so a constructed instance never holds a null field. getRoot
 * returns the top-level frame, which must itself be an RxFocusedFrameLayout.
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

public final class FragmentTvShowsCatalogBinding implements ViewBinding {
  /**
   * The layout's top view; the same object is also exposed as the public root field.
   */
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
   * Child bindings for two includes of the navigation-info layout, each wrapping the included view
   * found under its own id.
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
   * Same instance as rootView, cast from it in bind, so both references point at one view.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentTvShowsCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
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
  public static FragmentTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the layout root are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so parent only supplies layout
    // params; passing attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_tv_shows_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; the argument must itself be an
   * RxFocusedFrameLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTvShowsCatalogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // id is set before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.arrowDown;
      ImageViewCompat arrowDown = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.arrowDown);
      if (arrowDown == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.arrowUp;
      ImageViewCompat arrowUp = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.arrowUp);
      if (arrowUp == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.catalog_fragment_container;
      RxFocusedFrameLayout catalogFragmentContainer = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.catalog_fragment_container);
      if (catalogFragmentContainer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.categoriesList;
      RxFocusedFrameLayout categoriesList = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.categoriesList);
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

      id = br.com.ittv.mw.client.tv.R.id.dividerDown;
      View dividerDown = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.dividerDown);
      if (dividerDown == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.dividerUp;
      View dividerUp = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.dividerUp);
      if (dividerUp == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.genresList;
      RecyclerView genresList = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.genresList);
      if (genresList == null) {
        break missingId;
      }

      id = R.id.guide;
      // Found as a plain View because the field holds a nested binding;
      // ViewNavigationInfoBinding.bind then wraps it.
      View guide = rootView.findViewById(R.id.guide);
      if (guide == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_guide = ViewNavigationInfoBinding.bind(guide);

      id = br.com.ittv.mw.client.tv.R.id.instructions;
      View instructions = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.instructions);
      if (instructions == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = br.com.ittv.mw.client.tv.R.id.leftPanel;
      LinearLayout leftPanel = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.leftPanel);
      if (leftPanel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.logo);
      if (logo == null) {
        break missingId;
      }

      // No lookup is needed for root: it is the argument itself.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentTvShowsCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown, arrowUp,
          catalogFragmentContainer, categoriesList, clock, dates, dividerDown, dividerUp,
          genresList, binding_guide, binding_instructions, leftPanel, logo, root);
    }
    // getResourceName turns the numeric id into a package:id/name string, so a missing logo, for
    // example, yields a message ending in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

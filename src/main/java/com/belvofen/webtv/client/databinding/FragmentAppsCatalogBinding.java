/*
 * Holds typed references to the views of the fragment_apps_catalog layout, whose root is an
 * RxFocusedFrameLayout. inflate creates the layout and passes its root to bind. bind finds each
 * required view under the root and wraps the instructions subtree in a ViewNavigationInfoBinding.
 * It also reuses the root as the root field rather than searching for it. The constructor runs
 * only after all lookups succeed; the first miss throws a NullPointerException naming that id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;

public final class FragmentAppsCatalogBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind; the public root field holds this same object.
   */
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final RxFocusedFrameLayout appsCatalogFragmentContainer;

  @NonNull
  public final RxFocusedFrameLayout categoriesList;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  /**
   * This is the binding of the instructions subtree, not the view itself; its inner views are
   * reached through this object.
   */
  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final RecyclerView playlists;

  /**
   * Filled from the root cast, not from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  @NonNull
  public final TextView title;

  private FragmentAppsCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull RxFocusedFrameLayout appsCatalogFragmentContainer,
      @NonNull RxFocusedFrameLayout categoriesList, @NonNull TextClock clock,
      @NonNull LinearLayout dates, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull ConstraintLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull RecyclerView playlists, @NonNull RxFocusedFrameLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.appsCatalogFragmentContainer = appsCatalogFragmentContainer;
    this.categoriesList = categoriesList;
    this.clock = clock;
    this.dates = dates;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.playlists = playlists;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root, not the parent, which bind needs; the
    // parent is used only to compute layout params.
    View root = inflater.inflate(R.layout.fragment_apps_catalog, parent, false);
    if (attachToParent) {
      // Attached here by hand so that the bound root is the child placed in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsCatalogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On any null lookup the block is left with id naming that view; the throw after the block
    // runs only on that path.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.apps_catalog_fragment_container;
      RxFocusedFrameLayout appsCatalogFragmentContainer = rootView.findViewById(id);
      if (appsCatalogFragmentContainer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.categoriesList;
      RxFocusedFrameLayout categoriesList = rootView.findViewById(id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.instructions;
      // Kept as a plain View so the nested binding's bind can read the views inside this subtree.
      View instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = br.com.ittv.mw.client.tv.R.id.leftPanel;
      ConstraintLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.playlists;
      RecyclerView playlists = rootView.findViewById(id);
      if (playlists == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here; id is not changed by this step.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      // This id comes from a library R class; findViewById compares only the int, so it must equal
      // the id the layout gave title.
      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAppsCatalogBinding((RxFocusedFrameLayout) rootView,
          appsCatalogFragmentContainer, categoriesList, clock, dates, binding_instructions,
          leftPanel, logo, playlists, root, title);
    }
    // Example: if playlists is absent, id still holds its value, and the message ends with a name
    // of the form package:id/playlists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the children of the TV catalog layout, whose root is an RxFocusedFrameLayout, as typed
 * final fields. inflate inflates the layout and passes the tree to bind, which can also be called
 * on an existing tree. bind looks up thirteen children by ID in a fixed order and throws on the
 * first absent one, so a returned binding has every field set. Two of those children, guide and
 * instructions, are not stored as views but as the objects ViewNavigationInfoBinding.bind returns
 * for them.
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

public final class FragmentTvCatalogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RxFocusedFrameLayout.
   */
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final ImageViewCompat arrowUp;

  @NonNull
  public final RxFocusedFrameLayout categoriesContainer;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final View dividerDown;

  @NonNull
  public final View dividerUp;

  @NonNull
  public final RxFocusedFrameLayout fragmentContainer;

  /**
   * Holds the binding made for the child with ID guide, not that child view; instructions below is
   * handled the same way.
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
   * Same object as rootView: bind casts the root view and passes it for both parameters, so the
   * root is reachable here as well as through getRoot.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  /**
   * Private, so instances come only from bind once every lookup has found its view.
   */
  private FragmentTvCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull ImageViewCompat arrowUp,
      @NonNull RxFocusedFrameLayout categoriesContainer, @NonNull RecyclerView categoriesList,
      @NonNull TextClock clock, @NonNull LinearLayout dates, @NonNull View dividerDown,
      @NonNull View dividerUp, @NonNull RxFocusedFrameLayout fragmentContainer,
      @NonNull ViewNavigationInfoBinding guide, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull LinearLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull RxFocusedFrameLayout root) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.categoriesContainer = categoriesContainer;
    this.categoriesList = categoriesList;
    this.clock = clock;
    this.dates = dates;
    this.dividerDown = dividerDown;
    this.dividerUp = dividerUp;
    this.fragmentContainer = fragmentContainer;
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
  public static FragmentTvCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and not the parent;
    // attaching, when requested, is done by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_tv_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvCatalogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below breaks out of this block on null, and id then still holds the ID that
    // failed, which the code after the block reports. Finding all thirteen returns from inside the
    // block.
    missingId: {
      id = R.id.arrowDown;
      ImageViewCompat arrowDown = rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageViewCompat arrowUp = rootView.findViewById(id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.categoriesContainer;
      RxFocusedFrameLayout categoriesContainer = rootView.findViewById(id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = rootView.findViewById(id);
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

      id = R.id.dividerDown;
      View dividerDown = rootView.findViewById(id);
      if (dividerDown == null) {
        break missingId;
      }

      id = R.id.dividerUp;
      View dividerUp = rootView.findViewById(id);
      if (dividerUp == null) {
        break missingId;
      }

      // This is the only ID here whose name, fragment_container, differs from its field name.
      id = R.id.fragment_container;
      RxFocusedFrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null; anything it
      // throws is not caught here and reaches the caller.
      ViewNavigationInfoBinding binding_guide = ViewNavigationInfoBinding.bind(guide);

      id = R.id.instructions;
      View instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = R.id.leftPanel;
      LinearLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException
      // after all thirteen lookups have passed.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentTvCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown, arrowUp,
          categoriesContainer, categoriesList, clock, dates, dividerDown, dividerUp,
          fragmentContainer, binding_guide, binding_instructions, leftPanel, logo, root);
    }
    // getResourceName gives the package:type/entry name of the failing ID, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

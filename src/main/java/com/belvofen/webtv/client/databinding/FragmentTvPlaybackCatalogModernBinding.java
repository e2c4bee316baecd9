/*
 * Wraps the modern catalog layout, rooted in a ConstraintLayout, in an object holding typed
 * references to its two arrows, the category and channel lists with their focus wrappers, and a
 * clock. Both inflate overloads create the layout with the inflater and pass it to bind. bind
 * looks up seven children by id in a fixed order and throws a NullPointerException naming the
 * first one missing. None of the children is the root itself, so the root is cast only when the
 * object is built.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentTvPlaybackCatalogModernBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final ImageViewCompat arrowUp;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final PersistentFocusWrapper categoriesContainer;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final PersistentFocusWrapper channelsContainer;

  @NonNull
  public final TextClock clock;

  private FragmentTvPlaybackCatalogModernBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull ImageViewCompat arrowUp,
      @NonNull RecyclerView categories, @NonNull PersistentFocusWrapper categoriesContainer,
      @NonNull RecyclerView channels, @NonNull PersistentFocusWrapper channelsContainer,
      @NonNull TextClock clock) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.categories = categories;
    this.categoriesContainer = categoriesContainer;
    this.channels = channels;
    this.channelsContainer = channelsContainer;
    this.clock = clock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The addView below runs only when requested and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tv_playback_catalog_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackCatalogModernBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each assignment to id comes before its lookup, so a break reports exactly the view just
    // searched. For example, with arrowUp and clock both absent, arrowUp is named because it is
    // checked first.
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

      id = R.id.categories;
      RecyclerView categories = rootView.findViewById(id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.categoriesContainer;
      PersistentFocusWrapper categoriesContainer = rootView.findViewById(id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.channels;
      RecyclerView channels = rootView.findViewById(id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.channelsContainer;
      PersistentFocusWrapper channelsContainer = rootView.findViewById(id);
      if (channelsContainer == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      // The cast runs only after all seven views are found, and it throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentTvPlaybackCatalogModernBinding((ConstraintLayout) rootView, arrowDown,
          arrowUp, categories, categoriesContainer, channels, channelsContainer, clock);
    }
    // Resolves the numeric id to its resource name, so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

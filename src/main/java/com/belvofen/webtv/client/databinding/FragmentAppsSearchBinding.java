/*
 * Holds typed references to the views of the apps search layout: a focus-wrapping root, a result
 * list, an empty-state text, a loading-state view and a text input. Callers either inflate the
 * layout, which always ends in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by ID in a fixed order and builds the binding only when all four are found. The
 * first child that is missing stops the lookup with an exception naming its ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentAppsSearchBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final RecyclerView appsList;

  @NonNull
  public final SubpixelTextView emptyView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final EditTextCompat searchInput;

  private FragmentAppsSearchBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull RecyclerView appsList, @NonNull SubpixelTextView emptyView,
      @NonNull MultiStateView loadingView, @NonNull EditTextCompat searchInput) {
    this.rootView = rootView;
    this.appsList = appsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params here and the addView below does the attaching; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_apps_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsSearchBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.appsList;
      RecyclerView appsList = rootView.findViewById(id);
      if (appsList == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.emptyView;
      SubpixelTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.loadingView;
      MultiStateView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.searchInput;
      EditTextCompat searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast to PersistentFocusWrapper, so a layout whose root is another type throws
      // ClassCastException here.
      return new FragmentAppsSearchBinding((PersistentFocusWrapper) rootView, appsList, emptyView,
          loadingView, searchInput);
    }
    // Example: if loadingView is absent, id still holds its ID when the block is left, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

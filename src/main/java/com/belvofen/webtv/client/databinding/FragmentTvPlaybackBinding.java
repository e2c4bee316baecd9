/*
 * Exposes the children of the TV playback layout, whose root is a PersistentFocusWrapper, as typed
 * final fields. They are the catalog and loading containers, the category and channel lists, an
 * empty-state text and a search field. inflate inflates the layout and passes the tree to bind,
 * which can also wrap an existing tree. bind looks up six children by ID in order and throws on
 * the first absent one, so a returned binding has every field set.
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
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentTvPlaybackBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as PersistentFocusWrapper.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final LinearLayout catalogView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final EditTextCompat search;

  private FragmentTvPlaybackBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull LinearLayout catalogView, @NonNull RecyclerView categoriesList,
      @NonNull RecyclerView channelsList, @NonNull TextView emptyView,
      @NonNull LinearLayout loadingView, @NonNull EditTextCompat search) {
    this.rootView = rootView;
    this.catalogView = catalogView;
    this.categoriesList = categoriesList;
    this.channelsList = channelsList;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.search = search;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent; the
    // explicit addView attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_tv_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlaybackBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the code after the labeled block can name whichever lookup
    // broke out on null.
    int id;
    missingId: {
      id = R.id.catalogView;
      LinearLayout catalogView = rootView.findViewById(id);
      if (catalogView == null) {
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

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search;
      // findViewById is generic, so a view under this ID that is not an EditTextCompat throws
      // ClassCastException here instead of counting as missing.
      EditTextCompat search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException only
      // after all six lookups have passed.
      return new FragmentTvPlaybackBinding((PersistentFocusWrapper) rootView, catalogView,
          categoriesList, channelsList, emptyView, loadingView, search);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

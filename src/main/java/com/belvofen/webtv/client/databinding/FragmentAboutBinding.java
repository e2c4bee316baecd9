/*
 * Holds the views of the fragment_about layout: a MultiStateView root and an items RecyclerView.
 * bind finds items under the root and reuses the root as loadingView, so only one lookup can fail,
 * and it fails with a NullPointerException naming that id.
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
import com.kennyc.view.MultiStateView;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final RecyclerView items;

  /**
   * This is the root itself, not a separate child, so it and getRoot() are one object.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentAboutBinding(@NonNull MultiStateView rootView, @NonNull RecyclerView items,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.items = items;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This is the only view searched for; if it is absent, the block is left with id set to it.
      id = br.com.ittv.mw.client.tv.R.id.items;
      RecyclerView items = rootView.findViewById(id);
      if (items == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of another type throws ClassCastException here.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentAboutBinding((MultiStateView) rootView, items, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

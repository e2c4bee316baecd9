/*
 * Binds the security settings layout, whose root is a PersistentFocusWrapper, to two LinearLayout
 * rows (changePin, pgLevel) and the TextView pgLevelSummary. inflate always inflates detached,
 * attaches to the parent only when asked, and hands the root to bind. bind checks the three ids in
 * order and throws NullPointerException naming the first one not found, so no instance is ever
 * built with a view missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentSecuritySimpleBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final LinearLayout changePin;

  @NonNull
  public final LinearLayout pgLevel;

  @NonNull
  public final TextView pgLevelSummary;

  private FragmentSecuritySimpleBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull LinearLayout changePin, @NonNull LinearLayout pgLevel,
      @NonNull TextView pgLevelSummary) {
    this.rootView = rootView;
    this.changePin = changePin;
    this.pgLevel = pgLevel;
    this.pgLevelSummary = pgLevelSummary;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on the inflated root; with attachToRoot true, inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_security_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySimpleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, so if pgLevel is missing, the lookup for pgLevelSummary never
    // happens and the message names pgLevel.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.changePin;
      LinearLayout changePin = (LinearLayout) rootView.findViewById(id);
      if (changePin == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.pgLevel;
      LinearLayout pgLevel = (LinearLayout) rootView.findViewById(id);
      if (pgLevel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.pgLevelSummary;
      TextView pgLevelSummary = (TextView) rootView.findViewById(id);
      if (pgLevelSummary == null) {
        break missingId;
      }

      // The root is cast to PersistentFocusWrapper so that getRoot returns that type; a root of
      // any other class throws ClassCastException.
      return new FragmentSecuritySimpleBinding((PersistentFocusWrapper) rootView, changePin, pgLevel,
          pgLevelSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

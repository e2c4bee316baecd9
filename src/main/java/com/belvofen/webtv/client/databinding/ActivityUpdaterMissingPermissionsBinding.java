/*
 * Binds the layout shown when the updater lacks permissions: a LinearLayout root with a single
 * grant button. inflate creates the view and calls bind. bind finds the button by id and throws a
 * NullPointerException naming that id when the button is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

/**
 * Exposes the grant button so the screen can attach its permission request to it.
 */
public final class ActivityUpdaterMissingPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button grant;

  private ActivityUpdaterMissingPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button grant) {
    this.rootView = rootView;
    this.grant = grant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterMissingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterMissingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout parameters; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_updater_missing_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterMissingPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup: a missing grant button breaks out with id set for the error message.
    missingId: {
      id = R.id.grant;
      Button grant = (Button) rootView.findViewById(id);
      if (grant == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the root type this layout is expected to have.
      return new ActivityUpdaterMissingPermissionsBinding((LinearLayout) rootView, grant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the grant button was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

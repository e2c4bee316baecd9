/*
 * Binds the authorization screen's layout by its LinearLayout root alone; there is no child view
 * to look up, so bind only checks the root and wraps it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class FragmentFirebaseAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentFirebaseAuthorizationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirebaseAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirebaseAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root; when attachToParent is
    // true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_firebase_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirebaseAuthorizationBinding bind(@NonNull View rootView) {
    // The non-null annotation is only a hint, so null is caught explicitly and reported as
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast fails with ClassCastException if the inflated root is not a LinearLayout.
    return new FragmentFirebaseAuthorizationBinding((LinearLayout) rootView);
  }
}

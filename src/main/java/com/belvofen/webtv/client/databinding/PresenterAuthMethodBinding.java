/*
 * Binds the presenter_auth_method layout, rooted in a ScaleFrameLayout that contains an icon image
 * and a text label. The inflate overloads create the tree and call bind. bind looks up the icon
 * and then the label by ID and builds the binding from them together with the cast root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.ScaleFrameLayout;

public final class PresenterAuthMethodBinding implements ViewBinding {
  @NonNull
  private final ScaleFrameLayout rootView;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final TextView label;

  private PresenterAuthMethodBinding(@NonNull ScaleFrameLayout rootView,
      @NonNull ImageViewCompat icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ScaleFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached root, whose XML layout parameters are not
    // applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterAuthMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_auth_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterAuthMethodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path below with id still
    // holding the ID that was searched for. For example, if the icon was found but the label was
    // not, id holds the label's ID.
    missingId: {
      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(androidx.work.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.label;
      TextView label = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.label);
      if (label == null) {
        break missingId;
      }

      return new PresenterAuthMethodBinding((ScaleFrameLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a loading text view, a ShadowLayout logo and a title text view under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * three children in order and returns a binding only when every one is found; otherwise it throws
 * a NullPointerException naming the first absent id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.ShadowLayout;

public final class ViewSplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ShadowLayout logo;

  @NonNull
  public final TextView title;

  private ViewSplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loading,
      @NonNull ShadowLayout logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.loading = loading;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's root here because attachToRoot is false. addView attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading;
      TextView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      // The logo is typed as ShadowLayout, so a view of any other class with this id makes the
      // assignment throw ClassCastException rather than take the missing-id path.
      ShadowLayout logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the passed view to be the ConstraintLayout itself, not one of its
      // children.
      return new ViewSplashScreenBinding((ConstraintLayout) rootView, loading, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the navigation info layout: a ConstraintLayout with six text fields, five plain TextViews
 * and one TextViewCompat in the third slot. Callers either inflate through one of two overloads or
 * bind an existing view, and both paths end in bind. Bind looks up the fields in order from text1
 * to text6 and throws on the first absent one. Because the constructor is private and called only
 * after every check, no binding is built with a missing field.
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
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class ViewNavigationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextViewCompat text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  /**
   * Reachable only from bind, after all six lookups have succeeded.
   */
  private ViewNavigationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextViewCompat text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens below so that
    // bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.view_navigation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationInfoBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // Each step stores the id before its lookup, so when a lookup fails, id is the one that
    // missed. If text1 through text3 exist but text4 does not, the exception names text4's
    // resource, and text5 and text6 are not checked.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = androidx.work.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.text3;
      // findViewById's generic result is cast to TextViewCompat here, so a view of another class
      // under this id throws ClassCastException instead of yielding null.
      TextViewCompat text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.text6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ViewNavigationInfoBinding((ConstraintLayout) rootView, text1, text2, text3, text4,
          text5, text6);
    }
    // Reached only through a break, after which id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

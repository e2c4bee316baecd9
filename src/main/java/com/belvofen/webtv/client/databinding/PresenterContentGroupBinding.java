/*
 * Binds the presenter_content_group layout: a FrameLayout root holding a SubpixelTextView label
 * and an ImageViewCompat logo. Callers either inflate the layout through this class or pass an
 * already inflated view to bind. bind looks both children up by ID, label first, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterContentGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field is typed as SubpixelTextView rather than TextView. The view with this ID must be
   * that class or a subclass, otherwise the assignment from findViewById in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SubpixelTextView label;

  @NonNull
  public final ImageViewCompat logo;

  private PresenterContentGroupBinding(@NonNull FrameLayout rootView,
      @NonNull SubpixelTextView label, @NonNull ImageViewCompat logo) {
    this.rootView = rootView;
    this.label = label;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterContentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterContentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_content_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterContentGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.label;
      SubpixelTextView label = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.label);
      if (label == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.logo);
      if (logo == null) {
        break missingId;
      }

      // Both children are known to be non-null here, matching the @NonNull fields; the root cast
      // can still throw if the root is not a FrameLayout.
      return new PresenterContentGroupBinding((FrameLayout) rootView, label, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the brand info layout: a constraint-layout root with three text views
 * (description, name, title) and two image views (image, logo). inflate always delegates to bind,
 * and bind can also take a view that is already inflated. bind resolves each child by ID in
 * declaration order and returns a binding only when all five exist; otherwise it throws, naming
 * the first ID that had no view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentBrandInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final ImageViewCompat image;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView title;

  private FragmentBrandInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView description, @NonNull ImageViewCompat image,
      @NonNull ImageViewCompat logo, @NonNull SubpixelTextView name,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.logo = logo;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_brand_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the message after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // The IDs come from several R classes, and each lookup uses whatever value its constant
      // holds, so the layout must carry views under exactly those IDs.
      id = br.com.ittv.mw.client.tv.R.id.description;
      SubpixelTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = androidx.preference.R.id.image;
      ImageViewCompat image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      SubpixelTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a layout with a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentBrandInfoBinding((ConstraintLayout) rootView, description, image, logo,
          name, title);
    }
    // Example: if logo is absent, the block breaks with id set to logo's ID, and getResourceName
    // turns it into the full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

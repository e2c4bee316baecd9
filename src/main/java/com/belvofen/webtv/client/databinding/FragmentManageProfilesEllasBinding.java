/*
 * Inflates or wraps the fragment_manage_profiles_ellas layout and exposes its root
 * ConstraintLayout plus four child views as final fields. Both inflate overloads end in bind,
 * which looks each child up by id and throws a NullPointerException naming the first id it cannot
 * find. The constructor is private and is reached only after every lookup succeeds, so an instance
 * never holds a null view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentManageProfilesEllasBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Nothing here sets an adapter or layout manager on this list; the caller supplies both.
   */
  @NonNull
  public final RecyclerView profiles;

  @NonNull
  public final SubpixelTextView title;

  private FragmentManageProfilesEllasBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView description, @NonNull AppCompatImageView logo,
      @NonNull RecyclerView profiles, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.logo = logo;
    this.profiles = profiles;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfilesEllasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfilesEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_manage_profiles_ellas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfilesEllasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      SubpixelTextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.profiles;
      RecyclerView profiles = rootView.findViewById(R.id.profiles);
      if (profiles == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new FragmentManageProfilesEllasBinding((ConstraintLayout) rootView, description, logo,
          profiles, title);
    }
    // id keeps the value set before the break, so the message names the first missing view in
    // lookup order; if logo is absent, the text ends with logo's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

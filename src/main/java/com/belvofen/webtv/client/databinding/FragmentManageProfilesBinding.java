/*
 * Gives typed access to the four required children of the manage-profiles layout, whose root must
 * be a ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds the
 * children by id and returns a complete instance, or throws for the first absent one.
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

public final class FragmentManageProfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RecyclerView profiles;

  @NonNull
  public final SubpixelTextView title;

  private FragmentManageProfilesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching is done
    // explicitly below, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_manage_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run description, logo, profiles, title; a null result breaks out with id still set,
    // so a layout lacking profiles reports that name after description and logo have passed.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.description;
      SubpixelTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.profiles;
      RecyclerView profiles = rootView.findViewById(id);
      if (profiles == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after the lookups; a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new FragmentManageProfilesBinding((ConstraintLayout) rootView, description, logo,
          profiles, title);
    }
    // getResourceName throws Resources.NotFoundException when the id is unknown, in which case
    // that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

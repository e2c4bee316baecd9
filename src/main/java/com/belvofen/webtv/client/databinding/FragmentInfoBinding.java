/*
 * Holds the seven views of the info layout: a logo image and six text views under a
 * ConstraintLayout root. Either inflate overload inflates the layout resource without attaching,
 * adds the root to the given parent only when asked, and calls bind. bind fetches the views by id
 * in a fixed order, from about through title. It either builds the binding with all seven or
 * throws a NullPointerException naming the first id it could not find.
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
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextView services;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView siteTitle;

  @NonNull
  public final TextView title;

  private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull TextView description, @NonNull ImageViewCompat logo, @NonNull TextView services,
      @NonNull TextView site, @NonNull TextView siteTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.about = about;
    this.description = description;
    this.logo = logo;
    this.services = services;
    this.site = site;
    this.siteTitle = siteTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and attachToParent false, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the null parent of the one-argument overload never reaches
      // here, because that overload passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so on a break it names the view that failed. For
    // example, if site is absent, about, description, logo and services are found, and the message
    // names site's resource.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.services;
      TextView services = rootView.findViewById(id);
      if (services == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.site;
      TextView site = rootView.findViewById(id);
      if (site == null) {
        break missingId;
      }

      id = R.id.siteTitle;
      TextView siteTitle = rootView.findViewById(id);
      if (siteTitle == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast needs the root element to be a
      // ConstraintLayout.
      return new FragmentInfoBinding((ConstraintLayout) rootView, about, description, logo,
          services, site, siteTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

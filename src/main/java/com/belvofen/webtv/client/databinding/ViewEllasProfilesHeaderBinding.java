/*
 * Keeps direct references to a profile header: an avatar, a name text, an options scroller and two
 * action buttons for account details and switching profile, under a ConstraintLayout root. inflate
 * builds the layout without attaching it, adds it to the parent by hand if asked, then calls bind.
 * bind looks up the five views in order and throws on the first missing one, so a returned binding
 * never holds a null field. accountDetails and switchProfile use ids from a different package's R
 * class than the other three views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.ActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewEllasProfilesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton accountDetails;

  @NonNull
  public final HorizontalScrollView options;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final SubpixelTextView profileName;

  @NonNull
  public final ActionButton switchProfile;

  private ViewEllasProfilesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton accountDetails, @NonNull HorizontalScrollView options,
      @NonNull CircleImageView profileAvatar, @NonNull SubpixelTextView profileName,
      @NonNull ActionButton switchProfile) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.options = options;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.switchProfile = switchProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the returned view is the header root; attachToParent with a null
    // parent would throw NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ellas_profiles_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasProfilesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of the block, so the exception names
    // the first view that is absent.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.accountDetails;
      ActionButton accountDetails = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.accountDetails);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.options;
      HorizontalScrollView options = rootView.findViewById(R.id.options);
      if (options == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      CircleImageView profileAvatar = rootView.findViewById(R.id.profileAvatar);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileName;
      SubpixelTextView profileName = rootView.findViewById(R.id.profileName);
      if (profileName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.switchProfile;
      ActionButton switchProfile = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.switchProfile);
      if (switchProfile == null) {
        break missingId;
      }

      // The cast means the layout root must be a ConstraintLayout, or bind throws
      // ClassCastException.
      return new ViewEllasProfilesHeaderBinding((ConstraintLayout) rootView, accountDetails,
          options, profileAvatar, profileName, switchProfile);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

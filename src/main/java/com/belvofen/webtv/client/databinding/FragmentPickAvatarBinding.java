/*
 * Holds the views of the avatar picking layout: a RecyclerView of packs and two SubpixelTextView
 * labels under a ConstraintLayout root. inflate builds the layout and hands the root to bind. bind
 * finds packs, subTitle and title by id, in that order; the first missing one ends binding with a
 * NullPointerException naming its id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentPickAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView packs;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView title;

  private FragmentPickAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView packs, @NonNull SubpixelTextView subTitle,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.packs = packs;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params, and attachment is done separately so the inflated root
    // is returned and bound.
    View root = inflater.inflate(R.layout.fragment_pick_avatar, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to the missing view, which skips the constructor.
    missingId: {
      id = R.id.packs;
      RecyclerView packs = rootView.findViewById(R.id.packs);
      if (packs == null) {
        break missingId;
      }

      id = R.id.subTitle;
      SubpixelTextView subTitle = rootView.findViewById(R.id.subTitle);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast, so a non-ConstraintLayout root throws ClassCastException.
      return new FragmentPickAvatarBinding((ConstraintLayout) rootView, packs, subTitle, title);
    }
    // Converts the id of the missing view into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

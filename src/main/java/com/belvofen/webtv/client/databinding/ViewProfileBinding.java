/*
 * Gives typed access to a profile view under a ConstraintLayout root: a circular avatar image, a
 * plain View named avatarCircle, an edit image and a name text view. The inflate overloads create
 * the layout and pass its root to bind. bind finds the four children by id and builds the binding
 * only if all of them are present.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View avatarCircle;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final SubpixelTextView name;

  private ViewProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull View avatarCircle, @NonNull AppCompatImageView edit,
      @NonNull SubpixelTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCircle = avatarCircle;
    this.edit = edit;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false for attachToRoot keeps the parent's layout params but returns
    // the layout root that bind expects. Attaching is then done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.avatar;
      // findViewById searches the whole subtree, so the avatar need not be a direct child of the
      // root. A view of another type with this id fails the implicit cast with ClassCastException
      // instead of breaking out.
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.avatarCircle;
      View avatarCircle = rootView.findViewById(id);
      if (avatarCircle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.edit;
      AppCompatImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      SubpixelTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root cast fails if bind is given a view that is not a ConstraintLayout.
      return new ViewProfileBinding((ConstraintLayout) rootView, avatar, avatarCircle, edit, name);
    }
    // If both edit and name are missing, id still holds the edit id because lookups stop at the
    // first failure, so only edit is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_manage_profile_ellas layout to typed view fields, keeping one object per
 * screen instance that holds every required child. inflate creates the tree from that layout and
 * passes its root to bind. bind searches the children one id at a time and builds the object only
 * if none is absent. The root is cast to MultiStateView and doubles as stateView. A missing child
 * stops the search immediately and produces an exception that names its resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentManageProfileEllasBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final PersistentFocusWrapper buttons;

  @NonNull
  public final Button deleteProfile;

  @NonNull
  public final Button done;

  @NonNull
  public final Button icon;

  @NonNull
  public final Button name;

  @NonNull
  public final SubpixelTextView nickName;

  @NonNull
  public final Button parentalRestrictions;

  @NonNull
  public final SubpixelTextView pgRating;

  @NonNull
  public final Button requirePin;

  /**
   * Assigned the root itself in bind rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Reachable only from bind, which calls it after every lookup has returned a view, so the
   * NonNull fields hold.
   */
  private FragmentManageProfileEllasBinding(@NonNull MultiStateView rootView,
      @NonNull CircleImageView avatar, @NonNull PersistentFocusWrapper buttons,
      @NonNull Button deleteProfile, @NonNull Button done, @NonNull Button icon,
      @NonNull Button name, @NonNull SubpixelTextView nickName, @NonNull Button parentalRestrictions,
      @NonNull SubpixelTextView pgRating, @NonNull Button requirePin,
      @NonNull MultiStateView stateView, @NonNull SubpixelTextView subTitle,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttons = buttons;
    this.deleteProfile = deleteProfile;
    this.done = done;
    this.icon = icon;
    this.name = name;
    this.nickName = nickName;
    this.parentalRestrictions = parentalRestrictions;
    this.pgRating = pgRating;
    this.requirePin = requirePin;
    this.stateView = stateView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfileEllasBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the caller is responsible for adding the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileEllasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so that the value handed to bind is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_manage_profile_ellas, parent, false);
    // Requires a non-null parent whenever the flag is true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileEllasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block is left by break as soon as a lookup returns null, with id still set to that view;
    // only when all lookups succeed is the return reached. For instance, a layout without
    // requirePin passes the first nine lookups and then reports requirePin.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttons;
      PersistentFocusWrapper buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.deleteProfile;
      Button deleteProfile = rootView.findViewById(id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      Button icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      Button name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.nickName;
      SubpixelTextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.parentalRestrictions;
      Button parentalRestrictions = rootView.findViewById(id);
      if (parentalRestrictions == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.pgRating;
      SubpixelTextView pgRating = rootView.findViewById(id);
      if (pgRating == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.requirePin;
      Button requirePin = rootView.findViewById(id);
      if (requirePin == null) {
        break missingId;
      }

      // This step has no id to record; if the root is some other type it fails with
      // ClassCastException, and subTitle and title are never looked up.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.subTitle;
      SubpixelTextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentManageProfileEllasBinding((MultiStateView) rootView, avatar, buttons,
          deleteProfile, done, icon, name, nickName, parentalRestrictions, pgRating, requirePin,
          stateView, subTitle, title);
    }
    // Converts id to its full resource name; an id those resources do not know makes this call
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

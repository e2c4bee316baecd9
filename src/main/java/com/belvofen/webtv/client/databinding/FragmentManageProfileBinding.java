/*
 * Exposes the views of the manage-profile screen as typed fields on one immutable object. Both
 * inflate overloads funnel into bind, which looks up each required child by id in declaration
 * order and fails on the first one missing. The root must be a MultiStateView, and it is also
 * published as stateView, so that field and getRoot return the same instance. The buttons wrapper
 * and the individual buttons are each searched from the root, so the binding itself does not check
 * that one contains the others.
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

public final class FragmentManageProfileBinding implements ViewBinding {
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
   * Same object as the root: bind assigns the cast root here instead of searching for an id.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Only bind calls this, once each lookup has produced a non-null view, so no field is ever null.
   */
  private FragmentManageProfileBinding(@NonNull MultiStateView rootView,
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
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the returned root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since that would make it return parent instead of the
    // layout root passed to bind.
    View root = inflater.inflate(R.layout.fragment_manage_profile, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break exits with id naming the failed lookup; falling off the last check means all views
    // were found. If pgRating were missing, the eight lookups before it would succeed and the
    // message would report pgRating's resource name.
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

      // No lookup, so no missing-id case; a root that is not a MultiStateView throws
      // ClassCastException at this point, before subTitle and title are searched.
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

      return new FragmentManageProfileBinding((MultiStateView) rootView, avatar, buttons,
          deleteProfile, done, icon, name, nickName, parentalRestrictions, pgRating, requirePin,
          stateView, subTitle, title);
    }
    // Resolves the numeric id to its full resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

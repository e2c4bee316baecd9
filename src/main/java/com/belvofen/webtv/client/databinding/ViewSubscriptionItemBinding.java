/*
 * Binds the view_subscription_item layout, a CardView root with four SubpixelTextViews and one
 * MaterialButton. inflate creates the card, attaches it when asked, and passes it to bind. bind
 * looks up createdOn, description, manageSubscription, name and renewsOn in that order and returns
 * a holder exposing each as a public final field. The first view that cannot be found ends the
 * lookup with a NullPointerException naming its id, and later views are not searched.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public final class ViewSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SubpixelTextView createdOn;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final MaterialButton manageSubscription;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final SubpixelTextView renewsOn;

  private ViewSubscriptionItemBinding(@NonNull CardView rootView,
      @NonNull SubpixelTextView createdOn, @NonNull SubpixelTextView description,
      @NonNull MaterialButton manageSubscription, @NonNull SubpixelTextView name,
      @NonNull SubpixelTextView renewsOn) {
    this.rootView = rootView;
    this.createdOn = createdOn;
    this.description = description;
    this.manageSubscription = manageSubscription;
    this.name = name;
    this.renewsOn = renewsOn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails with NullPointerException at addView. With
    // false, the card is returned unattached for the caller to add.
    View root = inflater.inflate(R.layout.view_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.createdOn;
      SubpixelTextView createdOn = rootView.findViewById(id);
      if (createdOn == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.description;
      SubpixelTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.manageSubscription;
      // The lookup's type is fixed by the variable, so this id must belong to a MaterialButton in
      // the layout. Any other view class fails with ClassCastException instead of producing the
      // missing-view message.
      MaterialButton manageSubscription = rootView.findViewById(id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      SubpixelTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.renewsOn;
      SubpixelTextView renewsOn = rootView.findViewById(id);
      if (renewsOn == null) {
        break missingId;
      }

      // All five children were found, so each field of the holder is non-null; the root must be a
      // CardView for this cast.
      return new ViewSubscriptionItemBinding((CardView) rootView, createdOn, description,
          manageSubscription, name, renewsOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

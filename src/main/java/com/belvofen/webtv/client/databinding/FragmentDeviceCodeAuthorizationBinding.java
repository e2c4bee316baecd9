/*
 * Binds the device code authorization layout, rooted at a LinearLayout, to five typed child views.
 * The inflate overloads build the tree and call bind, which finds each child by ID in field order.
 * bind returns an instance only when none is null; otherwise it throws, naming the first missing
 * ID. The root is reachable only through getRoot, not through a public field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentDeviceCodeAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  /**
   * Bound as a LinearLayout, so the view with this ID must be a LinearLayout or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout guidanceDescription;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView time;

  private FragmentDeviceCodeAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView code, @NonNull LinearLayout guidanceDescription,
      @NonNull ImageViewCompat qrCode, @NonNull TextView site, @NonNull TextView time) {
    this.rootView = rootView;
    this.code = code;
    this.guidanceDescription = guidanceDescription;
    this.qrCode = qrCode;
    this.site = site;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below so the view handed to bind is the layout root, not the
    // parent; pass a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_code_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCodeAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A null from any lookup breaks out of this block with id set to that lookup's ID, skipping
    // the return.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.code;
      TextView code = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.code);
      if (code == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.guidance_description;
      LinearLayout guidanceDescription = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.guidance_description);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.qrCode;
      ImageViewCompat qrCode = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.qrCode);
      if (qrCode == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.site;
      TextView site = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.site);
      if (site == null) {
        break missingId;
      }

      // Last lookup; if site and time are both missing, the error names site because it is checked
      // first.
      id = androidx.work.R.id.time;
      TextView time = rootView.findViewById(androidx.work.R.id.time);
      if (time == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout or this cast
      // throws.
      return new FragmentDeviceCodeAuthorizationBinding((LinearLayout) rootView, code,
          guidanceDescription, qrCode, site, time);
    }
    // Produces the full resource name of the missing ID for the exception text, for example one
    // ending in :id/qrCode when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

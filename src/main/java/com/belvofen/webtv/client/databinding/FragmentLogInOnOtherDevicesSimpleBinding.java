/*
 * Holds the ten child views of the simple log-in-on-other-devices layout under a
 * PersistentFocusWrapper root. They are text views for the title, a timer and the expired-code
 * message, two plain buttons, an instructions container, a MultiStateView, a logo image, a
 * CardView and a QR image view. Both inflate overloads inflate the layout resource unattached,
 * attach the root to the parent only on request, and pass it to bind. bind searches for the views
 * by id in declaration order and returns a binding only when every one is present; otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.kennyc.view.MultiStateView;

public final class FragmentLogInOnOtherDevicesSimpleBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final SubpixelTextView codeExpiredMessage;

  @NonNull
  public final Button goBack;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final CardView qr;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final Button refresh;

  @NonNull
  public final SubpixelTextView timer;

  @NonNull
  public final SubpixelTextView title;

  private FragmentLogInOnOtherDevicesSimpleBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull SubpixelTextView codeExpiredMessage, @NonNull Button goBack,
      @NonNull LinearLayout instructions, @NonNull MultiStateView loadingView,
      @NonNull ImageViewCompat logo, @NonNull CardView qr, @NonNull ImageViewCompat qrCode,
      @NonNull Button refresh, @NonNull SubpixelTextView timer, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.codeExpiredMessage = codeExpiredMessage;
    this.goBack = goBack;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.logo = logo;
    this.qr = qr;
    this.qrCode = qrCode;
    this.refresh = refresh;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_log_in_on_other_devices_simple, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; inflation above never attaches, so
      // this is the only attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, and a break leaves it unchanged. Trace: if timer is absent,
    // the first eight lookups succeed, id becomes timer's id, and findViewById returns null. The
    // exception then names timer, and title is never looked up.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.codeExpiredMessage;
      SubpixelTextView codeExpiredMessage = rootView.findViewById(id);
      if (codeExpiredMessage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.goBack;
      Button goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.instructions;
      LinearLayout instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.loadingView;
      MultiStateView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.qr;
      CardView qr = rootView.findViewById(id);
      if (qr == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.qrCode;
      ImageViewCompat qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.timer;
      SubpixelTextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every field is non-null at this point; the cast requires the layout root to be a
      // PersistentFocusWrapper, matching getRoot's return type.
      return new FragmentLogInOnOtherDevicesSimpleBinding((PersistentFocusWrapper) rootView,
          codeExpiredMessage, goBack, instructions, loadingView, logo, qr, qrCode, refresh, timer,
          title);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the ten child views of the log-in-on-other-devices layout, whose root is a
 * PersistentFocusWrapper. They are text views for the title, the remaining seconds and the
 * expired-code message, two material buttons, an instructions container, a MultiStateView, a logo
 * image, a CardView and a QR image view. Both inflate overloads inflate the layout resource
 * without attaching, add the root to the parent only when attachToParent is true, and hand it to
 * bind. bind looks each view up by id in declaration order and builds the binding only when all
 * ten are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.button.MaterialButton;
import com.kennyc.view.MultiStateView;

public final class FragmentLogInOnOtherDevicesBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final TextView codeExpiredMessage;

  @NonNull
  public final MaterialButton goBack;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CardView qr;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final TextView secondsLeft;

  @NonNull
  public final TextView title;

  private FragmentLogInOnOtherDevicesBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView codeExpiredMessage, @NonNull MaterialButton goBack,
      @NonNull LinearLayout instructions, @NonNull MultiStateView loadingView,
      @NonNull AppCompatImageView logo, @NonNull CardView qr, @NonNull ImageViewCompat qrCode,
      @NonNull MaterialButton refresh, @NonNull TextView secondsLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.codeExpiredMessage = codeExpiredMessage;
    this.goBack = goBack;
    this.instructions = instructions;
    this.loadingView = loadingView;
    this.logo = logo;
    this.qr = qr;
    this.qrCode = qrCode;
    this.refresh = refresh;
    this.secondsLeft = secondsLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_log_in_on_other_devices, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the inflate call above never
      // attaches, so this addView is the only attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInOnOtherDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a break carries the failed id out of the
    // block. Trace: if loadingView is absent, codeExpiredMessage, goBack and instructions are
    // found, id is set to loadingView's id, and the lookup returns null. The message then names
    // loadingView's resource, and the later views are never searched.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.codeExpiredMessage;
      TextView codeExpiredMessage = rootView.findViewById(id);
      if (codeExpiredMessage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.goBack;
      MaterialButton goBack = rootView.findViewById(id);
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
      AppCompatImageView logo = rootView.findViewById(id);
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
      MaterialButton refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.secondsLeft;
      TextView secondsLeft = rootView.findViewById(id);
      if (secondsLeft == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast needs the layout root to be a
      // PersistentFocusWrapper, the type getRoot returns.
      return new FragmentLogInOnOtherDevicesBinding((PersistentFocusWrapper) rootView,
          codeExpiredMessage, goBack, instructions, loadingView, logo, qr, qrCode, refresh,
          secondsLeft, title);
    }
    // getResourceName converts the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

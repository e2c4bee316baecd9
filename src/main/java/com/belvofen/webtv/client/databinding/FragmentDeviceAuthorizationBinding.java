/*
 * Binds the device authorization layout, whose root is a MultiStateView, to typed fields for its
 * buttons, text views and QR image. Inflation goes through bind, which checks six child views by
 * ID and reuses the root as loadingView. It returns an instance only when all six are found and
 * otherwise throws with the first missing view's resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentDeviceAuthorizationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView code;

  /**
   * Always the same object as the root; bind casts the root rather than searching for it.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView siteUrl;

  @NonNull
  public final Button support;

  @NonNull
  public final TextView timeLeft;

  private FragmentDeviceAuthorizationBinding(@NonNull MultiStateView rootView,
      @NonNull Button back, @NonNull TextView code, @NonNull MultiStateView loadingView,
      @NonNull ImageViewCompat qrCode, @NonNull TextView siteUrl, @NonNull Button support,
      @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.back = back;
    this.code = code;
    this.loadingView = loadingView;
    this.qrCode = qrCode;
    this.siteUrl = siteUrl;
    this.support = support;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so bind receives the layout root, then adds it to parent below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each break leaves id at the ID of the lookup that returned null, which the code after the
    // block turns into the error message.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.back;
      Button back = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.back);
      if (back == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.code;
      TextView code = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.code);
      if (code == null) {
        break missingId;
      }

      // No id is assigned for this step because it cannot fail by returning null; a root of
      // another type throws ClassCastException instead.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = br.com.ittv.mw.client.tv.R.id.qrCode;
      ImageViewCompat qrCode = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.qrCode);
      if (qrCode == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.siteUrl;
      TextView siteUrl = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.siteUrl);
      if (siteUrl == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.support;
      Button support = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.support);
      if (support == null) {
        break missingId;
      }

      // Last lookup; if qrCode and timeLeft are both absent, the break at qrCode happens first and
      // timeLeft is never searched.
      id = br.com.ittv.mw.client.tv.R.id.timeLeft;
      TextView timeLeft = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.timeLeft);
      if (timeLeft == null) {
        break missingId;
      }

      return new FragmentDeviceAuthorizationBinding((MultiStateView) rootView, back, code,
          loadingView, qrCode, siteUrl, support, timeLeft);
    }
    // Resolves the numeric ID to its package:type/entry name for the message; throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the headers_fragment_main layout, whose root is a
 * PersistentFocusWrapper. The layout has nine required views, including an avatar, a name, a
 * switch-profiles text, a divider, a fade-out edge and a vertical grid of browse headers. inflate
 * builds the view tree and hands its root to bind. bind looks each view up by id and constructs
 * the binding only when all nine are found. The binding only holds references; it writes no data
 * to the views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeadersFragmentMainBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View avatarCircle;

  @NonNull
  public final VerticalGridView browseHeaders;

  @NonNull
  public final RelativeLayout browseHeadersRoot;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final View fadeOutEdge;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final ConstraintLayout profileHeader;

  @NonNull
  public final SubpixelTextView switchProfiles;

  private HeadersFragmentMainBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull CircleImageView avatar, @NonNull View avatarCircle,
      @NonNull VerticalGridView browseHeaders, @NonNull RelativeLayout browseHeadersRoot,
      @NonNull LinearLayout divider, @NonNull View fadeOutEdge, @NonNull SubpixelTextView name,
      @NonNull ConstraintLayout profileHeader, @NonNull SubpixelTextView switchProfiles) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCircle = avatarCircle;
    this.browseHeaders = browseHeaders;
    this.browseHeadersRoot = browseHeadersRoot;
    this.divider = divider;
    this.fadeOutEdge = fadeOutEdge;
    this.name = name;
    this.profileHeader = profileHeader;
    this.switchProfiles = switchProfiles;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadersFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadersFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, when given, then only supplies layout
    // params, and bind receives the layout's own root rather than the parent. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.headers_fragment_main, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadersFragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so a failed lookup can name it in the
    // error.
    int id;
    // Any lookup that returns null breaks out of this labeled block. That skips the constructor
    // and falls through to the exception, with id still set to the missing view.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.avatar;
      CircleImageView avatar = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.avatarCircle;
      View avatarCircle = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.avatarCircle);
      if (avatarCircle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.browse_headers;
      VerticalGridView browseHeaders = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.browse_headers);
      if (browseHeaders == null) {
        break missingId;
      }

      id = R.id.browse_headers_root;
      RelativeLayout browseHeadersRoot = rootView.findViewById(R.id.browse_headers_root);
      if (browseHeadersRoot == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.divider;
      LinearLayout divider = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fade_out_edge;
      View fadeOutEdge = rootView.findViewById(R.id.fade_out_edge);
      if (fadeOutEdge == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      SubpixelTextView name = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.name);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.profileHeader;
      ConstraintLayout profileHeader = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.profileHeader);
      if (profileHeader == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.switchProfiles;
      SubpixelTextView switchProfiles = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.switchProfiles);
      if (switchProfiles == null) {
        break missingId;
      }

      // Assumes the layout's root view is a PersistentFocusWrapper; any other root type makes this
      // cast throw ClassCastException.
      return new HeadersFragmentMainBinding((PersistentFocusWrapper) rootView, avatar, avatarCircle,
          browseHeaders, browseHeadersRoot, divider, fadeOutEdge, name, profileHeader,
          switchProfiles);
    }
    // getResourceName returns the full package:type/entry form; for example, a missing name view
    // gives a string ending in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Views are checked in a fixed order, so only the first missing one is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the movie playback settings dialog: a ViewFlipper, two text entries and four checkable
 * aspect-ratio views, all under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which resolves each child by id in a fixed order and throws on the first one that is
 * absent, so a returned binding has every field set. Nothing here sets check state or changes the
 * flipper's page; the binding only exposes the views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.CheckedTextViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class DialogMoviePlaybackSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCompat aspectRatio;

  @NonNull
  public final CheckedTextViewCompat aspectRatio169;

  @NonNull
  public final CheckedTextViewCompat aspectRatio43;

  @NonNull
  public final CheckedTextViewCompat aspectRatioAuto;

  @NonNull
  public final CheckedTextViewCompat aspectRatioDefault;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextViewCompat videoQuality;

  private DialogMoviePlaybackSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCompat aspectRatio, @NonNull CheckedTextViewCompat aspectRatio169,
      @NonNull CheckedTextViewCompat aspectRatio43,
      @NonNull CheckedTextViewCompat aspectRatioAuto,
      @NonNull CheckedTextViewCompat aspectRatioDefault, @NonNull ViewFlipper flipper,
      @NonNull TextViewCompat videoQuality) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatio169 = aspectRatio169;
    this.aspectRatio43 = aspectRatio43;
    this.aspectRatioAuto = aspectRatioAuto;
    this.aspectRatioDefault = aspectRatioDefault;
    this.flipper = flipper;
    this.videoQuality = videoQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view stays detached and its root gets no parent-generated layout
    // params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so the same root reaches bind in both cases;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_movie_playback_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource that was not
    // found, and the code after the block reports it.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.aspect_ratio;
      TextViewCompat aspectRatio = (TextViewCompat) rootView.findViewById(id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.aspect_ratio_16_9;
      // Each cast relies on the view type in the layout, so a different class under the same id
      // raises a ClassCastException instead of the missing-view error.
      CheckedTextViewCompat aspectRatio169 = (CheckedTextViewCompat) rootView.findViewById(id);
      if (aspectRatio169 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.aspect_ratio_4_3;
      CheckedTextViewCompat aspectRatio43 = (CheckedTextViewCompat) rootView.findViewById(id);
      if (aspectRatio43 == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.aspect_ratio_auto;
      CheckedTextViewCompat aspectRatioAuto = (CheckedTextViewCompat) rootView.findViewById(id);
      if (aspectRatioAuto == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.aspect_ratio_default;
      CheckedTextViewCompat aspectRatioDefault = (CheckedTextViewCompat) rootView.findViewById(id);
      if (aspectRatioDefault == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.flipper;
      ViewFlipper flipper = (ViewFlipper) rootView.findViewById(id);
      if (flipper == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.video_quality;
      TextViewCompat videoQuality = (TextViewCompat) rootView.findViewById(id);
      if (videoQuality == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast fails if the top view is not
      // a LinearLayout.
      return new DialogMoviePlaybackSettingsBinding((LinearLayout) rootView, aspectRatio,
          aspectRatio169, aspectRatio43, aspectRatioAuto, aspectRatioDefault, flipper,
          videoQuality);
    }
    // getResourceName turns the last id tried into its full resource name, so the message names
    // the missing view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

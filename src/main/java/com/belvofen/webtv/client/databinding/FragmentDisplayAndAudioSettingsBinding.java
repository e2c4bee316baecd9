/*
 * Holds typed references to the views of the fragment_display_and_audio_settings layout, whose
 * root is a PersistentFocusWrapper. Callers get an instance from inflate, which inflates the
 * layout, attaches it if asked and hands the root to bind, or from bind on a view that is already
 * inflated. bind looks up 24 child views by id, always in the same order, and throws on the first
 * one it cannot find. The private constructor only stores what bind found, so a binding that
 * exists holds a non-null view in every field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentDisplayAndAudioSettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind fills it by casting the view it was given, so a root of any
   * other type fails with ClassCastException, but only after all 24 lookups have succeeded.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  /**
   * Every public view field is final and set only in the constructor, from a lookup in bind that
   * rejected null, so code holding a binding can use any of them without null checks.
   */
  @NonNull
  public final TextView aspectRatio;

  @NonNull
  public final GridLayout aspectRatioItem;

  @NonNull
  public final LinearLayout checkForUpdates;

  @NonNull
  public final CheckBox confirmExit;

  @NonNull
  public final GridLayout confirmExitItem;

  @NonNull
  public final TextView devToolsTitle;

  @NonNull
  public final LinearLayout endpoint;

  @NonNull
  public final TextView endpointValue;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final LinearLayout logOut;

  /**
   * The previous and next buttons are looked up separately. A layout that has only one of them
   * still makes bind fail on the missing one.
   */
  @NonNull
  public final AppCompatImageButton nextAspectRatio;

  @NonNull
  public final AppCompatImageButton prevAspectRatio;

  @NonNull
  public final LinearLayout primaryAudioLanguage;

  @NonNull
  public final TextView primaryAudioLanguageSummary;

  @NonNull
  public final LinearLayout primarySubtitlesLanguage;

  @NonNull
  public final TextView primarySubtitlesLanguageSummary;

  @NonNull
  public final LinearLayout secondaryAudioLanguage;

  @NonNull
  public final TextView secondaryAudioLanguageSummary;

  @NonNull
  public final LinearLayout secondarySubtitlesLanguage;

  @NonNull
  public final TextView secondarySubtitlesLanguageSummary;

  @NonNull
  public final LinearLayout systemSettings;

  @NonNull
  public final LinearLayout uiStyle;

  @NonNull
  public final LinearLayout updatesChannel;

  @NonNull
  public final TextView updatesChannelValue;

  /**
   * Private, so instances come only from bind. bind passes views that are already null-checked, in
   * the same order as these parameters.
   */
  private FragmentDisplayAndAudioSettingsBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView aspectRatio, @NonNull GridLayout aspectRatioItem,
      @NonNull LinearLayout checkForUpdates, @NonNull CheckBox confirmExit,
      @NonNull GridLayout confirmExitItem, @NonNull TextView devToolsTitle,
      @NonNull LinearLayout endpoint, @NonNull TextView endpointValue,
      @NonNull LinearLayout language, @NonNull LinearLayout logOut,
      @NonNull AppCompatImageButton nextAspectRatio, @NonNull AppCompatImageButton prevAspectRatio,
      @NonNull LinearLayout primaryAudioLanguage, @NonNull TextView primaryAudioLanguageSummary,
      @NonNull LinearLayout primarySubtitlesLanguage,
      @NonNull TextView primarySubtitlesLanguageSummary,
      @NonNull LinearLayout secondaryAudioLanguage,
      @NonNull TextView secondaryAudioLanguageSummary,
      @NonNull LinearLayout secondarySubtitlesLanguage,
      @NonNull TextView secondarySubtitlesLanguageSummary, @NonNull LinearLayout systemSettings,
      @NonNull LinearLayout uiStyle, @NonNull LinearLayout updatesChannel,
      @NonNull TextView updatesChannelValue) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatioItem = aspectRatioItem;
    this.checkForUpdates = checkForUpdates;
    this.confirmExit = confirmExit;
    this.confirmExitItem = confirmExitItem;
    this.devToolsTitle = devToolsTitle;
    this.endpoint = endpoint;
    this.endpointValue = endpointValue;
    this.language = language;
    this.logOut = logOut;
    this.nextAspectRatio = nextAspectRatio;
    this.prevAspectRatio = prevAspectRatio;
    this.primaryAudioLanguage = primaryAudioLanguage;
    this.primaryAudioLanguageSummary = primaryAudioLanguageSummary;
    this.primarySubtitlesLanguage = primarySubtitlesLanguage;
    this.primarySubtitlesLanguageSummary = primarySubtitlesLanguageSummary;
    this.secondaryAudioLanguage = secondaryAudioLanguage;
    this.secondaryAudioLanguageSummary = secondaryAudioLanguageSummary;
    this.secondarySubtitlesLanguage = secondarySubtitlesLanguage;
    this.secondarySubtitlesLanguageSummary = secondarySubtitlesLanguageSummary;
    this.systemSettings = systemSettings;
    this.uiStyle = uiStyle;
    this.updatesChannel = updatesChannel;
    this.updatesChannelValue = updatesChannelValue;
  }

  /**
   * Returns the same view that bind received, typed as PersistentFocusWrapper instead of plain
   * View.
   */
  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to LayoutInflater only so the root gets layout params suited to it. The
    // inflater never attaches; that is done by hand below.
    View root = inflater.inflate(R.layout.fragment_display_and_audio_settings, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any null check leaves the block with id still holding the id of the lookup that
    // failed. Only a full run of 24 found views reaches the return.
    missingId: {
      // Ids are read from br.com.ittv.mw.client.tv.R while the layout comes from
      // com.belvofen.webtv.client.R; both must resolve to the same ids for these lookups to
      // succeed.
      id = br.com.ittv.mw.client.tv.R.id.aspectRatio;
      // Because the lookups run in a fixed order, when several views are missing, the first one in
      // this sequence is the one reported.
      TextView aspectRatio = rootView.findViewById(id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.aspectRatioItem;
      GridLayout aspectRatioItem = rootView.findViewById(id);
      if (aspectRatioItem == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.checkForUpdates;
      LinearLayout checkForUpdates = rootView.findViewById(id);
      if (checkForUpdates == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.confirmExit;
      CheckBox confirmExit = rootView.findViewById(id);
      if (confirmExit == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.confirmExitItem;
      GridLayout confirmExitItem = rootView.findViewById(id);
      if (confirmExitItem == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.devToolsTitle;
      TextView devToolsTitle = rootView.findViewById(id);
      if (devToolsTitle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.endpoint;
      LinearLayout endpoint = rootView.findViewById(id);
      if (endpoint == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.endpointValue;
      TextView endpointValue = rootView.findViewById(id);
      if (endpointValue == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.language;
      LinearLayout language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logOut;
      LinearLayout logOut = rootView.findViewById(id);
      if (logOut == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.nextAspectRatio;
      AppCompatImageButton nextAspectRatio = rootView.findViewById(id);
      if (nextAspectRatio == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.prevAspectRatio;
      AppCompatImageButton prevAspectRatio = rootView.findViewById(id);
      if (prevAspectRatio == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.primaryAudioLanguage;
      LinearLayout primaryAudioLanguage = rootView.findViewById(id);
      if (primaryAudioLanguage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.primaryAudioLanguageSummary;
      TextView primaryAudioLanguageSummary = rootView.findViewById(id);
      if (primaryAudioLanguageSummary == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.primarySubtitlesLanguage;
      LinearLayout primarySubtitlesLanguage = rootView.findViewById(id);
      if (primarySubtitlesLanguage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.primarySubtitlesLanguageSummary;
      TextView primarySubtitlesLanguageSummary = rootView.findViewById(id);
      if (primarySubtitlesLanguageSummary == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.secondaryAudioLanguage;
      LinearLayout secondaryAudioLanguage = rootView.findViewById(id);
      if (secondaryAudioLanguage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.secondaryAudioLanguageSummary;
      TextView secondaryAudioLanguageSummary = rootView.findViewById(id);
      if (secondaryAudioLanguageSummary == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.secondarySubtitlesLanguage;
      LinearLayout secondarySubtitlesLanguage = rootView.findViewById(id);
      if (secondarySubtitlesLanguage == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.secondarySubtitlesLanguageSummary;
      TextView secondarySubtitlesLanguageSummary = rootView.findViewById(id);
      if (secondarySubtitlesLanguageSummary == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.systemSettings;
      LinearLayout systemSettings = rootView.findViewById(id);
      if (systemSettings == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.uiStyle;
      LinearLayout uiStyle = rootView.findViewById(id);
      if (uiStyle == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.updatesChannel;
      LinearLayout updatesChannel = rootView.findViewById(id);
      if (updatesChannel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.updatesChannelValue;
      TextView updatesChannelValue = rootView.findViewById(id);
      if (updatesChannelValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView is the last step that
      // can fail.
      return new FragmentDisplayAndAudioSettingsBinding((PersistentFocusWrapper) rootView,
          aspectRatio, aspectRatioItem, checkForUpdates, confirmExit, confirmExitItem,
          devToolsTitle, endpoint, endpointValue, language, logOut, nextAspectRatio,
          prevAspectRatio, primaryAudioLanguage, primaryAudioLanguageSummary,
          primarySubtitlesLanguage, primarySubtitlesLanguageSummary, secondaryAudioLanguage,
          secondaryAudioLanguageSummary, secondarySubtitlesLanguage,
          secondarySubtitlesLanguageSummary, systemSettings, uiStyle, updatesChannel,
          updatesChannelValue);
    }
    // For example, if the endpoint view is absent, id equals the endpoint id here. The message
    // then ends with that id's resource name in package:id/endpoint form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

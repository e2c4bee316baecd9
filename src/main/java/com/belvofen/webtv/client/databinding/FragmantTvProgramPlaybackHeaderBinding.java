/*
 * Holds typed references to the views of the fragmant_tv_program_playback_header layout, whose
 * root is a ConstraintLayout. The inflate overloads create the layout and pass its root to bind.
 * bind finds six views under that root in a fixed order and stops with a NullPointerException at
 * the first one that is missing. The constructor runs only after all six are found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmantTvProgramPlaybackHeaderBinding implements ViewBinding {
  /**
   * The root, cast in bind; if the inflated root is not a ConstraintLayout, binding fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final SubpixelTextView programDate;

  @NonNull
  public final SubpixelTextView programDescription;

  @NonNull
  public final SubpixelTextView programName;

  private FragmantTvProgramPlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat channelLogo, @NonNull SubpixelTextView channelName,
      @NonNull TextClock clock, @NonNull SubpixelTextView programDate,
      @NonNull SubpixelTextView programDescription, @NonNull SubpixelTextView programName) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.clock = clock;
    this.programDate = programDate;
    this.programDescription = programDescription;
    this.programName = programName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmantTvProgramPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantTvProgramPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that the inflater returns the inflated root rather than
    // the parent; parent is used only for layout params at this step.
    View root = inflater.inflate(R.layout.fragmant_tv_program_playback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantTvProgramPlaybackHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks out with id still naming that view; if all six lookups succeed, the
    // method returns inside the block and the throw below is never reached.
    missingId: {
      // findViewById matches only the int value, so an id taken from another R class must equal
      // the id this layout assigns.
      id = br.com.ittv.mw.client.tv.R.id.channelLogo;
      ImageViewCompat channelLogo = rootView.findViewById(id);
      if (channelLogo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.channelName;
      SubpixelTextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programDate;
      SubpixelTextView programDate = rootView.findViewById(id);
      if (programDate == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programDescription;
      SubpixelTextView programDescription = rootView.findViewById(id);
      if (programDescription == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programName;
      SubpixelTextView programName = rootView.findViewById(id);
      if (programName == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new FragmantTvProgramPlaybackHeaderBinding((ConstraintLayout) rootView, channelLogo,
          channelName, clock, programDate, programDescription, programName);
    }
    // Example: with programDate absent, id keeps its value, and the message names that resource in
    // package:id/programDate form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

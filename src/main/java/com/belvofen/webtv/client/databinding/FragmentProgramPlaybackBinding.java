/*
 * Holds typed references to the twenty views of the program playback layout, so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each view by id in a fixed order and throws with the resource name of the
 * first one it cannot find. When every view is found, bind casts the root to
 * PersistentFocusWrapper and builds the object through the private constructor. All fields are
 * final and set once there, so a binding always describes a single inflated tree.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentProgramPlaybackBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as PersistentFocusWrapper rather than plain View.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  /**
   * Like the other views, each Space field (bottomGuide, endGuide, progressGuide, startGuide,
   * topGuide) must be present in the layout, or bind throws before any instance exists.
   */
  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final AppCompatImageButton cc;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final Space endGuide;

  @NonNull
  public final AppCompatImageButton fastBackward;

  @NonNull
  public final AppCompatImageButton fastForward;

  @NonNull
  public final Button goLive;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final AppCompatImageButton next;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final AppCompatImageButton previous;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Space progressGuide;

  @NonNull
  public final Space startGuide;

  @NonNull
  public final Space topGuide;

  @NonNull
  public final TextView totalDuration;

  /**
   * Private, so bind is the only way to get an instance; by the time it runs, every view has
   * already passed its null check, and the constructor only stores them.
   */
  private FragmentProgramPlaybackBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull Space bottomGuide, @NonNull AppCompatImageButton cc, @NonNull TextView channelName,
      @NonNull TextView currentPosition, @NonNull Space endGuide,
      @NonNull AppCompatImageButton fastBackward, @NonNull AppCompatImageButton fastForward,
      @NonNull Button goLive, @NonNull ImageViewCompat logo, @NonNull AppCompatImageButton next,
      @NonNull AppCompatImageButton playPause, @NonNull AppCompatImageButton previous,
      @NonNull TextView programDescription, @NonNull TextView programName,
      @NonNull TextView programTime, @NonNull ProgressBar progress, @NonNull Space progressGuide,
      @NonNull Space startGuide, @NonNull Space topGuide, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.cc = cc;
    this.channelName = channelName;
    this.currentPosition = currentPosition;
    this.endGuide = endGuide;
    this.fastBackward = fastBackward;
    this.fastForward = fastForward;
    this.goLive = goLive;
    this.logo = logo;
    this.next = next;
    this.playPause = playPause;
    this.previous = previous;
    this.programDescription = programDescription;
    this.programName = programName;
    this.programTime = programTime;
    this.progress = progress;
    this.progressGuide = progressGuide;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent; with no parent, LayoutInflater ignores the root's layout_
   * attributes, so whoever adds the root to a container supplies its layout params.
   */
  @NonNull
  public static FragmentProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because passing true would make inflate return the
    // parent, and bind would then search and cast the parent instead of the new root. Passing
    // parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_program_playback, parent, false);
    // Attaching by hand leaves the binding tied to the new root; attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlaybackBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, and the return
    // inside runs only when all lookups succeed. Views are checked in the order shown, so if both
    // cc and logo were missing, the message names cc.
    missingId: {
      id = R.id.bottomGuide;
      // The cast is checked only at runtime: a view with this id but a different class throws
      // ClassCastException here, not the NullPointerException below.
      Space bottomGuide = (Space) rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      // The ids come from more than one R class; findViewById compares only the integer value, so
      // a lookup succeeds when that value matches the id carried by a view in the inflated layout.
      id = br.com.ittv.mw.client.tv.R.id.cc;
      AppCompatImageButton cc = (AppCompatImageButton) rootView.findViewById(id);
      if (cc == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.channelName;
      TextView channelName = (TextView) rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.currentPosition;
      TextView currentPosition = (TextView) rootView.findViewById(id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Space endGuide = (Space) rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.fastBackward;
      AppCompatImageButton fastBackward = (AppCompatImageButton) rootView.findViewById(id);
      if (fastBackward == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.fastForward;
      AppCompatImageButton fastForward = (AppCompatImageButton) rootView.findViewById(id);
      if (fastForward == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.goLive;
      Button goLive = (Button) rootView.findViewById(id);
      if (goLive == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = (ImageViewCompat) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.next;
      AppCompatImageButton next = (AppCompatImageButton) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.playPause;
      AppCompatImageButton playPause = (AppCompatImageButton) rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.previous;
      AppCompatImageButton previous = (AppCompatImageButton) rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programDescription;
      TextView programDescription = (TextView) rootView.findViewById(id);
      if (programDescription == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programName;
      TextView programName = (TextView) rootView.findViewById(id);
      if (programName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.programTime;
      TextView programTime = (TextView) rootView.findViewById(id);
      if (programTime == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressGuide;
      Space progressGuide = (Space) rootView.findViewById(id);
      if (progressGuide == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Space startGuide = (Space) rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Space topGuide = (Space) rootView.findViewById(id);
      if (topGuide == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.totalDuration;
      TextView totalDuration = (TextView) rootView.findViewById(id);
      if (totalDuration == null) {
        break missingId;
      }

      // The root is cast to PersistentFocusWrapper without any id check; a layout whose root is
      // another class fails here with ClassCastException.
      return new FragmentProgramPlaybackBinding((PersistentFocusWrapper) rootView, bottomGuide, cc,
          channelName, currentPosition, endGuide, fastBackward, fastForward, goLive, logo, next,
          playPause, previous, programDescription, programName, programTime, progress,
          progressGuide, startGuide, topGuide, totalDuration);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the children of the TV channel info layout, a ConstraintLayout, as typed final fields.
 * These cover the current program's name, time, description and progress bar, a clock, genre and
 * title, a date row, header and footer views, a logo, and eight MaterialButton controls. inflate
 * inflates the layout and passes the tree to bind, and bind can also wrap an existing tree. bind
 * looks up nineteen children by ID in a fixed order and throws on the first absent one, so a
 * returned binding has every field set. The public root field and getRoot both return the bound
 * root view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class FragmentTvChannelInfoBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clock;

  @NonNull
  public final TextView currentProgramDescription;

  @NonNull
  public final TextView currentProgramName;

  @NonNull
  public final ProgressBar currentProgramProgress;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final MaterialButton favorite;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView genre;

  @NonNull
  public final View header;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final MaterialButton nextPrevChannel;

  @NonNull
  public final MaterialButton openEpg;

  @NonNull
  public final MaterialButton openList;

  @NonNull
  public final MaterialButton restart;

  /**
   * Same object as rootView: bind casts the root view once for this field and again for the first
   * constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton subtitles;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton togglePlay;

  /**
   * Private, so instances come only from bind after all nineteen lookups have found their views.
   */
  private FragmentTvChannelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clock,
      @NonNull TextView currentProgramDescription, @NonNull TextView currentProgramName,
      @NonNull ProgressBar currentProgramProgress, @NonNull TextView currentProgramTime,
      @NonNull LinearLayout dates, @NonNull MaterialButton favorite, @NonNull View footer,
      @NonNull TextView genre, @NonNull View header, @NonNull MaterialButton info,
      @NonNull ImageViewCompat logo, @NonNull MaterialButton nextPrevChannel,
      @NonNull MaterialButton openEpg, @NonNull MaterialButton openList,
      @NonNull MaterialButton restart, @NonNull ConstraintLayout root,
      @NonNull MaterialButton subtitles, @NonNull TextView title,
      @NonNull MaterialButton togglePlay) {
    this.rootView = rootView;
    this.clock = clock;
    this.currentProgramDescription = currentProgramDescription;
    this.currentProgramName = currentProgramName;
    this.currentProgramProgress = currentProgramProgress;
    this.currentProgramTime = currentProgramTime;
    this.dates = dates;
    this.favorite = favorite;
    this.footer = footer;
    this.genre = genre;
    this.header = header;
    this.info = info;
    this.logo = logo;
    this.nextPrevChannel = nextPrevChannel;
    this.openEpg = openEpg;
    this.openList = openList;
    this.restart = restart;
    this.root = root;
    this.subtitles = subtitles;
    this.title = title;
    this.togglePlay = togglePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // parent only supplies layout params, and addView does any attaching.
    View root = inflater.inflate(R.layout.fragment_tv_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvChannelInfoBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still names the lookup that
    // failed.
    int id;
    // Each null lookup breaks out to the throw after the block. If all nineteen are found, the
    // method returns from inside the block.
    missingId: {
      id = R.id.clock;
      // findViewById is generic, so a view under this ID of a class other than TextView throws
      // ClassCastException here rather than being reported as missing.
      TextView clock = rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.currentProgramDescription;
      TextView currentProgramDescription = rootView.findViewById(id);
      if (currentProgramDescription == null) {
        break missingId;
      }

      id = R.id.currentProgramName;
      TextView currentProgramName = rootView.findViewById(id);
      if (currentProgramName == null) {
        break missingId;
      }

      id = R.id.currentProgramProgress;
      ProgressBar currentProgramProgress = rootView.findViewById(id);
      if (currentProgramProgress == null) {
        break missingId;
      }

      id = R.id.currentProgramTime;
      TextView currentProgramTime = rootView.findViewById(id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.favorite;
      MaterialButton favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = rootView.findViewById(id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialButton info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nextPrevChannel;
      MaterialButton nextPrevChannel = rootView.findViewById(id);
      if (nextPrevChannel == null) {
        break missingId;
      }

      id = R.id.openEpg;
      MaterialButton openEpg = rootView.findViewById(id);
      if (openEpg == null) {
        break missingId;
      }

      id = R.id.openList;
      MaterialButton openList = rootView.findViewById(id);
      if (openList == null) {
        break missingId;
      }

      id = R.id.restart;
      MaterialButton restart = rootView.findViewById(id);
      if (restart == null) {
        break missingId;
      }

      // The root cast sits between the restart and subtitles lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before subtitles, title and togglePlay
      // are checked. For example, a wrong root type with togglePlay also absent reports the cast,
      // not the missing ID.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subtitles;
      MaterialButton subtitles = rootView.findViewById(id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.togglePlay;
      MaterialButton togglePlay = rootView.findViewById(id);
      if (togglePlay == null) {
        break missingId;
      }

      // Casting rootView again cannot fail here, because the same cast already succeeded for root.
      return new FragmentTvChannelInfoBinding((ConstraintLayout) rootView, clock,
          currentProgramDescription, currentProgramName, currentProgramProgress, currentProgramTime,
          dates, favorite, footer, genre, header, info, logo, nextPrevChannel, openEpg, openList,
          restart, root, subtitles, title, togglePlay);
    }
    // Resolves the last assigned ID to its package:type/entry name, so the message points at the
    // first child that was absent, not at every absent child.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException instead of a null field, so a binding is
    // either complete or not created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the child views of the track selection layout as typed final fields, so callers need no
 * lookups of their own. A binding comes from inflate, which inflates the layout and passes the new
 * tree to bind, or from bind called directly on an existing tree. bind finds six required children
 * by ID in a fixed order and throws on the first absent one, so every field of a returned binding
 * is set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class FragmentTrackSelectionBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCompat audioLanguage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout renderers;

  @NonNull
  public final TextViewCompat subtitlesLanguage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView trackGroups;

  private FragmentTrackSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCompat audioLanguage, @NonNull View divider,
      @NonNull LinearLayout renderers, @NonNull TextViewCompat subtitlesLanguage,
      @NonNull TextView title, @NonNull RecyclerView trackGroups) {
    this.rootView = rootView;
    this.audioLanguage = audioLanguage;
    this.divider = divider;
    this.renderers = renderers;
    this.subtitlesLanguage = subtitlesLanguage;
    this.title = title;
    this.trackGroups = trackGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, so the inflater returns the layout's
    // own root instead of the parent. The parent only supplies layout params, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_track_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackSelectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.audioLanguage;
      // findViewById is generic, so a view under this ID but of another class throws
      // ClassCastException here rather than counting as missing.
      TextViewCompat audioLanguage = rootView.findViewById(id);
      if (audioLanguage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.renderers;
      LinearLayout renderers = rootView.findViewById(id);
      if (renderers == null) {
        break missingId;
      }

      id = R.id.subtitlesLanguage;
      TextViewCompat subtitlesLanguage = rootView.findViewById(id);
      if (subtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackGroups;
      RecyclerView trackGroups = rootView.findViewById(id);
      if (trackGroups == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all six lookups have succeeded.
      return new FragmentTrackSelectionBinding((ConstraintLayout) rootView, audioLanguage, divider,
          renderers, subtitlesLanguage, title, trackGroups);
    }
    // Turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

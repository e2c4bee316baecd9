/*
 * Holds typed references to the views of the fragmant_tv_channel_program layout, whose root is a
 * MultiStateView. The inflate overloads build the layout and pass its root to bind. bind finds
 * each required view by id under that root and wraps the emptyView subtree in a
 * ViewStateEpgEmptyBinding. It calls the private constructor only after every lookup succeeds, so
 * every field holding a looked-up view is non-null. The first failed lookup ends binding with a
 * NullPointerException that names the missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmantTvChannelProgramBinding implements ViewBinding {
  /**
   * This is the same object as stateView, and getRoot returns it.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final SubpixelTextView channelGenre;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  /**
   * Holds the binding of the emptyView subtree, not the view itself, so the views inside it are
   * reached through this object.
   */
  @NonNull
  public final ViewStateEpgEmptyBinding emptyView;

  @NonNull
  public final Space leftGuide;

  @NonNull
  public final CardView logoCard;

  @NonNull
  public final TextViewCompat navigationGuide;

  @NonNull
  public final RecyclerView programs;

  @NonNull
  public final Space rightGuide;

  /**
   * This is not a child view: bind fills it with the root itself, so it and getRoot() refer to one
   * MultiStateView.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final TextClock time;

  @NonNull
  public final Space topGuide;

  private FragmantTvChannelProgramBinding(@NonNull MultiStateView rootView,
      @NonNull Space bottomGuide, @NonNull SubpixelTextView channelGenre,
      @NonNull ImageViewCompat channelLogo, @NonNull SubpixelTextView channelName,
      @NonNull ViewStateEpgEmptyBinding emptyView, @NonNull Space leftGuide,
      @NonNull CardView logoCard, @NonNull TextViewCompat navigationGuide,
      @NonNull RecyclerView programs, @NonNull Space rightGuide, @NonNull MultiStateView stateView,
      @NonNull TextClock time, @NonNull Space topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.channelGenre = channelGenre;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.emptyView = emptyView;
    this.leftGuide = leftGuide;
    this.logoCard = logoCard;
    this.navigationGuide = navigationGuide;
    this.programs = programs;
    this.rightGuide = rightGuide;
    this.stateView = stateView;
    this.time = time;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmantTvChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantTvChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent rather than the inflated root, and bind needs the root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragmant_tv_channel_program, parent, false);
    if (attachToParent) {
      // The child is added by hand so that the root inside the returned binding is the same view
      // now attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantTvChannelProgramBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // In this labeled block, each failed lookup breaks out with id still set to the view that was
    // not found and falls through to the throw; passing every check returns from inside the block.
    missingId: {
      id = R.id.bottomGuide;
      Space bottomGuide = rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.channelGenre;
      SubpixelTextView channelGenre = rootView.findViewById(id);
      if (channelGenre == null) {
        break missingId;
      }

      // Some ids come from other R classes; findViewById compares only the int, so each constant
      // must equal the id the layout gave that view.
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

      id = br.com.ittv.mw.client.tv.R.id.emptyView;
      // Found as a plain View so it can be handed to the nested binding's bind, which reads the
      // views inside that subtree.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      ViewStateEpgEmptyBinding binding_emptyView = ViewStateEpgEmptyBinding.bind(emptyView);

      id = R.id.leftGuide;
      Space leftGuide = rootView.findViewById(id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.logoCard;
      CardView logoCard = rootView.findViewById(id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.navigationGuide;
      TextViewCompat navigationGuide = rootView.findViewById(id);
      if (navigationGuide == null) {
        break missingId;
      }

      id = R.id.programs;
      RecyclerView programs = rootView.findViewById(id);
      if (programs == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Space rightGuide = rootView.findViewById(id);
      if (rightGuide == null) {
        break missingId;
      }

      // The root is cast, not searched for, so id is not changed here; a root that is not a
      // MultiStateView throws ClassCastException instead of the missing-view error.
      MultiStateView stateView = (MultiStateView) rootView;

      id = androidx.work.R.id.time;
      TextClock time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Space topGuide = rootView.findViewById(id);
      if (topGuide == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView and stateView end up as the
      // same object.
      return new FragmantTvChannelProgramBinding((MultiStateView) rootView, bottomGuide,
          channelGenre, channelLogo, channelName, binding_emptyView, leftGuide, logoCard,
          navigationGuide, programs, rightGuide, stateView, time, topGuide);
    }
    // Example: if channelName is absent, id still holds its value here, and the message is
    // "Missing required view with ID: " followed by a name of the form package:id/channelName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

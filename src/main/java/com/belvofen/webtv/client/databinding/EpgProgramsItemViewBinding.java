/*
 * Binds one EPG channel row: a channel logo image and a nested RecyclerView named program, under a
 * ConstraintLayout root. bind looks up both by id and throws, naming the first one that is absent.
 * This class does not configure the nested list; it only exposes it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class EpgProgramsItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final RecyclerView program;

  private EpgProgramsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat channelLogo, @NonNull RecyclerView program) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.program = program;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgProgramsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgProgramsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand on request; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.epg_programs_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgProgramsItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The logo is resolved first, then the list, and a null result breaks out with that id kept
    // for the exception message.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.channelLogo;
      ImageViewCompat channelLogo = (ImageViewCompat) rootView.findViewById(id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.program;
      RecyclerView program = (RecyclerView) rootView.findViewById(id);
      if (program == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a ConstraintLayout fails at
      // this cast.
      return new EpgProgramsItemViewBinding((ConstraintLayout) rootView, channelLogo, program);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the presenter_program_guide_tv_channel layout, a ConstraintLayout root with an
 * ImageViewCompat logo and a SubpixelTextView title. Both inflate overloads pass the inflated view
 * to bind. bind finds logo and then title by id and throws a NullPointerException naming the first
 * one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterProgramGuideTvChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final SubpixelTextView title;

  private PresenterProgramGuideTvChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCompat logo, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_program_guide_tv_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideTvChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view found under this id that is not an ImageViewCompat makes the assignment throw
      // ClassCastException instead of the missing-view exception, because the generic findViewById
      // casts to the target type.
      id = br.com.ittv.mw.client.tv.R.id.logo;
      ImageViewCompat logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // title's id comes from the androidx.work R class. A miss here reports that id.
      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Returned only when both lookups succeeded. Failures fall through to the code after the
      // labeled block.
      return new PresenterProgramGuideTvChannelBinding((ConstraintLayout) rootView, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

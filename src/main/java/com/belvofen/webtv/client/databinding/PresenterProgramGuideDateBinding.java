/*
 * Binds the presenter_program_guide_date layout, a ConstraintLayout root with two
 * SubpixelTextViews, date and dayOfWeek. Callers inflate through either overload or bind an
 * existing view. bind finds both children by id and either returns the binding or throws a
 * NullPointerException carrying the resource name of the first missing id.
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

public final class PresenterProgramGuideDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView dayOfWeek;

  private PresenterProgramGuideDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView date, @NonNull SubpixelTextView dayOfWeek) {
    this.rootView = rootView;
    this.date = date;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no layout params are created from the root's
    // layout_ attributes. The caller receives a detached root to add wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_program_guide_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // date is looked up first. If both children are missing, the exception names date, because
      // the block is left at the first failed lookup.
      id = br.com.ittv.mw.client.tv.R.id.date;
      SubpixelTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.dayOfWeek;
      SubpixelTextView dayOfWeek = rootView.findViewById(id);
      if (dayOfWeek == null) {
        break missingId;
      }

      return new PresenterProgramGuideDateBinding((ConstraintLayout) rootView, date, dayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the presenter_program_guide_program layout, a ConstraintLayout root with three
 * SubpixelTextViews: catchupIndicator, time and title. bind finds the three in that order. It
 * takes the time and title ids from the androidx.work R class and catchupIndicator's from another
 * R class, and throws a NullPointerException naming the first id that is absent.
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

public final class PresenterProgramGuideProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView catchupIndicator;

  @NonNull
  public final SubpixelTextView time;

  @NonNull
  public final SubpixelTextView title;

  private PresenterProgramGuideProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView catchupIndicator, @NonNull SubpixelTextView time,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.catchupIndicator = catchupIndicator;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.presenter_program_guide_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterProgramGuideProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.catchupIndicator;
      SubpixelTextView catchupIndicator = rootView.findViewById(id);
      if (catchupIndicator == null) {
        break missingId;
      }

      // findViewById matches on the integer value alone. The id from the androidx.work R class
      // therefore finds the view as long as the layout assigns that same resource id.
      id = androidx.work.R.id.time;
      SubpixelTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views. The ConstraintLayout cast throws
      // ClassCastException if the root has another type.
      return new PresenterProgramGuideProgramBinding((ConstraintLayout) rootView, catchupIndicator,
          time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout that holds four screen slots, each wrapped in its own
 * ViewMultiscreenScreenBinding. inflate produces the layout and calls bind. bind finds screen1
 * through screen4 by id, in order, and binds each slot's children right after finding it. The
 * first slot not found ends binding with a NullPointerException naming its id, and the root must
 * be a ConstraintLayout because bind casts it.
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

public final class FragmentMultiscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each screen field is a nested binding over one slot, so that slot's children are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ViewMultiscreenScreenBinding screen1;

  @NonNull
  public final ViewMultiscreenScreenBinding screen2;

  @NonNull
  public final ViewMultiscreenScreenBinding screen3;

  @NonNull
  public final ViewMultiscreenScreenBinding screen4;

  private FragmentMultiscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMultiscreenScreenBinding screen1, @NonNull ViewMultiscreenScreenBinding screen2,
      @NonNull ViewMultiscreenScreenBinding screen3,
      @NonNull ViewMultiscreenScreenBinding screen4) {
    this.rootView = rootView;
    this.screen1 = screen1;
    this.screen2 = screen2;
    this.screen3 = screen3;
    this.screen4 = screen4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and layout params are left to whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching happens through addView, so the returned
    // binding wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_multiscreen, parent, false);
    // Attaching needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the slot that was missing; returning from inside the block means
    // all four slots were found and bound.
    missingId: {
      id = R.id.screen1;
      View screen1 = rootView.findViewById(R.id.screen1);
      if (screen1 == null) {
        break missingId;
      }
      // The nested bind runs right after each slot is found, so screen1 is fully bound before
      // screen2 is looked up.
      ViewMultiscreenScreenBinding binding_screen1 = ViewMultiscreenScreenBinding.bind(screen1);

      id = R.id.screen2;
      View screen2 = rootView.findViewById(R.id.screen2);
      if (screen2 == null) {
        break missingId;
      }
      ViewMultiscreenScreenBinding binding_screen2 = ViewMultiscreenScreenBinding.bind(screen2);

      id = R.id.screen3;
      View screen3 = rootView.findViewById(R.id.screen3);
      if (screen3 == null) {
        break missingId;
      }
      ViewMultiscreenScreenBinding binding_screen3 = ViewMultiscreenScreenBinding.bind(screen3);

      id = R.id.screen4;
      View screen4 = rootView.findViewById(R.id.screen4);
      if (screen4 == null) {
        break missingId;
      }
      ViewMultiscreenScreenBinding binding_screen4 = ViewMultiscreenScreenBinding.bind(screen4);

      // Casts the root; a root of any other type throws ClassCastException here.
      return new FragmentMultiscreenBinding((ConstraintLayout) rootView, binding_screen1,
          binding_screen2, binding_screen3, binding_screen4);
    }
    // Resolves the numeric id to its resource name for the message, so a missing third slot is
    // reported with a name ending in id/screen3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

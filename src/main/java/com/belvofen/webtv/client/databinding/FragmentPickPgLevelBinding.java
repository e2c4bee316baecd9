/*
 * Holds the views of the PG level picking layout: a RecyclerView of ages, a done button and three
 * SubpixelTextView labels under a ConstraintLayout root. inflate builds the layout and delegates
 * to bind. bind finds ages, done, subTitle, subTitle2 and title by id, in that order, then casts
 * the root. The first lookup that returns null ends binding with a NullPointerException naming
 * that id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentPickPgLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ages;

  @NonNull
  public final Button done;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView subTitle2;

  @NonNull
  public final SubpixelTextView title;

  private FragmentPickPgLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ages, @NonNull Button done, @NonNull SubpixelTextView subTitle,
      @NonNull SubpixelTextView subTitle2, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.ages = ages;
    this.done = done;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickPgLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout params are left to whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickPgLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; addView below attaches it so the inflated root, not
    // the parent, is bound.
    View root = inflater.inflate(R.layout.fragment_pick_pg_level, parent, false);
    // attachToParent true requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPgLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id at the missing view; subTitle and subTitle2 are separate ids and are
    // checked one by one.
    missingId: {
      id = R.id.ages;
      RecyclerView ages = rootView.findViewById(R.id.ages);
      if (ages == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = rootView.findViewById(R.id.done);
      if (done == null) {
        break missingId;
      }

      id = R.id.subTitle;
      SubpixelTextView subTitle = rootView.findViewById(R.id.subTitle);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitle2;
      SubpixelTextView subTitle2 = rootView.findViewById(R.id.subTitle2);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view error.
      return new FragmentPickPgLevelBinding((ConstraintLayout) rootView, ages, done, subTitle,
          subTitle2, title);
    }
    // Reached only after a break; the resource name of the missing id, such as one ending in
    // id/done, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

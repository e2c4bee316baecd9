/*
 * Wraps the view_state_program_empty layout, whose root is itself a TextView, so no child lookups
 * are needed. inflate creates the view, attaches it if asked, and then bind casts the root and
 * returns a holder whose getRoot gives that TextView back.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewStateProgramEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewStateProgramEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateProgramEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateProgramEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_state_program_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateProgramEmptyBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException naming the parameter. A root that is not a
    // TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewStateProgramEmptyBinding((TextView) rootView);
  }
}

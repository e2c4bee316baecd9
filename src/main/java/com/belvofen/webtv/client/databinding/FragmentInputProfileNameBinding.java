/*
 * Holds the views of the profile name input layout: a LinearLayout container, a done button and a
 * text input, under a ConstraintLayout root. Both inflate overloads inflate the layout resource
 * unattached, add the root to the parent only when asked, and pass it to bind. bind looks the
 * views up by id in the order content, done, input. A missing id ends bind with a
 * NullPointerException naming that id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

public final class FragmentInputProfileNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button done;

  @NonNull
  public final EditTextCompat input;

  private FragmentInputProfileNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull Button done, @NonNull EditTextCompat input) {
    this.rootView = rootView;
    this.content = content;
    this.done = done;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_profile_name, parent, false);
    if (attachToParent) {
      // parent must be non-null here; inflate was told not to attach, so this is the only place
      // the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputProfileNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a break, id still holds the id that failed: if done is absent, content is found and the
    // message names done.
    missingId: {
      id = androidx.preference.R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.input;
      EditTextCompat input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so the layout root must be of that type.
      return new FragmentInputProfileNameBinding((ConstraintLayout) rootView, content, done, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the single text view of the inactivity warning layout, whose root is a LinearLayout. Both
 * inflate overloads inflate the layout resource and pass the root to bind, which finds the message
 * view by id or throws a NullPointerException naming that id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentInactivityWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubpixelTextView message;

  private FragmentInactivityWarningBinding(@NonNull LinearLayout rootView,
      @NonNull SubpixelTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInactivityWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInactivityWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inactivity_warning, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null, since
      // inflation above never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInactivityWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = androidx.preference.R.id.message;
      SubpixelTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentInactivityWarningBinding((LinearLayout) rootView, message);
    }
    // With only one lookup, the only id that can reach this message is the message view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

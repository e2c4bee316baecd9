/*
 * Binds the selector layout, a LinearLayout root with an options RecyclerView and a
 * SubpixelTextView title. bind finds both by id and throws NullPointerException with the resource
 * name of the first one not found; otherwise it casts the root to LinearLayout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final SubpixelTextView title;

  private FragmentSelectorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView options,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.options = options;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind searches the returned root rather than the parent; the view
    // is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options;
      RecyclerView options = (RecyclerView) rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      // This id comes from androidx.work.R. findViewById matches only the integer value, so the
      // lookup succeeds when that value is the one carried by a view in this layout, and that view
      // must be a SubpixelTextView or the cast throws.
      id = androidx.work.R.id.title;
      SubpixelTextView title = (SubpixelTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSelectorBinding((LinearLayout) rootView, options, title);
    }
    // Reached only after a break, with id holding whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

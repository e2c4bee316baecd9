/*
 * Binds the activation success layout, whose FrameLayout root also serves as actionFragment, and
 * finds the GifImageView by id. inflate expands the layout, attaches it to the parent only when
 * asked, and then calls bind. bind throws with the resource name when the gif view is missing and
 * casts the root, so another root type fails with a ClassCastException.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentProductActivationSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout actionFragment;

  @NonNull
  public final GifImageView gifView;

  private FragmentProductActivationSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionFragment, @NonNull GifImageView gifView) {
    this.rootView = rootView;
    this.actionFragment = actionFragment;
    this.gifView = gifView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_activation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before id is set, but the only break comes after it, so id is always
      // assigned when it is read below.
      FrameLayout actionFragment = (FrameLayout) rootView;

      id = R.id.gifView;
      GifImageView gifView = rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      return new FragmentProductActivationSuccessBinding((FrameLayout) rootView, actionFragment,
          gifView);
    }
    // Reached only when gifView is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

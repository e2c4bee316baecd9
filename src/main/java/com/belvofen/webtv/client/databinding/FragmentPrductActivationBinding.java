/*
 * Binds the activation form layout, whose root is itself a MultiStateView. bind finds the activate
 * and back buttons and the code input by id, throws with the resource name of the first one that
 * is missing, and reuses the root as loadingView instead of looking it up. inflate expands the
 * layout, attaches it to the parent only when asked, then delegates to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentPrductActivationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button activate;

  @NonNull
  public final Button back;

  @NonNull
  public final EditTextCompat code;

  /**
   * Always the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final MultiStateView loadingView;

  private FragmentPrductActivationBinding(@NonNull MultiStateView rootView,
      @NonNull Button activate, @NonNull Button back, @NonNull EditTextCompat code,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.activate = activate;
    this.back = back;
    this.code = code;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrductActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrductActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prduct_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrductActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run activate, back, code, and id keeps the last one tried, so the exception names
    // the first id that is not found.
    missingId: {
      id = R.id.activate;
      Button activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      EditTextCompat code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      // The loading view needs no id lookup because it is the root; a root of any other type fails
      // here with a ClassCastException, not with the missing-view message.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentPrductActivationBinding((MultiStateView) rootView, activate, back, code,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

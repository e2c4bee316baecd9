/*
 * Holds the two text inputs and three buttons of the password authorization layout. Its root is a
 * MultiStateView that is also exposed as loadingView. inflate builds the layout and passes the
 * root to bind. bind looks up back, next, password, support and userName by id, in that order, and
 * constructs the holder; the first missing view stops it with a NullPointerException naming that
 * id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.kennyc.view.MultiStateView;

public final class FragmentPasswordAuthorizationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  /**
   * The root itself, not a child, and the same object getRoot returns.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final Button support;

  @NonNull
  public final TextInputEditText userName;

  private FragmentPasswordAuthorizationBinding(@NonNull MultiStateView rootView,
      @NonNull Button back, @NonNull MultiStateView loadingView, @NonNull Button next,
      @NonNull TextInputEditText password, @NonNull Button support,
      @NonNull TextInputEditText userName) {
    this.rootView = rootView;
    this.back = back;
    this.loadingView = loadingView;
    this.next = next;
    this.password = password;
    this.support = support;
    this.userName = userName;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and addView below does the attaching, so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_password_authorization, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      Button back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      // This cast comes between the back and next lookups. A root that is not a MultiStateView
      // throws ClassCastException here, after back was found but before the other views are
      // checked.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.next;
      Button next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = rootView.findViewById(R.id.support);
      if (support == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userName = rootView.findViewById(R.id.userName);
      if (userName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as loadingView.
      return new FragmentPasswordAuthorizationBinding((MultiStateView) rootView, back, loadingView,
          next, password, support, userName);
    }
    // Reached only after a break, with id holding the last id assigned, which is the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

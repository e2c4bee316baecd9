/*
 * Binds the sign-in layout, whose root is a MultiStateView, to typed references for a method list,
 * two buttons and a title. Both inflate overloads end in bind. bind checks each required child by
 * ID in order and throws on the first one that is missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * rootView and loadingView refer to the same MultiStateView, because bind uses the root as the
   * loading view.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final RecyclerView methodsList;

  @NonNull
  public final Button settings;

  @NonNull
  public final Button support;

  @NonNull
  public final SubpixelTextView title;

  private FragmentSignInBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView loadingView, @NonNull RecyclerView methodsList,
      @NonNull Button settings, @NonNull Button support, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.methodsList = methodsList;
    this.settings = settings;
    this.support = support;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters and attaching is done afterward. Passing true for
    // attachToParent with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This view is taken from the root by cast, not by ID lookup, so it can never reach the
      // missing-ID branch. A root of another type throws ClassCastException before id is first
      // set, which is fine because every break comes after an assignment.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.methodsList;
      RecyclerView methodsList = rootView.findViewById(R.id.methodsList);
      if (methodsList == null) {
        break missingId;
      }

      id = R.id.settings;
      Button settings = rootView.findViewById(R.id.settings);
      if (settings == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = rootView.findViewById(R.id.support);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new FragmentSignInBinding((MultiStateView) rootView, loadingView, methodsList,
          settings, support, title);
    }
    // id holds the value set just before the failed lookup. For example, if methodsList is found
    // but the settings button is not, id is R.id.settings and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

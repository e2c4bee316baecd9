/*
 * Binds the updater's error layout: a LinearLayout root holding a message text plus retry and
 * remind-later buttons. inflate builds the view and calls bind, which finds each child by id in a
 * fixed order. When a view is missing, bind throws a NullPointerException that names that id, and
 * no binding is created.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

/**
 * Holds the error view's children; all are resolved once in bind and never change.
 */
public final class ActivityUpdaterErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionRemindLater;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button retry;

  private ActivityUpdaterErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionRemindLater, @NonNull TextView message, @NonNull Button retry) {
    this.rootView = rootView;
    this.actionRemindLater = actionRemindLater;
    this.message = message;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters come from parent; an attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_updater_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: actionRemindLater, message, retry. The first one missing stops the
    // search, and its id is reported.
    missingId: {
      id = R.id.actionRemindLater;
      Button actionRemindLater = (Button) rootView.findViewById(id);
      if (actionRemindLater == null) {
        break missingId;
      }
      id = androidx.preference.R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }
      id = br.com.ittv.mw.client.tv.R.id.retry;
      Button retry = (Button) rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so bind expects a view inflated from this layout.
      return new ActivityUpdaterErrorBinding((LinearLayout) rootView, actionRemindLater, message,
          retry);
    }
    // Builds the error text from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

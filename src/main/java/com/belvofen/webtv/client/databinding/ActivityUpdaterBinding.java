/*
 * Binds the updater screen's layout to typed fields: a change-log text, remind-later and
 * update-now buttons, and the MultiStateView root that switches between states. inflate creates
 * the layout and passes it to bind. bind looks up each required child by id and throws a
 * NullPointerException that names the first missing id. The root itself serves as stateView, so
 * both fields point to the same view.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

/**
 * Plain view binding: views are looked up once in bind and never updated.
 */
public final class ActivityUpdaterBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView changeLog;

  @NonNull
  public final Button remindLater;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final Button updateNow;

  private ActivityUpdaterBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView changeLog, @NonNull Button remindLater,
      @NonNull MultiStateView stateView, @NonNull Button updateNow) {
    this.rootView = rootView;
    this.changeLog = changeLog;
    this.remindLater = remindLater;
    this.stateView = stateView;
    this.updateNow = updateNow;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens on the next lines, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_updater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // which the throw below reports.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.changeLog;
      SubpixelTextView changeLog = (SubpixelTextView) rootView.findViewById(id);
      if (changeLog == null) {
        break missingId;
      }
      id = br.com.ittv.mw.client.tv.R.id.remindLater;
      Button remindLater = (Button) rootView.findViewById(id);
      if (remindLater == null) {
        break missingId;
      }
      // The root is taken to be the MultiStateView itself and is not searched for, so stateView
      // and rootView are the same object.
      MultiStateView stateView = (MultiStateView) rootView;
      id = br.com.ittv.mw.client.tv.R.id.updateNow;
      Button updateNow = (Button) rootView.findViewById(id);
      if (updateNow == null) {
        break missingId;
      }
      return new ActivityUpdaterBinding((MultiStateView) rootView, changeLog, remindLater,
          stateView, updateNow);
    }
    // Turns the id into its resource name for the message; the exception is thrown whenever any
    // required child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

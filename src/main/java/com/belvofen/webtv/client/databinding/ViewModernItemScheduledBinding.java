/*
 * Gives typed access to the view_modern_item_scheduled layout: a ConstraintLayout with a barrier,
 * a cancel button, channel name, date and title texts, and a poster. inflate creates the root
 * unattached and adds it to the parent only when asked. bind then finds all six children by id
 * before building the binding, and throws with the resource name of the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewModernItemScheduledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is also a required lookup, so a layout without it fails bind even though it holds
   * no content.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button cancel;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final SubpixelTextView title;

  private ViewModernItemScheduledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button cancel, @NonNull SubpixelTextView channelName,
      @NonNull SubpixelTextView date, @NonNull AppCompatImageView poster,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancel = cancel;
    this.channelName = channelName;
    this.date = date;
    this.poster = poster;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernItemScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernItemScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_modern_item_scheduled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernItemScheduledBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order barrier, cancel, channelName, date, poster, title. id
    // tracks the current lookup, so a break names the first child not found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.channelName;
      SubpixelTextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.date;
      SubpixelTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.poster;
      AppCompatImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found; a root of
      // another type then throws ClassCastException.
      return new ViewModernItemScheduledBinding((ConstraintLayout) rootView, barrier, cancel,
          channelName, date, poster, title);
    }
    // The failed id is turned into its package:type/entry name, for example "<package>:id/date"
    // when the date view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

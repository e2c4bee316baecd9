/*
 * Binds a program cell of the guide whose layout has no root of its own and is placed directly
 * into a parent supplied by the caller. inflate adds the layout's views to that parent and then
 * binds against the parent, so the binding's root is the parent. The catchup, container, record
 * and title lookups therefore search the whole subtree of the parent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ProgramguideItemProgramBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed or the view handed
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView catchup;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView record;

  @NonNull
  public final SubpixelTextView title;

  private ProgramguideItemProgramBinding(@NonNull View rootView,
      @NonNull AppCompatImageView catchup, @NonNull LinearLayout container,
      @NonNull AppCompatImageView record, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.catchup = catchup;
    this.container = container;
    this.record = record;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views have nowhere to go without a parent, so a null parent is rejected at once
    // with a NullPointerException naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to the parent. Its return value, the
    // parent, is discarded because bind is called on the parent directly.
    inflater.inflate(R.layout.programguide_item_program, parent);
    // If the parent already held views with the same ids, findViewById can return one of those
    // rather than a view just added.
    return bind(parent);
  }

  @NonNull
  public static ProgramguideItemProgramBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run as catchup, container, record, then title, and any null result breaks out with
    // that id.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.catchup;
      AppCompatImageView catchup = rootView.findViewById(id);
      if (catchup == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.record;
      AppCompatImageView record = rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed on without a cast, so any View works as long as all four descendants
      // are found under it.
      return new ProgramguideItemProgramBinding(rootView, catchup, container, record, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

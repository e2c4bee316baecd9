/*
 * Gives typed access to the icon_header_item layout: a LinearLayout root, plus a leanback
 * RowHeaderView, a description text view and an icon image found under it. inflate creates the
 * tree and passes its root to bind. bind resolves the three views by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.RowHeaderView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class IconHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RowHeaderView rowHeader;

  @NonNull
  public final SubpixelTextView rowHeaderDescription;

  @NonNull
  public final ImageViewCompat rowIcon;

  private IconHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull RowHeaderView rowHeader,
      @NonNull SubpixelTextView rowHeaderDescription, @NonNull ImageViewCompat rowIcon) {
    this.rootView = rootView;
    this.rowHeader = rowHeader;
    this.rowHeaderDescription = rowHeaderDescription;
    this.rowIcon = rowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root and not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.icon_header_item, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id naming the missing view, which skips the
    // constructor.
    missingId: {
      id = R.id.row_header;
      RowHeaderView rowHeader = rootView.findViewById(R.id.row_header);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.row_header_description;
      SubpixelTextView rowHeaderDescription = rootView.findViewById(R.id.row_header_description);
      if (rowHeaderDescription == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.row_icon;
      ImageViewCompat rowIcon = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.row_icon);
      if (rowIcon == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new IconHeaderItemBinding((LinearLayout) rootView, rowHeader, rowHeaderDescription,
          rowIcon);
    }
    // Turns the id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

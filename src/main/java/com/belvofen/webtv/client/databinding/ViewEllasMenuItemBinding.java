/*
 * Holds typed references to a menu item's views: an icon, a title, a plain View used as indicator
 * and two Space spacers, found by id under a root the caller supplies. Unlike the other holders
 * here, inflate inflates the layout straight into the given parent and binds the parent itself, so
 * getRoot returns that parent rather than a view the layout created. bind checks the five ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasMenuItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space iconSpacer;

  @NonNull
  public final View indicator;

  @NonNull
  public final Space indicatorSpacer;

  @NonNull
  public final SubpixelTextView title;

  private ViewEllasMenuItemBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
      @NonNull Space iconSpacer, @NonNull View indicator, @NonNull Space indicatorSpacer,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconSpacer = iconSpacer;
    this.indicator = indicator;
    this.indicatorSpacer = indicatorSpacer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check fails fast with the message
    // "parent" before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and its result is ignored.
    // bind then searches the whole parent, so if the parent already holds other views with these
    // ids, the first one in traversal order is taken.
    inflater.inflate(R.layout.view_ellas_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEllasMenuItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    missingId: {
      // The icon and title ids come from the androidx.work R class, so the views in the layout
      // must carry those exact id values.
      id = androidx.work.R.id.icon;
      AppCompatImageView icon = rootView.findViewById(androidx.work.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconSpacer;
      Space iconSpacer = rootView.findViewById(R.id.iconSpacer);
      if (iconSpacer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.indicator;
      // Typed as a plain View, so any view class in the layout satisfies the indicator lookup.
      View indicator = rootView.findViewById(br.com.ittv.mw.client.tv.R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorSpacer;
      Space indicatorSpacer = rootView.findViewById(R.id.indicatorSpacer);
      if (indicatorSpacer == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(androidx.work.R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type is accepted as the root.
      return new ViewEllasMenuItemBinding(rootView, icon, iconSpacer, indicator, indicatorSpacer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

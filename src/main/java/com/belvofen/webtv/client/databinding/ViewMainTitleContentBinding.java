/*
 * Inflates the view_main_title_content layout straight into a caller-supplied parent and exposes
 * its badge, search orb, title and rss views. bind looks up each child by id and fails with the
 * resource name of the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewMainTitleContentBinding implements ViewBinding {
  /**
   * This is whatever view bind was given; through inflate, it is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewCompat browseBadge;

  @NonNull
  public final SearchOrbView browseOrb;

  @NonNull
  public final SubpixelTextView browseTitle;

  @NonNull
  public final MarqueeTextView rss;

  private ViewMainTitleContentBinding(@NonNull View rootView, @NonNull ImageViewCompat browseBadge,
      @NonNull SearchOrbView browseOrb, @NonNull SubpixelTextView browseTitle,
      @NonNull MarqueeTextView rss) {
    this.rootView = rootView;
    this.browseBadge = browseBadge;
    this.browseOrb = browseOrb;
    this.browseTitle = browseTitle;
    this.rss = rss;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because inflate(resource, parent) attaches the new views to it, and
    // parent is then the view searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_main_title_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainTitleContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found. Lookups run in a fixed order and stop at the first failure.
    missingId: {
      id = R.id.browse_badge;
      ImageViewCompat browseBadge = rootView.findViewById(id);
      if (browseBadge == null) {
        break missingId;
      }

      id = R.id.browse_orb;
      SearchOrbView browseOrb = rootView.findViewById(id);
      if (browseOrb == null) {
        break missingId;
      }

      id = R.id.browse_title;
      SubpixelTextView browseTitle = rootView.findViewById(id);
      if (browseTitle == null) {
        break missingId;
      }

      id = R.id.rss;
      MarqueeTextView rss = rootView.findViewById(id);
      if (rss == null) {
        break missingId;
      }

      return new ViewMainTitleContentBinding(rootView, browseBadge, browseOrb, browseTitle, rss);
    }
    // getResourceName gives the package:type/entry form; for example, a missing orb produces
    // "Missing required view with ID: <package>:id/browse_orb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PresenterTvCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from the circleimageview library, so the layout must declare that class
   * for this id; any other type throws ClassCastException in `bind`.
   */
  @NonNull
  public final CircleImageView categoryIcon;

  @NonNull
  public final ImageViewCompat chevron;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageViewCompat icon;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final ProgressBar progress;

  /**
   * The constructor is private and `bind` is its only caller, so all six views are checked for
   * null before they are stored.
   */
  private PresenterTvCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView categoryIcon, @NonNull ImageViewCompat chevron,
      @NonNull FrameLayout container, @NonNull ImageViewCompat icon,
      @NonNull SubpixelTextView name, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.chevron = chevron;
    this.container = container;
    this.icon = icon;
    this.name = name;
    this.progress = progress;
  }

  public static PresenterTvCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PresenterTvCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When `attachToParent` is true, `addView` appends the row as the parent's last child;
    // `parent` must then be non-null.
    View root = inflater.inflate(R.layout.presenter_tv_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PresenterTvCategoryBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    // The checks run in the order categoryIcon, chevron, container, icon, name, progress. For a
    // layout lacking both container and name, the exception names container.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.categoryIcon;
      CircleImageView categoryIcon = rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.chevron;
      ImageViewCompat chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = androidx.work.R.id.icon;
      ImageViewCompat icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      SubpixelTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of another type throws ClassCastException after
      // all six children were found.
      return new PresenterTvCategoryBinding((ConstraintLayout) rootView, categoryIcon, chevron,
          container, icon, name, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout that the lookups in `bind` searched, and it is the view a
    // caller places in a container.
    return rootView;
  }
}

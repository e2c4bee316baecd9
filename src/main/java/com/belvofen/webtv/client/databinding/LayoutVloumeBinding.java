/*
 * Binds the layout_vloume layout: a LinearLayout root with an ImageViewCompat icon and a
 * ProgressBar. inflate creates the view unattached, adds it to the parent if asked, and passes it
 * to bind, which requires both children.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#layout_vloume}.
 */
public final class LayoutVloumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewCompat icon;

    @NonNull
    public final ProgressBar progress;

    private LayoutVloumeBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageViewCompat icon, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.icon = icon;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVloumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVloumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params at this point; a true attachToParent
        // adds the view afterwards and fails on a null parent.
        View root = inflater.inflate(R.layout.layout_vloume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVloumeBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the ID of the first missing one.
        int id;
        // icon is checked before progress, so when both are missing the error names icon.
        missingId:
        {
            ImageViewCompat icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                id = R.id.icon;
                break missingId;
            }

            ProgressBar progress = rootView.findViewById(R.id.progress);
            if (progress == null) {
                id = R.id.progress;
                break missingId;
            }

            // Both children were found; the cast requires the root to be a LinearLayout.
            return new LayoutVloumeBinding((LinearLayout) rootView, icon, progress);
        }
        // Resolves the missing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_tv_playback_modern_category layout: a CheckedFrameLayout root holding a TextView
 * with ID title. inflate creates the view unattached, adds it to the parent on request, and passes
 * it to bind, which looks up the title and fails with the missing view's resource name if it is
 * absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.CheckedFrameLayout;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#item_tv_playback_modern_category}.
 */
public final class ItemTvPlaybackModernCategoryBinding implements ViewBinding {
    @NonNull
    private final CheckedFrameLayout rootView;

    @NonNull
    public final TextView title;

    private ItemTvPlaybackModernCategoryBinding(@NonNull CheckedFrameLayout rootView,
                                                @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public CheckedFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTvPlaybackModernCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTvPlaybackModernCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating keeps the returned object the layout root even when a
        // parent is given; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tv_playback_modern_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTvPlaybackModernCategoryBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the ID of the first missing one.
        int id;
        // Each lookup that comes back null records its ID and breaks out of this block; only a
        // complete set of views reaches the return inside it.
        missingId:
        {
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            // The root must be a CheckedFrameLayout, or this cast throws ClassCastException.
            return new ItemTvPlaybackModernCategoryBinding((CheckedFrameLayout) rootView, title);
        }
        // Turns the numeric ID into its resource name so the exception message names the view, for
        // example a name ending in id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the item_track_selection_track_groups layout, whose whole content is one RecyclerView
 * root, so the binding exposes only getRoot; inflate builds the view and bind checks and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#item_track_selection_track_groups}.
 */
public final class ItemTrackSelectionTrackGroupsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private ItemTrackSelectionTrackGroupsBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrackSelectionTrackGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrackSelectionTrackGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below when
        // attachToParent is true, which then requires the parent to be non-null.
        View root = inflater.inflate(R.layout.item_track_selection_track_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrackSelectionTrackGroupsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // No children are looked up; the cast throws ClassCastException if the root is not a
        // RecyclerView.
        return new ItemTrackSelectionTrackGroupsBinding((RecyclerView) rootView);
    }
}

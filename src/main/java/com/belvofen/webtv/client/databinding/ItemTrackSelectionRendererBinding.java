/*
 * Wraps the item_track_selection_renderer layout, where the root TextViewCompat is also the single
 * item, so getRoot and item return the same object; inflate creates the view and hands it to bind,
 * which checks for null and casts.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#item_track_selection_renderer}.
 */
public final class ItemTrackSelectionRendererBinding implements ViewBinding {
    @NonNull
    private final TextViewCompat rootView;

    @NonNull
    public final TextViewCompat item;

    private ItemTrackSelectionRendererBinding(@NonNull TextViewCompat rootView,
                                              @NonNull TextViewCompat item) {
        this.rootView = rootView;
        this.item = item;
    }

    @Override
    @NonNull
    public TextViewCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrackSelectionRendererBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrackSelectionRendererBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the inflater returns this layout's root rather than the parent;
        // addView below then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_track_selection_renderer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrackSelectionRendererBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts and give a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the renderer item.
        TextViewCompat item = (TextViewCompat) rootView;

        // Fails with ClassCastException if the root of the layout is some other view type.
        return new ItemTrackSelectionRendererBinding((TextViewCompat) rootView, item);
    }
}

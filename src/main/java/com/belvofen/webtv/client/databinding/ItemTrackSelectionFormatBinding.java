/*
 * Wraps the item_track_selection_format layout, whose root is itself the one checked text item, so
 * getRoot and formatItem return the same AppCompatCheckedTextView. Both inflate overloads build
 * the view and pass it to bind, which only checks the root for null and casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#item_track_selection_format}.
 */
public final class ItemTrackSelectionFormatBinding implements ViewBinding {
    @NonNull
    private final AppCompatCheckedTextView rootView;

    @NonNull
    public final AppCompatCheckedTextView formatItem;

    private ItemTrackSelectionFormatBinding(@NonNull AppCompatCheckedTextView rootView,
                                            @NonNull AppCompatCheckedTextView formatItem) {
        this.rootView = rootView;
        this.formatItem = formatItem;
    }

    @Override
    @NonNull
    public AppCompatCheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrackSelectionFormatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrackSelectionFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the item itself; attaching
        // happens by hand below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_track_selection_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrackSelectionFormatBinding bind(@NonNull View rootView) {
        // A null root is rejected here, since casting null would succeed and yield a binding with
        // null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the format item.
        AppCompatCheckedTextView formatItem = (AppCompatCheckedTextView) rootView;

        // Throws ClassCastException if the layout's root is not an AppCompatCheckedTextView.
        return new ItemTrackSelectionFormatBinding((AppCompatCheckedTextView) rootView, formatItem);
    }
}

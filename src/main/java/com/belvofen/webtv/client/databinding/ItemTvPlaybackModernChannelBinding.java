/*
 * Binds the item_tv_playback_modern_channel layout, a CheckedLinearLayout root with four child
 * views: categories, logo, number and title. inflate creates the root without attaching, adds it
 * to the parent when asked, then hands it to bind, which finds each child by ID and builds the
 * binding only if all four exist.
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
import com.belvofen.webtv.client.simple.util.ui.view.CheckedLinearLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#item_tv_playback_modern_channel}.
 */
public final class ItemTvPlaybackModernChannelBinding implements ViewBinding {
    @NonNull
    private final CheckedLinearLayout rootView;

    @NonNull
    public final TextView categories;

    @NonNull
    public final ImageViewCompat logo;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView title;

    private ItemTvPlaybackModernChannelBinding(@NonNull CheckedLinearLayout rootView,
                                               @NonNull TextView categories, @NonNull ImageViewCompat logo, @NonNull TextView number,
                                               @NonNull TextView title) {
        this.rootView = rootView;
        this.categories = categories;
        this.logo = logo;
        this.number = number;
        this.title = title;
    }

    @Override
    @NonNull
    public CheckedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTvPlaybackModernChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTvPlaybackModernChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the layout root; a true attachToParent then adds it
        // by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tv_playback_modern_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTvPlaybackModernChannelBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the ID of the first missing one.
        int id;
        // Children are checked in the order categories, logo, number, title, and the first one
        // missing ends the block; if both logo and title were absent, only logo would be reported.
        missingId:
        {
            TextView categories = rootView.findViewById(R.id.categories);
            if (categories == null) {
                id = R.id.categories;
                break missingId;
            }

            // findViewById's generic return is cast to ImageViewCompat, so a view with this ID of
            // another type throws ClassCastException rather than counting as missing.
            ImageViewCompat logo = rootView.findViewById(R.id.logo);
            if (logo == null) {
                id = R.id.logo;
                break missingId;
            }

            TextView number = rootView.findViewById(R.id.number);
            if (number == null) {
                id = R.id.number;
                break missingId;
            }

            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a CheckedLinearLayout
            // for this cast.
            return new ItemTvPlaybackModernChannelBinding((CheckedLinearLayout) rootView,
                    categories, logo, number, title);
        }
        // The resource name of the first missing ID becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

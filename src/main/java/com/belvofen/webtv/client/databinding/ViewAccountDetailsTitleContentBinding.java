/*
 * Binds a layout that is inflated straight into a caller's container, so there is no separate
 * root: the parent passed in becomes rootView. The badge, search orb and title are then looked up
 * inside it. Only the two-argument inflate exists, and it requires a parent. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewAccountDetailsTitleContentBinding implements ViewBinding {
    /**
     * Holds the caller's container, not a view created by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageViewCompat browseBadge;

    @NonNull
    public final SearchOrbView browseOrb;

    @NonNull
    public final TextView browseTitle;

    private ViewAccountDetailsTitleContentBinding(@NonNull View rootView,
            @NonNull ImageViewCompat browseBadge, @NonNull SearchOrbView browseOrb,
            @NonNull TextView browseTitle) {
        this.rootView = rootView;
        this.browseBadge = browseBadge;
        this.browseOrb = browseOrb;
        this.browseTitle = browseTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAccountDetailsTitleContentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout's views are added directly into it and bind then
        // searches it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent; its return value is not kept,
        // because bind starts from parent.
        inflater.inflate(R.layout.view_account_details_title_content, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAccountDetailsTitleContentBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still holding the missing view's id for the message
        // below.
        missingId: {
            id = R.id.browse_badge;
            // The declared type drives the generic findViewById cast, so a wrong widget class
            // throws ClassCastException instead of breaking out.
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
            TextView browseTitle = rootView.findViewById(id);
            if (browseTitle == null) {
                break missingId;
            }

            // No cast is made here: rootView stays a plain View, so any container type is
            // accepted.
            return new ViewAccountDetailsTitleContentBinding(rootView, browseBadge, browseOrb,
                    browseTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

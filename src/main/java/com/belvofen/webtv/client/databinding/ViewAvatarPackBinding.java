/*
 * Binds the ConstraintLayout root of view_avatar_pack to its avatars RecyclerView and name text
 * view. Inflation always goes through bind, which resolves the two children by ID in a fixed
 * order. It throws with the resource name of the first missing ID, so callers never receive a
 * binding with a null child.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewAvatarPackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView avatars;

    @NonNull
    public final SubpixelTextView name;

    private ViewAvatarPackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView avatars,
            @NonNull SubpixelTextView name
    ) {
        this.rootView = rootView;
        this.avatars = avatars;
        this.name = name;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAvatarPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAvatarPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_avatar_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAvatarPackBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, and a break exits with id still set to the child that
        // came back null. For example, if avatars is found but name is not, id equals R.id.name.
        missingId:
        {
            id = R.id.avatars;
            RecyclerView avatars = rootView.findViewById(id);
            if (avatars == null) {
                break missingId;
            }

            id = R.id.name;
            SubpixelTextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. The root must itself be a ConstraintLayout
            // or the cast throws.
            return new ViewAvatarPackBinding((ConstraintLayout) rootView, avatars, name);
        }
        // Runs only after a break; the resource name makes the message readable instead of showing
        // a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

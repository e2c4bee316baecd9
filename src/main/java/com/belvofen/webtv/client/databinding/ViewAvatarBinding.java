/*
 * Holds the FrameLayout root of view_avatar together with its avatar image and circle view. Both
 * inflate overloads create the view and pass it to bind. bind looks up both children by ID and
 * stops at the first one it cannot find, so a constructed binding never holds a null field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final View circle;

    private ViewAvatarBinding(
            @NonNull FrameLayout rootView,
            @NonNull CircleImageView avatar,
            @NonNull View circle
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.circle = circle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of the labeled block
        // leaves id naming the first child not found. Lookups run in order: avatar, then circle.
        missingId:
        {
            id = R.id.avatar;
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.circle;
            View circle = rootView.findViewById(id);
            if (circle == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new ViewAvatarBinding((FrameLayout) rootView, avatar, circle);
        }
        // Converts the numeric ID into its resource name for the exception text; for example, a
        // name ending in id/circle when only the circle is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

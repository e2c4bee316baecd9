/*
 * Binds the lb_custom_guidance layout, a ConstraintLayout root holding breadcrumb, countdown,
 * description and title text views plus an icon image. The root is exposed twice, as getRoot and
 * as guidanceContainer, and is the only view bind does not look up. inflate creates the view
 * unattached, optionally adds it to the parent, and hands it to bind, which stops at the first
 * missing child and throws with that child's resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#lb_custom_guidance}.
 */
public final class LbCustomGuidanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView guidanceBreadcrumb;

    @NonNull
    public final ConstraintLayout guidanceContainer;

    @NonNull
    public final TextView guidanceCountdown;

    @NonNull
    public final TextView guidanceDescription;

    @NonNull
    public final ImageView guidanceIcon;

    @NonNull
    public final TextView guidanceTitle;

    private LbCustomGuidanceBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView guidanceBreadcrumb,
                                    @NonNull ConstraintLayout guidanceContainer,
                                    @NonNull TextView guidanceCountdown,
                                    @NonNull TextView guidanceDescription, @NonNull ImageView guidanceIcon,
                                    @NonNull TextView guidanceTitle) {
        this.rootView = rootView;
        this.guidanceBreadcrumb = guidanceBreadcrumb;
        this.guidanceContainer = guidanceContainer;
        this.guidanceCountdown = guidanceCountdown;
        this.guidanceDescription = guidanceDescription;
        this.guidanceIcon = guidanceIcon;
        this.guidanceTitle = guidanceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LbCustomGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LbCustomGuidanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; attachToParent true adds it
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.lb_custom_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LbCustomGuidanceBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the ID of the first missing one.
        int id;
        // Lookups run breadcrumb, countdown, description, icon, title; the first that returns null
        // sets id and leaves the block, skipping the rest.
        missingId:
        {
            TextView guidanceBreadcrumb = rootView.findViewById(R.id.guidance_breadcrumb);
            if (guidanceBreadcrumb == null) {
                id = R.id.guidance_breadcrumb;
                break missingId;
            }

            // The container is the root itself, so this step has no lookup and cannot be reported
            // missing; a root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout guidanceContainer = (ConstraintLayout) rootView;

            TextView guidanceCountdown = rootView.findViewById(R.id.guidance_countdown);
            if (guidanceCountdown == null) {
                id = R.id.guidance_countdown;
                break missingId;
            }

            TextView guidanceDescription = rootView.findViewById(R.id.guidance_description);
            if (guidanceDescription == null) {
                id = R.id.guidance_description;
                break missingId;
            }

            // guidanceIcon only needs to be some ImageView, while the four text children must each
            // be TextViews or the assignment cast fails.
            ImageView guidanceIcon = rootView.findViewById(R.id.guidance_icon);
            if (guidanceIcon == null) {
                id = R.id.guidance_icon;
                break missingId;
            }

            TextView guidanceTitle = rootView.findViewById(R.id.guidance_title);
            if (guidanceTitle == null) {
                id = R.id.guidance_title;
                break missingId;
            }

            // Reached only with all five children found; rootView and guidanceContainer refer to
            // the same ConstraintLayout.
            return new LbCustomGuidanceBinding((ConstraintLayout) rootView, guidanceBreadcrumb,
                    guidanceContainer, guidanceCountdown, guidanceDescription, guidanceIcon,
                    guidanceTitle);
        }
        // getResourceName gives the full resource name of the missing ID, for example one ending
        // in id/guidance_title, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

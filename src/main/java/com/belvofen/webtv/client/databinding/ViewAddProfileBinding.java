/*
 * Binds the four children of the view_add_profile layout (edit, plus, plusCircle and title) to
 * typed fields under a ConstraintLayout root. inflate builds the tree and passes its root to bind,
 * which looks up each id in order. The first missing id raises a NullPointerException that names
 * its resource. At runtime only each id's int value matters, and it must match a view in this
 * tree.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewAddProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View, so no widget class is required for it.
     */
    @NonNull
    public final View edit;

    @NonNull
    public final AppCompatImageView plus;

    /**
     * Also a plain View, so any widget class with this id is accepted.
     */
    @NonNull
    public final View plusCircle;

    @NonNull
    public final SubpixelTextView title;

    private ViewAddProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View edit,
            @NonNull AppCompatImageView plus, @NonNull View plusCircle,
            @NonNull SubpixelTextView title) {
        this.rootView = rootView;
        this.edit = edit;
        this.plus = plus;
        this.plusCircle = plusCircle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so the binding always wraps
        // this layout's own root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_add_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddProfileBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id naming the missing view; the return inside the block
        // is reached only when all four are found.
        missingId: {
            id = br.com.ittv.mw.client.tv.R.id.edit;
            View edit = rootView.findViewById(id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.plus;
            // The declared type drives the generic findViewById cast, so a view of another class
            // with this id throws ClassCastException instead of breaking out.
            AppCompatImageView plus = rootView.findViewById(id);
            if (plus == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.plusCircle;
            View plusCircle = rootView.findViewById(id);
            if (plusCircle == null) {
                break missingId;
            }

            id = androidx.work.R.id.title;
            SubpixelTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all four
            // children have been found.
            return new ViewAddProfileBinding((ConstraintLayout) rootView, edit, plus, plusCircle,
                    title);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the view_app_logo layout and exposes only its ConstraintLayout root, with no child fields.
 * inflate builds the tree, and bind checks for null and casts.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewAppLogoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ViewAppLogoBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAppLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAppLogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so the binding wraps this
        // layout's root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_app_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAppLogoBinding bind(@NonNull View rootView) {
        // An explicit check is needed because nothing else dereferences rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No children are looked up, so nothing inside the layout is checked; only the root's type
        // is, and a mismatch throws ClassCastException.
        return new ViewAppLogoBinding((ConstraintLayout) rootView);
    }
}

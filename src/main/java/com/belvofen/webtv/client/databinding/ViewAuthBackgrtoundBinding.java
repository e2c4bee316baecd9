/*
 * Wraps the LinearLayout root of the view_auth_backgrtound layout. The layout exposes no child
 * views, so binding only checks and casts the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewAuthBackgrtoundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewAuthBackgrtoundBinding(
            @NonNull LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAuthBackgrtoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAuthBackgrtoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and then added by hand, so the inflater
        // always returns the layout root rather than the parent. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_auth_backgrtound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAuthBackgrtoundBinding bind(@NonNull View rootView) {
        // The null check runs before the cast, so a null argument reports "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a LinearLayout.
        return new ViewAuthBackgrtoundBinding((LinearLayout) rootView);
    }
}

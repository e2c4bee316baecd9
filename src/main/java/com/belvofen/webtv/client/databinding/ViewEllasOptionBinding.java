/*
 * Wraps the view_ellas_option layout, whose root is itself a SubpixelTextView, as a view binding
 * with no data variables. inflate always inflates without attaching and adds the view to the
 * parent only when asked; bind checks for null and casts the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasOptionBinding implements ViewBinding {
    @NonNull
    private final SubpixelTextView rootView;

    private ViewEllasOptionBinding(@NonNull SubpixelTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SubpixelTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEllasOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEllasOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below gives the view its parent's layout params
        // while leaving attachment to the caller.
        View root = inflater.inflate(R.layout.view_ellas_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEllasOptionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a SubpixelTextView throws ClassCastException.
        return new ViewEllasOptionBinding((SubpixelTextView) rootView);
    }
}

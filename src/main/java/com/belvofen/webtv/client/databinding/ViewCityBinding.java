/*
 * Binds the view_city layout, whose root is a single SubpixelTextView. The root and text1
 * therefore refer to the same view, and no child lookup is done.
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

public final class ViewCityBinding implements ViewBinding {
    @NonNull
    private final SubpixelTextView rootView;

    @NonNull
    public final SubpixelTextView text1;

    private ViewCityBinding(
            @NonNull SubpixelTextView rootView,
            @NonNull SubpixelTextView text1
    ) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @NonNull
    @Override
    public SubpixelTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCityBinding bind(@NonNull View rootView) {
        // Checks for null before casting, so a null argument fails with the message "rootView"
        // instead of a cast error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // text1 is the root cast again, not a descendant, so setting text on text1 changes the
        // root view. A root of any other type throws ClassCastException.
        SubpixelTextView text1 = (SubpixelTextView) rootView;

        return new ViewCityBinding((SubpixelTextView) rootView, text1);
    }
}

/*
 * Wraps the test_list_item layout, whose root is itself a SubpixelTextView, so the root and the
 * text1 field are the same object. bind performs no id lookup; it only checks for null and casts.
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

public final class TestListItemBinding implements ViewBinding {
    @NonNull
    private final SubpixelTextView rootView;

    @NonNull
    public final SubpixelTextView text1;

    private TestListItemBinding(@NonNull SubpixelTextView rootView,
            @NonNull SubpixelTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public SubpixelTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TestListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.test_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestListItemBinding bind(@NonNull View rootView) {
        // An explicit check is needed because no findViewById call dereferences rootView before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        SubpixelTextView text1 = (SubpixelTextView) rootView;

        return new TestListItemBinding((SubpixelTextView) rootView, text1);
    }
}

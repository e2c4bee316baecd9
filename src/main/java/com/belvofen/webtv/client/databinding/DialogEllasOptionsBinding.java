/*
 * View binding for the options dialog layout, whose root is a RelativeLayout holding one
 * RecyclerView with id options. Both inflate overloads funnel into bind. bind looks up the
 * RecyclerView and throws a NullPointerException naming the resource when it is absent, so any
 * returned binding has a non-null options field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class DialogEllasOptionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView options;

    private DialogEllasOptionsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView options) {
        this.rootView = rootView;
        this.options = options;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEllasOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEllasOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind always receives the layout root rather than the
        // parent. Attachment is done by hand below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ellas_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEllasOptionsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the shared error path after it, with
        // the id of the missing view left in id.
        missingId: {
            RecyclerView options = rootView.findViewById(R.id.options);
            if (options == null) {
                id = R.id.options;
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new DialogEllasOptionsBinding((RelativeLayout) rootView, options);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

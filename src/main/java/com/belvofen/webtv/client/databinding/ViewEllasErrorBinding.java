/*
 * Gives typed access to the five child views of the error layout: an actions list, a spacer and
 * three text lines. inflate creates the layout and bind resolves each child by id, failing fast
 * when any is absent. The binding holds the views it found and the constraint layout root, and
 * performs no other work.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

/**
 * Every field is final and set only from bind, which refuses to build an instance unless all five
 * views were found.
 */
public final class ViewEllasErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView          actions;
    @NonNull
    public final Space                 space;
    @NonNull
    public final SubpixelTextView text1;
    @NonNull
    public final SubpixelTextView    text2;
    @NonNull
    public final SubpixelTextView text3;

    private ViewEllasErrorBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RecyclerView actions,
                                  @NonNull Space space,
                                  @NonNull SubpixelTextView text1,
                                  @NonNull SubpixelTextView text2,
                                  @NonNull SubpixelTextView text3) {
        this.rootView = rootView;
        this.actions = actions;
        this.space = space;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout's root parameters are not resolved against any
     * container.
     */
    @NonNull
    public static ViewEllasErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEllasErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates against the parent for layout parameters but never lets the inflater attach, so
        // the root is added exactly once below. When attachToParent is true the parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.view_ellas_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the five children in order and casts the root to ConstraintLayout, which fails if
     * the layout's root is another type. The first id not found stops the search.
     */
    @NonNull
    public static ViewEllasErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the labeled block with id still holding the id that failed. A full
        // match returns from inside the block, so the code after it runs only on failure.
        missingId:
        {
            id = R.id.actions;
            RecyclerView actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            // text1 and text2 use the platform's android.R ids, while text3 comes from a separate
            // application resource class.
            id = android.R.id.text1;
            SubpixelTextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = android.R.id.text2;
            SubpixelTextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.text3;
            SubpixelTextView text3 = rootView.findViewById(id);
            if (text3 == null) {
                break missingId;
            }

            return new ViewEllasErrorBinding((ConstraintLayout) rootView,
                    actions,
                    space,
                    text1,
                    text2,
                    text3);
        }
        // Turns the failing id into its resource name so the message shows which view is missing,
        // not just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout_title_search layout, a LinearLayout root containing a message text view, a
 * ContentLoadingProgressBar, a retry button and a search EditText. inflate inflates unattached,
 * optionally adds the view to the parent, and calls bind, which finds the four children by ID and
 * returns a binding only when all are present.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

/**
 * A view {@link ViewBinding view binding} for {@link
 * R.layout#layout_title_search}.
 */
public final class LayoutTitleSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SubpixelTextView message;

    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final AppCompatButton retry;

    @NonNull
    public final EditText searchBar;

    private LayoutTitleSearchBinding(@NonNull LinearLayout rootView,
                                     @NonNull SubpixelTextView message, @NonNull ContentLoadingProgressBar progress,
                                     @NonNull AppCompatButton retry, @NonNull EditText searchBar) {
        this.rootView = rootView;
        this.message = message;
        this.progress = progress;
        this.retry = retry;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes the inflater return this layout's root; attaching is
        // then done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleSearchBinding bind(@NonNull View rootView) {
        // Looks up each required child view; breaks out with the ID of the first missing one.
        int id;
        // Lookups run as message, progress, retry, searchBar; the first null stops the rest, so a
        // layout missing both progress and searchBar reports progress.
        missingId:
        {
            // Each lookup is cast to the field's type, so an ID found on a view of another class
            // throws ClassCastException instead of being reported missing.
            SubpixelTextView message = rootView.findViewById(R.id.message);
            if (message == null) {
                id = R.id.message;
                break missingId;
            }

            ContentLoadingProgressBar progress = rootView.findViewById(R.id.progress);
            if (progress == null) {
                id = R.id.progress;
                break missingId;
            }

            AppCompatButton retry = rootView.findViewById(R.id.retry);
            if (retry == null) {
                id = R.id.retry;
                break missingId;
            }

            EditText searchBar = rootView.findViewById(R.id.searchBar);
            if (searchBar == null) {
                id = R.id.searchBar;
                break missingId;
            }

            // Only reached after all four lookups succeed; the root must be a LinearLayout.
            return new LayoutTitleSearchBinding((LinearLayout) rootView, message, progress,
                    retry, searchBar);
        }
        // The exception names the missing view by resource name rather than by its numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Exposes five SubpixelTextView children of the view_customer_details_item layout beneath a
 * ConstraintLayout root. The inflate methods always inflate without attaching, optionally add the
 * view to the parent, and then call bind. bind resolves each child by ID one after another and
 * throws NullPointerException naming the first absent ID. As a result, every public field of a
 * returned binding is non-null and belongs to the same root.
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
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewCustomerDetailsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SubpixelTextView accountDetails;

    @NonNull
    public final SubpixelTextView accountEmailTitle;

    @NonNull
    public final SubpixelTextView email;

    @NonNull
    public final SubpixelTextView subscriptionDetails;

    @NonNull
    public final SubpixelTextView userCreatedOn;

    private ViewCustomerDetailsItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SubpixelTextView accountDetails,
            @NonNull SubpixelTextView accountEmailTitle,
            @NonNull SubpixelTextView email,
            @NonNull SubpixelTextView subscriptionDetails,
            @NonNull SubpixelTextView userCreatedOn
    ) {
        this.rootView = rootView;
        this.accountDetails = accountDetails;
        this.accountEmailTitle = accountEmailTitle;
        this.email = email;
        this.subscriptionDetails = subscriptionDetails;
        this.userCreatedOn = userCreatedOn;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomerDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomerDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_customer_details_item, parent, false);
        // Inflating with attachToRoot false keeps root pointing at the new layout rather than the
        // parent, so bind receives the right view. The parent is touched only when attachToParent
        // is true, and it must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomerDetailsItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for all five lookups. Each lookup assigns id first,
        // so on a break id holds the failing one. If both email and userCreatedOn are missing,
        // only email is reported because it is checked earlier.
        missingId:
        {
            id = R.id.accountDetails;
            SubpixelTextView accountDetails = rootView.findViewById(id);
            if (accountDetails == null) {
                break missingId;
            }

            id = R.id.accountEmailTitle;
            SubpixelTextView accountEmailTitle = rootView.findViewById(id);
            if (accountEmailTitle == null) {
                break missingId;
            }

            id = R.id.email;
            SubpixelTextView email = rootView.findViewById(id);
            if (email == null) {
                break missingId;
            }

            id = R.id.subscriptionDetails;
            SubpixelTextView subscriptionDetails = rootView.findViewById(id);
            if (subscriptionDetails == null) {
                break missingId;
            }

            id = R.id.userCreatedOn;
            SubpixelTextView userCreatedOn = rootView.findViewById(id);
            if (userCreatedOn == null) {
                break missingId;
            }

            // Reached only when all five children exist; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new ViewCustomerDetailsItemBinding((ConstraintLayout) rootView, accountDetails, accountEmailTitle, email, subscriptionDetails, userCreatedOn);
        }
        // Runs only after a break; getResourceName turns the numeric ID into the readable name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

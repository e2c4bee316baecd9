package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.ScaleFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

/**
 * A view binding class for the layout {@code item_menu.xml}.
 */
public final class ItemMenuBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final ScaleFrameLayout rootView;

    /**
     * The {@link CardView} of this menu item.
     */
    @NonNull
    public final CardView card;

    /**
     * The {@link ImageViewCompat} which displays the icon of this menu item.
     */
    @NonNull
    public final ImageViewCompat icon;

    /**
     * The {@link TextViewCompat} which displays the label of this menu item.
     */
    @NonNull
    public final TextViewCompat label;

    /**
     * Constructor.
     *
     * @param rootView The root view of this binding.
     * @param card     The {@link CardView} of this menu item.
     * @param icon     The {@link ImageViewCompat} which displays the icon of this menu item.
     * @param label    The {@link TextViewCompat} which displays the label of this menu item.
     */
    private ItemMenuBinding(
            @NonNull final ScaleFrameLayout rootView,
            @NonNull final CardView card,
            @NonNull final ImageViewCompat icon,
            @NonNull final TextViewCompat label
    ) {
        this.rootView = rootView;
        this.card     = card;
        this.icon     = icon;
        this.label    = label;
    }

    /**
     * Get the root view of this binding.
     *
     * @return The root view of this binding.
     */
    @NonNull
    @Override
    public ScaleFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the {@link com.belvofen.webtv.client.R.layout#item_menu} with no parent.
     *
     * @param layoutInflater The {@link LayoutInflater} to use to inflate the layout.
     * @return A binding instance for manipulating the {@link com.belvofen.webtv.client.R.layout#item_menu}.
     */
    @NonNull
    public static ItemMenuBinding inflate(final @NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the {@link com.belvofen.webtv.client.R.layout#item_menu}.
     *
     * @param layoutInflater The {@link LayoutInflater} to use to inflate the layout.
     * @param parent         The parent of this layout which might be {@code null} at the time of
     *                       construction.
     * @param addToParent    Whether or not to add the {@code layout} of this binding to the given {@link
     *                       android.view.ViewGroup}.
     * @return A binding instance for manipulating the {@link com.belvofen.webtv.client.R.layout#item_menu}.
     */
    @NonNull
    public static ItemMenuBinding inflate(
            final @NonNull LayoutInflater layoutInflater,
            final @Nullable ViewGroup parent,
            final boolean addToParent
    ) {
        final View layout = layoutInflater.inflate(
                R.layout.item_menu,
                parent,
                false
        );

        if (addToParent) {
            // Inflation passes false and adds the view manually. A null parent with addToParent
            // set to true throws a NullPointerException here.
            parent.addView(layout);
        }

        return bind(layout);
    }

    /**
     * Binds the {@link View} associated with the {@link com.belvofen.webtv.client.R.layout#item_menu}.
     *
     * @param view The {@link View} associated with the {@link com.belvofen.webtv.client.R.layout#item_menu}.
     * @return A binding instance for manipulating the {@link com.belvofen.webtv.client.R.layout#item_menu}.
     */
    @NonNull
    public static ItemMenuBinding bind(
            final @NonNull View view
    ) {
        final CardView card;
        final ImageViewCompat icon;
        final TextViewCompat label;

        int id = R.id.card;
        if ((card = view.findViewById(id)) == null) {
            // A layout missing this id fails fast with the resource name, instead of returning a
            // binding with a null view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                                                                                        .getResourceName(id)));
        }

        id = R.id.icon;
        if ((icon = view.findViewById(id)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                                                                                        .getResourceName(id)));
        }

        id = R.id.label;
        if ((label = view.findViewById(id)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                                                                                        .getResourceName(id)));
        }

        // The cast requires the root of item_menu to be a ScaleFrameLayout.
        return new ItemMenuBinding(
                (ScaleFrameLayout) view,
                card,
                icon,
                label
        );
    }
}

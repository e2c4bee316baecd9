/*
 * Inflates or wraps the season presenter layout and keeps typed references to its six child views
 * and its ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id
 * in a fixed order and stops at the first one that is absent. Because of that, a returned instance
 * has every field set. The root is cast instead of looked up, so getRoot() and
 * presenterTvShowSeason return the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowSeasonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final AppCompatImageView lock;

    @NonNull
    public final ImageViewCompat poster;

    @NonNull
    public final CardView posterCard;

    @NonNull
    public final ConstraintLayout presenterTvShowSeason;

    @NonNull
    public final SubpixelTextView title;

    @NonNull
    public final SubpixelTextView year;

    /**
     * Private, so bind is the only caller, and it runs only after every view has been found.
     */
    private PresenterTvShowSeasonBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgView, @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
            @NonNull CardView posterCard, @NonNull ConstraintLayout presenterTvShowSeason,
            @NonNull SubpixelTextView title, @NonNull SubpixelTextView year) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.lock = lock;
        this.poster = poster;
        this.posterCard = posterCard;
        this.presenterTvShowSeason = presenterTvShowSeason;
        this.title = title;
        this.year = year;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresenterTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout parameters from;
        // they are set when the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PresenterTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because attaching here would make inflate return the
        // parent instead of the layout root that bind needs. The parent still supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.presenter_tv_show_season, parent, false);
        if (attachToParent) {
            // This path needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresenterTvShowSeasonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // was not found. For example, if bgView is found but lock is not, the error below carries
        // lock's resource name.
        missingId: {
            id = br.com.ittv.mw.client.tv.R.id.bgView;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.lock;
            AppCompatImageView lock = rootView.findViewById(id);
            if (lock == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.poster;
            ImageViewCompat poster = rootView.findViewById(id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.posterCard;
            CardView posterCard = rootView.findViewById(id);
            if (posterCard == null) {
                break missingId;
            }

            // Cast rather than searched; this throws ClassCastException if the inflated root is
            // not a ConstraintLayout.
            ConstraintLayout presenterTvShowSeason = (ConstraintLayout) rootView;

            id = androidx.work.R.id.title;
            SubpixelTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.year;
            SubpixelTextView year = rootView.findViewById(id);
            if (year == null) {
                break missingId;
            }

            return new PresenterTvShowSeasonBinding((ConstraintLayout) rootView, bgView, lock,
                    poster, posterCard, presenterTvShowSeason, title, year);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the error text
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the video title presenter layout and keeps typed references to its ten child
 * views and its GlowLayout root. inflate always ends in bind, which looks up content, duration,
 * info, lock, poster, progress, rating, ratingStar, title and year in that order. It throws on the
 * first one that is absent, naming it by resource name. A returned instance therefore has all
 * eleven public fields set, and presenterVideoTitle is the same object as the root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleBinding implements ViewBinding {
    @NonNull
    private final GlowLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView duration;

    @NonNull
    public final LinearLayout info;

    @NonNull
    public final AppCompatImageView lock;

    @NonNull
    public final ImageViewCompat poster;

    @NonNull
    public final GlowLayout presenterVideoTitle;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView rating;

    /**
     * The same ImageViewCompat class as poster, but looked up under a separate id.
     */
    @NonNull
    public final ImageViewCompat ratingStar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView year;

    /**
     * Private; bind is the only caller and passes the root twice, once as rootView and once as
     * presenterVideoTitle.
     */
    private PresenterVideoTitleBinding(@NonNull GlowLayout rootView, @NonNull LinearLayout content,
            @NonNull TextView duration, @NonNull LinearLayout info, @NonNull AppCompatImageView lock,
            @NonNull ImageViewCompat poster, @NonNull GlowLayout presenterVideoTitle,
            @NonNull ProgressBar progress, @NonNull TextView rating,
            @NonNull ImageViewCompat ratingStar, @NonNull TextView title, @NonNull TextView year) {
        this.rootView = rootView;
        this.content = content;
        this.duration = duration;
        this.info = info;
        this.lock = lock;
        this.poster = poster;
        this.presenterVideoTitle = presenterVideoTitle;
        this.progress = progress;
        this.rating = rating;
        this.ratingStar = ratingStar;
        this.title = title;
        this.year = year;
    }

    @Override
    @NonNull
    public GlowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresenterVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the layout are not applied
        // until it is attached somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PresenterVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that root is the layout's own GlowLayout. When attachToParent is
        // true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.presenter_video_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresenterVideoTitleBinding bind(@NonNull View rootView) {
        int id;
        // Checks run top to bottom and stop at the first missing view. For example, if content
        // through poster are found but progress is not, id holds progress's id at the break, and
        // the message names progress.
        missingId: {
            id = androidx.preference.R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.duration;
            TextView duration = rootView.findViewById(id);
            if (duration == null) {
                break missingId;
            }

            id = androidx.work.R.id.info;
            LinearLayout info = rootView.findViewById(id);
            if (info == null) {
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

            // The cast sits between the poster and progress lookups without touching id. A wrong
            // root type throws ClassCastException here, not the missing-view error.
            GlowLayout presenterVideoTitle = (GlowLayout) rootView;

            id = br.com.ittv.mw.client.tv.R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.rating;
            TextView rating = rootView.findViewById(id);
            if (rating == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.ratingStar;
            ImageViewCompat ratingStar = rootView.findViewById(id);
            if (ratingStar == null) {
                break missingId;
            }

            id = androidx.work.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.year;
            TextView year = rootView.findViewById(id);
            if (year == null) {
                break missingId;
            }

            return new PresenterVideoTitleBinding((GlowLayout) rootView, content, duration, info,
                    lock, poster, presenterVideoTitle, progress, rating, ratingStar, title,
                    year);
        }
        // Reached only by a break. It converts the stored id into a package:type/entry name and
        // wraps it in a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps the season card layout and keeps typed references to its five child views and
 * its GlowLayout root. Both inflate overloads pass the inflated view to bind, which checks
 * content, episodesCount, lock, poster and title in that order. The first absent child turns into
 * a NullPointerException that names it, so a returned binding never holds a null field.
 * presenterTvShowSeasonCard is the root itself, cast instead of looked up.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterTvShowSeasonCardBinding implements ViewBinding {
    @NonNull
    private final GlowLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView episodesCount;

    @NonNull
    public final AppCompatImageView lock;

    @NonNull
    public final ImageViewCompat poster;

    @NonNull
    public final GlowLayout presenterTvShowSeasonCard;

    @NonNull
    public final TextView title;

    /**
     * Only bind constructs this, after every lookup has succeeded.
     */
    private PresenterTvShowSeasonCardBinding(@NonNull GlowLayout rootView,
            @NonNull LinearLayout content, @NonNull TextView episodesCount,
            @NonNull AppCompatImageView lock, @NonNull ImageViewCompat poster,
            @NonNull GlowLayout presenterTvShowSeasonCard, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.episodesCount = episodesCount;
        this.lock = lock;
        this.poster = poster;
        this.presenterTvShowSeasonCard = presenterTvShowSeasonCard;
        this.title = title;
    }

    @Override
    @NonNull
    public GlowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresenterTvShowSeasonCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PresenterTvShowSeasonCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here because inflate would otherwise return the parent instead of the
        // GlowLayout that bind casts. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.presenter_tv_show_season_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresenterTvShowSeasonCardBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search so that, on a break, it still holds the id that
        // failed.
        missingId: {
            id = androidx.preference.R.id.content;
            // findViewById searches the root and its descendants. Assigning the result to
            // LinearLayout casts it, so a view of another class with this id throws
            // ClassCastException instead of reaching the break.
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.episodesCount;
            TextView episodesCount = rootView.findViewById(id);
            if (episodesCount == null) {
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

            // Does not change id, so a failure on title right after still reports title and not
            // the root.
            GlowLayout presenterTvShowSeasonCard = (GlowLayout) rootView;

            id = androidx.work.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new PresenterTvShowSeasonCardBinding((GlowLayout) rootView, content,
                    episodesCount, lock, poster, presenterTvShowSeasonCard, title);
        }
        // The error path runs only through a break, and id then names the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

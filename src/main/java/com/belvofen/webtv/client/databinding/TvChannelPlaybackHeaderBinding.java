/*
 * Binds the tv_channel_playback_header layout's children to typed final fields: the clock and
 * date, the current program's name, time, description and progress, and the channel's name,
 * number, tags and poster. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up ten children by id in order and stops at the first missing one with a
 * NullPointerException naming its resource. headerView is not looked up: it is the root itself, so
 * headerView and getRoot return the same ConstraintLayout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class TvChannelPlaybackHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextClock clock;

    @NonNull
    public final TextView currentProgramDescription;

    @NonNull
    public final SubpixelTextView currentProgramName;

    @NonNull
    public final ProgressBar currentProgramProgress;

    @NonNull
    public final SubpixelTextView currentProgramTime;

    @NonNull
    public final TextClock date;

    /**
     * Same object as rootView, taken from the cast in bind rather than from a lookup.
     */
    @NonNull
    public final ConstraintLayout headerView;

    @NonNull
    public final SubpixelTextView tvChannelName;

    @NonNull
    public final SubpixelTextView tvChannelNumber;

    @NonNull
    public final ImageViewCompat tvChannelPoster;

    @NonNull
    public final SubpixelTextView tvChannelTags;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private TvChannelPlaybackHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextClock clock, @NonNull TextView currentProgramDescription,
            @NonNull SubpixelTextView currentProgramName, @NonNull ProgressBar currentProgramProgress,
            @NonNull SubpixelTextView currentProgramTime, @NonNull TextClock date,
            @NonNull ConstraintLayout headerView, @NonNull SubpixelTextView tvChannelName,
            @NonNull SubpixelTextView tvChannelNumber, @NonNull ImageViewCompat tvChannelPoster,
            @NonNull SubpixelTextView tvChannelTags) {
        this.rootView = rootView;
        this.clock = clock;
        this.currentProgramDescription = currentProgramDescription;
        this.currentProgramName = currentProgramName;
        this.currentProgramProgress = currentProgramProgress;
        this.currentProgramTime = currentProgramTime;
        this.date = date;
        this.headerView = headerView;
        this.tvChannelName = tvChannelName;
        this.tvChannelNumber = tvChannelNumber;
        this.tvChannelPoster = tvChannelPoster;
        this.tvChannelTags = tvChannelTags;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvChannelPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvChannelPlaybackHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so the binding's root is this
        // layout's view and never the parent; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.tv_channel_playback_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvChannelPlaybackHeaderBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still naming the missing view; the code after the
        // block runs only in that case.
        missingId: {
            id = R.id.clock;
            // The declared type drives the generic findViewById cast, so a matching id on a
            // different widget class throws ClassCastException rather than breaking out.
            TextClock clock = rootView.findViewById(id);
            if (clock == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.currentProgramDescription;
            TextView currentProgramDescription = rootView.findViewById(id);
            if (currentProgramDescription == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.currentProgramName;
            SubpixelTextView currentProgramName = rootView.findViewById(id);
            if (currentProgramName == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.currentProgramProgress;
            ProgressBar currentProgramProgress = rootView.findViewById(id);
            if (currentProgramProgress == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.currentProgramTime;
            SubpixelTextView currentProgramTime = rootView.findViewById(id);
            if (currentProgramTime == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.date;
            TextClock date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            // This cast sits between lookups, so a non-ConstraintLayout root throws
            // ClassCastException here only after the first six children were found.
            ConstraintLayout headerView = (ConstraintLayout) rootView;

            id = br.com.ittv.mw.client.tv.R.id.tvChannelName;
            SubpixelTextView tvChannelName = rootView.findViewById(id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.tvChannelNumber;
            SubpixelTextView tvChannelNumber = rootView.findViewById(id);
            if (tvChannelNumber == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.tvChannelPoster;
            ImageViewCompat tvChannelPoster = rootView.findViewById(id);
            if (tvChannelPoster == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.tvChannelTags;
            SubpixelTextView tvChannelTags = rootView.findViewById(id);
            if (tvChannelTags == null) {
                break missingId;
            }

            // rootView is cast again for the constructor and yields the same object as headerView.
            return new TvChannelPlaybackHeaderBinding((ConstraintLayout) rootView, clock,
                    currentProgramDescription, currentProgramName, currentProgramProgress,
                    currentProgramTime, date, headerView, tvChannelName, tvChannelNumber,
                    tvChannelPoster, tvChannelTags);
        }
        // Turns the int id into its resource name for the message, such as one ending in
        // id/tvChannelTags when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

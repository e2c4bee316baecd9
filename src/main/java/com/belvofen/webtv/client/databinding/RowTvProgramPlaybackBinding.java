/*
 * Binds the eleven child views of the row_tv_program_playback layout to typed final fields, so
 * callers reach the position and duration texts, the progress bar and the playback buttons without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each child by id in a fixed order and builds the instance only when every one is found.
 * The first absent child stops the lookup and raises a NullPointerException naming that id's
 * resource, and the root must be a ConstraintLayout because bind casts it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class RowTvProgramPlaybackBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the cast in bind guarantees it is a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton aspectRatio;

    @NonNull
    public final TextView aspectRatioLabel;

    @NonNull
    public final TextView currentPosition;

    @NonNull
    public final AppCompatImageButton fastBackward;

    @NonNull
    public final AppCompatImageButton fastForward;

    @NonNull
    public final AppCompatButton goToLive;

    @NonNull
    public final AppCompatImageButton next;

    @NonNull
    public final ImageViewCompat playPause;

    @NonNull
    public final ProgressBar playbackProgress;

    @NonNull
    public final AppCompatImageButton previous;

    @NonNull
    public final TextView totalDuration;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private RowTvProgramPlaybackBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton aspectRatio, @NonNull TextView aspectRatioLabel,
            @NonNull TextView currentPosition, @NonNull AppCompatImageButton fastBackward,
            @NonNull AppCompatImageButton fastForward, @NonNull AppCompatButton goToLive,
            @NonNull AppCompatImageButton next, @NonNull ImageViewCompat playPause,
            @NonNull ProgressBar playbackProgress, @NonNull AppCompatImageButton previous,
            @NonNull TextView totalDuration) {
        this.rootView = rootView;
        this.aspectRatio = aspectRatio;
        this.aspectRatioLabel = aspectRatioLabel;
        this.currentPosition = currentPosition;
        this.fastBackward = fastBackward;
        this.fastForward = fastForward;
        this.goToLive = goToLive;
        this.next = next;
        this.playPause = playPause;
        this.playbackProgress = playbackProgress;
        this.previous = previous;
        this.totalDuration = totalDuration;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params in the XML are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards, so the returned
        // root is the layout's own view rather than the parent; passing parent still lets the
        // root's layout params be built for that container.
        View root = inflater.inflate(R.layout.row_tv_program_playback, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a lookup fails the view has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static RowTvProgramPlaybackBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's id; reaching the return means all eleven were found.
        missingId: {
            id = br.com.ittv.mw.client.tv.R.id.aspectRatio;
            // findViewById is generic, so the declared local type drives the cast; a view with
            // this id but another class throws ClassCastException instead of breaking out.
            AppCompatImageButton aspectRatio = rootView.findViewById(id);
            if (aspectRatio == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.aspectRatioLabel;
            TextView aspectRatioLabel = rootView.findViewById(id);
            if (aspectRatioLabel == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.currentPosition;
            TextView currentPosition = rootView.findViewById(id);
            if (currentPosition == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.fastBackward;
            AppCompatImageButton fastBackward = rootView.findViewById(id);
            if (fastBackward == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.fastForward;
            AppCompatImageButton fastForward = rootView.findViewById(id);
            if (fastForward == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.goToLive;
            AppCompatButton goToLive = rootView.findViewById(id);
            if (goToLive == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.next;
            AppCompatImageButton next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.playPause;
            ImageViewCompat playPause = rootView.findViewById(id);
            if (playPause == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.playbackProgress;
            ProgressBar playbackProgress = rootView.findViewById(id);
            if (playbackProgress == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.previous;
            AppCompatImageButton previous = rootView.findViewById(id);
            if (previous == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.totalDuration;
            TextView totalDuration = rootView.findViewById(id);
            if (totalDuration == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new RowTvProgramPlaybackBinding((ConstraintLayout) rootView, aspectRatio,
                    aspectRatioLabel, currentPosition, fastBackward, fastForward, goToLive, next,
                    playPause, playbackProgress, previous, totalDuration);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message;
        // for example, a missing playPause yields a message ending in id/playPause.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

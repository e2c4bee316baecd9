/*
 * Inflates or wraps the video controls overlay layout and keeps typed references to ten child
 * views under a FrameLayout root. Both inflate overloads hand the inflated view to bind. bind
 * finds aspectRatio, elapsedTime, favorite, footerView, headerView, movieSubTitle, movieTitle,
 * pauseIcon, seekBar and totalTime in that order and throws on the first one absent. Unlike the
 * presenter bindings, the root has no public alias field and is reached only through getRoot.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.leanback.widget.SeekBar;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleControlsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageButton aspectRatio;

    @NonNull
    public final TextView elapsedTime;

    @NonNull
    public final AppCompatImageButton favorite;

    @NonNull
    public final LinearLayout footerView;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final TextView movieSubTitle;

    @NonNull
    public final TextView movieTitle;

    @NonNull
    public final ImageViewCompat pauseIcon;

    /**
     * The leanback SeekBar class, not android.widget.SeekBar, so a plain SeekBar under this id
     * fails the cast in bind.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView totalTime;

    /**
     * Private; bind calls it only once all ten lookups have returned non-null.
     */
    private PresenterVideoTitleControlsBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageButton aspectRatio, @NonNull TextView elapsedTime,
            @NonNull AppCompatImageButton favorite, @NonNull LinearLayout footerView,
            @NonNull LinearLayout headerView, @NonNull TextView movieSubTitle,
            @NonNull TextView movieTitle, @NonNull ImageViewCompat pauseIcon,
            @NonNull SeekBar seekBar, @NonNull TextView totalTime) {
        this.rootView = rootView;
        this.aspectRatio = aspectRatio;
        this.elapsedTime = elapsedTime;
        this.favorite = favorite;
        this.footerView = footerView;
        this.headerView = headerView;
        this.movieSubTitle = movieSubTitle;
        this.movieTitle = movieTitle;
        this.pauseIcon = pauseIcon;
        this.seekBar = seekBar;
        this.totalTime = totalTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresenterVideoTitleControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not built from the layout until the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PresenterVideoTitleControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the overlay root and not the parent.
        // If attachToParent is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.presenter_video_title_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresenterVideoTitleControlsBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so on a break it names the failing view. For
        // example, if aspectRatio through movieTitle exist but pauseIcon does not, the exception
        // names pauseIcon and seekBar is never searched.
        missingId: {
            id = br.com.ittv.mw.client.tv.R.id.aspectRatio;
            // The typed assignment casts the found view, so a view of the wrong class under this
            // id throws ClassCastException instead of breaking.
            AppCompatImageButton aspectRatio = rootView.findViewById(id);
            if (aspectRatio == null) {
                break missingId;
            }

            id = R.id.elapsedTime;
            TextView elapsedTime = rootView.findViewById(id);
            if (elapsedTime == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.favorite;
            AppCompatImageButton favorite = rootView.findViewById(id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.footerView;
            LinearLayout footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.headerView;
            LinearLayout headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.movieSubTitle;
            TextView movieSubTitle = rootView.findViewById(id);
            if (movieSubTitle == null) {
                break missingId;
            }

            id = R.id.movieTitle;
            TextView movieTitle = rootView.findViewById(id);
            if (movieTitle == null) {
                break missingId;
            }

            id = R.id.pauseIcon;
            ImageViewCompat pauseIcon = rootView.findViewById(id);
            if (pauseIcon == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.totalTime;
            TextView totalTime = rootView.findViewById(id);
            if (totalTime == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all children are found, so a root of another
            // type surfaces here as ClassCastException.
            return new PresenterVideoTitleControlsBinding((FrameLayout) rootView, aspectRatio,
                    elapsedTime, favorite, footerView, headerView, movieSubTitle, movieTitle,
                    pauseIcon, seekBar, totalTime);
        }
        // Runs only after a break and turns the last stored id into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

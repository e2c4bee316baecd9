/*
 * Binds the view_audio_visualizer layout, a FrameLayout root holding a controls dock, a background
 * frame and an ExoVisualizer, each exposed as a typed field. inflate builds the tree and hands the
 * root to bind. bind looks up three children by id in order and throws a NullPointerException
 * naming the first one missing. playbackFragmentRoot is the root itself, so it and getRoot return
 * the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.ExoVisualizer;

public final class ViewAudioVisualizerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout playbackControlsDock;

    @NonNull
    public final FrameLayout playbackFragmentBackground;

    /**
     * Same object as rootView, taken from a cast rather than a lookup.
     */
    @NonNull
    public final FrameLayout playbackFragmentRoot;

    @NonNull
    public final ExoVisualizer visualizer;

    /**
     * Private, so instances come only from bind after all three lookups have succeeded.
     */
    private ViewAudioVisualizerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout playbackControlsDock,
            @NonNull FrameLayout playbackFragmentBackground,
            @NonNull FrameLayout playbackFragmentRoot, @NonNull ExoVisualizer visualizer) {
        this.rootView = rootView;
        this.playbackControlsDock = playbackControlsDock;
        this.playbackFragmentBackground = playbackFragmentBackground;
        this.playbackFragmentRoot = playbackFragmentRoot;
        this.visualizer = visualizer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAudioVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAudioVisualizerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards; attachToParent true needs a
        // non-null parent, and a failed bind leaves the view already added.
        View root = inflater.inflate(R.layout.view_audio_visualizer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAudioVisualizerBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still holding the missing view's id, which the code
        // after the block turns into a name.
        missingId: {
            id = R.id.playback_controls_dock;
            // The declared type drives the generic findViewById cast, so a view of the wrong class
            // throws ClassCastException instead of breaking out.
            FrameLayout playbackControlsDock = rootView.findViewById(id);
            if (playbackControlsDock == null) {
                break missingId;
            }

            id = R.id.playback_fragment_background;
            FrameLayout playbackFragmentBackground = rootView.findViewById(id);
            if (playbackFragmentBackground == null) {
                break missingId;
            }

            // The cast sits between lookups, so a non-FrameLayout root throws ClassCastException
            // only after the first two children were found.
            FrameLayout playbackFragmentRoot = (FrameLayout) rootView;

            id = br.com.ittv.mw.client.tv.R.id.visualizer;
            // ExoVisualizer is required by type; a plain view with this id fails the cast rather
            // than being treated as missing.
            ExoVisualizer visualizer = rootView.findViewById(id);
            if (visualizer == null) {
                break missingId;
            }

            // rootView is cast again for the constructor and is the same object as
            // playbackFragmentRoot.
            return new ViewAudioVisualizerBinding((FrameLayout) rootView, playbackControlsDock,
                    playbackFragmentBackground, playbackFragmentRoot, visualizer);
        }
        // getResourceName gives the full resource name of the missing id, for example one ending
        // in id/visualizer when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

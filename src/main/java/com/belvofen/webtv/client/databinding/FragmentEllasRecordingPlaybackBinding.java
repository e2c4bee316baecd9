/*
 * Declares the typed view fields and the factory methods for the recording playback layout, and
 * leaves the binding logic to a subclass. Each public final field holds one view from the layout
 * and is set once in the constructor. mFragment holds the bindable RecordingPlaybackFragment that
 * the subclass's setFragment stores. Every inflate and bind overload resolves to
 * R.layout.fragment_ellas_recording_playback, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentEllasRecordingPlaybackBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FloatingActionButton cc;
    @NonNull
    public final SubpixelTextView description;
    @NonNull
    public final SubpixelTextView duration;
    @NonNull
    public final FloatingActionButton ff;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final SubpixelTextView info;
    @NonNull
    public final FloatingActionButton playPause;
    @NonNull
    public final VideoSeekBar playbackProgress;
    @NonNull
    public final SubpixelTextView position;
    @NonNull
    public final FloatingActionButton rev;
    @NonNull
    public final FloatingActionButton settings;
    @NonNull
    public final SubpixelTextView title;
    /**
     * Protected so the subclass's setFragment can write it; getFragment only reads it back and
     * returns null until a fragment is set.
     */
    @Bindable
    protected RecordingPlaybackFragment mFragment;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks and goes straight to
     * ViewDataBinding; the views arrive already located and are stored as given.
     */
    protected FragmentEllasRecordingPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
            FloatingActionButton cc, SubpixelTextView description, SubpixelTextView duration, FloatingActionButton ff,
            ConstraintLayout footer, SubpixelTextView info, FloatingActionButton playPause,
            VideoSeekBar playbackProgress, SubpixelTextView position, FloatingActionButton rev,
            FloatingActionButton settings, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cc = cc;
        this.description = description;
        this.duration = duration;
        this.ff = ff;
        this.footer = footer;
        this.info = info;
        this.playPause = playPause;
        this.playbackProgress = playbackProgress;
        this.position = position;
        this.rev = rev;
        this.settings = settings;
        this.title = title;
    }

    /**
     * Each subclass decides how storing the fragment marks the binding dirty and triggers a
     * rebind.
     */
    public abstract void setFragment(@Nullable RecordingPlaybackFragment fragment);

    @Nullable
    public RecordingPlaybackFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<FragmentEllasRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_recording_playback, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEllasRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return ViewDataBinding.<FragmentEllasRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_ellas_recording_playback, null, false, component);
    }

    @NonNull
    public static FragmentEllasRecordingPlaybackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEllasRecordingPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up or creates the binding for this layout on an existing view; the
        // cast assumes the view was inflated from fragment_ellas_recording_playback.
        return (FragmentEllasRecordingPlaybackBinding)bind(component, view, R.layout.fragment_ellas_recording_playback);
    }
}

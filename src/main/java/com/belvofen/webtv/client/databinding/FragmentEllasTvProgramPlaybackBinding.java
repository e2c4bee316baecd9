/*
 * Declares the view references and the fragment variable for the TV program playback layout, plus
 * static factories that inflate that layout or bind an existing view of it. Every factory goes
 * through ViewDataBinding and casts the result to this type, whose concrete subclass supplies
 * setFragment. Callers then set the fragment so the layout's expressions can read it.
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

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvProgramPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentEllasTvProgramPlaybackBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FloatingActionButton cc;
    @NonNull
    public final SubpixelTextView description;
    @NonNull
    public final SubpixelTextView duration;
    @NonNull
    public final FloatingActionButton epg;
    @NonNull
    public final FloatingActionButton ff;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final SubpixelTextView info;
    @NonNull
    public final MaterialButton live;
    @NonNull
    public final FloatingActionButton playPause;
    @NonNull
    public final VideoSeekBar playbackProgress;
    @NonNull
    public final SubpixelTextView position;
    @NonNull
    public final FloatingActionButton rev;
    @NonNull
    public final ExtendedFocusedButton settings;
    @NonNull
    public final SubpixelTextView title;
    @Bindable
    protected TvProgramPlaybackFragment mFragment;

    /**
     * Receives the views already located in the inflated layout, while _localFieldCount sizes the
     * observer slots the base class keeps for observable fields.
     */
    protected FragmentEllasTvProgramPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, FloatingActionButton cc, SubpixelTextView description, SubpixelTextView duration,
        FloatingActionButton epg, FloatingActionButton ff, ConstraintLayout footer, SubpixelTextView info,
        MaterialButton live, FloatingActionButton playPause, VideoSeekBar playbackProgress,
        SubpixelTextView position, FloatingActionButton rev, ExtendedFocusedButton settings,
        SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cc = cc;
        this.description = description;
        this.duration = duration;
        this.epg = epg;
        this.ff = ff;
        this.footer = footer;
        this.info = info;
        this.live = live;
        this.playPause = playPause;
        this.playbackProgress = playbackProgress;
        this.position = position;
        this.rev = rev;
        this.settings = settings;
        this.title = title;
    }

    /**
     * getFragment returns mFragment, so a concrete setFragment has to store its argument there.
     */
    public abstract void setFragment(@Nullable TvProgramPlaybackFragment Fragment);
    @Nullable
    public TvProgramPlaybackFragment getFragment() {
        // Returns null until a fragment has been set.
        return mFragment;
    }

    @NonNull
    public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The deprecated overloads take an explicit binding component, and the cast relies on the
        // layout id selecting this binding class.
        return (FragmentEllasTvProgramPlaybackBinding)ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_tv_program_playback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated with a null root and attachToRoot set to false, so
        // the caller must attach it, for example as the view a fragment returns.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasTvProgramPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentEllasTvProgramPlaybackBinding)ViewDataBinding.inflateInternal(inflater, com.belvofen.webtv.client.R.layout.fragment_ellas_tv_program_playback, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentEllasTvProgramPlaybackBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the playback layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasTvProgramPlaybackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets the lookup choose the binding class that belongs to the
        // playback layout.
        return (FragmentEllasTvProgramPlaybackBinding)bind(bindingComponent, view, com.belvofen.webtv.client.R.layout.fragment_ellas_tv_program_playback);
    }
}

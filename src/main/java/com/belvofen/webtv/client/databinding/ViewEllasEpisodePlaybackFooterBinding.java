/*
 * Typed binding for the episode playback footer layout. It holds final references to the footer's
 * controls: floating action buttons, a seek bar, a progress spinner, title, description, info,
 * position and duration text, a constraint barrier, and the FocusKeeper container. It has one
 * bindable variable, a TvShowEpisodePlaybackFragment. Static inflate and bind factories create
 * instances through ViewDataBinding for view_ellas_episode_playback_footer. setFragment is
 * abstract, so what the layout does with the fragment is left to a concrete subclass, while
 * getFragment returns whatever was last stored.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ViewEllasEpisodePlaybackFooterBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final FloatingActionButton cc;

    @NonNull
    public final SubpixelTextView currentPosition;

    @NonNull
    public final SubpixelTextView description;

    @NonNull
    public final SubpixelTextView duration;

    @NonNull
    public final FloatingActionButton favorite;

    @NonNull
    public final FloatingActionButton ff;

    @NonNull
    public final FocusKeeper footer;

    @NonNull
    public final SubpixelTextView info;

    @NonNull
    public final FloatingActionButton list;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final FloatingActionButton nextEpisode;

    @NonNull
    public final FloatingActionButton playPause;

    @NonNull
    public final VideoSeekBar progress;

    @NonNull
    public final FloatingActionButton rev;

    @NonNull
    public final FloatingActionButton settings;

    @NonNull
    public final SubpixelTextView title;

    /**
     * Null until setFragment stores a value; getFragment hands it back unchanged.
     */
    @Bindable
    protected TvShowEpisodePlaybackFragment mFragment;

    /**
     * Each of the seventeen view parameters is positional and stored as is, so a caller must pass
     * views in exactly this order; only the component, root and local field count go to the base
     * constructor.
     */
    protected ViewEllasEpisodePlaybackFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, FloatingActionButton cc, SubpixelTextView currentPosition, SubpixelTextView description, SubpixelTextView duration, FloatingActionButton favorite, FloatingActionButton ff, FocusKeeper footer, SubpixelTextView info, FloatingActionButton list, ProgressBar loader, FloatingActionButton nextEpisode, FloatingActionButton playPause, VideoSeekBar progress, FloatingActionButton rev, FloatingActionButton settings, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.cc = cc;
        this.currentPosition = currentPosition;
        this.description = description;
        this.duration = duration;
        this.favorite = favorite;
        this.ff = ff;
        this.footer = footer;
        this.info = info;
        this.list = list;
        this.loader = loader;
        this.nextEpisode = nextEpisode;
        this.playPause = playPause;
        this.progress = progress;
        this.rev = rev;
        this.settings = settings;
        this.title = title;
    }

    /**
     * Declared abstract, so a caller needs a concrete binding from inflate or bind before setting
     * the fragment.
     */
    public abstract void setFragment(@Nullable TvShowEpisodePlaybackFragment fragment);

    @Nullable
    public TvShowEpisodePlaybackFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal adds the view to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<ViewEllasEpisodePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_episode_playback_footer, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpisodePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewEllasEpisodePlaybackFooterBinding>inflateInternal(inflater, R.layout.view_ellas_episode_playback_footer, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewEllasEpisodePlaybackFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasEpisodePlaybackFooterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // bind resolves the binding by this layout id, so the cast assumes the view came from
        // view_ellas_episode_playback_footer.
        return (ViewEllasEpisodePlaybackFooterBinding)bind(component, view, R.layout.view_ellas_episode_playback_footer);
    }
}

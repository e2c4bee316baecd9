/*
 * Declares the binding for the movie playback footer layout. It holds final references to the
 * layout's fourteen views, passed in by a subclass constructor, plus a bindable
 * MoviePlaybackFragment variable whose setter the subclass supplies. The static inflate and bind
 * factories create a binding for the layout resource view_future_movie_playback_footer, either by
 * inflating it or by attaching to an existing view. The overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.movies.MoviePlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

public abstract class ViewFutureMoviePlaybackFooterBinding extends ViewDataBinding {

    @NonNull
    public final SubpixelTextView description;
    @NonNull
    public final SubpixelTextView duration;
    @NonNull
    public final AppCompatImageButton ff;
    @NonNull
    public final SubpixelTextView info;
    @NonNull
    public final AppCompatImageButton myList;
    @NonNull
    public final AppCompatImageButton playPause;
    @NonNull
    public final Barrier playbackBarrierBottom;
    @NonNull
    public final Barrier playbackBarrierTop;
    @NonNull
    public final VideoSeekBar playbackProgress;
    @NonNull
    public final SubpixelTextView position;
    @NonNull
    public final AppCompatImageButton rev;
    @NonNull
    public final AppCompatImageButton settings;
    @NonNull
    public final AppCompatImageButton subtitles;
    @NonNull
    public final SubpixelTextView title;
    @Bindable
    protected MoviePlaybackFragment mFragment;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks and goes to
     * ViewDataBinding unchanged; each view argument is stored as given.
     */
    protected ViewFutureMoviePlaybackFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, SubpixelTextView description, SubpixelTextView duration, AppCompatImageButton ff, SubpixelTextView info, AppCompatImageButton myList, AppCompatImageButton playPause, Barrier playbackBarrierBottom, Barrier playbackBarrierTop, VideoSeekBar playbackProgress, SubpixelTextView position, AppCompatImageButton rev, AppCompatImageButton settings, AppCompatImageButton subtitles, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.duration = duration;
        this.ff = ff;
        this.info = info;
        this.myList = myList;
        this.playPause = playPause;
        this.playbackBarrierBottom = playbackBarrierBottom;
        this.playbackBarrierTop = playbackBarrierTop;
        this.playbackProgress = playbackProgress;
        this.position = position;
        this.rev = rev;
        this.settings = settings;
        this.subtitles = subtitles;
        this.title = title;
    }

    /**
     * The subclass implements this setter. getFragment returns only what that setter stored, and
     * null until it has been called.
     */
    public abstract void setFragment(@Nullable MoviePlaybackFragment fragment);
    @Nullable
    public MoviePlaybackFragment getFragment() {
        return mFragment;
    }

    /**
     * Passes the optional parent and attachToRoot through; when not attaching, the parent still
     * supplies layout params to the inflated root.
     */
    @NonNull
    public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overloads that take a component are deprecated; they call inflateInternal directly with
     * the footer layout id.
     */
    @Deprecated
    @NonNull
    public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFutureMoviePlaybackFooterBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_future_movie_playback_footer, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is detached and has no parent layout params.
     */
    @NonNull
    public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewFutureMoviePlaybackFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewFutureMoviePlaybackFooterBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_future_movie_playback_footer, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component; the view is expected to
     * come from the footer layout.
     */
    public static ViewFutureMoviePlaybackFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind is given the footer layout id, and its result is cast to this type.
     */
    @Deprecated
    public static ViewFutureMoviePlaybackFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewFutureMoviePlaybackFooterBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_future_movie_playback_footer);
    }
}

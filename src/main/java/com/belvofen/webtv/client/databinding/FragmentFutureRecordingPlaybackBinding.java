/*
 * Declares the abstract binding for the recording playback screen. It holds final references to
 * the layout's five image buttons, five text views, seek bar and barrier, plus the bindable
 * RecordingPlaybackFragment variable. Every inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_future_recording_playback, and uses the default
 * binding component when none is passed. setFragment is abstract, so the subclass decides how a
 * new fragment is pushed into the views.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;

/**
 * The view fields are final and set once in the constructor, so they always point at the views of
 * the one inflated layout this binding belongs to.
 */
public abstract class FragmentFutureRecordingPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton cc;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final AppCompatImageButton ff;

  @NonNull
  public final SubpixelTextView info;

  @NonNull
  public final AppCompatImageButton playPause;

  @NonNull
  public final VideoSeekBar playbackProgress;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final AppCompatImageButton rev;

  @NonNull
  public final AppCompatImageButton settings;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Written by the subclass's setFragment and read back by getFragment. It stays null until a
   * fragment is set.
   */
  @Bindable
  protected RecordingPlaybackFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the implementation
   * passes 6, one per LiveData it watches. The views come in already resolved and are only stored.
   */
  protected FragmentFutureRecordingPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, AppCompatImageButton cc, SubpixelTextView description,
      SubpixelTextView duration, AppCompatImageButton ff, SubpixelTextView info,
      AppCompatImageButton playPause, VideoSeekBar playbackProgress, SubpixelTextView position,
      AppCompatImageButton rev, AppCompatImageButton settings, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cc = cc;
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.info = info;
    this.playPause = playPause;
    this.playbackProgress = playbackProgress;
    this.position = position;
    this.rev = rev;
    this.settings = settings;
    this.title = title;
  }

  /**
   * The implementation stores the fragment, marks it dirty and requests a rebind, so the views
   * refresh on the next binding pass rather than inside this call.
   */
  public abstract void setFragment(@Nullable RecordingPlaybackFragment fragment);

  @Nullable
  public RecordingPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which avoids the deprecated
    // overload at the call site.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFutureRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_recording_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRecordingPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view's layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<FragmentFutureRecordingPlaybackBinding>inflateInternal(inflater, R.layout.fragment_future_recording_playback, null, false, component);
  }

  @NonNull
  public static FragmentFutureRecordingPlaybackBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRecordingPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (FragmentFutureRecordingPlaybackBinding)bind(component, view, R.layout.fragment_future_recording_playback);
  }
}

/*
 * Abstract data binding for the track selection dialog layout. It holds final references to three
 * floating action buttons (audio, close, subtitles), a label for each, a title label and a
 * VerticalGridView of items. The static inflate and bind overloads only pick a binding component
 * and the layout id, then hand off to ViewDataBinding, which builds the concrete class.
 * DialogEllasTrackSelectionBindingImpl fills these fields through the protected constructor and
 * passes each button with its label to DataBindingAdapter.showIfFocused when it binds.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DialogEllasTrackSelectionBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton audio;

  @NonNull
  public final SubpixelTextView audioLabel;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final SubpixelTextView closeLabel;

  @NonNull
  public final VerticalGridView items;

  @NonNull
  public final FloatingActionButton subtitles;

  @NonNull
  public final SubpixelTextView subtitlesLabel;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Called by the concrete binding with every view already looked up. _localFieldCount is the
   * number of observable fields it tracks, which DialogEllasTrackSelectionBindingImpl passes as
   * zero.
   */
  protected DialogEllasTrackSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton audio, SubpixelTextView audioLabel,
      FloatingActionButton close, SubpixelTextView closeLabel, VerticalGridView items,
      FloatingActionButton subtitles, SubpixelTextView subtitlesLabel, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audio = audio;
    this.audioLabel = audioLabel;
    this.close = close;
    this.closeLabel = closeLabel;
    this.items = items;
    this.subtitles = subtitles;
    this.subtitlesLabel = subtitlesLabel;
    this.title = title;
  }

  @NonNull
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal creates; the generic call returns
    // it already typed as this class.
    return ViewDataBinding.<DialogEllasTrackSelectionBinding>inflateInternal(inflater, R.layout.dialog_ellas_track_selection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEllasTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEllasTrackSelectionBinding>inflateInternal(inflater, R.layout.dialog_ellas_track_selection, null, false, component);
  }

  public static DialogEllasTrackSelectionBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEllasTrackSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id, so the cast narrows it to
    // this type.
    return (DialogEllasTrackSelectionBinding)bind(component, view, R.layout.dialog_ellas_track_selection);
  }
}

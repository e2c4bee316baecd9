/*
 * Exposes the views of the view_future_scheduled_recording_tv_program layout (a cancel button,
 * date and title texts, an info container and a logo image) together with the
 * TvChannelProgramRecording they display. Instances come from inflate, which builds the layout, or
 * from bind, which wraps an existing view of it. The overloads without a component use
 * DataBindingUtil's default component. The concrete subclass implements setItem, which stores the
 * item and schedules the views to be refreshed from it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.google.android.material.button.MaterialButton;

public abstract class ViewFutureScheduledRecordingTvProgramBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final SubpixelTextView parentTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Read by getItem and by the subclass during binding. It stays null until setItem is called and
   * may be set back to null.
   */
  @Bindable
  protected TvChannelProgramRecording mItem;

  /**
   * All six views arrive already located and cast by the subclass, and this class only stores
   * them.
   */
  protected ViewFutureScheduledRecordingTvProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancel, SubpixelTextView date, LinearLayout info,
      AppCompatImageView logo, SubpixelTextView parentTitle, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.date = date;
    this.info = info;
    this.logo = logo;
    this.parentTitle = parentTitle;
    this.title = title;
  }

  /**
   * Implementations store the item in mItem and request a rebind, so the views update on the next
   * binding pass rather than immediately.
   */
  public abstract void setItem(TvChannelProgramRecording item);

  public TvChannelProgramRecording getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureScheduledRecordingTvProgramBinding>inflateInternal(inflater, R.layout.view_future_scheduled_recording_tv_program, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureScheduledRecordingTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureScheduledRecordingTvProgramBinding>inflateInternal(inflater, R.layout.view_future_scheduled_recording_tv_program, null, false, component);
  }

  /**
   * Wraps an existing view of this layout using the default binding component.
   */
  public static ViewFutureScheduledRecordingTvProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureScheduledRecordingTvProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFutureScheduledRecordingTvProgramBinding)bind(component, view, R.layout.view_future_scheduled_recording_tv_program);
  }
}

package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment;

/**
 * Binding for the recording details layout: text views, poster, and the fragment whose args and
 * model feed them.
 */
public abstract class FragmentFutureRecordingDetailsBinding extends ViewDataBinding {
  public final SubpixelTextView date;

  public final SubpixelTextView description;

  public final SubpixelTextView expires;

  public final SubpixelTextView parentTitle;

  public final AppCompatImageView poster;

  public final SubpixelTextView title;

  @Bindable
  protected RecordingDetailsFragment mFragment;

  protected FragmentFutureRecordingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView date, SubpixelTextView description,
      SubpixelTextView expires, SubpixelTextView parentTitle, AppCompatImageView poster,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.expires = expires;
    this.parentTitle = parentTitle;
    this.poster = poster;
    this.title = title;
  }

  /**
   * Implementations store the fragment and request a rebind; null clears every bound value.
   */
  public abstract void setFragment(RecordingDetailsFragment fragment);

  public RecordingDetailsFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates the recording details layout with the default binding component.
   */
  public static FragmentFutureRecordingDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRecordingDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFutureRecordingDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_recording_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is never attached on creation.
   */
  public static FragmentFutureRecordingDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRecordingDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentFutureRecordingDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_recording_details, null, false, component);
  }

  /**
   * Wraps an existing view inflated from the recording details layout.
   */
  public static FragmentFutureRecordingDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRecordingDetailsBinding bind(View view,
      Object component) {
    return (FragmentFutureRecordingDetailsBinding)bind(component, view, R.layout.fragment_future_recording_details);
  }
}

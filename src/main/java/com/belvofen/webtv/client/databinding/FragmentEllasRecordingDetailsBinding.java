/*
 * Declares the typed binding for the recording details layout. It holds seven view fields and a
 * bindable fragment variable whose setter the implementing class supplies. Five of the views are
 * SubpixelTextViews for date, description, expires, parentTitle and title, and the other two are a
 * poster image and a MaterialButton named yes. The static inflate and bind overloads all resolve
 * to R.layout.fragment_ellas_recording_details. Those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasRecordingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView expires;

  @NonNull
  public final SubpixelTextView parentTitle;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final MaterialButton yes;

  @Bindable
  protected RecordingDetailsDialogFragment mFragment;

  /**
   * The implementing class passes views already found in the inflated tree, in this parameter
   * order. Swapping two SubpixelTextView arguments would still compile but would bind the wrong
   * views.
   */
  protected FragmentEllasRecordingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView date, SubpixelTextView description,
      SubpixelTextView expires, SubpixelTextView parentTitle, AppCompatImageView poster,
      SubpixelTextView title, MaterialButton yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.expires = expires;
    this.parentTitle = parentTitle;
    this.poster = poster;
    this.title = title;
    this.yes = yes;
  }

  public abstract void setFragment(@Nullable RecordingDetailsDialogFragment fragment);

  @Nullable
  public RecordingDetailsDialogFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRecordingDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_recording_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRecordingDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_recording_details, null, false, component);
  }

  /**
   * The view must be this layout's root for the cast in the component overload to succeed.
   */
  @NonNull
  public static FragmentEllasRecordingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRecordingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasRecordingDetailsBinding)bind(component, view, R.layout.fragment_ellas_recording_details);
  }
}

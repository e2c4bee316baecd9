/*
 * Abstract data binding for one entry of the track selection list. It holds a single
 * MaterialButton plus three bindable inputs: a LiveData of the selected language, an ExoPlayer
 * Format and an ItemPresenter.ItemInfo. Setters are abstract, while getters only return the
 * protected fields, which stay null until a setter implementation assigns them. The static inflate
 * and bind overloads resolve the default binding component and defer to ViewDataBinding with the
 * dialog_future_track_selection_item layout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter;
import com.google.android.exoplayer2.Format;
import com.google.android.material.button.MaterialButton;

public abstract class DialogFutureTrackSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  /**
   * Kept as LiveData rather than a plain String, so the value can change behind the same
   * reference.
   */
  @Bindable
  protected LiveData<String> mSelectedLanguage;

  @Bindable
  protected Format mFormat;

  @Bindable
  protected ItemPresenter.ItemInfo mItemInfo;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks.
   */
  protected DialogFutureTrackSelectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setSelectedLanguage(@Nullable LiveData<String> selectedLanguage);

  @Nullable
  public LiveData<String> getSelectedLanguage() {
    return mSelectedLanguage;
  }

  public abstract void setFormat(@Nullable Format format);

  @Nullable
  public Format getFormat() {
    return mFormat;
  }

  public abstract void setItemInfo(@Nullable ItemPresenter.ItemInfo itemInfo);

  @Nullable
  public ItemPresenter.ItemInfo getItemInfo() {
    return mItemInfo;
  }

  @NonNull
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot false still lets root supply layout params without
    // adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding class registered for this layout id and returns it typed
    // as this class.
    return ViewDataBinding.<DialogFutureTrackSelectionItemBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFutureTrackSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, with no parent.
    return ViewDataBinding.<DialogFutureTrackSelectionItemBinding>inflateInternal(inflater, R.layout.dialog_future_track_selection_item, null, false, component);
  }

  public static DialogFutureTrackSelectionItemBinding bind(@NonNull View view) {
    // Binds an existing item view rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFutureTrackSelectionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned for this layout id to the item binding type.
    return (DialogFutureTrackSelectionItemBinding)bind(component, view, R.layout.dialog_future_track_selection_item);
  }
}

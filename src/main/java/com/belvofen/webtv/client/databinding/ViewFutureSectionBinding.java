/*
 * Declares the binding for a section layout with two bindable inputs: the Section to show in
 * mItem, and a LiveData holding the selected section in mSelectedSection. Both are written only
 * through abstract setters, so the subclass decides how each change is observed and applied to the
 * views. The getters return the value last set, or null before that. The static inflate and bind
 * methods are tied to R.layout.view_future_section.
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
import com.belvofen.webtv.client.future.ui.Section;

public abstract class ViewFutureSectionBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<Section<Object>> mSelectedSection;

  @Bindable
  protected Section mItem;

  /**
   * Takes no view arguments, so this layout exposes no view fields; _localFieldCount sets how many
   * observable slots the subclass may register.
   */
  protected ViewFutureSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelectedSection(@Nullable LiveData<Section<Object>> selectedSection);

  @Nullable
  public LiveData<Section<Object>> getSelectedSection() {
    return mSelectedSection;
  }

  public abstract void setItem(@Nullable Section item);

  @Nullable
  public Section getItem() {
    return mItem;
  }

  @NonNull
  public static ViewFutureSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureSectionBinding>inflateInternal(inflater, R.layout.view_future_section, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureSectionBinding>inflateInternal(inflater, R.layout.view_future_section, null, false, component);
  }

  /**
   * The view must be the root of a view_future_section layout, since that layout id selects the
   * binding in ViewDataBinding.bind.
   */
  @NonNull
  public static ViewFutureSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFutureSectionBinding)bind(component, view, R.layout.view_future_section);
  }
}

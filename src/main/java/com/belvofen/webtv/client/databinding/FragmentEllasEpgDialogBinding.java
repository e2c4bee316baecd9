/*
 * Declares the typed view fields and the bindable fragment for the fragment_ellas_epg_dialog
 * layout, and provides the static inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind casts the binding for an existing
 * view. A subclass supplies setFragment and the update logic.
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
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment;

public abstract class FragmentEllasEpgDialogBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView dates;

  @NonNull
  public final View divider;

  @NonNull
  public final VerticalGridView programs;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Written only through the subclass's setFragment, which also marks the binding dirty.
   */
  @Bindable
  protected EpgDialogFragment mFragment;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks by slot.
   */
  protected FragmentEllasEpgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView dates, View divider, VerticalGridView programs, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dates = dates;
    this.divider = divider;
    this.programs = programs;
    this.title = title;
  }

  public abstract void setFragment(@Nullable EpgDialogFragment fragment);

  @Nullable
  public EpgDialogFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component and inflates under root, attaching only when attachToRoot
   * is true.
   */
  @NonNull
  public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasEpgDialogBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached.
   */
  @NonNull
  public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEpgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasEpgDialogBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg_dialog, null, false, component);
  }

  /**
   * The view must come from this layout, or the cast on the result fails.
   */
  @NonNull
  public static FragmentEllasEpgDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasEpgDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEllasEpgDialogBinding)bind(component, view, R.layout.fragment_ellas_epg_dialog);
  }
}

/*
 * Declares the typed handle for a date row in an EPG dialog: a single text view plus the Date it
 * shows and a LiveData of the selected date. ViewEllasEpgDialogDateBindingImpl provides the
 * setters; the getters return the stored fields. Every inflate and bind overload resolves
 * R.layout.view_ellas_epg_dialog_date through ViewDataBinding, the short forms using
 * DataBindingUtil's default component.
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
import com.belvofen.webtv.client.SubpixelTextView;

import java.util.Date;

public abstract class ViewEllasEpgDialogDateBinding extends ViewDataBinding {
  public final SubpixelTextView date;

  /**
   * Date of this row; it is both the row text and the value matched against the selection.
   */
  @Bindable
  protected Date mItem;

  /**
   * Observed through the single local field slot; a change of its value rebinds the selected
   * state.
   */
  @Bindable
  protected LiveData<Date> mSelectedDate;

  /**
   * date is the layout's only bound view, which the implementation takes from the root itself.
   */
  protected ViewEllasEpgDialogDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
  }

  public abstract void setItem(@Nullable Date item);

  @Nullable
  public Date getItem() {
    return mItem;
  }

  public abstract void setSelectedDate(@Nullable LiveData<Date> selectedDate);

  @Nullable
  public LiveData<Date> getSelectedDate() {
    return mSelectedDate;
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, with attachToRoot true, becomes the parent the new view is
    // added to.
    return ViewDataBinding.<ViewEllasEpgDialogDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_date, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEllasEpgDialogDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_date, null, false, component);
  }

  @NonNull
  public static ViewEllasEpgDialogDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDialogDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding resolved for this layout id is cast to this type.
    return (ViewEllasEpgDialogDateBinding)bind(component, view, R.layout.view_ellas_epg_dialog_date);
  }
}

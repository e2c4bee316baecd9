/*
 * Declares the typed handle for an EPG date cell: two text views, date and day, plus the Date it
 * shows and a LiveData of the selected date. The setters are abstract and filled in by
 * ViewEllasEpgDateBindingImpl; the getters return the stored fields as they are. The inflate and
 * bind overloads all go through ViewDataBinding with R.layout.view_ellas_epg_date, and those
 * without a component pass DataBindingUtil's default one.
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

public abstract class ViewEllasEpgDateBinding extends ViewDataBinding {
  public final SubpixelTextView date;

  public final SubpixelTextView day;

  /**
   * Observed input; its current value is compared with mItem by calendar day to set the cell's
   * selected state.
   */
  @Bindable
  protected LiveData<Date> mSelectedDate;

  /**
   * Day this cell stands for; it is formatted into both text views.
   */
  @Bindable
  protected Date mItem;

  /**
   * The implementation passes 1 as _localFieldCount, the slot used to observe mSelectedDate.
   */
  protected ViewEllasEpgDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubpixelTextView date, SubpixelTextView day) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.day = day;
  }

  public abstract void setSelectedDate(@Nullable LiveData<Date> selectedDate);

  @Nullable
  public LiveData<Date> getSelectedDate() {
    return mSelectedDate;
  }

  public abstract void setItem(@Nullable Date item);

  @Nullable
  public Date getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component explicitly; the other overloads reach them with
    // the default component.
    return ViewDataBinding.<ViewEllasEpgDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_date, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEllasEpgDateBinding>inflateInternal(inflater, R.layout.view_ellas_epg_date, null, false, component);
  }

  @NonNull
  public static ViewEllasEpgDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasEpgDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (ViewEllasEpgDateBinding)bind(component, view, R.layout.view_ellas_epg_date);
  }
}

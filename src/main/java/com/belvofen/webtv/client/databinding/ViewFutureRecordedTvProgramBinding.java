/*
 * Exposes the views of the view_future_recorded_tv_program layout (a card, a date, a parent title
 * and a title) together with the TvChannelProgramRecording they display. Callers get an instance
 * from inflate, which builds the layout and binds it, or from bind, which wraps a view already
 * inflated from that layout. Both return a concrete subclass that implements setItem and writes
 * the item into the views.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureRecordedTvProgramBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView bgCard;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView parentTitle;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Backing field for getItem. Only the subclass's setItem assigns it, so it stays null until an
   * item is set, and it may be set back to null.
   */
  @Bindable
  protected TvChannelProgramRecording mItem;

  /**
   * The four views arrive already located and cast by the subclass, and this class only keeps the
   * references. _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected ViewFutureRecordedTvProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView bgCard, SubpixelTextView date, SubpixelTextView parentTitle,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCard = bgCard;
    this.date = date;
    this.parentTitle = parentTitle;
    this.title = title;
  }

  public abstract void setItem(TvChannelProgramRecording item);

  public TvChannelProgramRecording getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil's default binding component. With attachToRoot true the inflated layout
   * is added to root; with false, root only supplies layout parameters, and root may be null.
   */
  @NonNull
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRecordedTvProgramBinding>inflateInternal(inflater, R.layout.view_future_recorded_tv_program, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRecordedTvProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRecordedTvProgramBinding>inflateInternal(inflater, R.layout.view_future_recorded_tv_program, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from view_future_recorded_tv_program, using the default
   * binding component, instead of inflating a new one.
   */
  public static ViewFutureRecordedTvProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureRecordedTvProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewFutureRecordedTvProgramBinding)bind(component, view, R.layout.view_future_recorded_tv_program);
  }
}

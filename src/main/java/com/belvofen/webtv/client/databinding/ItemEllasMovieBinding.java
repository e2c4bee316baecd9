/*
 * Declares the bindable state for the item_ellas_movie layout, whose only view field is a
 * GlowCardView. The state is the VideoTitle shown, an observable progress value and a fixed-width
 * switch. The setters are abstract, so the concrete binding can mark dirty flags and request a
 * rebind; the getters return the stored fields directly. The static inflate and bind factories
 * resolve the concrete class through ViewDataBinding by layout id. Overloads without a component
 * pass the default component.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ItemEllasMovieBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;

  /**
   * When true, the concrete binding sizes the card to MATCH_PARENT instead of the
   * item_card_width_ellas dimension.
   */
  @Bindable
  protected boolean mFixedWidth;

  @Bindable
  protected VideoTitle mItem;

  /**
   * Held as LiveData so the concrete binding can observe it and refresh the card when its value
   * changes; a null LiveData or a null value binds as 0.
   */
  @Bindable
  protected LiveData<Integer> mProgress;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass registers.
   */
  protected ItemEllasMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setFixedWidth(boolean fixedWidth);

  public boolean getFixedWidth() {
    return mFixedWidth;
  }

  public abstract void setItem(@Nullable VideoTitle item);

  @Nullable
  public VideoTitle getItem() {
    return mItem;
  }

  public abstract void setProgress(@Nullable LiveData<Integer> progress);

  @Nullable
  public LiveData<Integer> getProgress() {
    return mProgress;
  }

  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Dispatches through inflateInternal with this layout id; the object returned is the subclass
    // the data binding mapper pairs with item_ellas_movie.
    return ViewDataBinding.<ItemEllasMovieBinding>inflateInternal(inflater, R.layout.item_ellas_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEllasMovieBinding>inflateInternal(inflater, R.layout.item_ellas_movie, null, false, component);
  }

  @NonNull
  public static ItemEllasMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEllasMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_ellas_movie; the cast to this type relies on the
    // view coming from that layout.
    return (ItemEllasMovieBinding)bind(component, view, R.layout.item_ellas_movie);
  }
}

/*
 * Abstract binding for an episode card layout. It exposes the GlowCardView and three bindable
 * inputs: the episode, a flag for showing the show name, and a LiveData of watched progress. It
 * also offers the static inflate and bind factories for item_ellas_tv_show_episode. The subclass
 * implements the setters and maps the card into the constructor.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ItemEllasTvShowEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final GlowCardView cardView;

  @Bindable
  protected TvShowEpisode mItem;

  /**
   * Read by the subclass to choose between the plain episode title and the show-name form.
   */
  @Bindable
  protected boolean mDisplayTvShowName;

  /**
   * Held as a LiveData rather than a number so the subclass can observe it and update the card
   * whenever it emits.
   */
  @Bindable
  protected LiveData<Integer> mWatchedProgress;

  /**
   * The subclass passes in the card taken from its mapped views; it is the layout root.
   */
  protected ItemEllasTvShowEpisodeBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final GlowCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  @Nullable
  public TvShowEpisode getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable TvShowEpisode item);

  public boolean getDisplayTvShowName() {
    return mDisplayTvShowName;
  }

  public abstract void setDisplayTvShowName(boolean DisplayTvShowName);

  @Nullable
  public LiveData<Integer> getWatchedProgress() {
    return mWatchedProgress;
  }

  public abstract void setWatchedProgress(@Nullable LiveData<Integer> WatchedProgress);

  @NonNull
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<ItemEllasTvShowEpisodeBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEllasTvShowEpisodeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Not attached to any parent; the caller adds getRoot() where needed.
    return ViewDataBinding.<ItemEllasTvShowEpisodeBinding>inflateInternal(inflater, R.layout.item_ellas_tv_show_episode, null, false, component);
  }

  public static ItemEllasTvShowEpisodeBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEllasTvShowEpisodeBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only for a view inflated from this layout, since bind looks the binding up by
    // the layout id.
    return (ItemEllasTvShowEpisodeBinding)bind(component, view, R.layout.item_ellas_tv_show_episode);
  }
}

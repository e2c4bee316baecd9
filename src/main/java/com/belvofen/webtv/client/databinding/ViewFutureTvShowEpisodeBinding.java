/*
 * Declares the typed handle for an episode tile layout. It exposes the background card and the
 * name text as final view references and holds two bindable values, the TvShowEpisode and an
 * isLongForm flag. The static inflate and bind methods create the binding for this layout or
 * attach it to a view that already exists. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() to the ones that take one. Both setters are abstract, and
 * the getters only read the stored fields.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewFutureTvShowEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final SubpixelTextView name;

  /**
   * Episode currently shown; it is null until setItem is called.
   */
  @Bindable
  protected TvShowEpisode mItem;

  /**
   * Stays false until setIsLongForm is called, because a boolean field starts as false.
   */
  @Bindable
  protected boolean mIsLongForm;

  /**
   * Stores views supplied by the subclass, which finds them in the inflated tree.
   */
  protected ViewFutureTvShowEpisodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView background, SubpixelTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.name = name;
  }

  public abstract void setItem(@Nullable TvShowEpisode item);

  @Nullable
  public TvShowEpisode getItem() {
    return mItem;
  }

  /**
   * Abstract, so the subclass can mark the binding dirty and request a rebind when the flag
   * changes.
   */
  public abstract void setIsLongForm(boolean isLongForm);

  public boolean getIsLongForm() {
    return mIsLongForm;
  }

  @NonNull
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * component is not used.
   *
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout id resolving to this binding type.
    return (ViewFutureTvShowEpisodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_tv_show_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ViewFutureTvShowEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result has no root and is not attached.
    return (ViewFutureTvShowEpisodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_tv_show_episode, null, false, component);
  }

  @NonNull
  public static ViewFutureTvShowEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ViewFutureTvShowEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from this layout, since the layout id decides which binding
    // is built.
    return (ViewFutureTvShowEpisodeBinding)bind(component, view, R.layout.view_future_tv_show_episode);
  }
}

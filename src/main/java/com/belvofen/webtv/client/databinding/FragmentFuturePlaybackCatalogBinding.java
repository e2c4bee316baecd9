/*
 * Declares the playback catalog layout's binding: it exposes the title, the item grid and the up
 * and down arrow images as fields, and has no data variables. The static methods inflate or bind
 * fragment_future_playback_catalog; the variants without a component argument pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.GridView;

public abstract class FragmentFuturePlaybackCatalogBinding extends ViewDataBinding {
  /**
   * These fields are set once by the constructor from the views the subclass maps, and are final
   * afterwards.
   */
  public final AppCompatImageView arrowDown;

  public final AppCompatImageView arrowUp;

  public final GridView items;

  public final SubpixelTextView title;

  /**
   * _localFieldCount is the number of observable slots; the subclass passes 0.
   */
  protected FragmentFuturePlaybackCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView arrowDown, AppCompatImageView arrowUp, GridView items,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.items = items;
    this.title = title;
  }

  /**
   * Inflates into root, attaching the result only when attachToRoot is true.
   */
  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentFuturePlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentFuturePlaybackCatalogBinding>inflateInternal(inflater, R.layout.fragment_future_playback_catalog, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  public static FragmentFuturePlaybackCatalogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturePlaybackCatalogBinding bind(View view, Object component) {
    return (FragmentFuturePlaybackCatalogBinding)bind(component, view, R.layout.fragment_future_playback_catalog);
  }
}

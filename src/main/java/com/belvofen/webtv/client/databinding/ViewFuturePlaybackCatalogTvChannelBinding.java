/*
 * Declares the binding for a layout that shows a TvChannel as a row of logo, number, tags and
 * title. It exposes those four child views as fields and keeps the current channel in mItem. A
 * subclass implements setItem and fills the views in. The static factories inflate the layout or
 * attach to a view that already exists, and each returns that subclass through the data binding
 * library.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

@SuppressWarnings(value = {"UnusedAssignment", "unchecked"})
public abstract class ViewFuturePlaybackCatalogTvChannelBinding extends ViewDataBinding {

    // Public so code outside the binding can reach the row's child views directly. The base class
    // sets them once in the constructor.
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final SubpixelTextView number;
    @NonNull
    public final SubpixelTextView tags;
    @NonNull
    public final SubpixelTextView title;

    @Bindable
    protected TvChannel mItem;

    // The four child views are passed in already resolved. A subclass chooses which array slot
    // feeds each parameter.
    protected ViewFuturePlaybackCatalogTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView logo, SubpixelTextView number, SubpixelTextView tags, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.number = number;
        this.tags = tags;
        this.title = title;
    }

    public abstract void setItem(TvChannel item);

    // Returns whichever channel was last passed to setItem, or null before the first call.
    public TvChannel getItem() {
        return mItem;
    }

    // Uses the default binding component. When attachToRoot is false, the caller must add the root
    // to a parent.
    public static ViewFuturePlaybackCatalogTvChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePlaybackCatalogTvChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewFuturePlaybackCatalogTvChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_playback_catalog_tv_channel, root, attachToRoot, component);
    }

    // Inflates the layout with no parent, so the returned root is not attached to anything.
    public static ViewFuturePlaybackCatalogTvChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePlaybackCatalogTvChannelBinding inflate(LayoutInflater inflater, Object component) {
        return (ViewFuturePlaybackCatalogTvChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_playback_catalog_tv_channel, null, false, component);
    }

    // Wraps a view inflated from view_future_playback_catalog_tv_channel. The cast holds only for
    // that layout.
    public static ViewFuturePlaybackCatalogTvChannelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePlaybackCatalogTvChannelBinding bind(View view, Object component) {
        return (ViewFuturePlaybackCatalogTvChannelBinding) bind(component, view, R.layout.view_future_playback_catalog_tv_channel);
    }
}

/*
 * Declares the typed binding for the TV channel tile layout. It exposes the name text and the
 * FrameLayout container, holds the bindable TvChannel, and provides static factories that inflate
 * R.layout.view_future_tv_channel or bind an already inflated view. The subclass implements
 * setItem and the view updates.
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

public abstract class ViewFutureTvChannelBinding extends ViewDataBinding {

    /**
     * Public so callers can reach the channel name view directly; assigned once in the
     * constructor.
     */
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView name;
    @Nullable
    @Bindable
    protected com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel mItem;

    /**
     * Both views come from the layout mapping done by the subclass, and the order of the two
     * arguments must match the subclass call.
     */
    protected ViewFutureTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.belvofen.webtv.client.SubpixelTextView name, android.widget.FrameLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.rootView = rootView;
    }
    /**
     * The container handed to the width-percent adapter by the subclass on full rebinds.
     */
    @NonNull
    public final android.widget.FrameLayout rootView;

    /**
     * Implementations store the channel and schedule a rebind of the name and the logo.
     */
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item);

    @Nullable
    public com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel getItem() {
        return mItem;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the new view is added to
     * root.
     */
    @NonNull
    public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFutureTvChannelBinding>inflateInternal(inflater, R.layout.view_future_tv_channel, root, attachToRoot, component);
    }
    @NonNull
    public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureTvChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<ViewFutureTvChannelBinding>inflateInternal(inflater, R.layout.view_future_tv_channel, null, false, component);
    }
    @NonNull
    public static ViewFutureTvChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureTvChannelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewFutureTvChannelBinding) bind(component, view, R.layout.view_future_tv_channel);
    }
}

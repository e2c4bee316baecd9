/*
 * Declares the binding for the view_ellas_playback_category_radio_channel layout: it exposes the
 * logo image and the number, tags and title text views as public fields and holds a RadioChannel
 * item that subclasses bind through setItem. The inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel;

public abstract class ViewEllasPlaybackCategoryRadioChannelBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The view fields are final and set once from the subclass constructor, so callers can reach
     * them directly after inflation.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logo;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView number;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView tags;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView title;
    /**
     * Protected so the concrete subclass can write it; getItem returns it unchanged.
     */
    @Bindable
    protected RadioChannel mItem;

    protected ViewEllasPlaybackCategoryRadioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView logo, com.belvofen.webtv.client.SubpixelTextView number,
        com.belvofen.webtv.client.SubpixelTextView tags, com.belvofen.webtv.client.SubpixelTextView title) {
        // The views are stored after the base constructor has received the root and the field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.number = number;
        this.tags = tags;
        this.title = title;
    }
    /**
     * Abstract: each concrete binding decides how a new channel reaches the views.
     */
    public abstract void setItem(@Nullable RadioChannel item);

    @Nullable
    public RadioChannel getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.<ViewEllasPlaybackCategoryRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_playback_category_radio_channel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasPlaybackCategoryRadioChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the caller must add the root view itself.
        return androidx.databinding.ViewDataBinding.<ViewEllasPlaybackCategoryRadioChannelBinding>inflateInternal(inflater, R.layout.view_ellas_playback_category_radio_channel, null, false, bindingComponent);
    }

    public static ViewEllasPlaybackCategoryRadioChannelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasPlaybackCategoryRadioChannelBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of this layout for the cast to hold.
        return (ViewEllasPlaybackCategoryRadioChannelBinding)bind(bindingComponent, view, R.layout.view_ellas_playback_category_radio_channel);
    }
}

/*
 * Declares the binding for a scheduled recording card: a poster card, title, channel and date-time
 * text views, and a cancel button, plus one bindable TvChannelProgramRecording. Instances come
 * from the static inflate or bind methods. Setting the recording through the abstract setItem
 * makes the concrete subclass refresh the texts and the image.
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

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;

/**
 * This class holds all of the changing data binding variables for the layout
 * {@link com.belvofen.webtv.client.R.layout#view_ellas_scheduled_binding}.
 */
public abstract class ViewEllasScheduledBindingBinding extends ViewDataBinding {

    /**
     * The subclass writes no data to cancel or poster; callers reach them through these fields.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton cancel;
    @NonNull
    public final SubpixelTextView channel;
    @NonNull
    public final SubpixelTextView dateTime;
    @NonNull
    public final com.google.android.material.card.MaterialCardView poster;
    @NonNull
    public final SubpixelTextView title;

    /**
     * The shown subclass sets this only in setItem, so getItem returns null before then.
     */
    @Bindable
    protected TvChannelProgramRecording mItem;

    protected ViewEllasScheduledBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               com.google.android.material.button.MaterialButton cancel, SubpixelTextView channel, SubpixelTextView dateTime, com.google.android.material.card.MaterialCardView poster, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.channel = channel;
        this.dateTime = dateTime;
        this.poster = poster;
        this.title = title;
    }

    /**
     * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setItem(@Nullable TvChannelProgramRecording Item);

    @Nullable
    public TvChannelProgramRecording getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this card layout by its resource id and returns the typed binding for it.
        return ViewDataBinding.<ViewEllasScheduledBindingBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_scheduled_binding, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasScheduledBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and leaves the view unattached, so the caller must add the
        // returned root to a view hierarchy.
        return ViewDataBinding.<ViewEllasScheduledBindingBinding>inflateInternal(inflater, com.belvofen.webtv.client.R.layout.view_ellas_scheduled_binding, null, false, component);
    }

    @NonNull
    public static ViewEllasScheduledBindingBinding bind(@NonNull View view) {
        // Binds an existing view already inflated from this layout rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasScheduledBindingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasScheduledBindingBinding)bind(component, view, com.belvofen.webtv.client.R.layout.view_ellas_scheduled_binding);
    }
}

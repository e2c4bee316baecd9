/*
 * Exposes the recording item layout as a binding whose only view field is poster and whose single
 * variable is a TvChannelProgramRecording. The inflate and bind overloads resolve
 * R.layout.view_ellas_recording_item through DataBindingUtil, using its default component unless
 * one is passed. ViewEllasRecordingItemBindingImpl supplies setItem and fills the poster from the
 * item.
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
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;

public abstract class ViewEllasRecordingItemBinding extends ViewDataBinding {

    @NonNull
    public final GlowCardView poster;
    /**
     * Only setItem writes this field; getItem returns the last value set, or null before any call.
     */
    @Bindable
    protected TvChannelProgramRecording mItem;

    /**
     * The subclass passes 0 for _localFieldCount, because the item is a plain object with no
     * LiveData slot.
     */
    protected ViewEllasRecordingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
    GlowCardView poster) {
        super(_bindingComponent, _root, _localFieldCount);
                    this.poster = poster;
        }

                public abstract void setItem(@Nullable TvChannelProgramRecording item);

                @Nullable
                public TvChannelProgramRecording getItem() {
            return mItem;
        }

                @NonNull
                public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
                @Deprecated
                @NonNull
                public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_ellas_recording_item, root, attachToRoot, component);
        }
        @NonNull
public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
@NonNull
public static ViewEllasRecordingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds an unattached root view and leaves its placement to the caller.
        return inflateInternal(inflater, R.layout.view_ellas_recording_item, null, false, component);
        }

                public static ViewEllasRecordingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
        }
                @Deprecated
                public static ViewEllasRecordingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of view_ellas_recording_item for the layout id to match.
        return (ViewEllasRecordingItemBinding)bind(component, view, R.layout.view_ellas_recording_item);
        }
        }

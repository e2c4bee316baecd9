/*
 * Typed binding for the program card layout inflated from view_ellas_epg_program. It exposes the
 * label, time and title text views as final fields, and keeps a nullable TvChannelProgram item.
 * Static factories inflate the layout or bind an already inflated view. setItem is abstract, so
 * how the item reaches the views is left to a concrete subclass; getItem just returns mItem.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public abstract class ViewEllasEpgProgramBinding extends ViewDataBinding {

    @NonNull
    public final SubpixelTextView label;

    @NonNull
    public final SubpixelTextView time;

    @NonNull
    public final SubpixelTextView title;

    /**
     * Null until setItem runs; getItem returns it unchanged.
     */
    @Bindable
    protected TvChannelProgram mItem;

    /**
     * This parameter order differs from the slot order in the bound layout, so callers must match
     * each argument to its name rather than its slot.
     */
    protected ViewEllasEpgProgramBinding(Object _bindingComponent, View _root, int _localFieldCount, SubpixelTextView label, SubpixelTextView time, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.time = time;
        this.title = title;
    }

    public abstract void setItem(@Nullable TvChannelProgram item);

    @Nullable
    public TvChannelProgram getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated view to root only when attachToRoot is true.
        return ViewDataBinding.<ViewEllasEpgProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_program, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewEllasEpgProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_program, null, false, component);
    }

    /**
     * Binds an existing view instead of inflating a new one.
     */
    public static ViewEllasEpgProgramBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasEpgProgramBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding by this layout id; the cast assumes the view was inflated from
        // view_ellas_epg_program.
        return (ViewEllasEpgProgramBinding)bind(component, view, R.layout.view_ellas_epg_program);
    }
}

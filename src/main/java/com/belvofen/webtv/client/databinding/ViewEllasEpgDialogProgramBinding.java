/*
 * Typed binding for the program row layout inflated from view_ellas_epg_dialog_program. It exposes
 * the indicator image and the root linear layout as final fields, and holds a nullable
 * TvChannelProgram item. Static inflate and bind methods create instances through ViewDataBinding.
 * setItem is abstract, so a concrete subclass decides how the item reaches the views, while
 * getItem only returns the stored mItem.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public abstract class ViewEllasEpgDialogProgramBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView indicator;

    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Stays null until a subclass's setItem stores a value; getItem returns it as is.
     */
    @Bindable
    protected TvChannelProgram mItem;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the two view references are fixed here
     * and never reassigned.
     */
    protected ViewEllasEpgDialogProgramBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView indicator, LinearLayoutCompat root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.root = root;
    }

    public abstract void setItem(@Nullable TvChannelProgram item);

    @Nullable
    public TvChannelProgram getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and attaches it to root only when attachToRoot is
        // true; the result is typed by the generic argument.
        return ViewDataBinding.<ViewEllasEpgDialogProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_program, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasEpgDialogProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewEllasEpgDialogProgramBinding>inflateInternal(inflater, R.layout.view_ellas_epg_dialog_program, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ViewEllasEpgDialogProgramBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasEpgDialogProgramBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks the binding up by this layout id, so the cast assumes the view was inflated
        // from view_ellas_epg_dialog_program.
        return (ViewEllasEpgDialogProgramBinding)bind(component, view, R.layout.view_ellas_epg_dialog_program);
    }
}

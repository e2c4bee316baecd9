/*
 * Declares the binding type for the TV-show item layout. It exposes one GlowCardView and a
 * bindable TvShow item whose setter a subclass supplies. The static inflate and bind overloads all
 * resolve R.layout.item_ellas_tv_show through ViewDataBinding and cast the result to this type.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow;

public abstract class ItemEllasTvShowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;

    @Nullable
    @Bindable
    protected TvShow mItem;

    protected ItemEllasTvShowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView) {
        // The subclass passes 0 here, since it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
    public abstract void setItem(@Nullable TvShow Item);

    @Nullable
    public TvShow getItem() {
        return mItem;
    }

    @NonNull
    public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root provides layout parameters and becomes the parent only when attachToRoot is true.
        return (ItemEllasTvShowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_tv_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the inflated view is returned detached.
        return (ItemEllasTvShowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_tv_show, null, false, bindingComponent);
    }
    @NonNull
    public static ItemEllasTvShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException when view already carries a binding of a different
        // class.
        return (ItemEllasTvShowBinding)bind(bindingComponent, view, R.layout.item_ellas_tv_show);
    }
}

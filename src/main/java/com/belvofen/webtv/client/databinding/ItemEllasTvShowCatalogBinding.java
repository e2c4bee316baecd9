/*
 * Declares the binding type for the TV-show catalog item layout. It has one GlowCardView and a
 * bindable TvShowItemInfo item, and leaves setItem abstract for a subclass. Every static factory
 * funnels into ViewDataBinding with R.layout.item_ellas_tv_show_catalog and casts the result to
 * this type. The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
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
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo;

public abstract class ItemEllasTvShowCatalogBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;

    @Nullable
    @Bindable
    protected TvShowItemInfo mItem;

    protected ItemEllasTvShowCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView) {
        // The subclass passes 0 because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
    public abstract void setItem(@Nullable TvShowItemInfo Item);

    @Nullable
    public TvShowItemInfo getItem() {
        return mItem;
    }

    @NonNull
    public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root lends layout parameters and becomes the parent only when attachToRoot is true.
        return (ItemEllasTvShowCatalogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_tv_show_catalog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the view later.
        return (ItemEllasTvShowCatalogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_tv_show_catalog, null, false, bindingComponent);
    }
    @NonNull
    public static ItemEllasTvShowCatalogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowCatalogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if view belongs to a binding of another class.
        return (ItemEllasTvShowCatalogBinding)bind(bindingComponent, view, R.layout.item_ellas_tv_show_catalog);
    }
}

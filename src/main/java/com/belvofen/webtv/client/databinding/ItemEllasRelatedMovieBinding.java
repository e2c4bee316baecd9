/*
 * Declares the binding type for the related-movie item layout. It holds the GlowCardView called
 * cardView, a bindable VideoTitle item and a bindable LiveData<Boolean> useInGrid. It leaves both
 * setters to a subclass and supplies static factories. Every inflate and bind overload passes
 * R.layout.item_ellas_related_movie through ViewDataBinding and casts the result to this type. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle;

public abstract class ItemEllasRelatedMovieBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;

    /**
     * Protected so the subclass setter can write it; getItem returns it as stored, and it is null
     * until setItem runs.
     */
    @Nullable
    @Bindable
    protected VideoTitle mItem;
    /**
     * Holds the LiveData reference itself, not its current Boolean; getUseInGrid returns that
     * reference.
     */
    @Nullable
    @Bindable
    protected LiveData<Boolean> mUseInGrid;

    protected ItemEllasRelatedMovieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView) {
        // _localFieldCount is the number of observable slots the subclass tracks; the shown
        // subclass passes 1, for useInGrid.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
    public abstract void setItem(@Nullable VideoTitle Item);

    @Nullable
    public VideoTitle getItem() {
        return mItem;
    }

    public abstract void setUseInGrid(@Nullable LiveData<Boolean> UseInGrid);

    @Nullable
    public LiveData<Boolean> getUseInGrid() {
        return mUseInGrid;
    }

    @NonNull
    public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout parameters and becomes the parent of the inflated view only when
        // attachToRoot is true.
        return (ItemEllasRelatedMovieBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_related_movie, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasRelatedMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view comes back unattached and without layout
        // parameters from a parent.
        return (ItemEllasRelatedMovieBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_related_movie, null, false, bindingComponent);
    }
    @NonNull
    public static ItemEllasRelatedMovieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasRelatedMovieBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding found for view belongs to another
        // class.
        return (ItemEllasRelatedMovieBinding)bind(bindingComponent, view, R.layout.item_ellas_related_movie);
    }
}

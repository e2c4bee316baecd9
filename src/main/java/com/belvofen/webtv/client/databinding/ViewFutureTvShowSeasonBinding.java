/*
 * Declares the binding for the season layout: it holds the focus card, the title text and the
 * bound season. Its static factories either inflate R.layout.view_future_tv_show_season or attach
 * to a view that already exists. setItem is left to the concrete subclass, which stores the season
 * and schedules the view update.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason;

public abstract class ViewFutureTvShowSeasonBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView focus;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView title;

    /**
     * Written by the subclass's setItem and returned unchanged by getItem; it stays null until a
     * season is set.
     */
    @Bindable
    protected TvShowSeason mItem;

    /**
     * The subclass passes in views it has already found, so these fields are fixed for the
     * binding's lifetime.
     */
    protected ViewFutureTvShowSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView focus
        , com.belvofen.webtv.client.SubpixelTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.focus = focus;
        this.title = title;
    }
    public abstract void setItem(@Nullable TvShowSeason Item);
    @Nullable
    public TvShowSeason getItem() {
        return mItem;
    }

    @NonNull
    public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root or only uses root for
        // its layout parameters.
        return ViewDataBinding.<ViewFutureTvShowSeasonBinding>inflateInternal(inflater, R.layout.view_future_tv_show_season, root, attachToRoot, component);
    }
    @NonNull
    public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureTvShowSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached.
        return ViewDataBinding.<ViewFutureTvShowSeasonBinding>inflateInternal(inflater, R.layout.view_future_tv_show_season, null, false, component);
    }
    @NonNull
    public static ViewFutureTvShowSeasonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureTvShowSeasonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id matching this binding type.
        return (ViewFutureTvShowSeasonBinding)bind(component, view, R.layout.view_future_tv_show_season);
    }
}

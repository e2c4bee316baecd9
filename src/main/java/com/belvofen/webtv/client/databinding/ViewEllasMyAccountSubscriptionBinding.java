/*
 * Declares the typed binding for the view_ellas_my_account_subscription layout, holding a
 * Subscription item and an ItemPresenter.ItemInfo for a concrete subclass to bind. Every inflate
 * and bind overload funnels into ViewDataBinding.inflateInternal or bind with that layout id,
 * filling in DataBindingUtil's default component when none is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.customer.Subscription;
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter;

public abstract class ViewEllasMyAccountSubscriptionBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The getters return these fields as last written through setItem and setItemInfo.
     */
    @Bindable
    protected Subscription mItem;
    @Bindable
    protected ItemPresenter.ItemInfo mItemInfo;

    protected ViewEllasMyAccountSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract so the implementation can record its own dirty bits when the item changes.
     */
    public abstract void setItem(@Nullable Subscription item);

    @Nullable
    public Subscription getItem() {
        return mItem;
    }

    @Nullable
    public ItemPresenter.ItemInfo getItemInfo() {
        return mItemInfo;
    }

    public abstract void setItemInfo(@Nullable ItemPresenter.ItemInfo itemInfo);

    @NonNull
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true; with a null root no parent
        // layout params apply.
        return androidx.databinding.ViewDataBinding.<ViewEllasMyAccountSubscriptionBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return androidx.databinding.ViewDataBinding.<ViewEllasMyAccountSubscriptionBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription, null, false, bindingComponent);
    }

    public static ViewEllasMyAccountSubscriptionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasMyAccountSubscriptionBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of this layout.
        return (ViewEllasMyAccountSubscriptionBinding)bind(bindingComponent, view, R.layout.view_ellas_my_account_subscription);
    }
}

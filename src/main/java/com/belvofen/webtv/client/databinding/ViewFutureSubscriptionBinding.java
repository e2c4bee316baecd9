/*
 * Declares the typed binding for the subscription card layout. It exposes the manage-subscription
 * button, holds the bindable subscription item and the item-position info, and offers static
 * factories that either inflate R.layout.view_future_subscription or attach to an existing view.
 * The concrete subclass supplies the setters that also schedule a rebind; the getters here only
 * return the stored fields.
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

public abstract class ViewFutureSubscriptionBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setters; the getter returns it as last set, possibly null.
     */
    @Nullable
    @Bindable
    protected com.belvofen.webtv.client.api.entities.customer.Subscription mItem;
    @Nullable
    @Bindable
    protected com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo mItemInfo;

    /**
     * Assigned once by the constructor from the mapped layout views.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton manageSubscription;

    protected ViewFutureSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton manageSubscription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.manageSubscription = manageSubscription;
    }

    /**
     * Implementations store the value and mark it dirty so the views update on the next rebind.
     */
    public abstract void setItem(@Nullable com.belvofen.webtv.client.api.entities.customer.Subscription Item);

    @Nullable
    public com.belvofen.webtv.client.api.entities.customer.Subscription getItem() {
        return mItem;
    }

    /**
     * Implementations store the info and mark it dirty; the subclass uses it for the manage
     * button's visibility.
     */
    public abstract void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo);

    @Nullable
    public com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo getItemInfo() {
        return mItemInfo;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
     * added to root.
     */
    @NonNull
    public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFutureSubscriptionBinding>inflateInternal(inflater, R.layout.view_future_subscription, root, attachToRoot, component);
    }
    @NonNull
    public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return ViewDataBinding.<ViewFutureSubscriptionBinding>inflateInternal(inflater, R.layout.view_future_subscription, null, false, component);
    }
    @NonNull
    public static ViewFutureSubscriptionBinding bind(@NonNull View view) {
        // Builds a binding over a view already inflated from this layout instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewFutureSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewFutureSubscriptionBinding) bind(component, view, R.layout.view_future_subscription);
    }
}

/*
 * Abstract binding for the customer account layout. It holds the bindable Customer item, and a
 * concrete subclass implements setItem to store it and refresh the views. The static inflate and
 * bind factories all resolve to the same layout resource.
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
import com.belvofen.webtv.client.api.entities.customer.Customer;

public abstract class ViewEllasMyAccountCustomerBinding extends ViewDataBinding {

    /**
     * Read through getItem; only subclasses assign it, through their setItem.
     */
    @Bindable
    protected Customer mItem;

    protected ViewEllasMyAccountCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable Customer Item);

    @Nullable
    public Customer getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass DataBindingUtil's default component to the deprecated
        // forms.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root supplies the layout params, and attachToRoot decides whether the inflated view is
        // added to it.
        return ViewDataBinding.<ViewEllasMyAccountCustomerBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_customer, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasMyAccountCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is detached and sized by its own
        // layout attributes.
        return ViewDataBinding.<ViewEllasMyAccountCustomerBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_customer, null, false, component);
    }

    public static ViewEllasMyAccountCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEllasMyAccountCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout, rather than inflating a new
        // one.
        return (ViewEllasMyAccountCustomerBinding)bind(component, view, R.layout.view_ellas_my_account_customer);
    }
}

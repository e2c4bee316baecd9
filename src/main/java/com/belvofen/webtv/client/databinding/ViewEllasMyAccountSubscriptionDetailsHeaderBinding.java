/*
 * Declares the binding type for the view_ellas_my_account_subscription_details_header layout,
 * which carries no variables. Each inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id, using DataBindingUtil's default
 * component when the caller gives none.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class ViewEllasMyAccountSubscriptionDetailsHeaderBinding extends ViewDataBinding {

    /**
     * Only forwards to ViewDataBinding; the implementation passes zero observed fields.
     */
    protected ViewEllasMyAccountSubscriptionDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Callers without a component get the process-wide default.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.<ViewEllasMyAccountSubscriptionDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription_details_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return androidx.databinding.ViewDataBinding.<ViewEllasMyAccountSubscriptionDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_ellas_my_account_subscription_details_header, null, false, bindingComponent);
    }

    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewEllasMyAccountSubscriptionDetailsHeaderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of this layout for the cast to hold.
        return (ViewEllasMyAccountSubscriptionDetailsHeaderBinding)bind(bindingComponent, view, R.layout.view_ellas_my_account_subscription_details_header);
    }
}

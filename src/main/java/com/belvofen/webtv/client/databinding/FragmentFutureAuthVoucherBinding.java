/*
 * Declares the view handles and the bindable fragment for the voucher sign-in layout, plus static
 * entry points that inflate or bind that layout and return it as this type. Every inflate and bind
 * route ends in a ViewDataBinding call with R.layout.fragment_future_auth_voucher and casts the
 * result. The overloads without a component argument pass DataBindingUtil's default component. A
 * concrete subclass supplies setFragment and all binding logic.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class FragmentFutureAuthVoucherBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton back;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView credentials;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logo;
    @NonNull
    public final com.google.android.material.button.MaterialButton next;
    @NonNull
    public final com.google.android.material.button.MaterialButton support;
    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView title;
    @NonNull
    public final com.belvofen.webtv.client.future.ui.veiw.TextInput voucher;
    /**
     * Read through getFragment; replaced only by the subclass's setFragment, which also marks the
     * binding dirty.
     */
    @Bindable
    protected com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment mFragment;

    /**
     * localFieldCount is how many observable values the subclass watches; the view arguments are
     * stored as given in the public final fields.
     */
    protected FragmentFutureAuthVoucherBinding(
            Object _bindingComponent, View root, int localFieldCount
            , com.google.android.material.button.MaterialButton back
            , com.belvofen.webtv.client.SubpixelTextView credentials
            , androidx.appcompat.widget.AppCompatImageView logo
            , com.google.android.material.button.MaterialButton next
            , com.google.android.material.button.MaterialButton support
            , com.belvofen.webtv.client.SubpixelTextView title
            , com.belvofen.webtv.client.future.ui.veiw.TextInput voucher
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.back = back;
        this.credentials = credentials;
        this.logo = logo;
        this.next = next;
        this.support = support;
        this.title = title;
        this.voucher = voucher;
    }

    @Nullable
    public com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment Fragment);

    /**
     * Inflates into root; attachToRoot decides whether the new view is also added to root.
     */
    @NonNull
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFutureAuthVoucherBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_auth_voucher, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, passing null and false, so the caller has to attach the view
     * itself.
     */
    @NonNull
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFutureAuthVoucherBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_auth_voucher, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentFutureAuthVoucherBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFutureAuthVoucherBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentFutureAuthVoucherBinding) bind(bindingComponent, view, R.layout.fragment_future_auth_voucher);
    }
}

/*
 * Typed handle for the voucher activation layout, exposing its submit button and voucher text
 * field. The static inflate and bind overloads all resolve to ViewDataBinding with the
 * fragment_future_voucher_activation layout id, which returns the concrete subclass, so instances
 * come only from those factories.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureVoucherActivationBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton submit;

    @NonNull
    public final AppCompatEditText voucher;

    @NonNull
    public static FragmentFutureVoucherActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureVoucherActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on this layout id producing a binding of this type.
        return (FragmentFutureVoucherActivationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_voucher_activation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFutureVoucherActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureVoucherActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated detached (no parent, not attached), so the caller must place the root view
        // itself.
        return (FragmentFutureVoucherActivationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_voucher_activation, null, false, component);
    }

    public static FragmentFutureVoucherActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFutureVoucherActivationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from fragment_future_voucher_activation. A view
        // from another layout fails the cast.
        return (FragmentFutureVoucherActivationBinding) bind(component, view, R.layout.fragment_future_voucher_activation);
    }

    /**
     * The subclass supplies the views it looked up and its count of observable fields. The
     * constructor only stores the views, with no nested bindings to register.
     */
    protected FragmentFutureVoucherActivationBinding(@Nullable Object bindingComponent, View root, int localFieldCount, MaterialButton submit, AppCompatEditText voucher) {
        super(bindingComponent, root, localFieldCount);
        this.submit = submit;
        this.voucher = voucher;
    }

}

/*
 * Declares the abstract binding for view_ellas_clock, which has no bindable variables and so only
 * offers factories. Each inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * bind with the R.layout.view_ellas_clock ID and casts the result. The default component is used
 * when none is supplied.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

/**
 * Has no fields or accessors beyond those inherited from ViewDataBinding.
 */
public abstract class ViewEllasClockBinding extends ViewDataBinding {

    protected ViewEllasClockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewEllasClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form lets the caller choose whether the new view is attached to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewEllasClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_clock, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewEllasClockBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent, through the two-argument overload
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attachment, the root's layout parameters are not resolved
        // against any parent.
        return (ViewEllasClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_clock, null, false, bindingComponent);
    }

    @NonNull
    public static ViewEllasClockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasClockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from view_ellas_clock for the cast to hold.
        return (ViewEllasClockBinding) bind(bindingComponent, view, R.layout.view_ellas_clock);
    }
}

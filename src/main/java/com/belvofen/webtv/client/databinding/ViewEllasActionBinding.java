/*
 * Declares the abstract binding class for view_ellas_action, holding a State.Action item that the
 * concrete subclass renders. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with the R.layout.view_ellas_action ID. When no binding
 * component is passed, the default one is used, and the result is cast to this type.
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
import com.belvofen.webtv.client.ellas.ui.fragment.State;

public abstract class ViewEllasActionBinding extends ViewDataBinding {
    /**
     * The item last passed to setItem. The subclass setter stores it here and schedules a rebind,
     * so getItem and the view stay in step.
     */
    @Bindable
    protected State.Action mItem;

    protected ViewEllasActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable State.Action Item);

    @Nullable
    public State.Action getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root, but the binding returned is
        // still for the layout's own root view.
        return (ViewEllasActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_action, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment; the caller is responsible for adding the root
        // view somewhere.
        return (ViewEllasActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_action, null, false, bindingComponent);
    }

    @NonNull
    public static ViewEllasActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated instead of creating one. The view must come from
        // view_ellas_action for the cast to succeed.
        return (ViewEllasActionBinding) bind(bindingComponent, view, R.layout.view_ellas_action);
    }
}

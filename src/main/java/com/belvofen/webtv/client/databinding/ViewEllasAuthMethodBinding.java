/*
 * Declares the abstract binding for view_ellas_auth_method with two bindable values: an AuthMethod
 * item and the AuthFragment that supplies its title and icon. Getters return the stored fields,
 * and the subclass implements the setters that update the view. The static factories inflate or
 * bind against R.layout.view_ellas_auth_method, using DataBindingUtil's default component when
 * none is given.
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
import com.belvofen.webtv.client.api.entities.auth.AuthMethod;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment;

public abstract class ViewEllasAuthMethodBinding extends ViewDataBinding {
    @Bindable
    protected AuthMethod mItem;
    /**
     * The fragment is held as a variable so the subclass can ask it for the display values of
     * mItem.
     */
    @Bindable
    protected AuthFragment mFragment;

    protected ViewEllasAuthMethodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable AuthMethod Item);

    @Nullable
    public AuthMethod getItem() {
        return mItem;
    }

    public abstract void setFragment(@Nullable AuthFragment Fragment);

    @Nullable
    public AuthFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static ViewEllasAuthMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both paths
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasAuthMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewEllasAuthMethodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_auth_method, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewEllasAuthMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasAuthMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment; the caller adds the root view itself.
        return (ViewEllasAuthMethodBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ellas_auth_method, null, false, bindingComponent);
    }

    @NonNull
    public static ViewEllasAuthMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasAuthMethodBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns a binding for a view already inflated from view_ellas_auth_method without
        // inflating anything new.
        return (ViewEllasAuthMethodBinding) bind(bindingComponent, view, R.layout.view_ellas_auth_method);
    }
}

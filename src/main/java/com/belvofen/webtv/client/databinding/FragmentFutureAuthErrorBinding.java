/*
 * Declares the binding for the authorization error screen: public references to its back and
 * support buttons, logo and title, plus a bindable AuthErrorFragment for the layout's expressions.
 * Static inflate and bind methods build or attach an instance for the fragment_future_auth_error
 * layout, and a subclass supplies setFragment and the rebinding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthErrorFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthErrorBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton back;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final MaterialButton support;

    @NonNull
    public final SubpixelTextView title;

    @Bindable
    protected AuthErrorFragment mFragment;

    /**
     * The four views arrive already located in the inflated layout; _localFieldCount tells the
     * base class how many observable slots to track.
     */
    protected FragmentFutureAuthErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton back
            , AppCompatImageView logo
            , MaterialButton support
            , SubpixelTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.logo = logo;
        this.support = support;
        this.title = title;
    }

    /**
     * Implementations store the fragment and schedule a rebind so that the layout's expressions
     * see it.
     */
    public abstract void setFragment(@Nullable AuthErrorFragment Fragment);

    @Nullable
    public AuthErrorFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root supplies layout parameters and becomes the
        // parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFutureAuthErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_auth_error, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root view is not attached to any view group.
        return (FragmentFutureAuthErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_auth_error, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentFutureAuthErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureAuthErrorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view already inflated from fragment_future_auth_error, with no new inflation.
        return (FragmentFutureAuthErrorBinding) bind(bindingComponent, view, R.layout.fragment_future_auth_error);
    }
}

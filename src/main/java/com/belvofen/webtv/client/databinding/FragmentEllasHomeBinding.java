/*
 * Gives typed access to the home layout's content grid and carries a bindable HomeFragment
 * variable. The concrete subclass implements setFragment to store the fragment and schedule a
 * rebind, and getFragment returns whatever was last stored. The static inflate and bind factories
 * forward default-component calls to the overloads that pass R.layout.fragment_ellas_home to
 * ViewDataBinding.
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
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;

public abstract class FragmentEllasHomeBinding extends ViewDataBinding {
    @NonNull
    public final FocusHandlingVerticalGridView content;

    @Bindable
    protected HomeFragment mFragment;

    protected FragmentEllasHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FocusHandlingVerticalGridView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    /**
     * Implementations must also mark the binding dirty, or content keeps its old adapter.
     */
    public abstract void setFragment(@Nullable HomeFragment fragment);

    @Nullable
    public HomeFragment getFragment() {
        // Null until setFragment is called.
        return mFragment;
    }

    /**
     * root may not be null here, unlike in the deprecated overload below.
     */
    @NonNull
    public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasHomeBinding>inflateInternal(inflater, R.layout.fragment_ellas_home, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasHomeBinding>inflateInternal(inflater, R.layout.fragment_ellas_home, null, false, component);
    }

    /**
     * view must be the root of a fragment_ellas_home layout; the result is cast to this type.
     */
    public static FragmentEllasHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEllasHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEllasHomeBinding)bind(component, view, R.layout.fragment_ellas_home);
    }
}

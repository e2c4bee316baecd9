/*
 * Gives typed access to the single VerticalGridView of the fragment_ellas_list layout, plus static
 * factories to inflate that layout or bind an existing view of it. Calls without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that pass the layout id to
 * ViewDataBinding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;

public abstract class FragmentEllasListBinding extends ViewDataBinding {
    @NonNull
    public final VerticalGridView grid;

    /**
     * grid is stored as given; no variables or observed fields are declared on this type.
     */
    protected FragmentEllasListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VerticalGridView grid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grid = grid;
    }

    /**
     * attachToRoot decides whether the inflated grid is added to root or only given its layout
     * parameters.
     */
    @NonNull
    public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasListBinding>inflateInternal(inflater, R.layout.fragment_ellas_list, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so nothing is attached.
     */
    @NonNull
    public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasListBinding>inflateInternal(inflater, R.layout.fragment_ellas_list, null, false, component);
    }

    /**
     * view must be the root of a fragment_ellas_list layout; the result is cast to this type.
     */
    public static FragmentEllasListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEllasListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEllasListBinding)bind(component, view, R.layout.fragment_ellas_list);
    }
}

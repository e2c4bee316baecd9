/*
 * Gives typed access to the views of the fragment_ellas_favorites_catalog layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument forwards to its overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal or bind, which build the concrete binding. The constructor keeps
 * the four views and registers the nested clock binding as its child, so both rebind together.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;

public abstract class FragmentEllasFavoritesCatalogBinding extends ViewDataBinding {
    /**
     * Binding of the included clock layout rather than a plain view, so its rebinds run through
     * this binding.
     */
    @NonNull
    public final ViewEllasClockBinding clock;

    @NonNull
    public final FocusHandlingVerticalGridView content;

    @NonNull
    public final SubpixelTextView emptyView;

    @NonNull
    public final FocusHandlingHorizontalGridView tabs;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
     */
    protected FragmentEllasFavoritesCatalogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ViewEllasClockBinding clock,
            FocusHandlingVerticalGridView content, SubpixelTextView emptyView,
            FocusHandlingHorizontalGridView tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clock = clock;
        // Registers clock as contained in this binding, so its pending bindings run when this
        // binding executes instead of on their own schedule.
        setContainedBinding(this.clock);
        this.content = content;
        this.emptyView = emptyView;
        this.tabs = tabs;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentEllasFavoritesCatalogBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasFavoritesCatalogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_favorites_catalog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so layout parameters on the layout's root are
     * not resolved against a parent.
     */
    @NonNull
    public static FragmentEllasFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasFavoritesCatalogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasFavoritesCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_favorites_catalog, null, false, component);
    }

    /**
     * view must be the root of a fragment_ellas_favorites_catalog layout; the result is cast to
     * this type.
     */
    public static FragmentEllasFavoritesCatalogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEllasFavoritesCatalogBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentEllasFavoritesCatalogBinding)bind(component, view, R.layout.fragment_ellas_favorites_catalog);
    }
}

/*
 * Typed handle for the TV-shows catalog layout. It exposes a vertical content grid, the included
 * promos row binding, the FocusKeeper root and a horizontal tabs grid. Its static inflate and bind
 * methods all resolve to ViewDataBinding with the fragment_future_tv_shows_catalog layout id,
 * which returns the concrete subclass, so callers never construct it directly.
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
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;

public abstract class FragmentFutureTvShowsCatalogBinding extends ViewDataBinding {

    @NonNull
    public final FocusHandlingVerticalGridView content;

    @NonNull
    public final FutureRowPromosBinding promos;

    @NonNull
    public final FocusKeeper rootView;

    @NonNull
    public final FocusHandlingHorizontalGridView tabs;

    @NonNull
    public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout id produces a binding of this type.
        return (FragmentFutureTvShowsCatalogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_tv_shows_catalog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureTvShowsCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy.
        return (FragmentFutureTvShowsCatalogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_tv_shows_catalog, null, false, component);
    }

    public static FragmentFutureTvShowsCatalogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFutureTvShowsCatalogBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout. The cast depends on the view having come
        // from fragment_future_tv_shows_catalog.
        return (FragmentFutureTvShowsCatalogBinding) bind(component, view, R.layout.fragment_future_tv_shows_catalog);
    }

    protected FragmentFutureTvShowsCatalogBinding(@Nullable Object bindingComponent, View root, int localFieldCount, FocusHandlingVerticalGridView content, FutureRowPromosBinding promos, FocusKeeper rootView, FocusHandlingHorizontalGridView tabs) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.promos = promos;
        // Registers promos as a nested binding of this one, so it is tied to this binding instead
        // of standing alone.
        setContainedBinding(this.promos);
        this.rootView = rootView;
        this.tabs = tabs;
    }

}

/*
 * Declares the binding for a section layout that exposes no view fields, only one bindable Section
 * value. Callers obtain it through the static inflate or bind methods and pass the section through
 * the abstract setItem, which the concrete subclass turns into a rebind.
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
import com.belvofen.webtv.client.ellas.model.Section;

/**
 * This class holds all of the changing data binding variables for the layout
 * {@link com.belvofen.webtv.client.R.layout#view_ellas_section}.
 */
public abstract class ViewEllasSectionBinding extends ViewDataBinding {

    /**
     * Holds the section passed to setItem; getItem returns null until one is set.
     */
    @Bindable
    protected Section mItem;

    /**
     * The local field count is passed straight to the base class, which sizes its observer slots
     * from it.
     */
    protected ViewEllasSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable Section Item);

    @Nullable
    public Section getItem() {
        return mItem;
    }

    @NonNull
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the section layout by resource id; attachToRoot decides whether the view is
        // added to root.
        return ViewDataBinding.<ViewEllasSectionBinding>inflateInternal(inflater, R.layout.view_ellas_section, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewEllasSectionBinding>inflateInternal(inflater, R.layout.view_ellas_section, null, false, component);
    }

    @NonNull
    public static ViewEllasSectionBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEllasSectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewEllasSectionBinding)bind(component, view, R.layout.view_ellas_section);
    }
}

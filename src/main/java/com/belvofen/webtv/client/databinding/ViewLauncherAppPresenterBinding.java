/*
 * Declares the data binding for the launcher app presenter layout: it exposes the icon image view
 * and holds the DeviceRepository.App being shown. The static factories inflate
 * R.layout.view_launcher_app_presenter or bind a view that already exists, and setItem is left to
 * a concrete subclass.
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
import com.belvofen.webtv.client.repository.DeviceRepository;

public abstract class ViewLauncherAppPresenterBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    /**
     * Bindable app entry, written by the subclass's setItem and read through getItem; null until
     * set.
     */
    @Bindable
    protected DeviceRepository.App mItem;

    /**
     * The icon is found by the subclass and stays fixed for the binding's lifetime.
     */
    protected ViewLauncherAppPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
    public abstract void setItem(@Nullable DeviceRepository.App Item);
    @Nullable
    public DeviceRepository.App getItem() {
        return mItem;
    }

    @NonNull
    public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<ViewLauncherAppPresenterBinding>inflateInternal(inflater, R.layout.view_launcher_app_presenter, root, attachToRoot, component);
    }
    @NonNull
    public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLauncherAppPresenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is returned detached.
        return ViewDataBinding.<ViewLauncherAppPresenterBinding>inflateInternal(inflater, R.layout.view_launcher_app_presenter, null, false, component);
    }
    @NonNull
    public static ViewLauncherAppPresenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLauncherAppPresenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ViewLauncherAppPresenterBinding)bind(component, view, R.layout.view_launcher_app_presenter);
    }
}

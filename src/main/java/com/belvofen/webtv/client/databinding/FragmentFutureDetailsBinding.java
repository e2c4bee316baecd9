/*
 * Declares the binding type for the details layout: a public handle to its VerticalGridView and a
 * bindable background URL, with static helpers that inflate or bind fragment_future_details and
 * cast the result to this type. setBackgroundUrl is abstract, so a subclass holds the logic that
 * applies the URL to views. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class FragmentFutureDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.leanback.widget.VerticalGridView content;
    /**
     * Read by getBackgroundUrl and changed only through setBackgroundUrl; it may be null.
     */
    @Bindable
    protected String mBackgroundUrl;

    protected FragmentFutureDetailsBinding(
            Object _bindingComponent, View root, int localFieldCount
            , androidx.leanback.widget.VerticalGridView content
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.content = content;
    }

    @Nullable
    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public abstract void setBackgroundUrl(@Nullable String BackgroundUrl);

    /**
     * Inflates into root, adding the view to it only when attachToRoot is true.
     */
    @NonNull
    public static FragmentFutureDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFutureDetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_details, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching the view.
     */
    @NonNull
    public static FragmentFutureDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFutureDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFutureDetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_future_details, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static FragmentFutureDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFutureDetailsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentFutureDetailsBinding) bind(bindingComponent, view, R.layout.fragment_future_details);
    }
}

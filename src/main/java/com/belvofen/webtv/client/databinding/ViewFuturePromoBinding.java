/*
 * Declares the binding for a promo layout that holds a background image, a logo, a description, an
 * action button and a gradient view. It exposes those children as fields and holds the current
 * Promo in mItem. A subclass implements setItem and the binding logic. The static factories
 * inflate the layout or attach to a view that already exists, and each returns that subclass
 * through the data binding library.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.promo.Promo;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings(value = {"UnusedAssignment", "unchecked"})
public abstract class ViewFuturePromoBinding extends ViewDataBinding {

    // The action button. A subclass sets its text from the promo and toggles its alpha and
    // selected state.
    @NonNull
    public final MaterialButton action;
    @NonNull
    public final AppCompatImageView background;
    @NonNull
    public final SubpixelTextView description;
    // A plain View with no bound value. It is exposed only so callers can reach it.
    @NonNull
    public final View gradient;
    @NonNull
    public final AppCompatImageView logo;

    @Bindable
    protected Promo mItem;

    // Receives the five child views in parameter order. The subclass decides which slot of the
    // mapped view array feeds each one.
    protected ViewFuturePromoBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton action, AppCompatImageView background, SubpixelTextView description, View gradient, AppCompatImageView logo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.background = background;
        this.description = description;
        this.gradient = gradient;
        this.logo = logo;
    }

    public abstract void setItem(Promo item);

    // Returns the promo last passed to setItem, or null before the first call.
    public Promo getItem() {
        return mItem;
    }

    // Uses the default binding component. With attachToRoot false, the caller must attach the
    // root.
    public static ViewFuturePromoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePromoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewFuturePromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_promo, root, attachToRoot, component);
    }

    // Inflates the layout with no parent, so the root comes back unattached.
    public static ViewFuturePromoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePromoBinding inflate(LayoutInflater inflater, Object component) {
        return (ViewFuturePromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_promo, null, false, component);
    }

    // The returned binding casts correctly only for a view inflated from view_future_promo.
    public static ViewFuturePromoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePromoBinding bind(View view, Object component) {
        return (ViewFuturePromoBinding) bind(component, view, R.layout.view_future_promo);
    }
}

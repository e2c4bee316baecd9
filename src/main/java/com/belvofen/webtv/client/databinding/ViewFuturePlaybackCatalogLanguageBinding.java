/*
 * Declares the binding for a layout that shows one Language. It holds the bound item and offers
 * static factories that either inflate the layout or attach to a view that was already inflated.
 * Each factory hands a fixed layout resource to the data binding library. The object it returns is
 * a concrete subclass that implements setItem, so callers set the item after creating the binding,
 * and the library then pushes the item's values into the views.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.dictionary.language.Language;

@SuppressWarnings(value = {"UnusedAssignment", "unchecked"})
public abstract class ViewFuturePlaybackCatalogLanguageBinding extends ViewDataBinding {

    // Subclasses write this only through setItem, and getItem returns it; it stays null until an
    // item is assigned.
    @Bindable
    protected Language mItem;

    // The local field count tells the base class how many observable fields this binding watches.
    protected ViewFuturePlaybackCatalogLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(Language item);

    public Language getItem() {
        return mItem;
    }

    // Uses the default binding component. With attachToRoot false, the caller must add the
    // returned root to a parent.
    public static ViewFuturePlaybackCatalogLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePlaybackCatalogLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewFuturePlaybackCatalogLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_playback_catalog_language, root, attachToRoot, component);
    }

    // Inflates with no parent, so layout parameters from a future parent are not applied during
    // inflation.
    public static ViewFuturePlaybackCatalogLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePlaybackCatalogLanguageBinding inflate(LayoutInflater inflater, Object component) {
        return (ViewFuturePlaybackCatalogLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_playback_catalog_language, null, false, component);
    }

    // Wraps a view that is already inflated. The cast holds only if the view came from the
    // view_future_playback_catalog_language layout.
    public static ViewFuturePlaybackCatalogLanguageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFuturePlaybackCatalogLanguageBinding bind(View view, Object component) {
        return (ViewFuturePlaybackCatalogLanguageBinding) bind(component, view, R.layout.view_future_playback_catalog_language);
    }
}

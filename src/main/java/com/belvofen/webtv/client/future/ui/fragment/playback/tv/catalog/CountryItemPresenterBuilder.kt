/*
 * Builds ItemPresenter objects that inflate, bind and unbind
 * ViewFuturePlaybackCatalogCountryBinding views for Country items. The fluent builder setters only
 * store callbacks, extras, variable ids and a filter, and build() captures them into an anonymous
 * presenter. onCreateView inflates the binding and stores it as a view tag. onBindView and
 * onUnbindView read that tag back, so every view they receive must first come from onCreateView.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CountryItemPresenterBuilder : ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {

    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCountryBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id. These are applied once per inflated view in onCreateView,
     * not on every bind, and putting the same id again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Fallback variable id, used in onBindView only when the generated BR "item" id cannot be
     * found or setVariable rejects it; itemInfoVariableId plays the same role for "itemInfo".
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property that yields a child view, so putting the same property twice
     * keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Accepts every Country until canPresent() replaces it.
     */
    private var mCanPresent: (Country) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type; it can still be chained with the other setters because
     * the builder implements the same interface.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Boolean) -> Unit): CountryItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Country) -> Boolean): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each setter assigns a new value to its field, so changing a callback, owner, id-free value
     * or filter on the builder after build() does not affect a presenter that was already built.
     */
    override fun build() = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone() // prevent changes after build() called
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Finds the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
            // method by reflection; invoke(null, ...) calls it statically.
            val constructor = ViewFuturePlaybackCatalogCountryBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            if (!constructor.isAccessible) {
                constructor.isAccessible = true
            }
            // Passing false means the view is not attached to the container, which only provides
            // layout parameters; the list adds the view itself.
            val binding = constructor.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCountryBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are pushed into the binding before onBindingCreated runs, so that callback
            // already sees them.
            extras.forEach(binding::setVariable)
            onBindingCreated(binding)
            val view = binding.root
            // The tag is the only link from a recycled view back to its binding, and onBindView
            // and onUnbindView both cast it.
            view.setTag(R.id.tag_binding, binding)
            return view
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // This throws ClassCastException for anything but a Country, so items are expected to
            // pass canPresent first.
            item as Country
            @Suppress("UNCHECKED_CAST")
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding
            // Use the generated BR ids for "item"/"itemInfo" when present, else the configured ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Each lookup yields null if the BR class or field is missing, because runCatching
            // swallows the exception and the safe calls stop on a null class.
            val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
            // The condition is false only when the BR id exists and setVariable returns true. In
            // every other case, such as a missing field or setVariable returning false, the
            // configured itemVariableId is used instead.
            if (itemField?.getInt(null)?.let { binding.setVariable(it, item) } != true) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } != true) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are set again on every bind so their closures capture the current item and
            // itemInfo of a recycled view. When no listener is configured, nothing is set or
            // cleared here.
            itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true marks the long press as consumed, so Android does not go on
                    // to deliver a click.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }
            // Each property is read from the binding to reach its child view, and that view gets
            // its own click handler for this item.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    true
                }
            }
            // This runs after variables and listeners are set, so the callback can override them.
            onBindingBound(binding, item, itemInfo)
            // This applies pending binding changes now instead of on the next frame, so the view
            // shows the new item before it is displayed or measured.
            binding.executePendingBindings()
        }

        @Suppress("UNCHECKED_CAST")
        override fun onUnbindView(view: View) {
            // This relies on the same tag written in onCreateView.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // Non-Country items, including null, are rejected before the user predicate is
            // consulted, so the predicate only ever receives a Country.
            return item is Country && canPresent.invoke(item)
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${Country::class.java.simpleName},${ViewFuturePlaybackCatalogCountryBinding::class.java.simpleName}>"
        }
    }
}

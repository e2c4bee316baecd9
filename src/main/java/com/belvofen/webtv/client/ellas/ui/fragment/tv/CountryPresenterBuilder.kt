/*
 * Assembles an ItemPresenter that inflates, binds and wires up a country catalog item through data
 * binding. Setter calls store callbacks, click and focus listeners, binding extras and fallback
 * variable ids in the builder's fields, and return the builder for chaining. build() copies those
 * fields into an anonymous presenter. Its onCreateView inflates the binding, applies the lifecycle
 * owner and extras, and keeps the binding in the root view's tag. onBindView and onUnbindView read
 * the binding back from that tag, so every view they receive must have come from onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

/**
 * Each setter only records its argument, and nothing reaches a presenter until build() is called;
 * calling a setter twice keeps only the last value.
 */
@Suppress("UNCHECKED_CAST")
class CountryPresenterBuilder : ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit) = apply {
        this.mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        this.mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCountryBinding) -> Unit) = apply {
        this.mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        this.mLifecycleOwner = lifecycleOwner
    }

    /**
     * Extras are keyed by binding variable id, so a second call with the same id replaces the
     * first value; each extra is applied to every binding the presenter later inflates.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> = apply {
        this.mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        this.mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        this.mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo, Boolean) -> Unit): CountryPresenterBuilder = apply {
        this.mOnFocusChangeListener = callback
    }

    /**
     * Keyed by the binding property that yields the child view, so registering again for the same
     * property replaces the earlier callback.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>, callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        this.mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>, callback: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit) = apply {
        this.mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Country) -> Boolean) = apply {
        this.mCanPresent = callback
    }

    /**
     * Fallback id, used in onBindView only when the generated id cannot be found or the binding
     * rejects it.
     */
    override fun setItemVariableId(id: Int) = apply {
        this.itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        this.itemInfoVariableId = id
    }

    /**
     * Captures the builder state at this moment, so one builder can produce several presenters.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // A copy, so putExtra calls made after build() do not reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, Boolean) by
            // reflection with false, so the returned root is not attached to the container.
            val binding = ViewFuturePlaybackCatalogCountryBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
            ).run {
                if (!isAccessible) isAccessible = true
                invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCountryBinding
            }
            binding.lifecycleOwner = lifecycleOwner
            // Extras are set before onBindingCreated runs, so that callback already sees them.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }

            onBindingCreated(binding)

            // The binding is kept in the root's tag under R.id.tag_binding; onBindView and
            // onUnbindView cast that tag back.
            return binding.root.apply {
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${Country::class.java.simpleName},${ViewFuturePlaybackCatalogCountryBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // A non-Country item throws ClassCastException here; canPresent is what keeps other
            // items away.
            item as Country
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding
            // Prefer the generated BR ids for "item"/"itemInfo"; fall back to the configured ids
            val aClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // runCatching turns a missing BR class or field into null, and this lookup is repeated
            // on every bind.
            val itemVariableField = kotlin.runCatching { aClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableField = kotlin.runCatching { aClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id; either that
            // or a missing field falls back to the configured id, which stays 0 unless
            // setItemVariableId was called.
            if (itemVariableField == null || !binding.setVariable(itemVariableField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoVariableField == null || !binding.setVariable(itemInfoVariableField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are installed on each bind, so a reused view calls back with the item it
            // currently shows.
            this.itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }
            this.itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press, so no click is delivered for it.
                    true
                }
            }
            this.onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }
            // Each property is read from the binding to get the child view that receives the
            // listener.
            this.itemViewClickListeners.forEach { (k, v) -> k.get(binding).setOnClickListener { v(binding, item, itemInfo) } }
            this.itemViewLongClickListeners.forEach { (k, v) ->
                k.get(binding).setOnLongClickListener {
                    v(binding, item, itemInfo)
                    true
                }
            }

            // Runs after variables and listeners are set; executePendingBindings then applies the
            // new variables at once instead of on the next frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding)
        }

        // The type check runs first, so the predicate only ever receives a Country, and null
        // yields false.
        override fun canPresent(item: Any?): Boolean = item is Country && canPresent.invoke(item)
    }

    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Callbacks default to no-ops so the presenter can call them without null checks; the
     * listeners below default to null and are then never installed.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCountryBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo, Boolean) -> Unit)? = null
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, (ViewFuturePlaybackCatalogCountryBinding, Country, ItemInfo) -> Unit>()
    private var mCanPresent: (Country) -> Boolean = { true }
}

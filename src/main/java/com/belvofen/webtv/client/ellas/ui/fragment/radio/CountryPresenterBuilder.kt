/*
 * Builds an ItemPresenter that shows Country items through
 * ViewFuturePlaybackCatalogCountryBinding. Callers set callbacks, listeners, extras, variable ids
 * and a filter with chained setters, and build() then captures those values into an anonymous
 * presenter. The presenter inflates the binding in onCreateView and stores it in the root view's
 * tag. onBindView reads that tag back to set the item and item-info variables and attach
 * listeners, and onUnbindView passes the same binding to the unbound callback. canPresent decides
 * which items the presenter accepts.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.reflect.KProperty1
import java.util.Collections

/**
 * Each callback starts as a no-op or null, and the filter starts as true, so build() works even
 * when no setter has been called.
 */
class CountryPresenterBuilder: ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {

    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCountryBinding.() -> Unit) = { }
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit) = { _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCountryBinding.() -> Unit) = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Holds extras keyed by binding variable id; calling putExtra again with the same id replaces
     * the earlier value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: (ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: (ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: (ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keys are binding properties that select a child view, so registering the same property twice
     * keeps only the last callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCountryBinding, View>, ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: (Country.() -> Boolean) = { true }
    /**
     * These ids are used only when the BR lookup fails or the layout rejects the BR id; they stay
     * 0 unless set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * Each setter overwrites its field and returns this, so in a chain the last call for a given
     * hook wins.
     */
    override fun onBindingCreated(callback: ViewFuturePlaybackCatalogCountryBinding.() -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: ViewFuturePlaybackCatalogCountryBinding.() -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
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

    override fun setOnItemClickListener(callback: ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo, Boolean) -> Unit): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>,
        callback: ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCountryBinding, V>,
        callback: ViewFuturePlaybackCatalogCountryBinding.(Country, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Country, ViewFuturePlaybackCatalogCountryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: Country.() -> Boolean): ItemPresenter.Builder<Country,ViewFuturePlaybackCatalogCountryBinding> {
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
     * Reads the builder's callback fields once, so setter calls made after build() do not change
     * this presenter's callbacks.
     */
    override fun build(): ItemPresenter = object: ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloning the SparseArray means later putExtra calls on the builder do not reach
        // presenters that were already built.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
            // with attachToParent false, so the view is not yet added to the container.
            val binding = ViewFuturePlaybackCatalogCountryBinding::class.java
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .apply {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }
                .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCountryBinding
            // The lifecycle owner and the extras are set before onBindingCreated runs, so that
            // callback already sees them on the binding.
            binding.lifecycleOwner = lifecycleOwner
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            return binding.root.apply {
                // onBindView and onUnbindView find the binding through this tag, so a view that
                // did not come from onCreateView fails their cast.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String = "${javaClass.simpleName}<${Country::class.java.simpleName},${ViewFuturePlaybackCatalogCountryBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // This cast throws for anything other than a Country, so it depends on canPresent
            // having accepted the item first.
            val data = item as Country
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding
            // Prefer the generated BR ids; fall back to the configured variable ids
            val brClass = kotlin.runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val itemVariable = kotlin.runCatching {
                brClass?.getDeclaredField("item")
            }.getOrNull()
            val itemInfoVariable = kotlin.runCatching {
                brClass?.getDeclaredField("itemInfo")
            }.getOrNull()
            // setVariable returns false when the layout does not declare the id. For example, if
            // BR.item exists but the layout ignores it, the Country is set again under
            // itemVariableId.
            if (itemVariable == null || !binding.setVariable(itemVariable.getInt(null), data)) {
                binding.setVariable(itemVariableId, data)
            }
            if (itemInfoVariable == null || !binding.setVariable(itemInfoVariable.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // A listener is attached only when a callback was configured. Each listener captures
            // this bind's data and itemInfo.
            if (itemClickListener != null) {
                binding.root.setOnClickListener { itemClickListener.invoke(binding, data, itemInfo) }
            }
            if (itemLongClickListener != null) {
                binding.root.setOnLongClickListener {
                    itemLongClickListener.invoke(binding, data, itemInfo)
                    // Returning true consumes the long press, so no click is fired after it.
                    true
                }
            }
            if (onFocusChangeListener != null) {
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    onFocusChangeListener.invoke(binding, data, itemInfo, hasFocus)
                }
            }
            for (entry in itemViewClickListeners) {
                // The property's getter resolves the child view from the binding, and the click
                // listener is attached to that view.
                entry.key.get(binding).setOnClickListener { entry.value.invoke(binding, data, itemInfo) }
            }
            for (entry in itemViewLongClickListeners) {
                entry.key.get(binding).setOnLongClickListener {
                    entry.value.invoke(binding, data, itemInfo)
                    true
                }
            }
            // Runs after the variables and listeners are set and before executePendingBindings, so
            // changes made in the callback are applied in this same pass.
            onBindingBound.invoke(binding, data, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val onBindingUnBound = onBindingUnBound
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCountryBinding
            // The binding is read from the tag that onCreateView stored.
            onBindingUnBound.invoke(binding)
        }

        // Returns false for null or for any item that is not a Country; with the default filter,
        // every Country is accepted.
        override fun canPresent(item: Any?): Boolean = item is Country && item.canPresent()
    }
}

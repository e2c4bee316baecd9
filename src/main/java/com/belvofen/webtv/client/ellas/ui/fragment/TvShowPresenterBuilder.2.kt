/*
 * Builds an ItemPresenter that inflates, binds and unbinds TvShow rows through the
 * ViewEllasItemTvShowBinding data-binding class. The builder setters store callbacks, extras and
 * variable ids in mutable fields and return the builder for chaining. build() copies those fields
 * into an anonymous presenter. In that presenter, onCreateView inflates the binding by reflection,
 * applies the lifecycle owner and extras, and stores the binding in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so onCreateView must have
 * produced the view they receive.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasItemTvShowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
    /**
     * The created, bound and unbound hooks default to no-ops, so build() works when they are never
     * set; the click, long-click and focus listeners default to null so onBindView can skip
     * attaching them.
     */
    private var mOnBindingCreated: (ViewEllasItemTvShowBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasItemTvShowBinding) -> Unit =
        { }

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Values are keyed by data-binding variable id; putting a second value for the same id
     * replaces the first.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * The map is keyed by binding property, so registering another callback for the same property
     * replaces the earlier one.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasItemTvShowBinding, View>, (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasItemTvShowBinding, View>, (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Without a canPresent call, every TvShow is accepted.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }
    /**
     * These are fallback ids that onBindView uses only when the BR lookup fails or the binding
     * rejects the BR id; they stay 0 unless their setters are called.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasItemTvShowBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasItemTvShowBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one returns the concrete builder type rather than the
     * interface.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvShowBinding, V>,
        callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvShowBinding, V>,
        callback: (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasItemTvShowBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each field captures the builder's value at build time, so later setter calls don't reach
     * this presenter. The two listener maps are the exception: they are read-only views over the
     * builder's own maps, so later registrations still show through.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloning gives the presenter its own extras, so later putExtra calls on the builder don't
        // affect it.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The generated binding exposes a static inflate(LayoutInflater, ViewGroup, boolean)
            val inflate = ViewEllasItemTvShowBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            if (!inflate.isAccessible) inflate.isAccessible = true
            // The receiver is null because the method is static; passing false leaves attaching
            // the root to the container for the caller.
            val binding = inflate.invoke(null, inflater, container, false) as ViewEllasItemTvShowBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are pushed once when the view is created, not on each bind; setVariable
            // returns false for ids the binding doesn't declare.
            for (i in 0 until extras.size())
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            onBindingCreated(binding)
            // Storing the binding under R.id.tag_binding lets onBindView and onUnbindView recover
            // the same binding from a recycled view.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // A non-TvShow item throws ClassCastException here; canPresent returns false for such
            // items.
            item as TvShow
            val binding = view.getTag(R.id.tag_binding) as ViewEllasItemTvShowBinding

            // Prefer the default "item"/"itemInfo" binding variables when BR declares them
            val br: Class<*>? = runCatching {
                // The BR lookup runs on every bind. runCatching turns a missing class or field
                // into null, which sends binding to the fallback ids.
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val itemVar: Field? = runCatching {
                br?.getDeclaredField("item")
            }.getOrNull()
            val itemInfoVar: Field? = runCatching {
                br?.getDeclaredField("itemInfo")
            }.getOrNull()

            // If BR has an item field and the binding accepts that id, setVariable returns true
            // and itemVariableId goes unused. If the field is missing or setVariable returns
            // false, the item is set under itemVariableId instead.
            if (itemVar == null || !binding.setVariable(itemVar.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }

            // The item info follows the same rule as the item, with itemInfoVariableId as its
            // fallback.
            if (itemInfoVar == null || !binding.setVariable(itemInfoVar.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Each listener captures this bind's item and itemInfo, so a rebind replaces the
            // root's listener with one for the new item.
            if (itemClickListener != null)
                binding.root.setOnClickListener {
                    itemClickListener(binding, item, itemInfo)
                }

            if (itemLongClickListener != null)
                binding.root.setOnLongClickListener {
                    itemLongClickListener(binding, item, itemInfo)
                    // Returning true consumes the long click, so no plain click follows it.
                    true
                }

            if (onFocusChangeListener != null)
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    onFocusChangeListener(binding, item, itemInfo, hasFocus)
                }

            // Each registered property is read from the binding to get its child view, which then
            // gets a listener tied to the current item.
            itemViewClickListeners.forEach { entry ->
                val v = entry.key.get(binding)
                v.setOnClickListener {
                    entry.value(binding, item, itemInfo)
                }
            }

            itemViewLongClickListeners.forEach { entry ->
                val v = entry.key.get(binding)
                v.setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    // As on the root view, returning true marks the long click as handled.
                    true
                }
            }

            // The bound hook runs after variables and listeners are set, so it can override them.
            // executePendingBindings then applies the variable changes at once rather than on the
            // next frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbound hook runs here; variables and listeners set in onBindView stay on
            // the view until the next bind.
            val binding = view.getTag(R.id.tag_binding) as ViewEllasItemTvShowBinding
            onBindingUnBound(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // Null and non-TvShow items are rejected before the user predicate runs, so the
            // predicate only ever receives a TvShow.
            return item is TvShow && canPresent.invoke(item)
        }

        // The description names the presenter's class along with the item and binding types it
        // handles.
        override fun toString(): String = "${javaClass.simpleName}<${TvShow::class.java.simpleName}," +
                        "${ViewEllasItemTvShowBinding::class.java.simpleName}>"
    }

}

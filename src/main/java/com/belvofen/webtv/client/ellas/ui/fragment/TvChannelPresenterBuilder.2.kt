/*
 * Collects callbacks, binding extras, variable ids and an item filter for TV channel items, then
 * turns them into an ItemPresenter that inflates a data-binding layout, binds each channel and
 * wires its listeners. The setters can be called in any order, and each returns the builder so
 * calls can be chained. build() takes a snapshot of the current settings. onCreateView stores the
 * binding in the root view's R.id.tag_binding tag, and onBindView and onUnbindView read it back
 * from there, so a view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvChannelPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewEllasItemTvChannelBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasItemTvChannelBinding) -> Unit = { }
    /**
     * Maps binding variable ids to values that are applied once to each newly inflated view;
     * putting the same id again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    /**
     * Keyed by a binding property that returns a child view; registering again for the same
     * property replaces the earlier callback.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<ViewEllasItemTvChannelBinding, View>, (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * Accepts every channel unless replaced.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }
    /**
     * Both ids stay 0 unless set, and are used only when the generated "item"/"itemInfo" ids
     * cannot be found or are rejected by the binding.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mOnBindingCreated = callback
        };

    override fun onBindingBound(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewEllasItemTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            // A KProperty1 with a View subtype fits the map's View-typed key because the
            // property's value type is covariant.
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasItemTvChannelBinding, V>,
        callback: (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasItemTvChannelBinding> =
        apply {
            itemInfoVariableId = id
        }

    override fun build(): ItemPresenter = object : ItemPresenter() {
        // Copies the builder's current values, so setter calls made after build() do not change
        // this presenter.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner
        // Cloned so that putExtra calls made after build() do not reach views inflated by this
        // presenter.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // A read-only view over the builder's map rather than a copy, so entries added to the
        // builder later are still seen here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection; passing false means the container only supplies layout params and the
            // caller attaches the view.
            val binding = ViewEllasItemTvChannelBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .apply { isAccessible = true }
                .invoke(null, inflater, container, false) as ViewEllasItemTvChannelBinding
            // The owner may be null, in which case LiveData expressions in the layout are not
            // observed.
            binding.lifecycleOwner = lifecycleOwner
            // Extras are set only here, once per inflated view, and not on each rebind.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            // Runs after the extras are set, so the callback sees a fully configured binding.
            onBindingCreated(binding)
            val root = binding.root
            // Lets onBindView and onUnbindView recover the binding from a recycled view.
            root.setTag(R.id.tag_binding, binding)
            return root
        }

        override fun toString(): String {
            return "${this::class.java.simpleName}<${TvChannel::class.java.simpleName},${ViewEllasItemTvChannelBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Any item that is not a TvChannel throws ClassCastException here; canPresent only
            // accepts TvChannel instances.
            item as TvChannel
            val binding = view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding
            // Prefer the generated BR ids for "item"/"itemInfo", fall back to the configured ids
            val clazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Each lookup yields null if the BR class or the field is absent; the lookups run
            // again on every bind.
            val itemVariableField = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
            val itemInfoVariableField =
                runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the layout has no variable with that id. For example,
            // if BR.item exists but the layout does not use it, the call returns false and the
            // item is set again under itemVariableId.
            if (itemVariableField == null || !binding.setVariable(
                    itemVariableField.getInt(null),
                    item
                )
            ) binding.setVariable(itemVariableId, item)
            if (itemInfoVariableField == null || !binding.setVariable(
                    itemInfoVariableField.getInt(null),
                    itemInfo
                )
            ) binding.setVariable(itemInfoVariableId, itemInfo)
            // Listeners are set again on every bind so that they capture the current item and
            // itemInfo instead of those of a recycled view's earlier item.
            itemClickListener?.apply {
                binding.root.setOnClickListener {
                    invoke(binding, item, itemInfo)
                }
            }
            itemLongClickListener?.apply {
                binding.root.setOnLongClickListener {
                    invoke(binding, item, itemInfo)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
            onFocusChangeListener?.apply {
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    invoke(binding, item, itemInfo, hasFocus)
                }
            }
            // The child view is read from the binding on each bind, and the click is routed to the
            // callback registered for that property.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding)
                    .setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener {
                    entry.value(binding, item, itemInfo)
                    // Consumes the long press on the child view.
                    true
                }
            }
            // Runs after the variables and listeners are set, so the callback can override either
            // of them.
            onBindingBound(binding, item, itemInfo)
            // Applies the pending binding expressions now rather than on the next frame, so the
            // view is current when it is shown.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs here; the listeners set in onBindView stay on the view until
            // the next bind replaces them.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasItemTvChannelBinding)
        }

        // A null item or an item of any other type yields false without calling the filter.
        override fun canPresent(item: Any?): Boolean =
            item is TvChannel && canPresent.invoke(item)
    }
}

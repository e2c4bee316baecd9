/*
 * Builds presenters that inflate, bind and unbind TV channel rows through a generated data
 * binding. Callers chain the builder's setters, each of which stores a callback, id or extra and
 * returns the builder, then call build. build copies the stored state into an anonymous presenter.
 * That presenter inflates the row in onCreateView and keeps the binding as a view tag. It then
 * reads the tag back in onBindView and onUnbindView to set variables and wire listeners, while
 * canPresent lets an adapter choose it only for TvChannel items that pass the configured
 * predicate.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections

import kotlin.reflect.KProperty1

/**
 * Each setter replaces the earlier value instead of adding to it, so only the last callback of
 * each kind takes effect.
 */
class TvChannelPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * These are the fallback variable ids that onBindView uses only when the generated BR class
     * lacks an item or itemInfo field, or when the layout rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * The defaults are no-op lambdas, so the presenter can call these three without checks, unlike
     * the nullable listeners below, which are attached only when set.
     */
    private var mOnBindingCreated: (ViewFutureTvChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvChannelBinding) -> Unit = {}
    /**
     * Extra binding variables are keyed by variable id, so putting the same id twice keeps the
     * last value, and every entry is set on each binding at inflation.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Per-child listeners are keyed by the binding property that yields the child view, and
     * registering the same property again replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }
    override fun onBindingCreated(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit): TvChannelPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View?> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        // The cast drops V so that properties of any View subtype share one map, and the getter is
        // later called on each bound binding.
        mItemViewClickListeners[property as KProperty1<ViewFutureTvChannelBinding, View>] = callback
        return this
    }

    override fun <V : View?> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewLongClickListeners[property as KProperty1<ViewFutureTvChannelBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras are cloned, so putExtra calls made on the builder after build do not
             * change this presenter's extras.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The row is not attached to the container here, and the container only supplies
                // layout params for the root that is returned.
                val binding = ViewFutureTvChannelBinding.inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated so that the callback already sees
                // them, and setVariable ignores ids that the layout does not declare.
                extras.forEach {
                    key, value -> binding.setVariable(key, value)
                }
                onBindingCreated(binding)
                val view = binding.root
                // The binding is kept on the root view so bind/unbind can find it again
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Both casts throw if the item is not a TvChannel or if the view did not come from
                // onCreateView, so canPresent must accept the item first.
                val typedItem = item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding

                // Prefer the generated BR ids for "item"/"itemInfo", fall back to the configured ids
                val dataBindingClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup yields null instead of throwing when BR or the field is missing, and
                // a null sends the code to the configured id below.
                val itemBrId = runCatching { dataBindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoBrId = runCatching { dataBindingClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, for
                // example when BR has item but this layout names its variable differently, and in
                // that case itemVariableId is used instead.
                if (itemBrId == null || !binding.setVariable(itemBrId.getInt(null), typedItem)) {
                    binding.setVariable(itemVariableId, typedItem)
                }
                if (itemInfoBrId == null || !binding.setVariable(itemInfoBrId.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind because each lambda captures this bind's
                // item and itemInfo, so a recycled view would otherwise report the previous row.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, typedItem, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, typedItem, itemInfo)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(binding, typedItem, itemInfo, hasFocus)
                    }
                }
                // Each entry's property is read on this binding to reach the child view, so a tap
                // on that child runs the child's callback instead of the root's.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, typedItem, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, typedItem, itemInfo)
                        true
                    }
                }
                // This runs after the variables and listeners are set, so the callback can
                // override either, and executePendingBindings then pushes the new values into the
                // views immediately instead of on the next frame.
                onBindingBound(binding, typedItem, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
                // Only the unbound callback runs here, and the listeners and variables from the
                // last bind stay on the view until it is bound again.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so null or any other item type returns false without
                // calling the predicate.
                return item is TvChannel && canPresent.invoke(item)
            }

            override fun toString(): String {
                // The result combines the presenter's class name with the item and binding type
                // names in angle brackets.
                return "${this::class.java.simpleName}<${TvChannel::class.java.simpleName},${ViewFutureTvChannelBinding::class.java.simpleName}>"
            }
        }
    }
}

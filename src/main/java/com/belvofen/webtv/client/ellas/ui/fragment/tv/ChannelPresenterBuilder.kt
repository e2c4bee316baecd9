/*
 * Builds an ItemPresenter that shows TvChannel items through a data-binding layout. Each builder
 * setter stores a callback, extra or variable id in a mutable field and returns the builder for
 * chaining. build() copies those fields into an anonymous presenter. That presenter's onCreateView
 * inflates the binding and keeps it in the root view's tag. onBindView and onUnbindView read the
 * binding back from that tag, so a view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter replaces its earlier value, so for each field the last call before build() wins.
 */
class ChannelPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> {

    private var mOnBindingCreated: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogTvChannelBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are binding variable ids; each pair is applied once per inflated view, not on every
     * bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * Keyed by binding property, so a second listener for the same child view replaces the first.
     */
    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, View>, (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (item: TvChannel) -> Boolean = { true }
    /**
     * Used only as a fallback when the BR lookup in onBindView fails or the layout rejects that
     * variable.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (item: ViewFuturePlaybackCatalogTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (item: ViewFuturePlaybackCatalogTvChannelBinding, data: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (item: ViewFuturePlaybackCatalogTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>, callback: (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogTvChannelBinding, V>, callback: (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (item: TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding> = apply {
        itemInfoVariableId = id
    }

    /**
     * The presenter takes the values present now, so builder calls after build() do not change the
     * presenter's callbacks, extras or variable ids.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated: (binding: ViewFuturePlaybackCatalogTvChannelBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (binding: ViewFuturePlaybackCatalogTvChannelBinding, item: TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (binding: ViewFuturePlaybackCatalogTvChannelBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so later putExtra calls do not reach this presenter.
             */
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so listeners added
             * through the builder after build() still show up here, unlike the extras.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
                val method = ViewFuturePlaybackCatalogTvChannelBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // Makes the reflective call work even if the generated method cannot be reached
                // normally.
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // attachToParent is false, so the root is not added to container here; the caller
                // receives it from the return value instead.
                val binding = method.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogTvChannelBinding
                // Set before the extras and the created callback so both already run with the
                // lifecycle owner in place.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                val view = binding.root
                // This tag is the only link from a view back to its binding; a view not made here
                // fails the casts in onBindView and onUnbindView.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast relies on canPresent having accepted this item; any other type throws
                // here.
                val data = item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding
                // Variable ids are looked up in BR at runtime; the configured ids are the fallback
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val FLD_ITEM = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val FLD_ITEM_INFO = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. So
                // if BR has an item field that the layout accepts, itemVariableId is never used;
                // if BR or the field is missing, or the layout rejects it, the configured id is
                // tried instead.
                if (FLD_ITEM == null || !binding.setVariable(FLD_ITEM.getInt(null), data)) {
                    binding.setVariable(itemVariableId, data)
                }
                if (FLD_ITEM_INFO == null || !binding.setVariable(FLD_ITEM_INFO.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on each bind so that a reused view calls back with the
                // current item, not the item it held before; when no listener is configured,
                // nothing is set here.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, data, itemInfo) } }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, data, itemInfo)
                        // Returning true consumes the long click, so no ordinary click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> listener(binding, data, itemInfo, hasFocus) }
                }
                // Each key property reads a child view from the binding, and that view gets a
                // click callback for the current item.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, data, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, data, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are in place, so the callback can change
                // or override them.
                onBindingBound.invoke(binding, data, itemInfo)
                // Applies the pending binding changes at once, so the view shows the new item
                // before this method returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogTvChannelBinding
                onBindingUnBound.invoke(binding)
            }

            /**
             * The type check comes first, so the configured callback only ever sees a TvChannel; a
             * null or foreign item gives false.
             */
            override fun canPresent(item: Any?) = item is TvChannel && canPresent.invoke(item)

            override fun toString() = "${javaClass.simpleName}<${TvChannel::class.java.simpleName},${ViewFuturePlaybackCatalogTvChannelBinding::class.java.simpleName}>"
        }
    }
}

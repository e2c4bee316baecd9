/*
 * Collects callbacks, listeners, data-binding variable ids and extras through chained setters,
 * then turns them into an ItemPresenter for TvChannel items shown with ViewFutureTvChannelBinding.
 * Each setter only stores its argument in a field and returns the builder, so calls can come in
 * any order before build(). The built presenter's onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding in the root view's tag. onBindView and
 * onUnbindView read the binding back from that tag, so they only work on views that onCreateView
 * produced.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class TvChannelPresenterBuilder :
    ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
    /**
     * Defaults are no-op lambdas, so the presenter can call these callbacks without null checks.
     */
    private var mOnBindingCreated: (ViewFutureTvChannelBinding) -> Unit =
        DefaultOnBindingCreated
    private var mOnBindingBound: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit =
        DefaultOnBindingBound
    private var mOnBindingUnBound: (ViewFutureTvChannelBinding) -> Unit =
        DefaultOnBindingUnBound
    /**
     * May stay null; whatever is held here is assigned to every binding the presenter inflates.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps only the last value.
     * Extras are applied once, when a view is created, not on each bind.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((
        ViewFutureTvChannelBinding,
        item: TvChannel,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view; registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Only consulted after the presenter's own TvChannel type check has passed.
     */
    private var mCanPresent: (TvChannel) -> Boolean = DefaultCanPresent
    /**
     * Fallback variable ids, used when the generated BR field lookup fails or setVariable rejects
     * that id; 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureTvChannelBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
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

    override fun setOnItemClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (
        ViewFutureTvChannelBinding,
        item: TvChannel,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewLongClickListeners[property] = callback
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

    /**
     * The presenter keeps its own vals for the current callbacks, lifecycle owner and listener
     * maps, and a clone of the extras.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone copies the key and value arrays, so later putExtra calls on the
        // builder don't reach this presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        // Inflates with attachToParent false, so the container decides where the view is added.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean) method
            val inflateMethod = ViewFutureTvChannelBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The generated inflate method is public; setting accessibility is only needed if
            // reflection refuses the call.
            if (!inflateMethod.isAccessible) {
                inflateMethod.isAccessible = true
            }
            val binding = inflateMethod.invoke(null, inflater, container, false) as ViewFutureTvChannelBinding
            binding.lifecycleOwner = lifecycleOwner
            // Index-based walk over the SparseArray; keys come out in ascending order. An id the
            // binding doesn't declare is ignored by setVariable.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            // Runs after the lifecycle owner and extras are set, so the callback sees a fully
            // prepared binding.
            onBindingCreated(binding)
            return binding.root.also {
                // The tag is how onBindView and onUnbindView recover the binding from a reused
                // view.
                it.setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String =
            "${javaClass.simpleName}<${TvChannel::class.java.simpleName},${ViewFutureTvChannelBinding::class.java.simpleName}>"

        // The casts throw if the item isn't a TvChannel or the view has no binding tag, so callers
        // must check canPresent and pass views from onCreateView.
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            val theItem = item as TvChannel
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
            // Each step is wrapped so that a missing BR class or field gives null instead of an
            // exception; the lookup repeats on every bind.
            val BR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemBR = kotlin.runCatching { BR?.getDeclaredField("item") }.getOrNull()
            val itemInfoBR = kotlin.runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
            // If BR has an item field and this binding declares that variable, setVariable returns
            // true and the fallback is skipped. If the field is missing or the variable is
            // unknown, itemVariableId is used instead (0 if never set).
            if (itemBR == null || binding.setVariable(itemBR.getInt(null), theItem).not()) {
                binding.setVariable(itemVariableId, theItem)
            }
            if (itemInfoBR == null || binding.setVariable(itemInfoBR.getInt(null), itemInfo).not()) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // A listener is only installed when one is configured. Because this presenter's
            // configuration never changes, each bind of a reused root replaces the previous item's
            // wrapper with one for the new item.
            if (itemClickListener != null) {
                binding.root.setOnClickListener(
                    TvChannelItemClickListener(
                        itemClickListener = itemClickListener,
                        binding = binding,
                        item = theItem,
                        itemInfo = itemInfo
                    )
                )
            }
            if (itemLongClickListener != null) {
                binding.root.setOnLongClickListener(
                    TvChannelItemLongClickListener(
                        itemLongClickListener = itemLongClickListener,
                        binding = binding,
                        item = theItem,
                        itemInfo = itemInfo
                    )
                )
            }
            if (onFocusChangeListener != null) {
                binding.root.onFocusChangeListener = TvChannelItemFocusChangeListener(
                    onFocusChangeListener = onFocusChangeListener,
                    binding = binding,
                    item = theItem,
                    itemInfo = itemInfo
                )
            }
            // Each key reads its child view from this binding, and that view gets a wrapper tied
            // to the current item and itemInfo.
            for (each in itemViewClickListeners.entries) {
                each.key.get(binding).setOnClickListener(
                    TvChannelItemViewClickListener(
                        itemViewClickListener = each,
                        binding = binding,
                        item = theItem,
                        itemInfo = itemInfo
                    )
                )
            }
            for (each in itemViewLongClickListeners.entries) {
                each.key.get(binding).setOnLongClickListener(
                    TvChannelItemViewLongClickListener(
                        itemViewLongClickListener = each,
                        binding = binding,
                        item = theItem,
                        itemInfo = itemInfo
                    )
                )
            }
            // Runs after the variables and listeners are in place. executePendingBindings then
            // applies the binding expressions immediately instead of on the next frame.
            onBindingBound(binding, theItem, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbind callback runs here; listeners and variables set during bind stay on
            // the view.
            onBindingUnBound((view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding))
        }

        // The type check comes first, so null or non-TvChannel items yield false and the callback
        // only ever receives a TvChannel.
        override fun canPresent(item: Any?): Boolean =
            item is TvChannel && canPresent.invoke(item)
    }

    /**
     * Shared no-op defaults and an accept-all filter, used until the matching setters are called.
     */
    private companion object {
        @JvmField
        val DefaultOnBindingCreated: (ViewFutureTvChannelBinding) -> Unit = {}

        @JvmField
        val DefaultOnBindingBound: (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit =
            { _, _, _ -> }

        @JvmField
        val DefaultOnBindingUnBound: (ViewFutureTvChannelBinding) -> Unit = {}

        @JvmField
        val DefaultCanPresent: (TvChannel) -> Boolean = { true }
    }
}

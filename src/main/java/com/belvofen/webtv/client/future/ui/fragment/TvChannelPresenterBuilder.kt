/*
 * Builds list-item presenters that show a TvChannel through the ViewFutureTvChannelBinding
 * data-binding layout. Callers set up the builder with chained setters that store callbacks,
 * extras and variable ids in its fields. They then call build, which copies those fields into
 * locals captured by an anonymous ItemPresenter. That presenter inflates the binding in
 * onCreateView and keeps it on the root view's tag, and onBindView and onUnbindView read it back
 * from that tag, so they need views made by onCreateView. On each bind, the item and its ItemInfo
 * are pushed into the binding and every configured listener is attached again for that item.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

@Suppress("KotlinConstantConditions")
class TvChannelPresenterBuilder :
    ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {

    /**
     * Data-binding variable ids mapped to values; build clones it, and each newly created binding
     * receives every entry through setVariable.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * These are fallback variable ids, used only when the generated BR class has no field named
     * item or itemInfo, or when the binding rejects that field's id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mItemClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces the earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
    /**
     * Extra filter applied by the built presenter after its own type check; canPresent replaces it
     * rather than combining with it.
     */
    private var mCanPresent: ((TvChannel) -> Boolean) = { it is TvChannel }
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * The default hooks do nothing, so the built presenter can invoke them without null checks.
     */
    private var mOnBindingCreated: ((ViewFutureTvChannelBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit)
            = { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewFutureTvChannelBinding) -> Unit) = {}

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

    /**
     * The callback receives the root view's hasFocus flag along with the binding, item and
     * ItemInfo.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit): TvChannelPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvChannelBinding, V>,
        callback: (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: ((TvChannel) -> Boolean)): ItemPresenter.Builder<TvChannel, ViewFutureTvChannelBinding> {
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
        // capture the builder's current state for the built presenter
        val onBindingCreated = mOnBindingCreated
        val onBindingBound = mOnBindingBound
        val onBindingUnBound = mOnBindingUnBound
        val lifecycleOwner = mLifecycleOwner
        // Cloned so that putExtra calls made after build don't change the extras this presenter
        // applies.
        val extras = mExtras.clone()
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener
        val itemViewClickListeners: Map<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit>
            = Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners: Map<KProperty1<ViewFutureTvChannelBinding, View>, (ViewFutureTvChannelBinding, TvChannel, ItemInfo) -> Unit>
            = Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent
        return object : ItemPresenter() {

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // inflate through the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
                val method: Method = ViewFutureTvChannelBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                // The method comes from getDeclaredMethod, so access is forced before invoking it.
                if (method.isAccessible.not()) {
                    method.isAccessible = true
                }
                // The method is static, so the receiver is null; false keeps the view unattached,
                // with the container only supplying layout parameters.
                val binding = method.invoke(null, inflater, container, false) as ViewFutureTvChannelBinding
                // Lets LiveData read by the layout's expressions observe with the given owner.
                binding.lifecycleOwner = lifecycleOwner

                // Extras are set before onBindingCreated runs, so the callback sees them already
                // in place.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)

                // The binding is stored on the root so onBindView and onUnbindView can get it back
                // from a recycled view without inflating again.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This is a cast with a smart-cast; an item that is not a TvChannel throws
                // ClassCastException here, so only items for which canPresent returned true should
                // reach this method.
                item as TvChannel

                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
                // prefer the BR ids named "item" and "itemInfo", fall back to the configured variable ids
                val clazz: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemId = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoId = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id,
                // which also leads to the fallback.
                if (itemId == null || !binding.setVariable(itemId.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoId == null || !binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind so the lambdas capture the current item
                // and ItemInfo, not those from an earlier bind of the recycled view.
                itemClickListener?.run {
                    binding.root.setOnClickListener { this(binding, item, itemInfo) }
                }
                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener {
                        this(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered for it.
                        true
                    }
                }
                onFocusChangeListener?.run {
                    binding.root.setOnFocusChangeListener { _, hasFocus -> this(binding, item, itemInfo, hasFocus) }
                }
                // Each key property is read from this binding to reach the child view that gets
                // the callback.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        // Like the root long-click listener, this returns true to consume the
                        // event.
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are in place, so the callback can
                // override either one.
                onBindingBound.invoke(binding, item, itemInfo)
                // Applies pending binding expressions now rather than on the next frame, so the
                // view shows the new channel as soon as bind returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvChannelBinding
                // Only notifies the callback; listeners and variables stay on the binding until
                // the next bind overwrites them.
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured predicate only ever receives
                // TvChannel items.
                return item is TvChannel && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Reports the item and binding type names after the presenter class's simple name.
                return "${this::class.java.simpleName}<${TvChannel::class.java.simpleName},${ViewFutureTvChannelBinding::class.java.simpleName}>"
            }
        }
    }
}

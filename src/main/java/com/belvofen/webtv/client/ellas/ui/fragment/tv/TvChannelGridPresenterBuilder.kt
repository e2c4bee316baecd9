/*
 * Collects hooks, listeners, data-binding extras and fallback variable ids through chained
 * setters, then build() copies them into an ItemPresenter that inflates and binds grid cells for
 * TvChannel items. The built presenter's onCreateView inflates the binding, applies the lifecycle
 * owner and extras, and stores the binding on the root view under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so each view must come from onCreateView
 * first. Binding sets the item variables, wires listeners, runs the bound hook and then flushes
 * pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class TvChannelGridPresenterBuilder : ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps the last value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Fallback ids, used only when the generated BR field is missing or the layout rejects it;
     * both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mItemClickListener: ((ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit)? = null
    /**
     * The default accepts every channel; the built presenter still rejects items that are not
     * TvChannel before calling this.
     */
    private var mCanPresent: (TvChannel) -> Boolean = { true }

    /**
     * No-op defaults let the built presenter call these hooks without null checks.
     */
    private var mOnBindingCreated: (ViewEllasTvChannelGridBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasTvChannelGridBinding) -> Unit = {}

    override fun onBindingCreated(callback: (ViewEllasTvChannelGridBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasTvChannelGridBinding) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mOnBindingUnBound = callback
        return this
    }


    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo, hasFocus: Boolean) -> Unit): TvChannelGridPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * One callback per child view property; registering the same property again replaces the
     * earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasTvChannelGridBinding, View>, (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasTvChannelGridBinding, View>, (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit>()
    private var mOnFocusChangeListener: ((ViewEllasTvChannelGridBinding, TvChannel, ItemInfo, hasFocus: Boolean) -> Unit)? = null
    override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewEllasTvChannelGridBinding, V>,
            callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewEllasTvChannelGridBinding, V>,
            callback: (ViewEllasTvChannelGridBinding, TvChannel, ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvChannel) -> Boolean): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasTvChannelGridBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Builder fields are read once here, so setter calls made after build() only reach presenters
     * built later.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so later putExtra calls do not change extras of an already built presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(inflater, container, false) with a null
                // receiver; attachToParent is false so the caller decides when the view is
                // attached.
                val binding = ViewEllasTvChannelGridBinding::class.java
                        .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .apply { if (!isAccessible) isAccessible = true }
                        .invoke(null, inflater, container, false)
                        as ViewEllasTvChannelGridBinding
                binding.lifecycleOwner = lifecycleOwner
                if (extras.size() != 0) {
                    // Extras are applied once per created view, not on every rebind.
                    for (i in 0 until extras.size()) {
                        binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                    }
                }
                // Runs after the lifecycle owner and extras are set, so the hook sees a fully
                // configured binding.
                onBindingCreated(binding)
                return binding.root.apply {
                    // This tag is the only link from a recycled view back to its binding.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString() = "${this::class.java.simpleName}<${TvChannel::class.java.simpleName},${ViewEllasTvChannelGridBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for a non-TvChannel item; canPresent is the check that
                // keeps such items away.
                item as TvChannel
                val binding = view.getTag(R.id.tag_binding) as ViewEllasTvChannelGridBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured variable ids
                val clazz = kotlin.runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = kotlin.runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()

                // If BR.item exists and the layout declares it, setVariable returns true and the
                // fallback is skipped; otherwise the item goes to itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set on every bind so their lambdas capture the current item and
                // info rather than those of an earlier binding of this view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener { itemClickListener.invoke(binding, item, itemInfo) }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus -> onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus) }
                }
                // property.get resolves the child view from this binding, so each cell gets its
                // own listener.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnClickListener { callback(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnLongClickListener {
                        callback(binding, item, itemInfo)
                        true
                    }
                }

                // Called after all listeners are set, so the hook can replace any of them for this
                // item.
                onBindingBound(binding, item, itemInfo)
                // Applies the new variables now instead of on the next frame, so the cell shows
                // this channel before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Relies on the tag set in onCreateView.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasTvChannelGridBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Both conditions must hold; the builder's predicate is never called with a
                // non-TvChannel item.
                return item is TvChannel && canPresent.invoke(item)
            }
        }
    }
}

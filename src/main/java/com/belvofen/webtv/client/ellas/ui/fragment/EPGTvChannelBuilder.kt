/*
 * Collects presenter settings through chained setter calls and then snapshots them into an
 * anonymous ItemPresenter that inflates, binds and unbinds ViewEllasEpgChannelBinding rows for
 * TvChannel items. Each setter stores its value in a mutable field and returns the builder, and
 * build() copies those fields into the presenter's own vals. onCreateView stores the binding in
 * the root view's tag under R.id.tag_binding, and onBindView and onUnbindView read it back from
 * there. As a result, only views that were created by onCreateView can be bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class EPGTvChannelBuilder : ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {

    /**
     * Fallback data binding variable id for the item, used by onBindView only when no generated
     * item id accepts the channel.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The three lifecycle callbacks default to no-op lambdas, so the presenter calls them without
     * null checks.
     */
    private var mOnBindingCreated: (ViewEllasEpgChannelBinding.() -> Unit) = {}
    private var mOnBindingBound: ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit = { _, _ -> }
    private var mOnBindingUnBound: ViewEllasEpgChannelBinding.() -> Unit = {}
    /**
     * Keyed by data binding variable id; calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Nullable listeners are attached in onBindView only when they have been set.
     */
    private var mItemClickListener: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that returns the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasEpgChannelBinding, View>, (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasEpgChannelBinding, View>, (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)> = HashMap()
    /**
     * By default every TvChannel is accepted.
     */
    private var mCanPresent: (TvChannel.() -> Boolean) = { true }

    override fun onBindingCreated(callback: (ViewEllasEpgChannelBinding.() -> Unit)): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasEpgChannelBinding.() -> Unit)): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)): EPGTvChannelBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of type V can be stored under the
     * map's View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasEpgChannelBinding, V>, callback: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasEpgChannelBinding, V>, callback: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: TvChannel.() -> Boolean): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvChannel, ViewEllasEpgChannelBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter that holds the values current at this moment; setters
     * called later do not change these vals.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated: ViewEllasEpgChannelBinding.() -> Unit = mOnBindingCreated
        private val onBindingBound: ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
        private val onBindingUnBound: ViewEllasEpgChannelBinding.() -> Unit = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // Cloned so that putExtra calls made after build() do not reach this presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
        private val itemLongClickListener: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
        private val onFocusChangeListener: (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map as a view and does not copy it, so view
        // listeners added to the builder later are still seen by this presenter.
        private val itemViewClickListeners: Map<KProperty1<ViewEllasEpgChannelBinding, View>, (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: Map<KProperty1<ViewEllasEpgChannelBinding, View>, (ViewEllasEpgChannelBinding.(TvChannel, ItemPresenter.ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (TvChannel.() -> Boolean) = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Finds the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            // and calls it with a null receiver. Passing false keeps the root detached, so the
            // container only supplies layout parameters.
            val binding = ViewEllasEpgChannelBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).let {
                if (!it.isAccessible) it.isAccessible = true
                it.invoke(null, inflater, container, false) as ViewEllasEpgChannelBinding
            }
            // A null owner leaves the binding without lifecycle-aware LiveData observation.
            binding.lifecycleOwner = lifecycleOwner

            // Extras are applied once per created view, not on every bind.
            for (index in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(index), extras.valueAt(index))
            }

            // Runs after the lifecycle owner and the extras are set, so the callback sees a fully
            // configured binding.
            onBindingCreated(binding)

            // The tag is what lets onBindView and onUnbindView find this binding again for a
            // recycled view.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything other than a TvChannel; canPresent is the
            // check that keeps other items away from this presenter.
            val typedItem = item as TvChannel
            val binding = view.getTag(R.id.tag_binding) as ViewEllasEpgChannelBinding

            // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
            val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val dataBindingItemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val dataBindingItemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id. For
            // example, if BR has an item field but this layout does not use it, the channel is set
            // through itemVariableId instead.
            if (dataBindingItemField == null || !binding.setVariable(dataBindingItemField.getInt(null), typedItem)) {
                binding.setVariable(itemVariableId, typedItem)
            }

            if (dataBindingItemInfoField == null || !binding.setVariable(dataBindingItemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // The click listener is set again on every bind, so a recycled view's lambda captures
            // the current channel and itemInfo.
            itemClickListener?.let { callback ->
                binding.root.setOnClickListener { callback(binding, typedItem, itemInfo) }
            }

            itemLongClickListener?.let { callback ->
                binding.root.setOnLongClickListener {
                    callback(binding, typedItem, itemInfo)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
            }

            onFocusChangeListener?.let { callback ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    callback(binding, typedItem, itemInfo, hasFocus)
                }
            }

            // Each child view is looked up through its binding property on every bind and is given
            // a listener that captures the current item.
            itemViewClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnClickListener {
                    callback(binding, typedItem, itemInfo)
                }
            }

            itemViewLongClickListeners.forEach { (property, callback) ->
                property.get(binding).setOnLongClickListener {
                    callback(binding, typedItem, itemInfo)
                    true
                }
            }

            // Runs after the variables and listeners are set, so this callback can override either
            // of them.
            onBindingBound(binding, typedItem, itemInfo)

            // Applies the pending variable changes now instead of on the next frame, so the row
            // shows the new channel before it is laid out.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbind callback runs here; listeners set during binding stay on the views.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasEpgChannelBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the configured predicate only ever receives a
            // TvChannel, and null yields false.
            return item is TvChannel && canPresent.invoke(item)
        }

        override fun toString(): String {
            // Names the presenter's class together with its item type and binding type, which
            // helps tell presenters apart in logs.
            return "${javaClass.simpleName}<${TvChannel::class.java.simpleName},${ViewEllasEpgChannelBinding::class.java.simpleName}>"
        }
    }
}

/*
 * Builds item presenters that inflate, bind and wire up FutureRowPresenterBinding views for
 * Row<TvChannel> items. The fluent setters only record callbacks, data-binding extras and variable
 * ids in the builder's fields, and build() copies them into an anonymous ItemPresenter. That
 * presenter inflates the binding in onCreateView and stores it in the root view's tag under
 * R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so a view
 * must have passed through onCreateView before either is called on it. Each bind sets the item
 * variables, reattaches listeners for the current item, runs the bound callback and flushes
 * pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter stores one value and returns this, so calls chain. A second call to the same setter
 * replaces the earlier value, except the per-view listener maps, which keep one callback per
 * property.
 */
class RowPresenterBuilder : ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {

    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}

    private var mOnBindingBound: (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Maps a data-binding variable id to a value. onCreateView sets each pair on every newly
     * inflated binding. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Keyed by a binding property such as a child view getter. Registering the same property again
     * overwrites its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit>()

    private var mItemClickListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * By default every Row is accepted. The presenter's canPresent still rejects anything that is
     * not a Row before this runs.
     */
    private var mCanPresent: (Row<TvChannel>) -> Boolean = { true }

    /**
     * Stays 0 unless setItemVariableId is called. It is only used when the generated BR.item id is
     * missing or the layout does not accept it.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }


    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun setOnItemClickListener(callback: (view: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (view: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one is declared to return RowPresenterBuilder itself.
     */
    override fun setOnFocusChangeListener(callback: (view: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemPresenter.ItemInfo, focus: Boolean) -> Unit): RowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (view: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (view: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: Row<TvChannel>) -> Boolean): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Most settings are snapshotted here, so builder changes after build() do not reach this
     * presenter. The exceptions are the two variable ids, which onBindView reads from the builder
     * on every bind.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the key/value table, so later putExtra calls on the builder
             * do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap returns a read-only view, not a copy, so listeners added
             * to the builder's maps after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            /**
             * The static inflate method is looked up by reflection, with its exact parameter
             * types, every time a view is created.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is created through its static inflate(LayoutInflater, ViewGroup, boolean) method
                val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because inflate is static. Passing false means the view is
                // not attached to the container, which is left to the caller.
                val binding = inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per inflated view, before the created callback, so that
                // callback already sees them.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                // This tag is the only link from the root view back to its binding. onBindView and
                // onUnbindView cast it without a null check.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${Row::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast is unchecked because of generic erasure, so only the Row type is
                // verified at runtime.
                item as Row<TvChannel>
                val binding: FutureRowPresenterBinding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Use the generated BR.item / BR.itemInfo ids when available, otherwise the configured ids
                val c: Class<*>? = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = kotlin.runCatching { c?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { c?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no such variable. For example, if
                // BR has an item field but this layout does not declare it, the item is set again
                // under itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(this@RowPresenterBuilder.itemVariableId, item)
                }

                // This fallback works the same way as for the item, using BR.itemInfo first and
                // then itemInfoVariableId.
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(this@RowPresenterBuilder.itemInfoVariableId, itemInfo)
                }
                // The listener is set again on every bind, replacing the previous one, so it
                // always uses the item currently bound to this recycled view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, item, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true consumes the long press, so the root's click listener
                        // does not also fire for it.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each property getter resolves a child view of this binding. Like the root
                // listeners, these replace whatever was attached at the previous bind.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value.invoke(binding, item, itemInfo)
                    }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value.invoke(binding, item, itemInfo)
                        true
                    }
                }
                // This runs after the variables and listeners are set, so the callback can
                // override either of them.
                onBindingBound.invoke(binding, item, itemInfo)
                // This applies the new variable values right away rather than waiting for the next
                // frame, so the view shows the new item before it is laid out or reused.
                binding.executePendingBindings()
            }

            /**
             * Only the callback runs here. Listeners and variables stay on the view until the next
             * bind replaces them.
             */
            override fun onUnbindView(view: View) {
                val binding: FutureRowPresenterBinding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Erasure lets is Row<*> check only the outer type, so a Row of other element
                // types still reaches the callback as Row<TvChannel>.
                return item is Row<*> && canPresent.invoke(item as Row<TvChannel>)
            }
        }
    }

}

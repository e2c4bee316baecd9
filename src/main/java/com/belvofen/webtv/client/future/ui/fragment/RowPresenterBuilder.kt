/*
 * Collects settings for presenting Row<TvChannel> items with FutureRowPresenterBinding, then
 * build() turns them into an ItemPresenter. Each setter stores a callback, id or extra and returns
 * the builder for chaining. The built presenter inflates the binding in onCreateView and keeps it
 * in the root view's tag, where onBindView and onUnbindView read it back, so a view must come from
 * onCreateView before it is bound. Each bind sets the item variables, attaches the stored
 * listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RowPresenterBuilder :
    ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {

    /**
     * Fallback variable ids for onBindView, used only when the BR field is missing or the layout
     * rejects that id; they stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data binding variable id; each entry goes to every new binding through setVariable,
     * and putExtra with an existing id replaces the earlier value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    private var mItemClickListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, Row<TvChannel>, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * These callbacks default to no-ops so the presenter can call them without null checks, unlike
     * the nullable listeners above, which are attached only when set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit =
        { }
    private var mOnBindingBound: (FutureRowPresenterBinding, Row<TvChannel>, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit =
        { }

    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<TvChannel>, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, Row<TvChannel>, ItemInfo) -> Unit>()

    /**
     * Defaults to accepting every Row; the presenter still rejects non-Row items before this runs.
     */
    private var mCanPresent: (Row<TvChannel>) -> Boolean = { true }

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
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

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (itemBinding: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (itemBinding: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemInfo) -> Unit): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: Row<TvChannel>, itemInfo: ItemInfo, hasFocus: Boolean) -> Unit): RowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, value: Row<TvChannel>, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, value: Row<TvChannel>, itemInfo: ItemInfo) -> Unit
    ): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: Row<TvChannel>) -> Boolean): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(itemVariableId: Int): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        this.itemVariableId = itemVariableId
        return this
    }

    override fun setItemInfoVariableId(itemInfoVariableId: Int): ItemPresenter.Builder<Row<TvChannel>, FutureRowPresenterBinding> {
        this.itemInfoVariableId = itemInfoVariableId
        return this
    }

    /**
     * Callbacks are taken by reference and extras as a shallow clone when build runs. The two
     * listener maps are unmodifiable views over the builder's own HashMaps, and onBindView reads
     * the fallback ids from the builder itself, so later builder changes still reach those parts.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection with false as the last argument, so the view is not attached to
                // container here.
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated runs, so the callback sees them
                // already set.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    // Stored here so onBindView and onUnbindView can find the binding again; a
                    // view without this tag fails their cast.
                    setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Builds the label from the runtime class name followed by the Row and binding class
             * names in angle brackets.
             */
            override fun toString(): String {
                return "${javaClass.simpleName}<" +
                        "${Row::class.java.simpleName}," +
                        "${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast checks only that the item is a Row, because the element type is erased;
                // a null item throws here.
                item as Row<TvChannel>
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // look up the BR ids of "item" and "itemInfo" by reflection, falling back to the configured ids

                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // These locals shadow the builder's fields of the same names and hold Field
                // objects or null; the builder's ints are reached through
                // this@RowPresenterBuilder.
                val itemVariableId = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableId = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // getInt(null) reads the static BR constant, and setVariable returns false when
                // the layout declares no variable with that id. Only then, or when no field was
                // found, is the fallback id tried, so with BR.item present and declared in the
                // layout the fallback is never used.
                if (itemVariableId == null || !binding.setVariable(itemVariableId.getInt(null), item)) {
                    binding.setVariable(this@RowPresenterBuilder.itemVariableId, item)
                }
                if (itemInfoVariableId == null || !binding.setVariable(itemInfoVariableId.getInt(null), itemInfo)) {
                    binding.setVariable(this@RowPresenterBuilder.itemInfoVariableId, itemInfo)
                }
                // Listeners are created again on every bind so they capture the current item and
                // itemInfo, and each setter replaces whatever listener the recycled view held.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        BoundItemClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        BoundItemLongClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener =
                        TvShowsRowFocusChangeListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                }

                // Each registered property is read from this binding to get its child view, and
                // the attached listener holds the whole map entry, whose value it casts back to
                // the callback.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding)
                        .setOnClickListener(
                            ItemViewClickListener(
                                entry,
                                binding,
                                item,
                                itemInfo
                            )
                        )
                }
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding)
                        .setOnLongClickListener(
                            ItemViewLongClickListener(
                                entry,
                                binding,
                                item,
                                itemInfo
                            )
                        )
                }
                // The bound callback runs after the variables and listeners are set.
                // executePendingBindings then applies pending changes at once, including any the
                // callback made, instead of waiting for the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs; variables and listeners set in onBindView stay
                // on the view until the next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            @Suppress("UNCHECKED_CAST")
            override fun canPresent(item: Any?): Boolean {
                // Non-Row items, including null, return false without reaching the configured
                // callback, because && stops at the failed is check.
                return item is Row<*> && canPresent.invoke(item as Row<TvChannel>)
            }
        }
    }
}

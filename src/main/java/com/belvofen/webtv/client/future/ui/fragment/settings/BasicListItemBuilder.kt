/*
 * Builds the presenter for a settings list row: chained setters record callbacks, listeners,
 * binding variable ids and extras, and build() captures them into an anonymous ItemPresenter.
 * onCreateView inflates the row's data binding, applies the lifecycle owner and extras, and stores
 * the binding in the root view's tag. onBindView and onUnbindView read the binding back from that
 * tag, so a view must come from onCreateView before it is bound. Each bind sets the item and its
 * ItemInfo on the binding, attaches the click, long-click and focus listeners, runs the bound
 * callback, and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class BasicListItemBuilder : ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {

    /**
     * Fallback data binding variable ids, used in onBindView only when the generated id lookup
     * finds nothing or the binding rejects it; both stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    private var mItemClickListener: ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    private var mOnBindingCreated: ((ViewFutureSettingsItemBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewFutureSettingsItemBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Values keyed by data binding variable id, all applied to each newly inflated binding;
     * putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewFutureSettingsItemBinding, View>,
                    ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)> =
        HashMap()
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewFutureSettingsItemBinding, View>,
                    ((ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)> =
        HashMap()

    /**
     * By default every BasicListItem is accepted; the type check itself happens in the built
     * presenter.
     */
    private var mCanPresent: ((BasicListItem) -> Boolean) = { true }

    /**
     * Every setter stores one value and returns this so calls can be chained; a later call for the
     * same slot overwrites the earlier one.
     */
    override fun onBindingCreated(
        callback: (ViewFutureSettingsItemBinding) -> Unit,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewFutureSettingsItemBinding) -> Unit,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit): BasicListItemBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback: (ViewFutureSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(
        callback: ((BasicListItem) -> Boolean),
    ): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The lambdas and lifecycle owner are copied into vals here, so setter calls on the builder
     * after build() do not change this presenter's callbacks.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone makes a shallow copy, so later putExtra calls on the builder do
             * not reach this presenter's extras.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent: (BasicListItem) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with a null receiver; passing false inflates against the container's
                // layout params without attaching the view, leaving that to the list.
                val binding = ViewFutureSettingsItemBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureSettingsItemBinding
                binding.lifecycleOwner = lifecycleOwner

                // Applies each extra by its variable id, in key order, before onBindingCreated
                // runs, so the callback already sees them.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // The tag is the only link from the view to its binding; without it the casts in
                // onBindView and onUnbindView would fail.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                // Names the item and binding types for logging.
                return "${this::class.java.simpleName}<${BasicListItem::class.java.simpleName},${ViewFutureSettingsItemBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException if the adapter passes anything but a BasicListItem;
                // canPresent is the check meant to keep that from happening.
                item as BasicListItem
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding

                // Prefer the generated BR ids for "item" and "itemInfo"; fall back to the configured ids
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If the BR class or its field is absent, runCatching turns the exception into
                // null. The lookup is repeated on every bind.
                val BR_item = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val BR_itemInfo = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the binding declares no variable with that id; in
                // that case, or when no generated id was found, the configured fallback id is
                // used. For example, if the "item" field is missing, BR_item is null and
                // itemVariableId receives the item.
                @Suppress("FoldInitializerAndIfToElvis")
                if (BR_item == null || !binding.setVariable(BR_item.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                @Suppress("FoldInitializerAndIfToElvis")
                if (BR_itemInfo == null || !binding.setVariable(BR_itemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are attached again on every bind because rows are reused; each lambda
                // captures this bind's item and itemInfo, replacing the one from the previous
                // item.
                itemClickListener?.let { l ->
                    binding.root.setOnClickListener(View.OnClickListener { l(binding, item, itemInfo) })
                }

                itemLongClickListener?.let { l ->
                    binding.root.setOnLongClickListener(View.OnLongClickListener {
                        l(binding, item, itemInfo)
                        true
                    })
                }

                onFocusChangeListener?.let { l ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> l(binding, item, itemInfo, hasFocus) }
                }

                // entry.key.get(binding) reads the child view from this binding, and the callback
                // gets the whole row's binding, item and info, not the child view.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(View.OnClickListener { entry.value(binding, item, itemInfo) })
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(View.OnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    })
                }

                // Runs after all listeners are set, so the callback can replace any of them for
                // this item.
                onBindingBound(binding, item, itemInfo)

                // Applies the new variables right away instead of on the next frame, so the row
                // does not briefly show the previous item's data.
                binding.executePendingBindings()
            }

            /**
             * Passes the binding to the unbound callback; the listeners set during binding are
             * left in place.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured callback only ever receives a
                // BasicListItem; null and other types return false.
                return item is BasicListItem && canPresent.invoke(item)
            }
        }
    }
}

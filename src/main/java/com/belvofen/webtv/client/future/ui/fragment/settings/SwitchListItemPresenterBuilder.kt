/*
 * Builds an ItemPresenter that inflates and binds switch settings rows. The builder collects
 * callbacks, extras, a lifecycle owner and variable ids through chainable setters, and build()
 * copies them into an anonymous presenter, so later builder changes do not reach a presenter
 * already built. The presenter inflates the binding in onCreateView and keeps it as the root
 * view's tag; onBindView and onUnbindView read it back from that tag, so they need a view made by
 * onCreateView. Each bind sets the item variables, attaches listeners that capture the current
 * item, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSwitchBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class SwitchListItemPresenterBuilder : ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {

    /**
     * Lifecycle callbacks default to no-ops, so the presenter calls them without null checks.
     */
    private var mOnBindingCreated: (binding: ViewFutureSettingsItemSwitchBinding) -> Unit = { }
    private var mOnBindingBound: (binding: ViewFutureSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewFutureSettingsItemSwitchBinding) -> Unit = { }

    /**
     * When null, the binding gets no lifecycle owner, so LiveData used in the layout is not
     * observed.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extra binding variables keyed by variable id; putting the same id again replaces the earlier
     * value, and every entry is set on each newly created binding.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * Null means onBindView sets no click listener on the root view.
     */
    private var mItemClickListener: ((
        binding: ViewFutureSettingsItemSwitchBinding,
        item: SwitchListItem,
        itemInfo: ItemPresenter.ItemInfo,
    ) -> Unit)? = null

    private var mItemLongClickListener: ((
        binding: ViewFutureSettingsItemSwitchBinding,
        item: SwitchListItem,
        itemInfo: ItemPresenter.ItemInfo,
    ) -> Unit)? = null

    private var mOnFocusChangeListener: ((
        binding: ViewFutureSettingsItemSwitchBinding,
        item: SwitchListItem,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean,
    ) -> Unit)? = null

    /**
     * Keyed by a binding property; the presenter invokes the property on each binding to get the
     * child view, and a second callback for the same property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<
            KProperty1<ViewFutureSettingsItemSwitchBinding, View>,
            (binding: ViewFutureSettingsItemSwitchBinding,
             item: SwitchListItem,
             itemInfo: ItemPresenter.ItemInfo,
            ) -> Unit>()

    private val mItemViewLongClickListeners = HashMap<
            KProperty1<ViewFutureSettingsItemSwitchBinding, View>,
            (binding: ViewFutureSettingsItemSwitchBinding,
             item: SwitchListItem,
             itemInfo: ItemPresenter.ItemInfo,
            ) -> Unit>()

    /**
     * Called only after the item is known to be a SwitchListItem; by default every such item is
     * accepted.
     */
    private var mCanPresent: (item: SwitchListItem) -> Boolean = { true }

    /**
     * Used only when the BR lookup in onBindView yields no field or the binding rejects that id;
     * stays 0 unless set.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    /**
     * Each setter keeps just the last callback given and returns this builder for chaining.
     */
    override fun onBindingCreated(
        callback: (binding: ViewFutureSettingsItemSwitchBinding) -> Unit,
    ) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (binding: ViewFutureSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(
        callback: (binding: ViewFutureSettingsItemSwitchBinding) -> Unit,
    ) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(
        callback: (binding: ViewFutureSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(
        callback: (binding: ViewFutureSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(
        callback: (binding: ViewFutureSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    ) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>,
        callback: (binding: ViewFutureSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>,
        callback: (binding: ViewFutureSettingsItemSwitchBinding, item: SwitchListItem, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    ) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (item: SwitchListItem) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Every setting is copied into the presenter's fields at this moment; the lambdas themselves
     * are shared, but reassigning builder fields afterwards does not affect this presenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(): ItemPresenter = object : ItemPresenter() {

        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner
        // Cloning gives this presenter its own extras, so later putExtra calls on the builder are
        // not seen.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // These are read-only copies of the builder's maps, so listeners added to the builder
        // after build() do not show up here.
        private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
        private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val bindingClass = ViewFutureSettingsItemSwitchBinding::class.java
            // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) method by
            // reflection; being static, it is invoked below with a null receiver.
            val method = bindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType,
            )

            if (!method.isAccessible)
                method.isAccessible = true

            // Passing false inflates with the container's layout params but leaves attaching the
            // root to the caller.
            val binding =
                method.invoke(null, inflater, container, false) as ViewFutureSettingsItemSwitchBinding
            // Set before onBindingCreated, so the callback sees the owner already in place.
            binding.lifecycleOwner = lifecycleOwner

            // SparseArray iterates keys in ascending order, so extras are applied by increasing
            // variable id.
            for (index in 0 until extras.size()) {
                val variableId = extras.keyAt(index)
                val value = extras.valueAt(index)
                binding.setVariable(variableId, value)
            }

            onBindingCreated(binding)

            val root = binding.root
            // Keeping the binding on the root view lets onBindView and onUnbindView recover it
            // from a recycled view without inflating again.
            root.setTag(R.id.tag_binding, binding)

            return root
        }

        // The result ends with <SwitchListItem,ViewFutureSettingsItemSwitchBinding>.
        override fun toString() = "${javaClass.simpleName}<${SwitchListItem::class.java.simpleName},${
            ViewFutureSettingsItemSwitchBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for any other item type, so only items accepted by
            // canPresent may be bound here.
            val value = item as SwitchListItem

            val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding

            // Prefer the generated BR ids; fall back to the configured variable ids
            val bClass = runCatching {
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val itemField = runCatching { bClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { bClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id, and
            // only then is the configured itemVariableId used; with no BR class or no item field,
            // the configured id is used directly.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), value)) {
                binding.setVariable(itemVariableId, value)
            }

            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // The typed callback is cast to the listener's erased function type; the same binding
            // and item objects pass through unchanged. A new listener per bind captures the
            // current item, so a recycled row reports the item it now shows.
            itemClickListener?.let { binding.root.setOnClickListener(SwitchListItemClickListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit, binding, value, itemInfo)) }
            itemLongClickListener?.let { binding.root.setOnLongClickListener(SwitchListItemLongClickListener(it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit, binding, value, itemInfo)) }
            // hasFocus comes from the framework and is passed on together with the row's current
            // item.
            onFocusChangeListener?.let { binding.root.setOnFocusChangeListener { _, hasFocus -> it(binding, value, itemInfo, hasFocus) } }

            // entry.key(binding) calls the property getter to fetch the child view on each bind.
            itemViewClickListeners.forEach { entry ->
                entry.key(binding).setOnClickListener { entry.value(binding, value, itemInfo) }
            }

            itemViewLongClickListeners.forEach { entry ->
                entry.key(binding).setOnLongClickListener {
                    entry.value(binding, value, itemInfo)
                    // Returning true consumes the long press, so the child view performs no click
                    // after it.
                    true
                }
            }

            // Runs after all listeners are set, so the callback can replace any of them, and
            // before executePendingBindings, so variable changes it makes are applied in the same
            // pass.
            onBindingBound(binding, value, itemInfo)
            // Applies the new variables now instead of on the next frame, so the row is not drawn
            // with the previous item's data.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding
            // Only notifies the callback; listeners and variables stay on the view until the next
            // bind replaces them.
            onBindingUnBound(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the configured callback never receives null or another
            // type.
            return item is SwitchListItem && canPresent.invoke(item)
        }
    }
}

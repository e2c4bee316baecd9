/*
 * Builds an ItemPresenter for SwitchListItem rows that use ViewFutureSettingsItemSwitchBinding.
 * The builder collects callbacks, a lifecycle owner, extra binding variables, click, long-click
 * and focus listeners, and a filter; build() captures them into an anonymous presenter.
 * onCreateView inflates the binding and stores it as the root view's tag under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so a view must have come from
 * onCreateView before it is bound or unbound. Every setter returns the builder, so calls can be
 * chained in any order before build().
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSwitchBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class SwitchListItemPresenterBuilder : ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {

    /**
     * Fallback binding variable id for the item, used only when the BR lookup in onBindView does
     * not accept the item; it stays 0 unless setItemVariableId is called.
     */
    private var itemVariableId = 0

    private var itemInfoVariableId = 0

    private var mOnBindingCreated: (ViewFutureSettingsItemSwitchBinding) -> Unit = {}

    /**
     * Defaults are no-op lambdas, so the presenter can always call them without null checks.
     */
    private var mOnBindingBound: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemSwitchBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Binding variables keyed by variable id; putExtra with an id already present replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Null means no listener is installed on the root view for that event.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property of a child view, so registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
            hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
            hashMapOf()

    /**
     * Default accepts every SwitchListItem; canPresent narrows this.
     */
    private var mCanPresent: (SwitchListItem) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureSettingsItemSwitchBinding) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemSwitchBinding) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit): SwitchListItemPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>, callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        // The cast widens the view type so properties of any View subtype share one map; the
        // presenter only calls get on the key, which yields a View.
        this.mItemViewClickListeners[property as KProperty1<ViewFutureSettingsItemSwitchBinding, View>] = callback
        return this
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSettingsItemSwitchBinding, V>, callback: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mItemViewLongClickListeners[property as KProperty1<ViewFutureSettingsItemSwitchBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: (SwitchListItem) -> Boolean): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SwitchListItem, ViewFutureSettingsItemSwitchBinding> {
        this.itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            /**
             * Callbacks, the lifecycle owner and the filter are read once here, so builder calls
             * made after build() do not change this presenter.
             */
            private val onBindingCreated: (ViewFutureSettingsItemSwitchBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewFutureSettingsItemSwitchBinding) -> Unit = mOnBindingUnBound

            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * The extras are cloned, so putExtra calls made after build() do not reach views
             * created by this presenter.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()

            private val itemClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so child-view listeners
             * added to the builder after build() are still seen by this presenter.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
                    Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureSettingsItemSwitchBinding, View>, (ViewFutureSettingsItemSwitchBinding, SwitchListItem, ItemPresenter.ItemInfo) -> Unit> =
                    Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent: (SwitchListItem) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the static inflate(LayoutInflater, ViewGroup, boolean) on the binding
                // class and invokes it with a null receiver; passing false creates the view
                // without attaching it to container.
                val binding = ViewFutureSettingsItemSwitchBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                ).apply {
                    // Makes the reflective call work even when the method is not accessible.
                    if (isAccessible.not()) isAccessible = true
                }.invoke(null, inflater, container, false) as ViewFutureSettingsItemSwitchBinding

                binding.lifecycleOwner = lifecycleOwner
                // SparseArray keeps its keys sorted, so extras are set in ascending variable-id
                // order.
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }

                onBindingCreated(binding)

                // The binding is kept on the root view so that later bind and unbind calls can
                // recover it without inflating again.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this.javaClass.simpleName}<${SwitchListItem::class.java.simpleName},${ViewFutureSettingsItemSwitchBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other type; canPresent below only accepts
                // SwitchListItem.
                val castedItem = item as SwitchListItem
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding
                // Prefer the BR.item / BR.itemInfo ids when the binding declares them, else fall back to the configured ids
                val brClass: Class<*>? = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching with getOrNull yields null when BR or the field does not exist, and
                // the configured ids are then used.
                val itemField: Field? = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout does not declare that variable; &&
                // skips the call when the field is null. For example, if BR.item exists and the
                // layout declares it, itemVariableId is never used.
                val isImplemented = itemField != null && binding.setVariable(itemField.getInt(null), castedItem)
                if (isImplemented.not()) binding.setVariable(itemVariableId, castedItem)
                val isItemInfoImplemented = itemInfoField != null && binding.setVariable(itemInfoField.getInt(null), itemInfo)
                // The item info goes through the same two steps: the BR.itemInfo id first, then
                // the configured itemInfoVariableId.
                if (isItemInfoImplemented.not()) binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on every bind, so a recycled view's lambdas capture the
                // current item and itemInfo, not those of an earlier row.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, castedItem, itemInfo) } }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, castedItem, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                // The focus callback receives the hasFocus flag from the view's own focus
                // listener.
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, castedItem, itemInfo, hasFocus) }
                }

                for (entry in itemViewClickListeners.entries) {
                    // The property getter returns the child view from this binding, and the
                    // listener is attached to that view.
                    entry.key.get(binding).setOnClickListener { entry.value(binding, castedItem, itemInfo) }
                }

                // Each registered child view gets its own long-click listener, which also returns
                // true.
                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, castedItem, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so the callback can override them,
                // and before executePendingBindings, so its changes are applied in the same pass.
                onBindingBound(
                        binding,
                        castedItem,
                        itemInfo
                )
                // Applies pending binding expressions right away, so the view shows this item
                // before it is laid out.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Recovers the binding from the tag set in onCreateView; a view without that tag
                // fails the cast.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSwitchBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null or other types return false without calling
                // the filter, and the smart cast lets the filter receive a SwitchListItem.
                return item is SwitchListItem && canPresent.invoke(item)
            }

        }
    }

}

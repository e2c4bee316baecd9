/*
 * Collects per-item callbacks, data-binding extras and variable ids through chained setters, then
 * build() turns them into an ItemPresenter for SwitchListItem rows backed by
 * ViewEllasSettingsItemSwitchBinding. The presenter inflates the binding, stores it as a tag on
 * the root view, and later reads that tag back on bind and unbind. Each bind sets the item and
 * ItemInfo variables, re-installs click, long-click and focus listeners for the current item, runs
 * the bound callback and flushes pending bindings. Only items that pass both the type check and
 * the canPresent predicate are meant to reach onBindView.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSwitchBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class SwitchListItemPresenterBuilder : ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {

    /**
     * Applied to every inflated binding so that LiveData used in the layout is observed; null
     * leaves the binding without an owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The lifecycle callbacks default to no-ops, so build() works even if they are never set.
     */
    private var mOnBindingCreated: (ViewEllasSettingsItemSwitchBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSettingsItemSwitchBinding) -> Unit = {}
    /**
     * Keyed by data-binding variable id; a later putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Null means no listener is installed on the row's root view.
     */
    private var mItemClickListener: ((ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields a child view, so each child holds at most one
     * callback and registering the same property again replaces it.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewEllasSettingsItemSwitchBinding, View>, (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewEllasSettingsItemSwitchBinding, View>, (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit>()

    /**
     * Until canPresent is called, every SwitchListItem is accepted.
     */
    private var mCanPresent: (SwitchListItem) -> Boolean = { true }

    /**
     * Both ids stay 0 until set and are used only when the BR lookup in onBindView fails.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasSettingsItemSwitchBinding) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasSettingsItemSwitchBinding) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo, Boolean) -> Unit) =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasSettingsItemSwitchBinding, V>,
        callback: (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit
    ): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        // KProperty1 is covariant in its value type, so a property of any View subtype fits this
        // map's key type.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasSettingsItemSwitchBinding, V>,
        callback: (ViewEllasSettingsItemSwitchBinding, SwitchListItem, ItemInfo) -> Unit
    ): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SwitchListItem) -> Boolean): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SwitchListItem, ViewEllasSettingsItemSwitchBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * The plain callback and owner fields are copied here at build time, so setter calls
             * made on the builder afterwards do not change this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone is a shallow copy: the id-to-value mapping is frozen, but the
             * value objects themselves are shared.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap returns a read-only view over the builder's map, so listeners added
             * to the builder after build() also show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun toString(): String {
                return "${javaClass.simpleName}<${SwitchListItem::class.java.simpleName},${ViewEllasSettingsItemSwitchBinding::class.java.simpleName}>"
            }

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with a null receiver; passing false uses the container only for
                // layout params and does not attach the row to it.
                val binding =
                    ViewEllasSettingsItemSwitchBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }.invoke(null, inflater, container, false) as ViewEllasSettingsItemSwitchBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on every bind. For example, two
                // putExtra calls before build() mean two setVariable calls on each new binding.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val root = binding.root
                // onBindView and onUnbindView find the binding through this tag, so they only work
                // on views created by onCreateView.
                root.setTag(R.id.tag_binding, binding)
                return root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast relies on canPresent having filtered out items of other types.
                item as SwitchListItem
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSwitchBinding
                // Prefer the generated BR ids for "item" and "itemInfo", fall back to the configured ids
                runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull().let { br ->
                    val itemId =
                        runCatching { br?.getDeclaredField("item") }.getOrNull()
                    val itemInfoId =
                        runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                    // setVariable returns false when the layout has no variable with that id. For
                    // example, if BR has no "item" field, or the layout does not declare it, the
                    // configured itemVariableId is tried instead.
                    if (itemId == null || !binding.setVariable(itemId.getInt(null), item)) {
                        binding.setVariable(itemVariableId, item)
                    }
                    if (itemInfoId == null || !binding.setVariable(itemInfoId.getInt(null), itemInfo)) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }
                }

                // Listeners are installed on every bind because a reused view must capture the
                // item it now shows; with no callback configured, nothing is installed and any
                // listener already on the view stays.
                itemClickListener?.let {
                    binding.root.setOnClickListener(BindingClickListener(it, binding, item, itemInfo))
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        BindingLongClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> it(binding, item, itemInfo, hasFocus) }
                }
                // Each registered property is read from the binding to get its child view, which
                // then receives a click listener for the current item.
                itemViewClickListeners.forEach {
                    it.key.get(binding)
                        .setOnClickListener { _ -> it.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach {
                    it.key.get(binding)
                        .setOnLongClickListener { _ ->
                            it.value(binding, item, itemInfo)
                            // Returning true marks the long press as consumed.
                            true
                        }
                }

                // Runs after all listeners are installed, so the callback can replace them, and
                // before the flush, so any variables it sets are rendered in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Forces the binding to update its views right away instead of on the next frame,
                // so the row shows the new item's values before it is laid out.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsItemSwitchBinding
                // Only the unbound callback runs here; listeners and variables stay on the view
                // until the next bind replaces them.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user predicate only ever receives a
                // SwitchListItem.
                return item is SwitchListItem && canPresent.invoke(item)
            }
        }
    }

}

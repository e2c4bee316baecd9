/*
 * Collects callbacks, data binding extras and variable ids through chained setters, then build
 * turns them into an ItemPresenter for BasicListItem rows drawn with
 * ViewFutureSettingsItemBinding. onCreateView inflates the binding, applies the lifecycle owner
 * and extras once, and stores the binding as a tag on the root view. onBindView reads that tag
 * back, sets the item and item info variables, wraps the callbacks in the click, long-click and
 * focus listener classes, and then runs the bound callback. A view must therefore pass through
 * onCreateView before onBindView or onUnbindView.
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
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

internal class BasicListItemPresenterBuilder : ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
    /**
     * The defaults are no-ops, and canPresent accepts any BasicListItem, so a presenter built
     * without configuration still binds rows and handles every BasicListItem.
     */
    companion object {
        private val DefaultOnBindingCreated: ViewFutureSettingsItemBinding.() -> Unit = {}
        private val DefaultOnBindingBound: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit =
            { _, _ -> }
        private val DefaultOnBindingUnBound: ViewFutureSettingsItemBinding.() -> Unit = {}
        private val DefaultCanPresent: BasicListItem.() -> Boolean = { true }
    }

    private var mOnBindingCreated = DefaultOnBindingCreated
    private var mOnBindingBound = DefaultOnBindingBound
    private var mOnBindingUnBound = DefaultOnBindingUnBound
    private var mLifecycleOwner: LifecycleOwner? = null
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: (ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: (ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: (ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keys are binding properties; during bind each one is read to find the child view that gets
     * the listener.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit)>()
    private var mCanPresent: BasicListItem.() -> Boolean = DefaultCanPresent

    /**
     * Both ids stay 0 unless set, and onBindView uses them only when the generated BR field is
     * absent or the binding rejects it.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter overwrites any earlier value of the same kind and returns this, so a later call
     * in a chain replaces an earlier one.
     */
    override fun onBindingCreated(callback: ViewFutureSettingsItemBinding.() -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: ViewFutureSettingsItemBinding.() -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * SparseArray.put replaces any value already stored under the same variableId, and a null
     * value is kept and later passed to setVariable.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Stored under View so one map can hold every view property. Registering the
     * same property again replaces its callback.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSettingsItemBinding, V>, callback: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSettingsItemBinding, V>, callback: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: BasicListItem.() -> Boolean): ItemPresenter.Builder<BasicListItem, ViewFutureSettingsItemBinding> {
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
     * Each setting is read into a local so the returned presenter uses the callbacks present at
     * this call, and clone gives it its own copy of the extras, unaffected by later putExtra
     * calls.
     */
    override fun build(): ItemPresenter {
        val onBindingCreated = mOnBindingCreated
        val onBindingBound = mOnBindingBound
        val onBindingUnBound = mOnBindingUnBound
        val lifecycleOwner = mLifecycleOwner
        val extras: SparseArray<Any> = mExtras.clone()
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener
        val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent

        return object : ItemPresenter() {
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The static inflate(LayoutInflater, ViewGroup, boolean) of the binding class is
                // found by reflection; Boolean::class.java is the primitive boolean type, which
                // that signature needs.
                val method =
                    ViewFutureSettingsItemBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                if (!method.isAccessible) method.isAccessible = true
                // Passing false for attachToParent leaves attaching the view to the container's
                // owner.
                val binding =
                    method.invoke(null,
                        inflater,
                        container,
                        false
                    ) as ViewFutureSettingsItemBinding

                // Extras and the lifecycle owner are applied once per created view, not on each
                // bind.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                binding.onBindingCreated()
                // The tag is the only link from the view back to its binding; onBindView and
                // onUnbindView both cast it and fail if the view was not created here.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // An item that is not a BasicListItem throws ClassCastException here; canPresent
                // returns false for such items.
                item as BasicListItem
                val binding: ViewFutureSettingsItemBinding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding
                // Use the generated BR ids when they exist, otherwise the configured variable ids
                val bRClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing BR class or field into null, and this lookup runs
                // again on every bind.
                val bRItemField: Field? = runCatching { bRClass?.getDeclaredField("item") }.getOrNull()
                val bRItemInfoField: Field? = runCatching { bRClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id; for
                // example, if BR.item is absent or rejected, the item is set under itemVariableId
                // instead.
                if (!(bRItemField != null && binding.setVariable(bRItemField.getInt(null), item)))
                    binding.setVariable(itemVariableId, item)
                if (!(bRItemInfoField != null && binding.setVariable(bRItemInfoField.getInt(null), itemInfo)))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are built again on every bind so clicks report the current item and
                // itemInfo; when a callback is null, the root keeps whatever listener it already
                // had.
                itemClickListener?.let { binding.root.setOnClickListener(BasicListItemClickListener(it, binding, item, itemInfo)) }
                itemLongClickListener?.let { binding.root.setOnLongClickListener(BasicListItemLongClickListener(it, binding, item, itemInfo)) }
                onFocusChangeListener?.let { binding.root.onFocusChangeListener = BasicListItemFocusChangeListener(it, binding, item, itemInfo) }

                itemViewClickListeners.entries.forEach {
                    // The property getter returns the child view from this binding, so each
                    // registered property yields one view per row.
                    val v = it.key.get(binding)
                    v.setOnClickListener(BasicListItemClickListener(it.value, binding, item, itemInfo))
                }
                itemViewLongClickListeners.entries.forEach {
                    val v = it.key.get(binding)
                    v.setOnLongClickListener(BasicListItemLongClickListener(it.value, binding, item, itemInfo))
                }

                // The bound callback runs after the variables and listeners are in place, so it
                // can read or override them.
                binding.onBindingBound(item, itemInfo)
                // executePendingBindings applies the new variables at once instead of on the next
                // frame, so a recycled row never draws the previous item.
                binding.executePendingBindings()
            }

            /**
             * Listeners set during bind stay attached; only the unbound callback runs here.
             */
            override fun onUnbindView(view: View) {
                (view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding).onBindingUnBound()
            }

            /**
             * A null item or any other type returns false, so only BasicListItem reaches the
             * configured predicate.
             */
            override fun canPresent(item: Any?) = if (item is BasicListItem) item.canPresent() else false

            /**
             * Names the item and binding types the presenter handles, for logging.
             */
            override fun toString(): String = "${this::class.java.simpleName}<${BasicListItem::class.java.simpleName},${ViewFutureSettingsItemBinding::class.java.simpleName}>"
        }
    }
}

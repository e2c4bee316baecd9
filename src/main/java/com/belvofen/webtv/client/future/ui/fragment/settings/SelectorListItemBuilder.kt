/*
 * Collects per-item callbacks, data-binding extras and variable ids through chained setters, then
 * build() snapshots them into an ItemPresenter for SelectorListItem rows that use the
 * ViewFutureSettingsItemSelectorBinding layout. The presenter inflates the binding in
 * onCreateView, pushes the lifecycle owner and extras into it, and stores it in the root view's
 * R.id.tag_binding tag. onBindView and onUnbindView read the binding back from that tag, so a view
 * must come from onCreateView before it is bound or unbound. Each bind sets the item and item info
 * variables and attaches click, long-click and focus listeners that capture that item. It then
 * runs the bound callback and flushes the bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class SelectorListItemBuilder :
    ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {

    /**
     * Fallback variable ids, used only when the generated BR class has no item or itemInfo field
     * or the binding rejects that id; both stay 0 unless set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mOnBindingCreated: (ViewFutureSettingsItemSelectorBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemSelectorBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id, so putExtra with an existing id overwrites the earlier
     * value; every entry is applied once per view at creation, not on each bind.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so registering twice for the same
     * property keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemSelectorBinding, View>, (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemSelectorBinding, View>, (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every SelectorListItem; the presenter's canPresent still rejects items
     * of any other type before this predicate runs.
     */
    private var mCanPresent: (SelectorListItem<*>) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo, Boolean) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The out V projection lets any View-typed binding property be passed in, and it is stored
     * under the wider View key type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemSelectorBinding, out V>,
        callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemSelectorBinding, out V>,
        callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (SelectorListItem<*>) -> Boolean): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each builder field is copied into the presenter when build() runs, so replacing a single
     * callback such as onBindingBound or the item click listener afterwards does not change
     * presenters already built.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // SparseArray.clone gives this presenter its own array of extras, so later putExtra
            // calls on the builder don't reach it.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, hence the null receiver; Boolean::class.java resolves to the
                // primitive boolean so the signature matches, and passing false leaves the root
                // unattached to the container.
                val binding = ViewFutureSettingsItemSelectorBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java,
                    ).also {
                        // Turns off access checks in case the method is not public; a missing
                        // method throws NoSuchMethodException from getDeclaredMethod.
                        if (!it.isAccessible) {
                            it.isAccessible = true
                        }
                    }
                    .invoke(null, inflater, container, false) as ViewFutureSettingsItemSelectorBinding

                binding.lifecycleOwner = lifecycleOwner
                // Extras are set here, once, in SparseArray key order; a setVariable with the same
                // id during bind would override them.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                return binding.root.apply {
                    // The tag is the only link from a view back to its binding; onBindView and
                    // onUnbindView cast it back and fail if it is absent.
                    setTag(R.id.tag_binding, binding)
                }
            }

            // Names the item and binding types for logging and debugging.
            override fun toString(): String {
                return "${javaClass.simpleName}" +
                        "<${SelectorListItem::class.java.simpleName}" +
                        "," +
                        "${ViewFutureSettingsItemSelectorBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other type; canPresent is what keeps other
                // items away from this presenter.
                item as SelectorListItem<*>
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding
                // Use the generated BR ids when available, otherwise the configured variable ids
                val brClazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing BR class or field into null: a BR without an
                // itemInfo field makes itemInfoBRField null, and the itemInfoVariableId fallback
                // is used. setVariable returning false, meaning the layout has no variable with
                // that id, also falls back.
                val itemBRField = runCatching { brClazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoBRField = runCatching { brClazz?.getDeclaredField("itemInfo") }.getOrNull()
                if (itemBRField == null || !binding.setVariable(itemBRField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoBRField == null || !binding.setVariable(itemInfoBRField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind, so a recycled view captures the current
                // item and itemInfo instead of those of the item it showed before.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener(
                        SelectorListItemClickListener(
                            listener,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener(
                        SelectorListItemLongClickListener(
                            listener,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                // Focus changes pass hasFocus along with the binding, item and itemInfo captured
                // at bind time.
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener.invoke(
                            binding,
                            item,
                            itemInfo,
                            hasFocus
                        )
                    }
                }
                // Each property is read against this binding to find its child view, which then
                // gets its own listener capturing the same item.
                itemViewClickListeners.forEach {
                    it.key.get(binding).setOnClickListener(
                        SelectorListItemClickListener(
                            it.value,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                itemViewLongClickListeners.forEach {
                    it.key.get(binding).setOnLongClickListener(
                        SelectorListItemLongClickListener(
                            it.value,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                // The bound callback runs after the variables and listeners are in place;
                // executePendingBindings then applies pending changes at once rather than on the
                // next frame, so the row is current before it is shown.
                onBindingBound.invoke(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            // Only the unbound callback runs; listeners and variables set during bind stay on the
            // view until the next bind replaces them.
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured predicate only ever sees
                // SelectorListItem values.
                return item is SelectorListItem<*> && canPresent.invoke(item)
            }
        }
}

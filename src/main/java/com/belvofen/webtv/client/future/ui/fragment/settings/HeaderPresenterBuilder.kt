/*
 * Collects hooks, binding variables, listeners and a filter for header rows through chained
 * setters, each of which returns the builder. build turns this state into an ItemPresenter.
 * onCreateView inflates FragmentFutureSupportHeaderBinding, applies the owner and extras, and
 * stores the binding as a tag on the root view. onBindView reads that tag back, sets one
 * HeaderItem and its ItemInfo, and attaches the listeners. onUnbindView runs the unbind hook on
 * the same tagged binding. Because of this, onBindView and onUnbindView require a view that
 * onCreateView produced.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class HeaderPresenterBuilder : ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
    /**
     * These are the fallback variable ids that onBindView uses when the BR lookup fails or the
     * binding rejects the BR id. Both remain 0 unless they are set.
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0
    /**
     * Null means no listener is attached to the root view. The three lifecycle hooks instead
     * default to no-op lambdas and are always invoked.
     */
    private var mItemClickListener: (FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: (FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: (FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    private var mOnBindingCreated: FragmentFutureSupportHeaderBinding.() -> Unit = {}
    private var mOnBindingBound: FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit = { _, _ -> }
    private var mOnBindingUnBound: FragmentFutureSupportHeaderBinding.() -> Unit = {}
    /**
     * Holds extra binding variables keyed by variable id, which are applied to each newly inflated
     * header view. A repeated id keeps only its last value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Maps a binding property that returns a child view to that child's callback. Registering the
     * same property again replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FragmentFutureSupportHeaderBinding, View>, FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FragmentFutureSupportHeaderBinding, View>, FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every HeaderItem is accepted.
     */
    private var mCanPresent: (item: HeaderItem) -> Boolean = { true }

    override fun onBindingCreated(callback: FragmentFutureSupportHeaderBinding.() -> Unit): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: FragmentFutureSupportHeaderBinding.() -> Unit): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * This override narrows the return type to HeaderPresenterBuilder, so a chain continuing from
     * here keeps the concrete type.
     */
    override fun setOnFocusChangeListener(callback: FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): HeaderPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype can be stored
     * under the View-keyed map.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FragmentFutureSupportHeaderBinding, V>, callback: FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FragmentFutureSupportHeaderBinding, V>, callback: FragmentFutureSupportHeaderBinding.(item: HeaderItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: HeaderItem) -> Boolean): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<HeaderItem, FragmentFutureSupportHeaderBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * These values are captured when build runs, so later setter calls on the builder
             * change only presenters built afterwards.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * clone copies the SparseArray, so extras added after build are not seen by this
             * presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap is a read-only view, not a copy, so child listeners registered on
             * the builder after build still appear in this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            /**
             * Finds the generated static inflate method through reflection and calls it with
             * attachToParent set to false. The container only provides layout parameters, and the
             * caller attaches the view.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Generated binding classes expose a static inflate(inflater, parent, attachToParent)
                val inflate = FragmentFutureSupportHeaderBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // This makes the reflected method invocable. Passing null as the receiver below
                // works because inflate is static.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                val binding: FragmentFutureSupportHeaderBinding =
                    inflate.invoke(null, inflater, container, false) as FragmentFutureSupportHeaderBinding

                // The owner is set before the extras and onBindingCreated, so both already see a
                // binding that has its owner.
                binding.lifecycleOwner = lifecycleOwner
                // An extra whose id the layout does not declare makes setVariable return false and
                // leaves the binding unchanged.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                binding.onBindingCreated()

                // onBindView and onUnbindView read this tag to get the binding back from a reused
                // root view.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${HeaderItem::class.java.simpleName},${FragmentFutureSupportHeaderBinding::class.java.simpleName}>"
            }

            /**
             * The casts throw if the item is not a HeaderItem or if the view lacks the binding
             * tag. canPresent is the check that accepts only HeaderItem.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val nowItem = item as HeaderItem
                val binding = view.getTag(R.id.tag_binding) as FragmentFutureSupportHeaderBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val brClazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing class or field becomes null instead of an exception, which selects the
                // fallback id below.
                val brItem = runCatching { brClazz?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { brClazz?.getDeclaredField("itemInfo") }.getOrNull()

                // For example, when BR has an item field that the header layout declares,
                // setVariable returns true and itemVariableId is skipped. Otherwise the item is
                // set through itemVariableId.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), nowItem)) {
                    binding.setVariable(itemVariableId, nowItem)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are recreated on every bind so that each captures the current
                // HeaderItem and itemInfo. This also replaces whatever a reused view kept from its
                // previous item.
                itemClickListener?.let { binding.root.setOnClickListener(HeaderClickListener(it, binding, nowItem, itemInfo)) }
                itemLongClickListener?.let { binding.root.setOnLongClickListener(HeaderLongClickListener(it, binding, nowItem, itemInfo)) }
                onFocusChangeListener?.let { binding.root.onFocusChangeListener = HeaderFocusChangeListener(it, binding, nowItem, itemInfo) }

                // entry.key.get(binding) reads the child view from the binding. That child's click
                // listener is replaced on each bind.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(HeaderEntryClickListener(entry, binding, nowItem, itemInfo))
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(HeaderEntryLongClickListener(entry, binding, nowItem, itemInfo))
                }

                // The hook runs last, so it can override the variables and listeners set above.
                // executePendingBindings then evaluates the layout expressions at once, so the
                // view already shows this header when onBindView returns.
                binding.onBindingBound(nowItem, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only the unbind hook runs here. The variables and listeners stay in place until the
             * next onBindView replaces them.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FragmentFutureSupportHeaderBinding
                binding.onBindingUnBound()
            }

            /**
             * The type check runs first, so the predicate only ever receives a HeaderItem. Null
             * and any other type return false.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is HeaderItem && canPresent.invoke(item)
            }
        }
    }
}

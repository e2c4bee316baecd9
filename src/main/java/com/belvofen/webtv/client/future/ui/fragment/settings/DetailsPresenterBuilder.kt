/*
 * Collects hooks, binding variables, listeners and a filter for support-detail rows through
 * chained setters. Each setter stores one value and returns the builder. build then turns this
 * state into an ItemPresenter. onCreateView inflates FragmentFutureSupportInfoBinding and applies
 * the lifecycle owner and extras. onBindView puts one SupportDetailsItem and its ItemInfo into
 * that binding and attaches the listeners, and onUnbindView runs the unbind hook. The binding
 * travels between these three methods as a tag on the root view, so onBindView and onUnbindView
 * accept only views that onCreateView produced.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class DetailsPresenterBuilder : ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
    /**
     * These are the fallback variable ids that onBindView uses when the generated BR lookup fails
     * or the binding rejects the BR id. Both stay 0 unless they are set.
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0
    /**
     * Null means no listener is attached to the root view. The lifecycle hooks below never need a
     * null check, because they default to no-op lambdas.
     */
    private var mItemClickListener: (FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: (FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: (FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    private var mOnBindingCreated: FragmentFutureSupportInfoBinding.() -> Unit = {}
    private var mOnBindingBound: FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit = { _, _ -> }
    private var mOnBindingUnBound: FragmentFutureSupportInfoBinding.() -> Unit = {}
    /**
     * Holds extra binding variables keyed by variable id, which are applied once to each inflated
     * view. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Maps a binding property that returns a child view to that child's callback. Registering the
     * same property again replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FragmentFutureSupportInfoBinding, View>, FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FragmentFutureSupportInfoBinding, View>, FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every SupportDetailsItem is accepted.
     */
    private var mCanPresent: (item: SupportDetailsItem) -> Boolean = { true }

    override fun onBindingCreated(callback: FragmentFutureSupportInfoBinding.() -> Unit): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: FragmentFutureSupportInfoBinding.() -> Unit): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * This override returns the concrete DetailsPresenterBuilder type rather than the interface
     * type, so a chain continuing from here keeps the narrower type.
     */
    override fun setOnFocusChangeListener(callback: FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): DetailsPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits the
     * View-keyed map.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FragmentFutureSupportInfoBinding, V>, callback: FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FragmentFutureSupportInfoBinding, V>, callback: FragmentFutureSupportInfoBinding.(item: SupportDetailsItem, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: SupportDetailsItem) -> Boolean): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SupportDetailsItem, FragmentFutureSupportInfoBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * The hooks, owner, listeners and filter are read once here, so later setter calls on
             * the builder affect only presenters built afterwards.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner
            /**
             * clone copies the SparseArray, so putExtra calls made after build do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the map rather than copying it. This presenter cannot change
             * the map, but child listeners registered on the builder after build still appear
             * here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            /**
             * Calls the generated static inflate method through reflection with attachToParent set
             * to false. The container then only supplies layout parameters, and the caller is the
             * one that adds the view.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Generated binding classes expose a static inflate(inflater, parent, attachToParent)
                val inflate = FragmentFutureSupportInfoBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // This makes the method callable through reflection. The null receiver passed to
                // invoke below works because inflate is static.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                val binding: FragmentFutureSupportInfoBinding =
                    inflate.invoke(null, inflater, container, false) as FragmentFutureSupportInfoBinding

                // The owner is set before the extras and onBindingCreated, so both already see a
                // binding that has its owner.
                binding.lifecycleOwner = lifecycleOwner
                // Each extra goes through setVariable, which returns false and changes nothing for
                // an id the layout does not declare.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                binding.onBindingCreated()

                // The tag is how onBindView and onUnbindView get the binding back from a reused
                // root view.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${SupportDetailsItem::class.java.simpleName},${FragmentFutureSupportInfoBinding::class.java.simpleName}>"
            }

            /**
             * Both casts throw if the item is not a SupportDetailsItem or if the view did not come
             * from onCreateView. canPresent is the check that accepts only SupportDetailsItem.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val nowItem = item as SupportDetailsItem
                val binding = view.getTag(R.id.tag_binding) as FragmentFutureSupportInfoBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val brClazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing class or field yields null instead of an exception, and null selects
                // the fallback id below.
                val brItem = runCatching { brClazz?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { brClazz?.getDeclaredField("itemInfo") }.getOrNull()

                // For example, when BR has an item field and the layout declares that variable,
                // setVariable returns true and itemVariableId is never used. When either is
                // missing, the item goes to itemVariableId instead.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), nowItem)) {
                    binding.setVariable(itemVariableId, nowItem)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // A new listener is made on each bind so that it captures the current item and
                // itemInfo. This also replaces whatever listener a reused view kept from its
                // previous item.
                itemClickListener?.let { binding.root.setOnClickListener(DetailsClickListener(it, binding, nowItem, itemInfo)) }
                itemLongClickListener?.let { binding.root.setOnLongClickListener(DetailsLongClickListener(it, binding, nowItem, itemInfo)) }
                onFocusChangeListener?.let { binding.root.onFocusChangeListener = DetailsFocusChangeListener(it, binding, nowItem, itemInfo) }

                // entry.key.get(binding) reads the child view from the binding. Each child's click
                // listener is replaced on every bind.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(DetailsEntryClickListener(entry, binding, nowItem, itemInfo))
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(DetailsEntryLongClickListener(entry, binding, nowItem, itemInfo))
                }

                // The hook runs after the variables and listeners are in place, so it can override
                // either. executePendingBindings then evaluates the layout expressions right away,
                // not on a later frame, so the view already shows this item when onBindView
                // returns.
                binding.onBindingBound(nowItem, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Only the unbind hook runs here. The variables and listeners stay attached until the
             * next onBindView overwrites them.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FragmentFutureSupportInfoBinding
                binding.onBindingUnBound()
            }

            /**
             * The type check comes first, so the predicate is only ever called with a
             * SupportDetailsItem. Null and any other type return false.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is SupportDetailsItem && canPresent.invoke(item)
            }
        }
    }
}

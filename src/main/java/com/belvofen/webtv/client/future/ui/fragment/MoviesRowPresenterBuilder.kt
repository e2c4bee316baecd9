/*
 * Gathers callbacks, data-binding extras and variable ids through chained setters that each return
 * the same builder, and build() turns them into an ItemPresenter for MoviesRow items. The
 * presenter inflates a FutureRowPresenterBinding in onCreateView, applies the lifecycle owner and
 * extras, then stores the binding on the root view under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so a view must come from onCreateView before
 * it is bound or unbound. Binding sets the row and its ItemInfo as variables, wires click,
 * long-click and focus listeners, runs the bound callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel.MoviesRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class MoviesRowPresenterBuilder : ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {

    /**
     * These callbacks default to no-op lambdas, so the built presenter calls them without null
     * checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { _ -> }
    private var mOnBindingBound: (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _, -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { _ -> }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps the last value. Extras
     * are applied once per created view, not on each bind.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * When null, onBindView sets no click listener on the root view.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keys are binding properties that return a child view; setting the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        mutableMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        mutableMapOf<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every MoviesRow is accepted.
     */
    private var mCanPresent: (MoviesRow) -> Boolean = { true }
    /**
     * These fallback ids are used only when the BR field lookup fails or setVariable rejects the
     * BR id; both stay zero unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: MoviesRow, info: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit): MoviesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, MoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (MoviesRow) -> Boolean): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<MoviesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter that captures the builder's fields as they are at that
     * moment.
     */
    override fun build(): ItemPresenter =

        object : ItemPresenter() {

            val onBindingCreated = mOnBindingCreated
            val onBindingBound = mOnBindingBound
            val onBindingUnBound = mOnBindingUnBound
            val lifecycleOwner = mLifecycleOwner
            // Cloning means later putExtra calls on the builder do not change this presenter's
            // extras.
            val extras = mExtras.clone()
            val itemClickListener = mItemClickListener
            val itemLongClickListener = mItemLongClickListener
            val onFocusChangeListener = mOnFocusChangeListener
            // unmodifiableMap returns a read-only view over the builder's map, not a copy, so
            // listeners added to the builder after build() are also seen here.
            val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Passing false leaves attaching the root to the caller; container only supplies
                // layout parameters.
                val binding = FutureRowPresenterBinding.inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                // For example, extras holding {5 -> x} lead to setVariable(5, x) on every newly
                // inflated binding.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    // Tagging the root lets later bind and unbind calls reach the binding without
                    // inflating again.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString() =
                "${this::class.java.simpleName}<${MoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast fails with ClassCastException for any other type, so only items that
                // pass canPresent belong here.
                val row = item as MoviesRow
                // Views not created by onCreateView have no tag here, and this cast then fails.
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val dataBinding: Class<*>? = runCatching {
                    // The reflective lookup runs on every bind; if the class is absent, both field
                    // lookups below also yield null.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()

                val dataBindingItemField =
                    runCatching { dataBinding?.getDeclaredField("item") }.getOrNull()
                val dataBindingItemInfoField =
                    runCatching { dataBinding?.getDeclaredField("itemInfo") }.getOrNull()

                // getInt(null) reads the static id. If the layout has no such variable,
                // setVariable returns false and itemVariableId is tried instead, as it is when the
                // field is missing.
                if (dataBindingItemField == null || binding.setVariable(dataBindingItemField.getInt(null), row).not()) {
                    binding.setVariable(itemVariableId, row)
                }

                if (dataBindingItemInfoField == null || binding.setVariable(dataBindingItemInfoField.getInt(null), itemInfo).not()) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on each bind, so a recycled view's lambdas capture the
                // current row and itemInfo.
                itemClickListener?.run {
                    binding.root.setOnClickListener { invoke(binding, row, itemInfo) }
                }

                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener {
                        invoke(binding, row, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }

                onFocusChangeListener?.run {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> invoke(binding, row, itemInfo, hasFocus) }
                }

                // Each key reads its child view from the binding, and that view gets the mapped
                // callback.
                itemViewClickListeners.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnClickListener { entry.value(binding, row, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnLongClickListener {
                            entry.value(binding, row, itemInfo)
                            true
                        }
                }

                // The bound callback runs after variables and listeners are set, so it can
                // override them. executePendingBindings then applies the variable changes at once
                // rather than on the next frame.
                onBindingBound(binding, row, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs; listeners and variables set in onBindView stay on the
                // view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            // The type check runs first, so the smart cast hands only MoviesRow values to the
            // configured predicate.
            override fun canPresent(item: Any?): Boolean = (item is MoviesRow) &&
                    canPresent.invoke(item)
        }
}

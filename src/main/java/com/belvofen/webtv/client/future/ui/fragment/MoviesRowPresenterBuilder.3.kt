/*
 * Builds an ItemPresenter that shows SearchFragment.MoviesRow items in a FutureRowPresenterBinding
 * layout, set up through chained setters. Each setter stores a callback or setting in a field and
 * returns the builder. build then captures those fields in an anonymous presenter. The presenter
 * inflates the binding in onCreateView and keeps it on the root view under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so onCreateView must run for a
 * view before either of them.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class MoviesRowPresenterBuilder : ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
    /**
     * Runs once for each inflated binding, after the lifecycle owner and extras are applied; the
     * default does nothing.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding.() -> Unit) = { }

    /**
     * Runs at the end of every bind with the row and its position info, before pending bindings
     * are executed.
     */
    private var mOnBindingBound: (FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit) =
        { _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding.() -> Unit) = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a binding variable id to a value; putExtra with an id already present replaces the
     * earlier value, and each pair is applied to every newly created binding.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener: ((binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    /**
     * Keyed by a binding property that returns a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()

    /**
     * Extra filter applied after the type check in canPresent; the default accepts every
     * MoviesRow.
     */
    private var mCanPresent: (item: SearchFragment.MoviesRow) -> Boolean = { true }
    /**
     * Fallback variable ids, used only when the BR lookup in onBindView fails or the layout
     * rejects that id; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): MoviesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }


    /**
     * The view type V is erased to View for storage; the key is later invoked on the binding to
     * get the child view that receives the listener.
     */
    override fun <V : View?> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback as (FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)
        return this
    }

    override fun <V : View?> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] =
            callback as (FutureRowPresenterBinding.(item: SearchFragment.MoviesRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)
        return this
    }

    override fun canPresent(callback: (item: SearchFragment.MoviesRow) -> Boolean): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SearchFragment.MoviesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Copies the callbacks and settings into locals captured by the returned presenter, so
     * reassigning a callback on the builder afterwards does not change a presenter already built.
     */
    override fun build(): ItemPresenter {
        val onBindingCreated = mOnBindingCreated
        val onBindingBound = mOnBindingBound
        val onBindingUnBound = mOnBindingUnBound
        val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone gives this presenter its own copy of the id-to-value pairs, so later
        // putExtra calls do not reach it.
        val extras = mExtras.clone()
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        val onFocusChangeListener = mOnFocusChangeListener
        val canPresent = mCanPresent

        return object : ItemPresenter() {

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // null is the receiver because inflate is static, and false for attachToParent
                // leaves attaching the root view to the caller.
                val binding = inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // Set before the extras and the created callback, so both see a binding that
                // already has its owner.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                binding.onBindingCreated()
                val view = binding.root
                view.setTag(R.id.tag_binding, binding)

                return view
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${SearchFragment.MoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            /**
             * Runs on every bind of a view, so listeners are set again here to capture the current
             * item and itemInfo rather than those from an earlier bind.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                item as SearchFragment.MoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the "item"/"itemInfo" variable ids from the generated BR class, falling back to the configured ids
                val BR: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id, so
                // a layout without an item variable falls back to itemVariableId. A missing BR
                // class or field goes straight to the fallback.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // The listener closes over this bind's binding, item and itemInfo and passes them
                // to the stored callback.
                itemClickListener?.apply {
                    binding.root.setOnClickListener { this(binding, item, itemInfo) }
                }
                itemLongClickListener?.apply {
                    // Returning true marks the long click as consumed, so no ordinary click
                    // follows it.
                    binding.root.setOnLongClickListener {
                        this(binding, item, itemInfo)
                        true
                    }
                }
                onFocusChangeListener?.apply {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        this(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each key is invoked on the binding to fetch its child view, and that view gets a
                // listener that calls the stored callback with the binding as receiver.
                itemViewClickListeners.forEach { entry ->
                    entry.key(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are set, so the callback can read or override
                // both.
                binding.onBindingBound(item, itemInfo)
                // Forces pending binding expressions to evaluate now, so the view shows the new
                // item in this pass rather than on the next frame.
                binding.executePendingBindings()
            }

            /**
             * Only the unbound hook runs here; the variables and listeners set by onBindView are
             * not cleared.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                binding.onBindingUnBound()
            }

            /**
             * The is check smart-casts item for the stored predicate, which is never called for
             * null or for other types.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is SearchFragment.MoviesRow && canPresent.invoke(item)
            }
        }
    }
}

/*
 * Collects callbacks, binding variable ids, extras and a lifecycle owner for
 * SearchFragment.TvShowsRow items shown through FutureRowPresenterBinding, then turns them into an
 * ItemPresenter. Each setter stores one value and returns the builder so calls can be chained, and
 * build() reads those fields into the presenter's own vals. The presenter inflates a binding in
 * onCreateView and keeps it in the root view's tag. onBindView and onUnbindView read that tag
 * back, so a view must be created before it is bound or unbound. Binding sets the item and
 * ItemInfo variables, attaches the configured listeners to the root and to chosen child views,
 * then runs the bound callback and flushes pending bindings.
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
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterBuilderCanPresent
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterBuilderOnBindingBound
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterBuilderOnBindingCreated
import com.belvofen.webtv.client.future.util.adapter.ItemPresenterBuilderOnBindingUnBound
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowsRowBuilder : ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
    /**
     * Fallback binding variable id for the ItemInfo, used when the generated BR class gives no
     * usable itemInfo field; it stays 0 until setItemInfoVariableId is called.
     */
    private var itemInfoVariableId = 0
    /**
     * Fallback binding variable id for the item, used when BR gives no usable item field; it stays
     * 0 until setItemVariableId is called.
     */
    private var itemVariableId = 0
    /**
     * Optional root-view listeners: while one is null, onBindView attaches no listener of that
     * kind.
     */
    private var mItemClickListener: ((binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnFocusChangeListener: ((binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo, focused: Boolean) -> Unit)? = null
    /**
     * Lifecycle callbacks start as the shared functions imported from the adapter package and keep
     * them until the matching setter replaces them.
     */
    private var mOnBindingCreated: (binding: FutureRowPresenterBinding) -> Unit = ItemPresenterBuilderOnBindingCreated
    private var mOnBindingBound: (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit = ItemPresenterBuilderOnBindingBound
    private var mOnBindingUnBound: (binding: FutureRowPresenterBinding) -> Unit = ItemPresenterBuilderOnBindingUnBound
    /**
     * Variables set on every newly created binding, keyed by variable id; putting the same id
     * twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Child-view callbacks keyed by the binding property that yields the view, so registering the
     * same property again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit> = HashMap()
    /**
     * Filter that the presenter's canPresent consults after its own type check.
     */
    private var mCanPresent: (item: SearchFragment.TvShowsRow) -> Boolean = ItemPresenterBuilderCanPresent

    /**
     * @param callback is called after binding is created and extras are applied
     */
    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    /**
     * @param callback is called after binding is bound to given item and item info
     */
    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    /**
     * @param callback is called when the view of the binding is unbound
     */
    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    /**
     * Lifecycle owner set on each created binding, see [androidx.databinding.ViewDataBinding.setLifecycleOwner]
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Put extra to be passed to [androidx.databinding.ViewDataBinding.setVariable]
     *
     * @param variableId binding variable id
     * @param value value assigned to the variable
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder as its return type, so later calls in a chain still see
     * TvShowsRowBuilder.
     */
    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo, focused: Boolean) -> Unit): TvShowsRowBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Set click listener for the view returned by [property]
     *
     * @param property accessor of the view in FutureRowPresenterBinding
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        // The key is stored under View. The getter still returns V, which may be
        // null.
        mItemViewClickListeners[property] = callback
        return this
    }

    /**
     * Set long click listener for the view returned by [property]
     *
     * @param property accessor of the view in FutureRowPresenterBinding
     */
    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: SearchFragment.TvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * Present only the items for which [callback] returns true
     */
    override fun canPresent(callback: (item: SearchFragment.TvShowsRow) -> Boolean): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Set a variable from the binding that item will be assigned to
     *
     * @param id variable id
     */
    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    /**
     * Set a variable from the binding that ItemInfo will be assigned to
     *
     * @param id variable id
     */
    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter from the builder's current state. The extras are cloned
     * here, so putExtra calls made afterwards do not reach this presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Callbacks as they were set up at building time.
             * Later changes to the builder don't affect this presenter
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            /**
             * Data as it was set up at building time
             */
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection and invokes it with a null receiver because it is static; passing
                // false keeps the new view detached from container.
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // The lifecycle owner and extras are applied before onBindingCreated runs, so the
                // callback sees a binding that already has these variables set.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                return binding.root.apply {
                    // onBindView and onUnbindView find this binding again through the tag; a view
                    // not created here fails their cast.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                // Formats the presenter's class name together with the item and binding type
                // names, for when the presenter is printed.
                return "${javaClass.simpleName}<${SearchFragment.TvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Unchecked cast: an item that is not a TvShowsRow throws ClassCastException, so
                // callers rely on canPresent having accepted it.
                item as SearchFragment.TvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer BR.item / BR.itemInfo when the generated BR class has them
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup is wrapped in runCatching, so a missing class or field yields null
                // instead of an exception; the lookups run again on every bind.
                val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id, and then
                // the configured id is tried. For example, if BR lacks an item field, itemField is
                // null and the item goes to itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)

                // Each root listener wrapper captures the current item and itemInfo, so a rebind
                // installs fresh wrappers for the new item.
                itemClickListener?.also {
                    binding.root.setOnClickListener(
                        com.belvofen.webtv.client.future.ui.fragment.TvShowsRowClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.also {
                    binding.root.setOnLongClickListener(
                        com.belvofen.webtv.client.future.ui.fragment.TvShowsRowLongClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.also {
                    binding.root.onFocusChangeListener =
                        com.belvofen.webtv.client.future.ui.fragment.TvShowsRowFocusChangeListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                }

                // The whole map entry goes to the wrapper together with binding, item and
                // itemInfo, while the entry's property getter picks which child view receives the
                // listener.
                itemViewClickListeners.forEach {
                    it.key.get(binding).setOnClickListener(
                        com.belvofen.webtv.client.future.ui.fragment.ItemViewClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                itemViewLongClickListeners.forEach {
                    it.key.get(binding).setOnLongClickListener(
                        com.belvofen.webtv.client.future.ui.fragment.ItemViewLongClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                // Runs after the variables and listeners are in place, so the callback can
                // override either.
                onBindingBound(binding, item, itemInfo)

                // Evaluates the binding expressions now instead of waiting for the scheduled
                // rebind, so the view shows the new item at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Passes the binding stored in the tag to the unbound callback; nothing else is
                // reset here.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first and smart-casts item, so the configured filter only
                // ever receives TvShowsRow values, and null yields false.
                return item is SearchFragment.TvShowsRow && canPresent.invoke(item)
            }
        }
    }
}

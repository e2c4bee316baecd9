/*
 * A builder collects binding extras, listeners, a lifecycle owner, variable ids and a filter for
 * Row items, then build turns them into an ItemPresenter for ViewEllasRowBinding. The presenter
 * inflates the binding by reflection in onCreateView, applies the lifecycle owner and extras, and
 * stores the binding in the root view's tag. onBindView and onUnbindView read that tag, so they
 * depend on onCreateView having run first for the same view. On each bind, the Row and its
 * ItemInfo are set as binding variables, the listeners are attached, and the bindings are executed
 * at once.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasRowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RowPresenterBuilder : ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {

    /**
     * Keyed by binding variable id; putExtra with an id already present replaces its value, and
     * every extra is set on each binding the presenter inflates.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property, so registering a second listener for the same child view
     * replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasRowBinding, View>, (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasRowBinding, View>, (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit>()

    private var mLifecycleOwner: LifecycleOwner? = null

    private var mOnBindingCreated: (ViewEllasRowBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRowBinding) -> Unit = {}

    /**
     * By default every Row is accepted.
     */
    private var mCanPresent: (ListFragment.Row<*>) -> Boolean = { true }

    /**
     * Both ids stay 0 unless set, and they are used only when setting the BR item or itemInfo id
     * fails.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasRowBinding) -> Unit): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasRowBinding) -> Unit): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is narrowed to RowPresenterBuilder, so chained calls keep the concrete
     * builder type.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo, Boolean) -> Unit): RowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasRowBinding, V>,
        callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit
    ): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasRowBinding, V>,
        callback: (ViewEllasRowBinding, ListFragment.Row<*>, ItemInfo) -> Unit
    ): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (ListFragment.Row<*>) -> Boolean): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<ListFragment.Row<*>, ViewEllasRowBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            /**
             * Callbacks, the owner and the filter are read here, so builder calls made after build
             * do not change them; extras are cloned, while the two listener maps are read-only
             * views over the builder's maps.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The static inflate(LayoutInflater, ViewGroup, boolean) of the generated binding
                // is found by reflection and called with a null receiver; false inflates against
                // the container for layout params without attaching to it.
                val binding = ViewEllasRowBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as ViewEllasRowBinding
                // With a lifecycle owner set, LiveData used in the layout's expressions, such as a
                // Row's items, is observed and refreshes the view.
                binding.setLifecycleOwner(lifecycleOwner)
                repeat(extras.size()) {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                onBindingCreated(binding)
                // Keeping the binding in the tag lets bind and unbind reach it without inflating
                // again.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${ListFragment.Row::class.java.simpleName},${ViewEllasRowBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for anything that is not a Row, so the adapter must only route
                // items that passed canPresent.
                item as ListFragment.Row<*>
                val binding = (view.getTag(R.id.tag_binding) as ViewEllasRowBinding)
                // Prefer the generated BR ids; fall back to the configured variable ids
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemId = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoId = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                binding.run {
                    // setVariable returns false when the layout declares no variable with that id.
                    // For example, if BR has no item field, or the layout does not use it, the row
                    // is set under itemVariableId, which is 0 by default.
                    if (itemId == null || !setVariable(itemId.getInt(null), item)) {
                        setVariable(itemVariableId, item)
                    }
                    if (itemInfoId == null || !setVariable(itemInfoId.getInt(null), itemInfo)) {
                        setVariable(itemInfoVariableId, itemInfo)
                    }
                }
                // The listeners are set again on every bind so they capture this bind's item and
                // itemInfo, replacing those from the view's previous item.
                itemClickListener?.run {
                    binding.root.setOnClickListener {
                        invoke(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener {
                        invoke(binding, item, itemInfo)
                        // Returning true marks the long click as handled, so no plain click
                        // follows.
                        true
                    }
                }
                onFocusChangeListener?.run {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                itemViewClickListeners.forEach {
                    // The property getter picks the child view out of the binding, and the
                    // listener goes on that view, not on the root.
                    it.key.get(binding)
                        .setOnClickListener { view ->
                            it.value(binding, item, itemInfo)
                        }
                }
                itemViewLongClickListeners.forEach {
                    it.key.get(binding)
                        .setOnLongClickListener { view ->
                            it.value(binding, item, itemInfo)
                            true
                        }
                }
                // The callback runs after the variables and listeners are in place, so it can
                // override either.
                onBindingBound(binding, item, itemInfo)
                // Executing pending bindings here applies the new variables at once, so a recycled
                // view does not show the previous row's data until the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbind callback runs; the listeners and variables set during bind stay
                // on the view until it is bound again.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasRowBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the custom filter only ever receives Row values.
                return item is ListFragment.Row<*> && canPresent.invoke(item)
            }
        }
    }
}

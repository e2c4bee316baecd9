/*
 * Collects callbacks, listeners, extras and binding variable ids through chained setters, then
 * build() turns them into an ItemPresenter that shows SearchFragment.ChannelsRow items with
 * FutureRowPresenterBinding. The presenter inflates the binding in onCreateView and stores it on
 * the root view under R.id.tag_binding. onBindView and onUnbindView read the binding back from
 * that tag, so onCreateView must have run for a view before either is called on it. Each bind sets
 * the row and its ItemInfo as binding variables, attaches click, long-click and focus listeners,
 * runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class ChannelsRowPresenterBuilder : ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
    /**
     * The create, bound and unbound callbacks default to no-ops, so build() works even when none
     * of them is set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}

    private var mOnBindingBound: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id. Calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * A null listener means nothing is attached to the root view for that event.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by a binding property that returns a child view. Setting the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every ChannelsRow is accepted.
     */
    private var mCanPresent: (SearchFragment.ChannelsRow) -> Boolean = { true }

    /**
     * These ids are used only when the generated BR field lookup fails, or when setVariable with
     * the BR id returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mOnBindingCreated = callback }
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mOnBindingBound = callback }
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mOnBindingUnBound = callback }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mLifecycleOwner = lifecycleOwner }
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mExtras.put(variableId, value) }
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mItemClickListener = callback }
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mItemLongClickListener = callback }
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): ChannelsRowPresenterBuilder {
        return apply { this.mOnFocusChangeListener = callback }
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mItemViewClickListeners[property] = callback }
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SearchFragment.ChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mItemViewLongClickListeners[property] = callback }
    }

    override fun canPresent(callback: (SearchFragment.ChannelsRow) -> Boolean): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.mCanPresent = callback }
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.itemVariableId = id }
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SearchFragment.ChannelsRow, FutureRowPresenterBinding> {
        return apply { this.itemInfoVariableId = id }
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras are cloned, so putExtra calls on the builder after build() do not reach
             * this presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's HashMap without copying it. Listeners added to
             * the builder after build() therefore still appear here; only this presenter is
             * prevented from changing them.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the static inflate(LayoutInflater, ViewGroup, boolean) method by
                // reflection. Boolean::class.java is the primitive boolean type, which matches
                // that signature. Passing false keeps the root view detached from the container.
                // getOrThrow rethrows any reflection failure.
                val binding = runCatching {
                    FutureRowPresenterBinding::class.java.run {
                        getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        ).apply { if (!isAccessible) isAccessible = true }
                    }.invoke(null, inflater, container, false)
                }.getOrThrow() as FutureRowPresenterBinding
                // The lifecycle owner may be null if setLifecycleOwner was never called.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not again on each bind.
                for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                onBindingCreated(binding)
                // This tag is the only link onBindView and onUnbindView have back to the binding.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${SearchFragment.ChannelsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast throws for any other type. canPresent is the check that matches items
                // to this presenter.
                item as SearchFragment.ChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids; fall back to the configured variable ids.
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns true only when the layout declares that variable. For
                // example, if BR has no "item" field, itemField is null, the expression is null,
                // and null != true sends the row to itemVariableId.
                if (itemField?.getInt(null)?.let { binding.setVariable(it, item) } != true) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } != true) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are attached again on every bind, with closures that capture the
                // current item. A recycled view therefore reports the item it now shows.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long press as handled.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                // Each property gives the child view to attach to, so each view gets one click
                // callback.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding)
                        .setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding)
                        .setOnLongClickListener {
                            entry.value(binding, item, itemInfo)
                            true
                        }
                }
                // The caller's callback runs after variables and listeners are set but before
                // executePendingBindings. Binding changes it makes are flushed in the same pass.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here. Listeners stay on the view until the next bind
                // replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the callback only ever gets a ChannelsRow. A null
                // item gives false.
                return item is SearchFragment.ChannelsRow && canPresent.invoke(item)
            }
        }
    }
}

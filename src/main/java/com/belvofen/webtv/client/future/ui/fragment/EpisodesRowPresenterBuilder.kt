/*
 * Collects callbacks, binding variables and a lifecycle owner through chained setters, then build
 * turns them into an ItemPresenter for HomeViewModel.EpisodesRow items shown with
 * FutureRowPresenterBinding. Each setter stores its argument in a builder field and returns the
 * builder. The presenter inflates a binding in onCreateView and keeps it as the root view's
 * R.id.tag_binding tag, which onBindView and onUnbindView read back. onBindView sets the row and
 * its ItemInfo as variables, attaches the stored listeners, runs the bound callback and then
 * flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodesRowPresenterBuilder :
    ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
    /**
     * Defaults to a no-op, so the three lifecycle callbacks can be called without null checks; the
     * click and focus listeners below are nullable instead and are only attached when set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (
        FutureRowPresenterBinding,
        HomeViewModel.EpisodesRow,
        ItemPresenter.ItemInfo
    ) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Binding variables keyed by variable id; calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    private var mItemClickListener: (
        (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit
    )? = null
    private var mItemLongClickListener: (
        (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit
    )? = null
    private var mOnFocusChangeListener: (
        (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit
    )? = null
    /**
     * Keyed by the binding property that returns a child view, so a second listener for the same
     * property replaces the first.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * Accepts every EpisodesRow unless a predicate is given through canPresent.
     */
    private var mCanPresent: (HomeViewModel.EpisodesRow) -> Boolean = { true }
    /**
     * Fallback variable ids, used by onBindView only when the generated ids for item and itemInfo
     * cannot be found or are not accepted by the binding; both stay 0 until set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface, which an override may do
     * because return types can narrow.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit): EpisodesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (HomeViewModel.EpisodesRow) -> Boolean): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.EpisodesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter holding the current field values; extras are cloned so
     * later putExtra calls do not reach presenters already built, but the two listener maps are
     * wrapped as unmodifiable views, so listeners added to the builder afterwards still show up in
     * them.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated: (FutureRowPresenterBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (
                FutureRowPresenterBinding,
                HomeViewModel.EpisodesRow,
                ItemInfo
            ) -> Unit = mOnBindingBound
            private val onBindingUnBound: (FutureRowPresenterBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener: (
                (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit
            )? = mItemClickListener
            private val itemLongClickListener: (
                (FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo) -> Unit
            )? = mItemLongClickListener
            private val onFocusChangeListener:
                    ((FutureRowPresenterBinding, HomeViewModel.EpisodesRow, ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            /**
             * Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection
             * with false, so the view is not attached to the container here; the lifecycle owner
             * and extras are set before onBindingCreated, so the callback sees a configured
             * binding.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding =
                    FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                    ).apply { isAccessible = true }
                        .invoke(
                            null, inflater, container, false
                        ) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                extras.forEach { key, value -> binding.setVariable(key, value) }
                onBindingCreated(binding)
                // The binding is stored as a tag because onBindView and onUnbindView receive only
                // the View and read the binding back from R.id.tag_binding.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String =
                "${this::class.java.simpleName}<${HomeViewModel.EpisodesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; canPresent is the check that keeps
                // other items from reaching this point.
                item as HomeViewModel.EpisodesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null; when brClass is null, the
                // safe call also yields null.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id, so the
                // configured itemVariableId is tried next; for example, a missing BR class gives a
                // null itemField and goes straight to the fallback.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)

                }
                // Listeners are attached on every bind with closures over this item, so a recycled
                // view reports the item of its latest bind; when the listener is null,
                // setOnClickListener is never called.
                itemClickListener?.also { listener ->
                    binding.root.setOnClickListener {
                        listener(
                            binding,
                            item,
                            itemInfo,
                        )
                    }
                }
                itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener {
                        listener(
                            binding,
                            item,
                            itemInfo,
                        )
                        // Returning true consumes the long press, so a plain click is not also
                        // delivered after it.
                        true
                    }
                }
                onFocusChangeListener?.also { listener ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(
                            binding,
                            item,
                            itemInfo,
                            hasFocus,
                        )
                    }
                }
                // property.get reads the child view from the binding, and each bind replaces that
                // view's click listener with one that closes over the current item.
                itemViewClickListeners
                    .forEach { (property, listener) ->
                        property.get(binding).setOnClickListener {
                            listener(
                                binding,
                                item,
                                itemInfo
                            )
                        }
                    }
                itemViewLongClickListeners
                    .forEach { (property, listener) ->
                        property.get(binding).setOnLongClickListener {
                            listener(
                                binding,
                                item,
                                itemInfo
                            )
                            true
                        }
                    }
                // Runs after the variables and listeners are set, so the callback can read or
                // override them; executePendingBindings then applies the variable changes at once
                // instead of on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; listeners and variables set during binding stay on
                // the view until the next bind.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            /**
             * The type check comes first, so the predicate only ever receives an EpisodesRow, and
             * a null item returns false.
             */
            override fun canPresent(item: Any?): Boolean =
                item is HomeViewModel.EpisodesRow && canPresent.invoke(item)
        }
    }
}

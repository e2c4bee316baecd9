/*
 * Collects callbacks, data-binding variable ids and extras for promo rows through chained setters,
 * then build() turns them into an ItemPresenter. That presenter inflates FutureRowPromosBinding
 * through reflection, applies the lifecycle owner and extras, and stores the binding in the root
 * view's tag so that onBindView and onUnbindView can find it again. Binding a row sets the row and
 * its info, wires click, long-click and focus listeners on the root and on chosen child views,
 * then runs the bound callback and flushes pending bindings. build() reads the builder's current
 * state, so setters should be called before it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class PromosPresenterBuilder : ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {

    /**
     * Assigned to every binding inflated in onCreateView; null leaves bindings with no lifecycle
     * owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Fallback ids that onBindView uses when the BR class has no matching field or the binding
     * rejects that id; both stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Attached to the row root on each bind; while null, the root's click listener is not touched.
     */
    private var mItemClickListener: ((FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * No-op defaults let build() work without these callbacks being set.
     */
    private var mOnBindingCreated: (FutureRowPromosBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPromosBinding) -> Unit = {}

    /**
     * Keyed by binding property, so registering the same property twice keeps only the later
     * callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPromosBinding, View>, (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPromosBinding, View>, (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every PromosRow is accepted.
     */
    private var mCanPresent: (HomeViewModel.PromosRow) -> Boolean = { true }

    /**
     * Pairs of variable id and value, pushed into each binding once at creation rather than on
     * each bind; putting the same id again replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()


    /**
     * Each setter replaces the earlier callback instead of adding to it, and returns the builder
     * for chaining.
     */
    override fun onBindingCreated(callback: (FutureRowPromosBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPromosBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * This setter returns the concrete builder type, which an override may do because it is a
     * subtype of the declared return type.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo, Boolean) -> Unit): PromosPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype fits a map
     * keyed by View properties.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPromosBinding, V>, callback: (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemViewClickListeners += property to callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPromosBinding, V>, callback: (FutureRowPromosBinding, HomeViewModel.PromosRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mItemViewLongClickListeners += property to callback
        return this
    }

    override fun canPresent(callback: (HomeViewModel.PromosRow) -> Boolean): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.PromosRow, FutureRowPromosBinding> {
        itemInfoVariableId = id
        return this
    }


    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning means later putExtra calls on the builder do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only views over the builder's maps, not copies, so listeners
             * registered after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) with
                // attachToRoot false, so the container supplies layout params without the view
                // being added to it.
                val binding = FutureRowPromosBinding::class
                    .java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as FutureRowPromosBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view and are not reapplied when a recycled
                // view is bound again.
                for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                onBindingCreated(binding)
                val root = binding.root
                // onBindView and onUnbindView read the binding back from this tag, so they work
                // only on views created here.
                root.setTag(R.id.tag_binding, binding)
                return root
            }

            /**
             * Reports the item and binding type names this presenter handles.
             */
            override fun toString(): String {
                return "${javaClass.simpleName}<${HomeViewModel.PromosRow::class.java.simpleName},${FutureRowPromosBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast narrows item for the rest of the method; an item that is not a
                // PromosRow throws ClassCastException here.
                item as HomeViewModel.PromosRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPromosBinding
                // Prefer the generated BR ids when present, otherwise fall back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id. For
                // example, if BR.item exists and the layout declares it, itemVariableId is never
                // used.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) binding.setVariable(itemVariableId, item)
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are reattached on every bind, so their lambdas capture the row now
                // shown rather than one bound earlier to a recycled view.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                // Each key reads its child view from this binding before the listener is set on
                // it.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are in place, so the callback can see or
                // replace them.
                onBindingBound(binding, item, itemInfo)
                // Applies the binding expressions now instead of on the next frame, so the view
                // never shows a frame with the previous row's data.
                binding.executePendingBindings()
            }

            /**
             * Only the callback runs; the variables and listeners set during bind stay on the
             * view.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPromosBinding
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user predicate only receives PromosRow
                // values, and null yields false.
                return item is HomeViewModel.PromosRow && canPresent.invoke(item)
            }
        }
    }
}

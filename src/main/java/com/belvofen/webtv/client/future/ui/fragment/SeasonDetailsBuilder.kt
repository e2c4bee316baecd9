/*
 * Builds an ItemPresenter that inflates and fills the season-details row layout for
 * SeasonDetailsViewModel.DetailsRow items. Callers chain the setters to record callbacks,
 * listeners, extra binding variables and variable ids, then call build(), which copies that setup
 * into an anonymous presenter. The presenter inflates a binding in onCreateView and stores it on
 * the root view under R.id.tag_binding. onBindView and onUnbindView read it back from that tag, so
 * every view must come from onCreateView before it is bound. Binding sets the row and its ItemInfo
 * on the layout, wires listeners, runs the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class SeasonDetailsBuilder : ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {

    /**
     * The three lifecycle callbacks default to no-ops, so the presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated: (ViewFutureSeasonDetailsBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSeasonDetailsBinding) -> Unit = {}
    /**
     * Keys are binding variable ids; every pair is set on each newly inflated binding in
     * onCreateView.
     */
    private val mExtras : SparseArray<Any?> = SparseArray()

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mItemClickListener: ((ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keys are binding properties that read a child view, so one handler can be attached per child
     * view; setting the same property again replaces the earlier handler.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureSeasonDetailsBinding, View>, (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureSeasonDetailsBinding, View>, (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    /**
     * Accepts every row unless canPresent() installs a filter.
     */
    private var mCanPresent: (SeasonDetailsViewModel.DetailsRow) -> Boolean = { true }
    /**
     * Both ids stay 0 until their setters are called; they are used only when the generated BR
     * field is missing or rejected by the layout.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureSeasonDetailsBinding) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSeasonDetailsBinding) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which Kotlin allows as a covariant override.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): SeasonDetailsBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSeasonDetailsBinding, V>, callback: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSeasonDetailsBinding, V>, callback: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SeasonDetailsViewModel.DetailsRow) -> Boolean): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each field of the returned presenter is read from the builder at this moment, so later
     * setter calls on the builder do not change the callbacks, lifecycle owner or canPresent
     * filter of presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated: (ViewFutureSeasonDetailsBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewFutureSeasonDetailsBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * SparseArray.clone makes a shallow copy, so putExtra calls made after build() do not
             * reach this presenter, but the values themselves are shared.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: ((ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: ((ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap wraps the builder's own map rather than copying it, so
             * view listeners registered on the builder after build() are still seen here.
             */
            private val itemViewClickListeners: Map<KProperty1<ViewFutureSeasonDetailsBinding, View>, (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureSeasonDetailsBinding, View>, (ViewFutureSeasonDetailsBinding, SeasonDetailsViewModel.DetailsRow, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (SeasonDetailsViewModel.DetailsRow) -> Boolean = mCanPresent

            /**
             * Called once per new row view; it prepares the binding that onBindView later reuses
             * each time the view is recycled.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Generated bindings expose a static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = ViewFutureSeasonDetailsBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .let { if (!it.isAccessible) it.isAccessible = true ; it }
                    .invoke(null, inflater, container, false) as ViewFutureSeasonDetailsBinding
                // Setting the lifecycle owner lets LiveData expressions in the layout update
                // themselves; a null owner leaves them without one.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied in key order; if the layout does not declare a variable id,
                // setVariable simply ignores it.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The binding is tagged on its root so the bind and unbind calls, which receive
                // only the View, can recover it.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                // Reports the presenter's class name together with its item and binding type
                // names.
                return "${this.javaClass.simpleName}<${SeasonDetailsViewModel.DetailsRow::class.java.simpleName},${ViewFutureSeasonDetailsBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws for any other item type; canPresent checks the type first, so
                // only DetailsRow items should get here.
                item as SeasonDetailsViewModel.DetailsRow
                val binding: ViewFutureSeasonDetailsBinding = view.getTag(R.id.tag_binding) as ViewFutureSeasonDetailsBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val brItem = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id, so for
                // example a layout without an item variable causes a second try with
                // itemVariableId.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // The root listener is replaced on every bind, so a recycled view's click captures
                // the current item and ItemInfo rather than an earlier one.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener { itemClickListener.invoke(binding, item, itemInfo) }
                }

                if (itemLongClickListener != null) {
                    // The lambda returns true so the long press is consumed and no ordinary click
                    // follows it.
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        true
                    }
                }

                // onFocusChangeListener is a val of this object, so the null check smart-casts it
                // for the lambda below.
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }

                // Each key reads its child view from the binding, and that view's click handler
                // receives the whole binding, the row and its ItemInfo.
                for (button in itemViewClickListeners) {
                    button.key.get(binding).setOnClickListener { button.value(binding, item, itemInfo) }
                }

                for (button in itemViewLongClickListeners) {
                    button.key.get(binding).setOnLongClickListener {
                        button.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so the callback can replace any
                // listener or value set above.
                onBindingBound(binding, item, itemInfo)

                // Applies the new variable values now instead of waiting for the next frame, so
                // the row shows its data as soon as it is laid out.
                binding.executePendingBindings()
            }

            /**
             * Only the unbound callback runs; the listeners and variables set in onBindView stay
             * on the view until its next bind.
             */
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSeasonDetailsBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the stored filter only ever receives DetailsRow
                // items, and null or any other type returns false.
                return item is SeasonDetailsViewModel.DetailsRow && canPresent.invoke(item)
            }

        }
    }


}

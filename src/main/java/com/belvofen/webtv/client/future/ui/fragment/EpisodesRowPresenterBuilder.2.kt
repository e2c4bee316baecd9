/*
 * Collects callbacks, binding variable ids, extras and a presentation filter for episode rows,
 * then build() turns them into an ItemPresenter that inflates and binds FutureRowPresenterBinding
 * views. Each setter stores one value and returns the builder so calls can chain, and a later call
 * for the same slot replaces the earlier value. build() copies the callback references and clones
 * the extras, but it only wraps the two per-view listener maps, so per-view listeners added to the
 * builder afterwards still reach presenters built earlier. At runtime onCreateView inflates the
 * binding and stores it as a view tag, and onBindView and onUnbindView read that tag back.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

internal class EpisodesRowPresenterBuilder : ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {

    /**
     * Fallback variable ids, used in onBindView only when the BR lookup finds no matching field or
     * setVariable rejects the id; both stay 0 unless set.
     */
    private var itemInfoVariableId: Int = 0
    private var itemVariableId: Int = 0

    /**
     * The lifecycle callbacks default to no-ops, so build() works even if none are registered.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding).() -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit) = { _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding.() -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by variable id; putting the same id twice keeps only the last value, and every binding
     * created by the built presenter receives these values.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    /**
     * A null listener means onBindView attaches no handler of that kind to the root view.
     */
    private var mItemClickListener: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * One callback per binding property; registering the same property again overwrites the
     * earlier callback.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)> = hashMapOf()
    private val mItemViewLongClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)> = hashMapOf()
    /**
     * The default accepts every EpisodesRow, so by default only the type check in the built
     * presenter filters items.
     */
    private var mCanPresent: (SeasonDetailsViewModel.EpisodesRow.() -> Boolean) = { true }


    override fun onBindingCreated(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: FutureRowPresenterBinding.() -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit): EpisodesRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View?> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        // The cast only widens the key's static type so that properties of any View subtype share
        // one map.
        mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun <V : View?> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback
        return this
    }

    override fun canPresent(callback: SeasonDetailsViewModel.EpisodesRow.() -> Boolean): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }


    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }


    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SeasonDetailsViewModel.EpisodesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {

        return object : ItemPresenter() {

            private val onBindingCreated: (FutureRowPresenterBinding).() -> Unit = mOnBindingCreated
            private val onBindingBound: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit) = mOnBindingBound
            private val onBindingUnBound: FutureRowPresenterBinding.() -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner

            /**
             * Cloned so that putExtra calls made after build() do not change this presenter's
             * extras.
             */
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener

            /**
             * unmodifiableMap is a read-only view backed by the builder's map, not a copy.
             */
            private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding.(SeasonDetailsViewModel.EpisodesRow, ItemPresenter.ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (SeasonDetailsViewModel.EpisodesRow.() -> Boolean) = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val clazz = FutureRowPresenterBinding::class.java
                // Finds the static inflate(LayoutInflater, ViewGroup, boolean) method on the
                // binding class; false means the view is not attached to container here.
                val inflate = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                if (!inflate.isAccessible) inflate.isAccessible = true
                // The receiver is null because inflate is static.
                val binding = inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // Gives LiveData expressions in the layout a lifecycle to observe.
                binding.lifecycleOwner = lifecycleOwner
                // SparseArray keeps keys sorted, so extras are applied in ascending variable-id
                // order.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                // Runs after the extras are set, so the callback already sees them on the binding.
                binding.onBindingCreated()

                return binding.root.apply {
                    // The binding is stored on the root view so onBindView and onUnbindView can
                    // retrieve it without inflating again.
                    setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Produces the anonymous class name followed by the item and binding type names, for
             * example "<EpisodesRow,FutureRowPresenterBinding>" appended to that class name.
             */
            override fun toString(): String {
                return "${this.javaClass.simpleName}<${SeasonDetailsViewModel.EpisodesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            @Suppress("UNCHECKED_CAST") override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast throws for any other type, so callers must check canPresent before
                // binding.
                val castedItem = item as SeasonDetailsViewModel.EpisodesRow
                val itemBinding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val brClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

                // getDeclaredField throws when the field is missing; runCatching turns that into
                // null, and a null brClass also yields null.
                val itemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. If
                // BR has an item field and the layout uses it, the fallback is skipped; otherwise
                // itemVariableId is tried instead.
                if (itemField == null || !itemBinding.setVariable(itemField.getInt(null), castedItem)) {
                    itemBinding.setVariable(itemVariableId, castedItem)
                }

                // The same two-step lookup as for the item, applied to itemInfo.
                if (itemInfoField == null || !itemBinding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    itemBinding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind because a view may be reused for another
                // row, and each lambda captures the item and itemInfo bound this time.
                itemClickListener?.let { listener -> itemBinding.root.setOnClickListener { itemBinding.listener(castedItem, itemInfo) } }
                // Returning true marks the long click as consumed.
                itemLongClickListener?.let { listener -> itemBinding.root.setOnLongClickListener { itemBinding.listener(castedItem, itemInfo); true } }
                // The focus callback receives the current focus state along with the bound item.
                onFocusChangeListener?.let { listener -> itemBinding.root.setOnFocusChangeListener { _, hasFocus -> itemBinding.listener(castedItem, itemInfo, hasFocus) } }
                // property.get reads the child view from this binding, so each registered child
                // gets its own handler for the current item.
                itemViewClickListeners.forEach { (property, action) ->
                    property.get(itemBinding).setOnClickListener { itemBinding.action(castedItem, itemInfo) }
                }
                // As with the root view, returning true consumes the long click on that child.
                itemViewLongClickListeners.forEach { (property, action) ->
                    property.get(itemBinding).setOnLongClickListener { itemBinding.action(castedItem, itemInfo); true }
                }

                // Runs after the variables and listeners are set, so the callback can read or
                // override them.
                itemBinding.onBindingBound(castedItem, itemInfo)
                // Applies the new variable values right away instead of on the next frame, so the
                // view shows this row before it is drawn.
                itemBinding.executePendingBindings()
            }

            /**
             * Only invokes the unbind callback; listeners set during binding remain attached until
             * the next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                (view.getTag(R.id.tag_binding) as FutureRowPresenterBinding).onBindingUnBound()
            }

            /**
             * The type check comes first, so the custom filter only ever receives an EpisodesRow;
             * any other item, including null, returns false.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is SeasonDetailsViewModel.EpisodesRow && canPresent.invoke(item)
            }
        }
    }
}

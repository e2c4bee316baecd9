/*
 * Builds a list-item presenter for favorite radio station rows that inflates a data-binding row
 * layout, pushes the row and its ItemInfo into it, and wires click, long-click and focus
 * callbacks. The builder methods store callbacks and settings in mutable fields and return the
 * builder so calls can be chained. build() reads those fields into an anonymous ItemPresenter.
 * That presenter inflates the binding in onCreateView and stores it on the root view under a tag.
 * onBindView and onUnbindView read the binding back from that tag, so every view they receive must
 * have come from onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class RadioStationsRowPresenterBuilder :
    ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {

    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        // A second put with the same variableId replaces the earlier value; every stored extra is
        // set on each newly created binding.
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, which still satisfies the interface through a covariant
     * return type.
     */
    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): RadioStationsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        // KProperty1 is covariant in its value type, so a property of any View subtype fits the
        // View-keyed map; registering the same property again replaces its callback.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: FavoritesViewModel.FavoriteRadioStationsRow) -> Boolean): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteRadioStationsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteRadioStationsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    private val mExtras: SparseArray<Any?> = SparseArray()

    /**
     * Used only as a fallback when the generated BR id cannot be found or the layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mItemClickListener:
            ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener:
            ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener:
            ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null

    private val mItemViewClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<FutureRowPresenterBinding, View>, ((binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteRadioStationsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()

    /**
     * By default every item that passes the type check in canPresent is accepted.
     */
    private var mCanPresent: (item: FavoritesViewModel.FavoriteRadioStationsRow) -> Boolean =
        { true }

    override fun build(): ItemPresenter = object : ItemPresenter() {

        // Each field is read once when build() runs, so later setter calls on the builder do not
        // change a presenter that is already built.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound

        private val lifecycleOwner = mLifecycleOwner

        // SparseArray.clone is a shallow copy, so later putExtra calls do not reach this
        // presenter.
        private val extras = mExtras.clone()

        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener

        private val onFocusChangeListener = mOnFocusChangeListener

        // These are read-only views over the builder's maps, not copies, so listeners registered
        // after build() still appear here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)

        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection; if no such method exists, getDeclaredMethod throws
            // NoSuchMethodException.
            val infate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )

            if (!infate.isAccessible) {
                infate.isAccessible = true
            }

            // The receiver is null because inflate is static; passing false leaves attaching the
            // root to the container's owner.
            val binding = infate
                .invoke(null, inflater, container, false) as FutureRowPresenterBinding

            // With a null owner, LiveData expressions in the layout are not observed.
            binding.lifecycleOwner = lifecycleOwner

            // Extras are applied once per created view, before onBindingCreated runs, so that
            // callback already sees them.
            repeat(extras.size()) { index -> binding.setVariable(extras.keyAt(index), extras.valueAt(index)) }

            onBindingCreated(binding)

            // The tag is how onBindView and onUnbindView later recover this binding from the
            // recycled root view.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // The cast throws ClassCastException for any other type; canPresent returns true only
            // for this row type.
            val typedItem = item as FavoritesViewModel.FavoriteRadioStationsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

            // Prefer the generated BR ids when present, otherwise fall back to the configured ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                .getOrNull()

            // runCatching turns a missing BR class or field into null; these lookups run again on
            // every bind.
            val itemField = runCatching {
                brClass?.getDeclaredField("item")
            }.getOrNull()

            val itemInfoField = runCatching {
                brClass?.getDeclaredField("itemInfo")
            }.getOrNull()

            // setVariable returns false when the layout has no variable with that id. For example,
            // if BR has an item field but this layout does not declare it, the false result sends
            // the row to itemVariableId instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem)) {
                binding.setVariable(itemVariableId, typedItem)
            }

            // Same fallback as for the item, using itemInfoVariableId when the BR id is missing or
            // rejected.
            if (itemInfoField == null || !binding.setVariable(
                    itemInfoField.getInt(null),
                    itemInfo
                )
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // The listener is set again on each bind, so a recycled view reports the current item
            // and itemInfo, not the ones from an earlier binding.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener(View.OnClickListener { listener(binding, typedItem, itemInfo) })
            }

            // Returning true marks the long press as consumed.
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener(
                    View.OnLongClickListener {
                        listener(binding, typedItem, itemInfo)
                        true
                    }
                )
            }

            // Focus changes are forwarded together with the bound item so the callback knows which
            // row gained or lost focus.
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> listener(binding, typedItem, itemInfo, hasFocus) }
            }

            // Each registered property is read from the binding to get its child view, which gets
            // a listener capturing the current item.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding)
                    .setOnClickListener(View.OnClickListener { entry.value(binding, typedItem, itemInfo) })
            }

            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(
                    View.OnLongClickListener {
                        entry.value(binding, typedItem, itemInfo)
                        true
                    }
                )
            }

            // Runs after variables and listeners are set, so this callback can override any of
            // them.
            onBindingBound(binding, typedItem, itemInfo)

            // Forces the layout to apply the new variables now rather than on the next frame, so a
            // recycled view does not briefly show the old row.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Reads the tagged binding so the unbind callback receives the same binding that
            // onCreateView made.
            onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        // The type check runs first, so the user predicate only ever receives a smart-cast
        // FavoriteRadioStationsRow.
        override fun canPresent(item: Any?): Boolean =
            item is FavoritesViewModel.FavoriteRadioStationsRow && canPresent.invoke(item)

        override fun toString(): String {
            // Yields the anonymous class name followed by the item and binding type names, which
            // helps tell presenters apart in logs.
            return "${this::class.java.simpleName}<${FavoritesViewModel.FavoriteRadioStationsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
        }
    }
}

/*
 * Holds the callbacks, extras and data-binding variable ids for a row presenter of
 * FavoritesViewModel.FavoriteChannelsRow items, and build() copies them into an anonymous
 * ItemPresenter. That presenter inflates FutureRowPresenterBinding in onCreateView and stores it
 * in the root view's tag. onBindView and onUnbindView read the binding back from that tag.
 * onBindView sets the item and item-info variables, wires the click, long-click and focus
 * listeners, then runs onBindingBound. Configure the builder before build(), because most values
 * are read only at that moment.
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
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class FavoritesTvChannelsRowPresenterBuilder :
    ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
    /**
     * The three lifecycle callbacks default to no-ops, so the presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data-binding variable id to a value; these pairs are applied once per inflated view,
     * not on every bind.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    /**
     * Keyed by binding property, so registering the same property twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every FavoriteChannelsRow is accepted.
     */
    private var mCanPresent: (FavoritesViewModel.FavoriteChannelsRow) -> Boolean = { true }
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Only used as a fallback when the generated BR field is missing or the layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    /**
     * Putting the same id again overwrites the earlier value.
     */
    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (FavoritesViewModel.FavoriteChannelsRow) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Callbacks and the lifecycle owner are read once here. The extras are cloned, so putExtra
     * calls made after build() do not reach this presenter.
     */
    override fun build() = object : ItemPresenter() {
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
            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection, hence the null receiver. Passing false leaves attaching the view to the
            // container to the caller.
            val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as FutureRowPresenterBinding
            binding.lifecycleOwner = lifecycleOwner
            // setVariable returns false for ids that the layout does not declare, and that result
            // is ignored, so unknown extras are skipped silently.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            // Runs after the lifecycle owner and extras are set, so the callback sees a fully
            // configured binding.
            onBindingCreated(binding)
            return binding.root.apply {
                // This tag is the only link from a recycled view back to its binding, and both
                // onBindView and onUnbindView cast it.
                setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String {
            return "${this.javaClass.simpleName}<${FavoritesViewModel.FavoriteChannelsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException if the item is not a FavoriteChannelsRow; canPresent is
            // meant to keep such items away.
            @Suppress("UNCHECKED_CAST") val dataItem = item as FavoritesViewModel.FavoriteChannelsRow
            @Suppress("UNCHECKED_CAST") val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            // Prefer the generated BR ids for item/itemInfo, falling back to the configured ids
            val brItemId = runCatching { Class.forName("com.belvofen.webtv.client.BR").run { getDeclaredField("item") } }.getOrNull()
            val brItemInfoId = runCatching { Class.forName("com.belvofen.webtv.client.BR").run { getDeclaredField("itemInfo") } }.getOrNull()
            // The check short-circuits. With no BR field it goes straight to the configured id.
            // With a BR field that the layout does not declare, setVariable returns false and the
            // configured id is tried next.
            if (brItemId == null || !binding.setVariable(brItemId.getInt(null), dataItem)) {
                binding.setVariable(itemVariableId, dataItem)
            }
            if (brItemInfoId == null || !binding.setVariable(brItemInfoId.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Listeners are reassigned on every bind, so a recycled view reports the item and
            // itemInfo it currently shows.
            itemClickListener?.run {
                binding.root.setOnClickListener { itemClickListener.invoke(binding, dataItem, itemInfo) }
            }
            itemLongClickListener?.run {
                binding.root.setOnLongClickListener {
                    itemLongClickListener.invoke(binding, dataItem, itemInfo)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
            onFocusChangeListener?.run {
                binding.root.setOnFocusChangeListener { _, hasFocus -> onFocusChangeListener.invoke(binding, dataItem, itemInfo, hasFocus) }
            }
            // k.get(binding) reads the child view through the binding property, and each one gets
            // its own click listener.
            itemViewClickListeners.forEach { (k, v) ->
                k.get(binding).setOnClickListener { v.invoke(binding, dataItem, itemInfo) }
            }
            itemViewLongClickListeners.forEach { (k, v) ->
                k.get(binding).setOnLongClickListener {
                    v.invoke(binding, dataItem, itemInfo)
                    true
                }
            }
            // Runs after variables and listeners are set but before executePendingBindings, so
            // variable changes it makes are applied in the same pass.
            onBindingBound(binding, dataItem, itemInfo)
            // Applies pending expressions immediately rather than on the next frame, so the row
            // shows the new item right away.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            val onBindingUnBound = onBindingUnBound
            @Suppress("UNCHECKED_CAST")
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            // Only the callback runs here; listeners and variables stay on the view until the next
            // bind replaces them.
            onBindingUnBound.invoke(binding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first, so the configured callback only ever receives
            // FavoriteChannelsRow items. With the default callback, every row is accepted.
            return item is FavoritesViewModel.FavoriteChannelsRow && canPresent.invoke(item)
        }
    }
}

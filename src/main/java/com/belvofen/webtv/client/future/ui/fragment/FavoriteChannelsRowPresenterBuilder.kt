/*
 * Builds a list-row presenter for favorite-channel rows: the builder methods store callbacks,
 * binding extras, variable ids and listeners in fields, and build() copies them into an anonymous
 * ItemPresenter. That presenter inflates a FutureRowPresenterBinding in onCreateView, applies the
 * lifecycle owner and extras, and keeps the binding in the root view's tag. onBindView reads the
 * binding back from that tag, sets the item and item-info variables, attaches listeners and runs
 * the bound callback. onUnbindView reads the same tag, so a view must come from onCreateView
 * before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Every setter returns this for chaining, and calling a setter again replaces the earlier value,
 * so the last call wins.
 */
class FavoriteChannelsRowPresenterBuilder : ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * These ids stay at 0 unless set, and onBindView uses them only when the BR lookup fails or
     * BR's id is rejected by the binding.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * The lifecycle callbacks default to no-ops, so build() works without any of them being set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    /**
     * Extras are keyed by binding variable id, so putting the same id twice keeps only the later
     * value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keys are binding properties that each return a child view, and registering the same property
     * twice replaces the earlier callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every row passes, and the presenter's own canPresent still checks the item's type
     * first.
     */
    private var mCanPresent: (FavoritesViewModel.FavoriteChannelsRow) -> Boolean = { true }

    override fun onBindingCreated
                (callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound
        (callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound
            (callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner
            (lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra
                (variableId: Int, value: Any?): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (
            FutureRowPresenterBinding,
            FavoritesViewModel.FavoriteChannelsRow,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (
            FutureRowPresenterBinding,
            FavoritesViewModel.FavoriteChannelsRow,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type, while the other setters return the interface type.
     */
    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteChannelsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): FavoriteChannelsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (
            FutureRowPresenterBinding,
            FavoritesViewModel.FavoriteChannelsRow,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (
            FutureRowPresenterBinding,
            FavoritesViewModel.FavoriteChannelsRow,
            ItemPresenter.ItemInfo
        ) -> Unit
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (FavoritesViewModel.FavoriteChannelsRow) -> Boolean): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteChannelsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call yields a separate presenter that reads the builder's state at that moment.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            override fun toString(): String {
                return javaClass.simpleName + "<" +
                        FavoritesViewModel.FavoriteChannelsRow::class.java.simpleName + "," +
                        FutureRowPresenterBinding::class.java.simpleName + ">"
            }

            /**
             * Callbacks, ids, owner and the canPresent predicate are captured here, so later
             * builder calls do not change an already built presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone gives this presenter its own key/value table, so later putExtra
             * calls on the builder are not seen here.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap wraps the builder's map rather than copying it, so
             * listeners registered after build() are still visible through it.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            /**
             * The inflate call passes false for attaching, so the returned root is not added to
             * container, which only supplies layout parameters.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding exposes a static inflate(LayoutInflater, ViewGroup, boolean)
                val inflateMethod = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // setAccessible is needed for Method.invoke to reach the method if it is not
                // public.
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                val binding =
                    inflateMethod.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, before any bind, so every bound row
                // starts with the same variables.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // The created callback runs after the lifecycle owner and extras are set and
                // before the tag is stored.
                onBindingCreated(binding)
                // The tag is the only link from a recycled view back to its binding, and
                // onBindView and onUnbindView both read it.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for anything else, so callers are expected to check canPresent
                // before binding.
                val t = item as FavoritesViewModel.FavoriteChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val breferenceClass = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val breference = runCatching { breferenceClass?.getDeclaredField("item") }.getOrNull()
                val biteminfo = runCatching { breferenceClass?.getDeclaredField("itemInfo") }.getOrNull()
                // The fallback runs when BR has no item field or when the binding's setVariable
                // returns false for that id; for example, with no BR class and
                // setItemVariableId(5), the row is set on variable 5.
                if (breference == null || !binding.setVariable(breference.getInt(null), t)) {
                    binding.setVariable(
                        itemVariableId,
                        t
                    )
                }
                // Same fallback for the item info: BR's itemInfo id first, then the id from
                // setItemInfoVariableId.
                if (biteminfo == null || !binding.setVariable(biteminfo.getInt(null), itemInfo)) {
                    binding.setVariable(
                        itemInfoVariableId,
                        itemInfo
                    )
                }
                // Listeners are re-created on every bind, so each closure reports the row and info
                // currently bound to this reused view.
                itemClickListener?.let {
                    binding.root.setOnClickListener { _ -> it(binding, t, itemInfo) }
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { _ ->
                        it(binding, t, itemInfo)
                        // Returning true consumes the long press, so no normal click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        it(binding, t, itemInfo, hasFocus)
                    }
                }
                // Each key reads a child view from the binding.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { _ ->
                        entry.value(binding, t, itemInfo)
                    }
                }
                // Each key property reads its child view from this binding, so each registered
                // child view gets its own long-click handler.
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener { _ ->
                        entry.value(binding, t, itemInfo)
                        true
                    }
                }
                // The bound callback runs after variables and listeners are in place and before
                // pending bindings run, so changes it makes appear in this frame.
                onBindingBound(binding, t, itemInfo)
                // executePendingBindings applies the new variables at once instead of on the next
                // frame, so a recycled row does not briefly show stale data.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Relies on the tag set in onCreateView, so the view must have come from this
                // presenter.
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user predicate only ever receives a
                // FavoriteChannelsRow.
                return item is FavoritesViewModel.FavoriteChannelsRow && canPresent.invoke(item)
            }
        }
    }
}

/*
 * Builds a list-row presenter that shows favourite-movie rows through a data-binding layout. The
 * fluent setters only store callbacks and settings in mutable fields, and build() copies them into
 * an anonymous ItemPresenter, so setters must run before build(). Callbacks, the lifecycle owner,
 * the predicate and the extras are captured when build() runs. The two per-view listener maps are
 * only wrapped in read-only views, so later builder calls still change them. Each presenter
 * inflates the binding in onCreateView, stores it in the root's tag, and reads it back in
 * onBindView and onUnbindView.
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
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class FavoritesMoviesRowPresenterBuilder :
    ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {

    /**
     * Runs once per inflated binding, after the lifecycle owner and extras are applied; the
     * default does nothing.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit =
        { }

    /**
     * Runs at the end of each bind, after listeners are attached and before pending bindings run.
     */
    private var mOnBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit =
        { }

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Layout variable id to value, applied to every new binding; a later putExtra with the same id
     * replaces the earlier value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    private var mItemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by binding property, so registering the same child view twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * Default accepts every row; the presenter's canPresent checks the type before calling this.
     */
    private var mCanPresent: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean =
        { true }

    /**
     * Both ids stay 0 unless set, and are used only when the generated BR fields are missing or
     * the layout rejects them.
     */
    private var itemVariableId = 0

    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one returns the concrete builder type, so chaining still
     * works.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit): FavoritesMoviesRowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        // The generic V is dropped here; the property is stored as one that yields View, which is
        // all onBindView needs.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit,
    ): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteMoviesRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call yields an independent presenter that holds the builder's values as they are now.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {

            private val onBindingCreated: (FutureRowPresenterBinding) -> Unit =
                mOnBindingCreated

            private val onBindingBound: (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemInfo) -> Unit =
                mOnBindingBound

            private val onBindingUnBound: (FutureRowPresenterBinding) -> Unit =
                mOnBindingUnBound

            private val lifecycleOwner: LifecycleOwner? =
                mLifecycleOwner

            // Cloned, so putExtra calls after build() do not reach this presenter.
            private val extras: SparseArray<Any> =
                mExtras.clone()

            private val itemClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
                this@FavoritesMoviesRowPresenterBuilder.mItemClickListener

            private val itemLongClickListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
                this@FavoritesMoviesRowPresenterBuilder.mItemLongClickListener

            private val onFocusChangeListener: ((FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
                this@FavoritesMoviesRowPresenterBuilder.mOnFocusChangeListener

            // These are live read-only views of the builder's HashMaps, not copies, so later
            // setOnItemViewClickListener calls still affect presenters already built.
            private val itemViewClickListeners:
                    Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners:
                    Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoritesViewModel.FavoriteMoviesRow, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent: (FavoritesViewModel.FavoriteMoviesRow) -> Boolean =
                mCanPresent

            override fun toString(): String =
                "${javaClass.simpleName}<${FavoritesViewModel.FavoriteMoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = FutureRowPresenterBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // Set before the extras and the creation callback, so LiveData in the layout can
                // observe from the first bind.
                binding.lifecycleOwner = lifecycleOwner
                // SparseArray is iterated by index; keys are variable ids and values can be null
                // if putExtra was given null.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs before the root is returned, when the binding has its extras but no item
                // yet.
                onBindingCreated(binding)
                return binding.root
                    .apply {
                        // onBindView and onUnbindView depend on this tag; a view not created here
                        // fails their cast.
                        setTag(R.id.tag_binding, binding)
                    }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Unchecked cast; callers are expected to route only items accepted by canPresent.
                val itemCasted = item as FavoritesViewModel.FavoriteMoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR.item / BR.itemInfo ids, fall back to the configured ones
                val bRClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Looked up again on every bind; a missing BR class or field gives null and
                // selects the fallback id.
                val itemField = runCatching { bRClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { bRClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id, which
                // also triggers the configured fallback id.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), itemCasted)) {
                    binding.setVariable(this@FavoritesMoviesRowPresenterBuilder.itemVariableId, itemCasted)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(this@FavoritesMoviesRowPresenterBuilder.itemInfoVariableId, itemInfo)
                }
                // Root listeners are attached only when a callback was configured; when one is
                // null, nothing is set or cleared.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, itemCasted, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, itemCasted, itemInfo)
                        true
                    }
                }
                // Passes hasFocus through so the callback can react to both gaining and losing
                // focus on the row.
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, itemCasted, itemInfo, hasFocus)
                    }
                }
                for ((property, listener) in itemViewClickListeners) {
                    // Reads the child view from the binding through the stored property, so each
                    // bind replaces the listener the previous item set.
                    property.get(binding).setOnClickListener {
                        listener(binding, itemCasted, itemInfo)
                    }
                }
                for ((property, listener) in itemViewLongClickListeners) {
                    property.get(binding).setOnLongClickListener {
                        listener(binding, itemCasted, itemInfo)
                        true
                    }
                }
                // Called after all listeners are in place, so the callback can override them for
                // this item.
                onBindingBound(binding, itemCasted, itemInfo)
                // Forces the new variables onto the views now instead of on the next frame, so
                // recycled rows do not show the previous item.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the binding is passed, because no item or ItemInfo is kept once the row is
                // unbound.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            // The type check comes first, so the stored predicate only ever sees a
            // FavoriteMoviesRow; null or other types give false.
            override fun canPresent(item: Any?): Boolean =
                item is FavoritesViewModel.FavoriteMoviesRow && canPresent.invoke(item)
        }
}

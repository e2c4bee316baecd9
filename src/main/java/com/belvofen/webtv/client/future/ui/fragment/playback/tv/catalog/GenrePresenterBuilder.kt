/*
 * Builds an item presenter for genre entries in the catalog list: chained setters collect
 * callbacks, listeners, data-binding extras and fallback variable ids, and build() copies them
 * into an ItemPresenter. That presenter inflates the genre binding by reflection, applies the
 * lifecycle owner and extras once per created view, and stores the binding in the root view's tag.
 * Each later bind reads the binding back from that tag, sets the item and item info variables,
 * attaches click, long-click, focus and per-child-view listeners, then runs the bound callback and
 * flushes pending bindings. Extras are cloned at build time, but the two child-view listener maps
 * are only wrapped, so later registrations on the builder still reach a built presenter.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class GenrePresenterBuilder :
    ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {

    /**
     * Defaults are no-ops, so build() works even if a callback was never set.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; calling putExtra twice with the same id keeps only the
     * last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? =
        null
    /**
     * Keyed by the binding property, so registering the same child view twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * The default accepts every Genre; canPresent still rejects anything that is not a Genre.
     */
    private var mCanPresent: (Genre) -> Boolean = { true }

    /**
     * These ids are used only when the BR item or itemInfo field cannot be found, or when
     * setVariable with that field's id returns false.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo, Boolean) -> Unit): GenrePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>,
        callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        // Any view subtype is stored as View because only
        // setOnClickListener is called on it.
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>,
        callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (Genre) -> Boolean): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call makes a new presenter holding the current builder state.
     */
    override fun build() = object : ItemPresenter() {
        private val onBindingCreated: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
            mOnBindingCreated
        private val onBindingBound: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit =
            mOnBindingBound
        private val onBindingUnBound: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
            mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // Cloned so that later putExtra calls on the builder do not change this presenter.
        private val extras: SparseArray<out Any?> = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // Collections.unmodifiableMap returns a read-only view of the builder's map, not a copy,
        // so listeners added to the builder after build() also apply here.
        private val itemViewClickListeners: Map<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: Map<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>, (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (Genre) -> Boolean = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with false,
            // so the new view is not added to container here.
            val binding = ViewFuturePlaybackCatalogGenreBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                )
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogGenreBinding
            binding.lifecycleOwner = lifecycleOwner
            // Runs once per inflated view, not on every bind; setVariable ignores variable ids
            // that the layout does not declare.
            for (index in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(index), extras.valueAt(index))
            }

            onBindingCreated(binding)
            // onBindView and onUnbindView get the binding back from this tag; without it, their
            // casts would fail.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            return "${this::class.java.simpleName}<${Genre::class.java.simpleName},${ViewFuturePlaybackCatalogGenreBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // A non-Genre item throws ClassCastException here.
            val typedItem = item as Genre
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding

            // This lookup runs on every bind; runCatching turns a missing class or field into
            // null, which leads to the fallback ids.
            val cls = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = kotlin.runCatching { cls?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = kotlin.runCatching { cls?.getDeclaredField("itemInfo") }.getOrNull()

            // Prefer BR.item / BR.itemInfo, fall back to the configured variable ids
            if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem)) {
                binding.setVariable(itemVariableId, typedItem)
            }
            // For example, if BR has no itemInfo field, itemInfoField is null and itemInfo goes to
            // itemInfoVariableId instead.
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Click Listener
            itemClickListener?.let { clickListener ->
                binding.root.setOnClickListener(
                    CatalogGenreClickListener(
                        clickListener as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                        binding,
                        typedItem,
                        itemInfo
                    )
                )
            }
            // Long Click
            itemLongClickListener?.let { longClickListener ->
                binding.root.setOnLongClickListener(
                    CatalogGenreLongClickListener(
                        longClickListener as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                        binding,
                        typedItem,
                        itemInfo
                    )
                )
            }
            // Focus Change
            onFocusChangeListener?.let { focusListener ->
                binding.root.setOnFocusChangeListener(
                    CatalogGenreFocusChangeListener(
                        focusListener as (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
                        binding,
                        typedItem,
                        itemInfo
                    )
                )
            }
            // Item View Click
            itemViewClickListeners.forEach { viewClickListener ->
                viewClickListener.key.get(binding).setOnClickListener(
                    EntryClickListener(
                        viewClickListener,
                        binding,
                        typedItem,
                        itemInfo
                    )
                )
            }
            // Item View Long Click
            itemViewLongClickListeners.forEach { viewLongClickListener ->
                viewLongClickListener.key.get(binding).setOnLongClickListener(
                    EntryLongClickListener(
                        viewLongClickListener,
                        binding,
                        typedItem,
                        itemInfo
                    )
                )
            }

            // Runs after all listeners are attached, so this callback can replace them.
            // executePendingBindings applies the new variables right away instead of waiting for
            // the next frame.
            onBindingBound(binding, typedItem, itemInfo)
            binding.executePendingBindings()
        }

        // Listeners are not cleared here; the next onBindView on this view replaces them.
        override fun onUnbindView(view: View) {
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // A null or non-Genre item returns false without calling the user predicate.
            return item is Genre && canPresent.invoke(item)
        }
    }
}

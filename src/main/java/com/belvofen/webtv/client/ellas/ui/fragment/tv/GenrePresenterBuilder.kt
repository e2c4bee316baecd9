/*
 * Builds the item presenter for Genre rows. Chained setters collect callbacks, data-binding
 * extras, a lifecycle owner and fallback variable ids, and a later call to the same setter
 * replaces the earlier value. build() captures that state in a new ItemPresenter. The presenter
 * inflates the genre layout once per view and keeps the binding in a view tag. On each bind it
 * sets the Genre and its ItemInfo and rewires click, long-click and focus handlers. onCreateView
 * must run on a view before onBindView or onUnbindView, because both read the binding back from
 * that tag.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class GenrePresenterBuilder :
        ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> {
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogGenreBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id. A second putExtra with the same id overwrites the first,
     * because SparseArray.put replaces the value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((@ParameterName("binding") ViewFuturePlaybackCatalogGenreBinding, @ParameterName("item") Genre, @ParameterName(
                "itemInfo") ItemPresenter.ItemInfo, @ParameterName("focused") Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners:
            MutableMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>,
                    (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
            MutableMap<KProperty1<ViewFuturePlaybackCatalogGenreBinding, View>,
                    (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every Genre is accepted. Items of other types are rejected in the presenter
     * before this runs.
     */
    private var mCanPresent: (Genre) -> Boolean =
        { true }
    /**
     * Used only when the BR field lookup in onBindView fails or setVariable reports the variable
     * as unknown.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { this.mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { this.mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogGenreBinding) -> Unit):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { this.mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { this.mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { this.mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (@ParameterName("binding") ViewFuturePlaybackCatalogGenreBinding, @ParameterName("item") Genre, @ParameterName(
                "itemInfo") ItemPresenter.ItemInfo, @ParameterName("focused") Boolean) -> Unit):
            GenrePresenterBuilder =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>,
        callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { mItemViewClickListeners[property] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogGenreBinding, V>,
        callback: (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { mItemViewLongClickListeners[property] = callback }

    override fun canPresent(callback: (Genre) -> Boolean):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.Builder<Genre, ViewFuturePlaybackCatalogGenreBinding> =
        apply { itemInfoVariableId = id }

    /**
     * Each call creates a separate presenter holding the builder's values as they are at that
     * moment.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Cloned, so putExtra calls made after build do not reach this presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap returns a read-only view over the builder's own map, so child-view
        // listeners registered after build still take effect here.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
        ): View {
            // Passing false leaves attaching the root to the container to the caller.
            val binding = ViewFuturePlaybackCatalogGenreBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once, when the view is created, not on every bind.
            extras.forEach { key, value ->
                binding.setVariable(key, value)
            }
            onBindingCreated.invoke(binding)
            return binding.root.apply {
                // The tag is how onBindView and onUnbindView recover the binding. A view not
                // created here has no such tag, and the cast fails.
                setTag(R.id.tag_binding, binding)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            val genre = item as Genre
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
            // The BR class is looked up by name on every bind. If it or a field is missing,
            // runCatching yields null and the configured ids are used instead.
            val clsBR =
                runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemField = runCatching { clsBR?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { clsBR?.getDeclaredField("itemInfo") }.getOrNull()

            // Prefer the generated BR ids, fall back to the configured variable ids
            if (itemField?.getInt(null)?.let { binding.setVariable(it, genre) } != true) {
                // setVariable returns true only when the layout declares that id. If BR.item
                // exists but the layout lacks it, the result is false and itemVariableId is tried.
                // The same happens when the result is null.
                binding.setVariable(itemVariableId, genre)
            }
            if (itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } != true) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            // Handlers are set on every bind so that they close over the genre and itemInfo
            // currently shown in a recycled view.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener(binding, genre, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, genre, itemInfo)
                    // Returning true marks the long press as handled, so no click is delivered
                    // after it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener(binding, genre, itemInfo, hasFocus)
                }
            }
            // Each entry reads its child view from the binding through the property, and its
            // handler is replaced on every bind.
            itemViewClickListeners.forEach { config ->
                config.key.get(binding)
                    .setOnClickListener { config.value(binding, genre, itemInfo) }
            }
            itemViewLongClickListeners.forEach { config ->
                config.key.get(binding).setOnLongClickListener {
                    config.value(binding, genre, itemInfo)
                    true
                }
            }
            // The caller's hook runs after the variables and listeners are set. Because it runs
            // before executePendingBindings, any changes it makes land in the same pass.
            onBindingBound.invoke(binding, genre, itemInfo)
            // Bindings are applied immediately rather than on the next frame, so a recycled row
            // does not briefly show the previous genre.
            binding.executePendingBindings()
        }

        @Suppress("UNCHECKED_CAST")
        override fun onUnbindView(view: View) {
            val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogGenreBinding
            onBindingUnBound(binding)
        }

        // The type check comes first, so the configured predicate only ever receives a Genre.
        override fun canPresent(item: Any?): Boolean = item is Genre && canPresent.invoke(item)

        override fun toString(): String {
            return "${this::class.java.simpleName}<${Genre::class.java.simpleName}," +
                    "${ViewFuturePlaybackCatalogGenreBinding::class.java.simpleName}>"
        }
    }
}

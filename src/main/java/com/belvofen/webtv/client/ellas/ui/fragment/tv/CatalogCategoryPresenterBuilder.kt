/*
 * Builds a list item presenter that shows CatalogCategory items through the
 * ViewFuturePlaybackCatalogCatalogCategoryBinding data binding. Callers chain the setter methods
 * to record callbacks, listeners, extras and variable ids in the builder's fields, then call
 * build(). build() hands them to an anonymous ItemPresenter. That presenter inflates the binding
 * by reflection in onCreateView and stores it as a tag on the root view. onBindView and
 * onUnbindView read that tag back, so onCreateView must have run on a view before either of them
 * is called.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CatalogCategoryPresenterBuilder :
    ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {

    /**
     * The lifecycle callbacks default to no-ops, so the built presenter can call them without null
     * checks, unlike the nullable listeners below.
     */
    private var mOnBindingCreated: ((ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit) =
        {}
    private var mOnBindingBound: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit) =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps a data binding variable id to a value. Each entry is pushed into every binding created
     * in onCreateView. Putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view. Registering the same property again
     * replaces its earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)>()
    /**
     * By default every CatalogCategory is accepted.
     */
    private var mCanPresent: ((CatalogCategory) -> Boolean) = { true }
    /**
     * Both ids start at 0 and are only used as fallbacks in onBindView, when the BR field lookup
     * fails or setVariable with the BR id returns false.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Every setter returns this builder through apply so calls can be chained, and a repeated call
     * overwrites the earlier value.
     */
    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit) =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit) =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit) =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit) =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit) =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit
    ) =
        apply {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit
    ) =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (CatalogCategory) -> Boolean) = apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    /**
     * Callbacks and the lifecycle owner are read from the builder once, when the presenter is
     * built. Later builder calls that replace them do not reach a presenter that was already
     * built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so putExtra calls made on the builder after build() do not change the extras
             * this presenter applies.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it. Listeners added to the
             * builder after build() still appear here; the wrapper only blocks writes through this
             * reference.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection. It is invoked with a null receiver and attachToParent false, so the
                // returned root is not added to container.
                val method = ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .apply { if (!isAccessible) isAccessible = true }
                val binding =
                    method.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // May be null when setLifecycleOwner was never called or was passed null.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on every bind, so they should hold
                // values that stay the same across items.
                extras.let { v ->
                    for (i in 0 until v.size()) {
                        binding.setVariable(v.keyAt(i), v.valueAt(i))
                    }
                }
                onBindingCreated(binding)
                // The tag lets onBindView and onUnbindView recover the same binding from the
                // recycled view without inflating again.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            /**
             * Names the presenter together with its item and binding types, so a log line shows
             * which presenter is meant.
             */
            override fun toString(): String {
                return "${this::class.java.simpleName}<${CatalogCategory::class.java.simpleName},${ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java.simpleName}>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other item type. After this line item is
                // smart-cast, so callers are expected to check canPresent first.
                item as CatalogCategory
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Prefer the generated BR ids when available, otherwise fall back to the configured ones
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                var isItemSet = false
                if (itemField != null) {
                    val itemFieldValue = itemField.getInt(null)
                    // setVariable returns false when the layout declares no variable with that id,
                    // which sends control to the fallback below.
                    isItemSet = binding.setVariable(itemFieldValue, item)
                }
                if (!isItemSet) {
                    // The return value of the fallback is ignored, so an unknown itemVariableId,
                    // including the default 0, fails silently.
                    binding.setVariable(itemVariableId, item)
                }
                var isItemInfoSet = false
                if (itemInfoField != null) {
                    val infoFieldValue = itemInfoField.getInt(null)
                    isItemInfoSet = binding.setVariable(infoFieldValue, itemInfo)
                }
                if (!isItemInfoSet) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // A new wrapper is built on every bind, carrying this bind's item and itemInfo,
                // because the same recycled root is bound to different items over time.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        ChannelClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        ChannelLongClickListener(
                            it,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener =
                        ChannelFocusChangeListener(it, binding, item, itemInfo)
                }

                for (entry in itemViewClickListeners.entries) {
                    // entry.key.get(binding) reads the child view from the binding. The whole map
                    // entry is handed to the wrapper rather than only its callback.
                    entry.key.get(binding).setOnClickListener(
                        EntryClickListener(
                            entry,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }
                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener(
                        EntryLongClickListener(
                            entry,
                            binding,
                            item,
                            itemInfo
                        )
                    )
                }

                // The bound callback runs before executePendingBindings, so variables it sets are
                // applied in the same immediate flush instead of on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            @Suppress("UNCHECKED_CAST")
            override fun onUnbindView(view: View) {
                // Relies on the tag set in onCreateView. A view that was not created by this
                // presenter fails the cast.
                val binding =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured callback only ever receives a
                // CatalogCategory, and a null item returns false.
                return item is CatalogCategory && canPresent.invoke(item)
            }
        }
    }
}

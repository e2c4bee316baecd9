/*
 * Builds list-item presenters that inflate the catalog-category data-binding layout and bind a
 * CatalogCategory into it. The setters record callbacks, listeners, extras and variable ids on the
 * builder and return it for chaining. build() copies most of that state into an anonymous
 * ItemPresenter. That presenter creates the view in onCreateView, fills it in onBindView and
 * notifies the caller in onUnbindView. The binding object travels between these three calls as a
 * tag on the root view.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Each setter replaces any earlier value of the same kind, so only the last callback registered
 * for a slot is kept.
 */
class CatalogCategoryPresenterBuilder : ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by variable id; putExtra with an id already present overwrites
     * that entry.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view, so registering the same property
     * twice keeps only the second callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every CatalogCategory is accepted; the presenter's canPresent still rejects items
     * of any other type before this runs.
     */
    private var mCanPresent: (CatalogCategory) -> Boolean = { true }
    /**
     * These ids stay 0 unless set, and onBindView uses them only when the generated BR lookup
     * fails or is rejected.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type, but still hands back the
     * same instance for chaining.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo, Boolean) -> Unit): CatalogCategoryPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (CatalogCategory) -> Boolean): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter, so one builder can produce several presenters with
     * different settings between calls.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Callbacks and the lifecycle owner are captured now, so setter calls made after
             * build() do not reach this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The extras are cloned, so later putExtra calls on the builder leave this presenter's
             * extras unchanged.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap returns a read-only view over the builder's own HashMap, so
             * item-view listeners added after build() are still seen at bind time.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection, with false so the view is not attached to the container, which stays
                // the list's job.
                val binding = ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType!!
                    )
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                binding.lifecycleOwner = lifecycleOwner
                // SparseArray iterates keys in ascending order, so extras are applied to the
                // binding by increasing variable id.
                for (i in 0 until extras.size()) {
                    val variableId = extras.keyAt(i)
                    val value = extras.valueAt(i)
                    binding.setVariable(variableId, value)
                }
                onBindingCreated.invoke(binding)
                // The binding is stored on the root so onBindView and onUnbindView can get it back
                // from the recycled view without inflating again.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; callers are expected to have
                // checked canPresent first.
                item as CatalogCategory
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Prefer the generated BR ids; fall back to the configured ids when they are missing or not accepted
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id, which
                // triggers the fallback. For example, a BR.item the layout declares is accepted
                // and itemVariableId is never used.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    // Read through the outer builder at bind time, so a setItemVariableId call
                    // after build() still takes effect here.
                    binding.setVariable(this@CatalogCategoryPresenterBuilder.itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(this@CatalogCategoryPresenterBuilder.itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind so the lambdas capture the current item
                // and itemInfo rather than those of the view's previous item.
                itemClickListener?.let { listener -> binding.root.setOnClickListener { listener(binding, item, itemInfo) } }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no ordinary click is
                        // delivered afterwards.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                itemViewClickListeners.forEach { entry ->
                    val listener = entry.value
                    // The property reads the child view out of the binding, and the view's click
                    // handler is replaced on each bind.
                    entry.key.get(binding).setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    val listener = entry.value
                    entry.key.get(binding).setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                // Runs before executePendingBindings, so variables the callback sets are flushed
                // in the same pass.
                onBindingBound.invoke(binding, item, itemInfo)
                // Evaluates binding expressions right away instead of on the next frame, so the
                // view shows this item's data before it is measured.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Only the callback runs here; the click, long-click and focus listeners from the
                // last bind stay on the views until the next bind replaces them.
                onBindingUnBound.invoke(binding)
            }

            /**
             * The type check runs first, so the configured callback only ever receives a
             * CatalogCategory; an item of another type returns false without calling it.
             */
            override fun canPresent(item: Any?): Boolean = item is CatalogCategory && canPresent.invoke(item)

            /**
             * Appends the item type and binding type in angle brackets, for example
             * "<CatalogCategory,ViewFuturePlaybackCatalogCatalogCategoryBinding>", so presenters
             * can be told apart in logs.
             */
            override fun toString(): String = javaClass.simpleName + "<" + CatalogCategory::class.java.simpleName +
                    "," + ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java.simpleName + ">"
        }
    }

}

/*
 * Assembles a presenter that shows Category items through the
 * ViewFuturePlaybackCatalogCategoryBinding layout and hands it over as an ItemPresenter. Each
 * setter stores one callback or value on the builder and returns the builder for chaining; build()
 * then copies these into an anonymous presenter. That presenter inflates the binding in
 * onCreateView and stores it in the root view's tag. onBindView and onUnbindView read the binding
 * back from that tag, so onCreateView must have run on a view before either is called.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class CategoryPresenterBuilder : ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {

    /**
     * Fallback variable ids, used in onBindView only when the BR lookup finds no field or the
     * layout rejects that id; both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Values keyed by binding variable id, set on every newly inflated binding; putting the same
     * id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the child view, so registering a second callback
     * for the same property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Defaults do nothing, so a presenter built without these callbacks still works.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    /**
     * By default every Category is accepted; canPresent(callback) narrows this.
     */
    private var mCanPresent: (Category) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one returns the concrete builder type, so chained calls after
     * it can reach CategoryPresenterBuilder members.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Boolean) -> Unit): CategoryPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        // The view type V only types the property; it plays no part in the key.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Category) -> Boolean): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks and the lifecycle owner are captured here, so setting them again after build()
     * does not change an already built presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner

            /**
             * The SparseArray is cloned, so putExtra calls made after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap is a read-only view, not a copy, so listeners added to
             * the builder's maps after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val binding =
                    ViewFuturePlaybackCatalogCategoryBinding::class.java
                        .getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .apply { if (!isAccessible) isAccessible = true }
                        .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCategoryBinding
                // The lifecycle owner may be null, and it is passed through as is.
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied in ascending id order, which is the order SparseArray keeps
                // its keys in.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The binding is stored under R.id.tag_binding so that onBindView and onUnbindView
                // can find it from the view alone.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String =
                "${this::class.java.simpleName}<${Category::class.java.simpleName},${ViewFuturePlaybackCatalogCategoryBinding::class.java.simpleName}>"

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // This cast throws ClassCastException for any item that is not a Category;
                // canPresent below is what keeps such items away.
                val typedItem = item as Category
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding

                // Prefer the "item"/"itemInfo" ids from the generated BR class, falling back to the configured ids
                val clazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing BR class or missing field becomes null rather than an exception, and
                // these reflective lookups are repeated on every bind.
                val itemField = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout does not declare that id. For example,
                // if BR.item exists but the layout lacks it, the call returns false and the
                // configured itemVariableId is tried instead; if BR has no item field at all, the
                // fallback is used directly.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), typedItem))
                    // The fallback id is read from the builder at bind time rather than captured
                    // in build(), so a later setItemVariableId call affects this presenter.
                    binding.setVariable(this@CategoryPresenterBuilder.itemVariableId, typedItem)
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                    binding.setVariable(this@CategoryPresenterBuilder.itemInfoVariableId, itemInfo)

                // Listeners are reattached on every bind so that a recycled view reports the item
                // it currently shows, not the one it showed before.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, typedItem, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, typedItem, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, typedItem, itemInfo, hasFocus)
                    }
                }
                // The property reads the child view out of this binding, and each click reports
                // the whole item rather than just the view that was clicked.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, typedItem, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, typedItem, itemInfo)
                        true
                    }
                }
                // Runs after all listeners are attached and before the pending bindings are
                // flushed, so variables it changes are applied in the same pass.
                onBindingBound(binding, typedItem, itemInfo)

                // Applies the binding changes at once rather than waiting for the next frame, so
                // the recycled view does not briefly show the previous item's data.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding
                // Receives only the binding; the item and ItemInfo from the last bind are not
                // passed along.
                onBindingUnBound(binding)
            }

            /**
             * Null or any non-Category item returns false without invoking the callback, so the
             * cast in onBindView only ever sees a Category.
             */
            override fun canPresent(item: Any?): Boolean = item is Category && canPresent.invoke(item)
        }
    }
}

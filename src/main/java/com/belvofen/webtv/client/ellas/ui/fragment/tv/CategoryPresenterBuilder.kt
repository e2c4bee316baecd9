/*
 * Builds a list-item presenter that shows Category values through a data-binding layout. The
 * setter methods store callbacks, binding extras, a lifecycle owner and fallback variable ids in
 * mutable fields, and each returns the builder so calls can be chained. build() captures those
 * fields into an anonymous ItemPresenter. That presenter inflates the binding in onCreateView and
 * stores it on the root view. onBindView and onUnbindView then read the binding back from that
 * tag, so onCreateView must have produced a view before either of them receives it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Every setter overwrites its field, so for each callback kind only the last one registered before
 * build() is used.
 */
class CategoryPresenterBuilder : ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCategoryBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id. Putting the same id twice keeps only the last value, and
     * every view that build() later creates receives these values.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view. Registering the same property
     * again replaces its callback, so each child view has at most one click handler.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every Category is accepted. The presenter's own canPresent still rejects values
     * that are not Category before this predicate runs.
     */
    private var mCanPresent: (Category) -> Boolean = { true }
    /**
     * These stay 0 unless set. onBindView uses them only when the BR-based lookup finds no field
     * or setVariable rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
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

    override fun setOnItemClickListener(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is the concrete builder rather than the interface type, which is a covariant
     * override; chaining works the same way.
     */
    override fun setOnFocusChangeListener(callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): CategoryPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * V lets any View-typed property be passed in. It is stored under the wider View key type,
     * because only setOnClickListener is needed later.
     */
    override fun <V: View> setOnItemViewClickListener(
            property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
            callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V: View> setOnItemViewLongClickListener(
            property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>,
            callback: (binding: ViewFuturePlaybackCatalogCategoryBinding, item: Category, itemInfo: ItemPresenter.ItemInfo) -> Unit)
            : ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: Category) -> Boolean): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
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
     * Function fields are read once here, so setters called after build() do not change an already
     * built presenter, except through the two listener maps described below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning the SparseArray means a later putExtra on the builder does not reach this
             * presenter. The values themselves are shared.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's HashMap rather than copying it. Listeners added
             * to the builder after build() are therefore still visible here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val inflate = ViewFuturePlaybackCatalogCategoryBinding::class.java.getDeclaredMethod(
                        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // setAccessible lets the reflective invoke succeed even if the method is not
                // reachable through normal Java access.
                if (!inflate.isAccessible) inflate.isAccessible = true
                // Passing false for attachToParent leaves adding the view to its parent to the
                // caller. The container is still used to resolve layout params.
                val binding = inflate.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogCategoryBinding
                binding.setLifecycleOwner(lifecycleOwner)
                // Extras are applied before onBindingCreated runs, so that callback already sees
                // them and can override them.
                extras.forEach { i, obj -> binding.setVariable(i, obj) }

                onBindingCreated(binding)

                // The binding is stored as a tag because onBindView and onUnbindView retrieve it
                // by casting this tag. A view not created here would fail that cast.
                binding.root.apply { setTag(R.id.tag_binding, binding) }
                return binding.root
            }

            /**
             * Produces a diagnostic name made of the presenter class plus the item and binding
             * type names.
             */
            override fun toString(): String {
                return "${javaClass.simpleName}<${Category::class.java.simpleName},${ViewFuturePlaybackCatalogCategoryBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast throws ClassCastException for non-Category items. The canPresent
                // override below is what keeps such items away.
                item as Category
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding

                // Prefer the "item"/"itemInfo" ids from the generated BR class, falling back to the configured ids
                val brClass by lazy { kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull() }
                // The lazy delegates are local to this call, so the class and field lookups are
                // repeated on every bind. A missing class or field yields null instead of
                // throwing.
                val itemId by lazy { kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull() }
                val itemInfoId by lazy { kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull() }

                // If BR.item exists and the layout declares it, setVariable returns true and the
                // fallback is skipped. If the field is missing or setVariable returns false, the
                // item goes to itemVariableId instead. itemInfo is handled the same way.
                if(itemId == null || !binding.setVariable(itemId!!.getInt(null), item)) binding.setVariable(itemVariableId, item)
                if(itemInfoId == null || !binding.setVariable(itemInfoId!!.getInt(null), itemInfo)) binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on each bind, so a recycled view invokes them with the
                // item it currently shows.
                itemClickListener?.apply {
                    binding.root.setOnClickListener { this.invoke(binding, item, itemInfo) }
                }

                itemLongClickListener?.apply {
                    binding.root.setOnLongClickListener {
                        this.invoke(binding, item, itemInfo)
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        true
                    }
                }

                onFocusChangeListener?.apply {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> this.invoke(binding, item, itemInfo, hasFocus) }
                }

                // entry.key.get(binding) reads the child view from the binding, and the handler is
                // attached to that child.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // This runs after the variables and listeners are set, so the callback can inspect
                // or replace them.
                onBindingBound(binding, item, itemInfo)

                // This applies the variable changes immediately instead of on the next frame, so
                // the view shows the new item as soon as onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The local copy shadows the property of the same name, and the tagged binding
                // from onCreateView is passed to it.
                val onBindingUnBound = onBindingUnBound
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding)
            }

            /**
             * Null or non-Category values return false without calling the user predicate, so that
             * predicate only ever receives a Category.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is Category && canPresent.invoke(item)
            }
        }
    }
}

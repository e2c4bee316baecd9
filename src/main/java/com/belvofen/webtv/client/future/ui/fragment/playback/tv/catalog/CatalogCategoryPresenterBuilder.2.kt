/*
 * Builds an ItemPresenter that shows Category items in a catalog category layout, using chained
 * setters that store callbacks, listeners, extras and binding variable ids. build() copies them
 * into an anonymous presenter. That presenter inflates the binding in onCreateView, applies the
 * lifecycle owner and extras, and stores the binding as a tag on the root view. onBindView and
 * onUnbindView read the binding back from that tag, so they expect views created by onCreateView.
 * Setters must be called before build() to affect the presenter it returns.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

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

import kotlin.reflect.KProperty1

class CatalogCategoryPresenterBuilder : ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
    /**
     * The default callbacks do nothing, so build() works even when none of them are set.
     */
    private var mOnBindingCreated: ((ViewFuturePlaybackCatalogCategoryBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit) = { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewFuturePlaybackCatalogCategoryBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extras are keyed by binding variable id and are written into every newly inflated binding.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    /**
     * A null listener means no listener of that kind is attached during binding.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that exposes a child view, so registering the same property
     * again replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every Category.
     */
    private var mCanPresent: ((Category) -> Boolean) = { true }

    /**
     * Both ids stay 0 unless set, and they are used only when the BR lookup in onBindView fails or
     * the layout rejects that variable.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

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

    /**
     * SparseArray.put replaces any value already stored under the same id.
     */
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
     * This setter returns the concrete builder type, while the other setters return the interface
     * type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo, Boolean) -> Unit): CatalogCategoryPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>, callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogCategoryBinding, V>, callback: (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Category, ViewFuturePlaybackCatalogCategoryBinding> {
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
     * Each build() captures the builder's current values, so one builder can produce presenters
     * with different settings.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloning keeps putExtra calls made after build() out of this presenter's extras.
             */
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so click entries added
             * to the builder later are still visible here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresentCallback = mCanPresent

            @Suppress("UNCHECKED_CAST")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val clazz = ViewFuturePlaybackCatalogCategoryBinding::class.java
                // Calls the binding class's static inflate(inflater, container, false) through
                // reflection; false inflates against the container without attaching to it.
                // Accessibility is forced in case the method is not public.
                val binding = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).let {
                    if (!it.isAccessible) it.isAccessible = true
                    it.invoke(null, inflater, container, false)
                } as ViewFuturePlaybackCatalogCategoryBinding

                // The lifecycle owner may be null, in which case LiveData in the layout is not
                // observed.
                binding.lifecycleOwner = lifecycleOwner
                extras.let {
                    // Walks the extras by index, with keyAt and valueAt, and sets each value on
                    // the binding variable with that id.
                    repeat(it.size()) { index ->
                        binding.setVariable(it.keyAt(index), it.valueAt(index))
                    }
                }

                // Runs before the binding is tagged on the root view.
                onBindingCreated(binding)

                // The tag lets later bind and unbind calls find this binding without inflating
                // again.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${Category::class.java.simpleName},${ViewFuturePlaybackCatalogCategoryBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for anything other than a Category; canPresent is what
                // keeps other items away from this presenter.
                val model = item as Category

                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding
                // Prefer the generated BR ids, falling back to the configured variable ids
                val field =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR").getDeclaredField("item") }
                        .getOrNull()
                val fieldInfo =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR").getDeclaredField("itemInfo") }
                        .getOrNull()
                // setVariable returns false when the layout has no variable with that id. In that
                // case the configured id is tried; for example, with no BR.item and no
                // setItemVariableId call, id 0 is used.
                if (field == null || !binding.setVariable(field.getInt(null), model)) {
                    binding.setVariable(itemVariableId, model)
                }
                if (fieldInfo == null || !binding.setVariable(fieldInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reattached on every bind so a recycled view's callbacks capture
                // the current model and itemInfo.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, model, itemInfo) }
                }

                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, model, itemInfo)
                        // Returning true consumes the long press, so no ordinary click follows it.
                        true
                    }
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, model, itemInfo, hasFocus) }
                }

                // The property getter pulls the child view out of the binding, and the click
                // listener is attached to that view rather than to the root.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).apply { setOnClickListener { entry.value(binding, model, itemInfo) } }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).apply {
                        setOnLongClickListener {
                            entry.value(binding, model, itemInfo)
                            true
                        }
                    }
                }

                // Runs after the variables and listeners are set, so the callback sees a fully
                // prepared binding and can override any listener.
                onBindingBound(binding, model, itemInfo)

                // Applies the pending binding changes now rather than on the next frame, so the
                // view shows this item right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the binding from the tag set in onCreateView; a view without that tag
                // makes the cast throw.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCategoryBinding)
            }

            override fun canPresent(item: Any): Boolean {
                // The type check comes first, so the callback only ever receives a Category.
                return item is Category && canPresentCallback(item)
            }
        }
    }
}

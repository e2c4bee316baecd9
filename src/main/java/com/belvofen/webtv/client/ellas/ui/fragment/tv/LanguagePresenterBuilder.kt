/*
 * Builds item presenters that inflate, bind and wire up views for Language items in a catalog
 * list. Callers first chain the setter methods to store callbacks, extras and variable ids, then
 * call build(). build() captures the current settings into an anonymous ItemPresenter. That
 * presenter creates each view once in onCreateView and stores the binding in the root view's tag.
 * onBindView and onUnbindView read the binding back from that tag, so a view must pass through
 * onCreateView before it can be bound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * The suppression covers the unchecked casts of the reflective inflate result and the tag lookups.
 */
@Suppress("UNCHECKED_CAST")
class LanguagePresenterBuilder : ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
    /**
     * Both variable ids default to 0 and are used only when the reflective BR lookup in onBindView
     * fails or is rejected by the binding.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keys are data-binding variable ids. Values are applied to each binding once, at creation
     * rather than on every bind.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that returns the child view, so a second registration for the
     * same property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>, (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every Language, so the type check in the built presenter's canPresent is
     * then the only filter.
     */
    private var mCanPresent: (Language) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit): LanguagePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>, callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>, callback: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Language) -> Boolean): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * The clone is a shallow copy, so extras added to the builder after build() do not
             * reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * This is a read-only view backed by the builder's map, not a copy, so entries added
             * to the builder later are still visible here, unlike the cloned extras.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (Language) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
                val method = ViewFuturePlaybackCatalogLanguageBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                ).also {
                    // The generated inflate method is looked up reflectively, so access is forced
                    // on in case it cannot otherwise be invoked.
                    if (!it.isAccessible) {
                        it.isAccessible = true
                    }
                }
                // The receiver is null because inflate is static. Passing false leaves the view
                // unattached, so the container that called onCreateView decides where it goes.
                val binding = method.invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogLanguageBinding
                // A lifecycle owner lets LiveData-backed expressions in the layout update. When it
                // is null, those expressions do not observe changes.
                binding.lifecycleOwner = lifecycleOwner
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // The callback runs after the extras are set, so it sees a fully configured
                // binding.
                onBindingCreated.invoke(binding)
                return binding.root.apply {
                    // The tag is how onBindView and onUnbindView find this binding again for a
                    // recycled view.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${Language::class.java.simpleName},${ViewFuturePlaybackCatalogLanguageBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for anything but a Language, so callers are expected
                // to check canPresent before binding.
                item as Language
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding
                // Prefer the generated BR ids, falling back to the configured variable ids
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If BR or the field is missing, runCatching yields null. For example, with no
                // "item" field, itemField is null and the item is set under itemVariableId
                // instead.
                val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id,
                // which also sends the value to the configured fallback id.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set again on every bind so each lambda captures the current item
                // and itemInfo, not those of an earlier bind of a recycled view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener { itemClickListener.invoke(binding, item, itemInfo) }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true consumes the long press, so no normal click follows it.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // Each property is read from the binding to reach the child view, then that view
                // gets a click handler for the current item.
                itemViewClickListeners.forEach { (viewProperty, callback) ->
                    viewProperty.get(binding).setOnClickListener { callback.invoke(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { (viewProperty, callback) ->
                    viewProperty.get(binding).setOnLongClickListener {
                        callback.invoke(binding, item, itemInfo)
                        true
                    }
                }
                // This runs after the variables and listeners are set, so the callback can
                // override them. Changes it makes are flushed by the following
                // executePendingBindings.
                onBindingBound.invoke(binding, item, itemInfo)
                // Bindings are applied immediately instead of on the next frame, so the view shows
                // the new item before it is drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogLanguageBinding
                // Only the callback runs here. Listeners set during binding stay on the views
                // until the next bind replaces them.
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user callback only ever receives a Language.
                return item is Language && canPresent.invoke(item)
            }
        }
    }
}

/*
 * Builds a presenter that shows Language items with ViewFuturePlaybackCatalogLanguageBinding.
 * Chained setters store callbacks, a lifecycle owner, extra binding variables and fallback
 * variable ids, and build() captures them into an ItemPresenter. The presenter inflates the
 * binding by reflection and stores it in the root view's tag. Each bind reads the binding back
 * from that tag, sets the item variables, attaches listeners and runs the bound callback.
 * Configure the builder before build(): later scalar setters and putExtra calls don't reach a
 * built presenter, but the two view-listener maps are shared with it.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class LanguagePresenterBuilder : ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {

    /**
     * Used only when the generated "item" id can't be found or the binding rejects it; 0 until
     * setItemVariableId is called.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * A null listener means onBindView attaches nothing for that event.
     */
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private var mItemClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The lifecycle callbacks default to no-ops so the presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogLanguageBinding.() -> Unit) = {}
    private var mOnBindingBound: (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit) = { _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogLanguageBinding.() -> Unit) = {}
    /**
     * Keyed by binding variable id. These values are applied once, when a view is created, not on
     * each bind.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Keyed by the binding property that returns the target view. Registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<
            KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>,
            (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit)> = hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<
            KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>,
            (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit)> = hashMapOf()
    /**
     * By default every Language item is accepted.
     */
    private var mCanPresent: (Language.() -> Boolean) = { true }

    override fun onBindingCreated(callback: ViewFuturePlaybackCatalogLanguageBinding.() -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: ViewFuturePlaybackCatalogLanguageBinding.() -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> = this.apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo, Boolean) -> Unit): LanguagePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>, callback: ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogLanguageBinding, V>, callback: ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: Language.() -> Boolean): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> = this.apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Language, ViewFuturePlaybackCatalogLanguageBinding> = this.apply {
        itemInfoVariableId = id
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            @Suppress("UNCHECKED_CAST")
            private val onBindingCreated: ViewFuturePlaybackCatalogLanguageBinding.() -> Unit = mOnBindingCreated
            private val onBindingBound: ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemInfo) -> Unit = mOnBindingBound
            private val onBindingUnBound: ViewFuturePlaybackCatalogLanguageBinding.() -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * Cloned so that putExtra calls made after build() don't change this presenter.
             */
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener: (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemInfo) -> Unit)? = mItemClickListener
            private val itemLongClickListener: (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemInfo) -> Unit)? = mItemLongClickListener
            private val onFocusChangeListener: (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemInfo, Boolean) -> Unit)? = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so entries added to the
             * builder later still show up here.
             */
            private val itemViewClickListeners: Map<
                    KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>,
                    (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<
                    KProperty1<ViewFuturePlaybackCatalogLanguageBinding, View>,
                    (ViewFuturePlaybackCatalogLanguageBinding.(Language, ItemInfo) -> Unit)> = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (Language.() -> Boolean) = mCanPresent

            /**
             * Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) with a null
             * receiver. Passing attachToParent = false leaves adding the view to the container's
             * owner.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                return ViewFuturePlaybackCatalogLanguageBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }(null, inflater, container, false)
                    .let {
                        val viewDataBinding = it as ViewFuturePlaybackCatalogLanguageBinding
                        viewDataBinding.lifecycleOwner = lifecycleOwner
                        // Extras are set before onBindingCreated runs, so that callback already
                        // sees them.
                        extras.forEach { key, value ->
                            viewDataBinding.setVariable(key, value)
                        }
                        viewDataBinding.onBindingCreated()
                        (viewDataBinding.root).apply {
                            // Later binds and unbinds recover the binding from this tag. A view
                            // without it fails the cast there.
                            setTag(R.id.tag_binding, viewDataBinding)
                        }
                    }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${Language::class.java.simpleName},${ViewFuturePlaybackCatalogLanguageBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for anything other than a Language; canPresent(Any?)
                // reports which items are accepted.
                val itemCasted = item as Language

                view.getTag(R.id.tag_binding).let {
                    val binding = it as ViewFuturePlaybackCatalogLanguageBinding

                    // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured variable ids
                    val br: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                    // runCatching turns a missing BR class or field into null, so the configured
                    // ids below are used instead.
                    val brItemField: Field? = runCatching { br?.getDeclaredField("item") }.getOrNull()
                    val brItemInfoField: Field? = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

                    // setVariable returns false when the layout doesn't declare that variable. A
                    // missing field gives null, and null != true also takes the fallback. Example:
                    // if BR.item exists and the layout declares it, the call returns true and
                    // itemVariableId is never used.
                    if (brItemField?.getInt(null)?.let { binding.setVariable(it, itemCasted) } != true) {
                        binding.setVariable(itemVariableId, itemCasted)
                    }
                    if (brItemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } != true) {
                        binding.setVariable(itemInfoVariableId, itemInfo)
                    }

                    // Listeners are set again on every bind, replacing the previous lambdas, so a
                    // recycled view reports its current item rather than an old one.
                    itemClickListener?.run { binding.root.setOnClickListener { this(binding, itemCasted, itemInfo) } }
                    // Returning true consumes the long click, so no plain click follows it.
                    itemLongClickListener?.run { binding.root.setOnLongClickListener { this(binding, itemCasted, itemInfo); true } }
                    onFocusChangeListener?.run { binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> this(binding, itemCasted, itemInfo, hasFocus) } }
                    // The property reads each target view from the binding. Its listener replaces
                    // any click listener already set on that view.
                    itemViewClickListeners.entries.forEach { entry -> entry.key.get(binding).setOnClickListener { entry.value(binding, itemCasted, itemInfo) } }
                    itemViewLongClickListeners.entries.forEach { entry -> entry.key.get(binding).setOnLongClickListener { entry.value(binding, itemCasted, itemInfo); true } }

                    // Runs after the variables and listeners are set, so the callback can override
                    // them. executePendingBindings then applies all changes now instead of on the
                    // next frame.
                    binding.onBindingBound(itemCasted, itemInfo)
                    binding.executePendingBindings()
                }
            }

            /**
             * Only the unbound callback runs. Variables and listeners stay on the view until the
             * next bind replaces them.
             */
            override fun onUnbindView(view: View) {
                view.getTag(R.id.tag_binding).let {
                    val binding = it as ViewFuturePlaybackCatalogLanguageBinding
                    binding.onBindingUnBound()
                }
            }

            /**
             * Null and non-Language items return false without calling the configured predicate.
             */
            override fun canPresent(item: Any?): Boolean {
                if (item is Language) {
                    return item.canPresent()
                }
                return false
            }
        }
    }
}

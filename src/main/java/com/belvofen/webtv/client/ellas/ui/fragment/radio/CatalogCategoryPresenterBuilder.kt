/*
 * Assembles a list-item presenter that shows a CatalogCategory through its generated data-binding
 * class. The builder gathers lifecycle, extras, hooks, click/focus listeners, per-child listeners,
 * a filter and fallback variable ids through chainable setters. build() copies that state into an
 * anonymous ItemPresenter. Its onCreateView inflates the binding, applies the lifecycle owner and
 * extras once, and stores the binding in the root view's tag. onBindView and onUnbindView read it
 * back from that tag, so they need views that onCreateView produced.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections

import kotlin.reflect.KProperty1

/**
 * Every setter only records its argument and returns this, so calls can be chained in any order
 * before build(); nothing is validated until a presenter is built and used.
 */
class CatalogCategoryPresenterBuilder : ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {

    /**
     * The three hooks default to no-op lambdas, so the built presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit =
        { }
    private var mOnBindingBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit =
        { }
    /**
     * Null means the binding gets no lifecycle owner; it is assigned as-is in onCreateView.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id; a repeated putExtra with the same id overwrites the earlier
     * value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view; registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, View>, (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit>()
    /**
     * Defaults to accepting every CatalogCategory; the built presenter still rejects other types
     * before calling it.
     */
    private var mCanPresent: (CatalogCategory) -> Boolean = { true }
    /**
     * Both ids stay 0 unless set; they are used only when the BR lookup in onBindView fails or its
     * setVariable returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit
    ): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit
    ): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding) -> Unit
    ): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type instead of the interface type, which an override may do;
     * chaining still works either way.
     */
    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo, Boolean) -> Unit): CatalogCategoryPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * V is only used to accept properties of any View subtype; the map stores them as View
     * properties, so the concrete type is not kept.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit
    ): ItemPresenter.Builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogCatalogCategoryBinding, V>,
        callback: (ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemInfo) -> Unit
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

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Function references and the lifecycle owner are read once here, so builder setter
             * calls after build() do not change this presenter.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone() gives this presenter its own copy of the id-to-value pairs, so
             * later putExtra calls on the builder are not seen.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map as a read-only view rather than copying it,
             * so listeners added to the builder after build() still reach this presenter.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding: ViewFuturePlaybackCatalogCatalogCategoryBinding =
                    ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java.let {
                        // Looks up the binding's static inflate(LayoutInflater, ViewGroup,
                        // boolean); Boolean::class.java is the primitive boolean type, which that
                        // signature needs.
                        val method: Method = it.getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        );
                        method.isAccessible = true;
                        // A null receiver is passed because inflate is static; false keeps the new
                        // root unattached, leaving attachment to the container's owner.
                        method(
                            null,
                            inflater,
                            container,
                            false
                        ) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                    }

                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on each bind; setVariable's result
                // is ignored, so ids the layout does not declare are silently skipped.
                extras.size()
                    .let { size -> repeat(size) { i -> binding.setVariable(extras.keyAt(i), extras.valueAt(i)) } }
                onBindingCreated(binding)
                return binding.root.apply {
                    // The tag is the only link back to the binding; onBindView and onUnbindView
                    // cast it, so a view without this tag fails that cast.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // A non-CatalogCategory item throws ClassCastException here; canPresent is the
                // check that keeps such items away.
                item as CatalogCategory;
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Prefer the ids from the generated BR class; fall back to the configured ids
                val clazz: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null, and the safe call yields
                // null when BR was not found; the lookup runs again on every bind.
                val itemFieldId: Field? = runCatching { clazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoFieldId: Field? = runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()
                // Example: if BR.item exists but this layout declares no such variable,
                // setVariable returns false and itemVariableId is tried; if BR.item is missing,
                // the fallback is used directly.
                if (itemFieldId == null || !binding.setVariable(itemFieldId.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoFieldId == null || !binding.setVariable(
                        itemInfoFieldId.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set on every bind so their closures capture this bind's item and
                // itemInfo, which keeps recycled views reporting the current item.
                itemClickListener?.let { binding.root.setOnClickListener { _ -> it(binding, item, itemInfo) } }
                // Returning true marks the long click as consumed.
                itemLongClickListener?.let { binding.root.setOnLongClickListener { _ -> it(binding, item, itemInfo); true } }
                onFocusChangeListener?.let { binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> it(binding, item, itemInfo, hasFocus) } }
                // Each key property reads its child view from this binding before the listener is
                // attached to it.
                itemViewClickListeners.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnClickListener { entry.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key
                        .get(binding)
                        .setOnLongClickListener { entry.value(binding, item, itemInfo); true }
                }
                // Runs after the variables and listeners are set but before the pending bindings
                // are flushed, so changes it makes are applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Evaluates the binding expressions now instead of on the next frame, so the view
                // shows the new item when onBindView returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogCatalogCategoryBinding
                // Only the unbound hook runs; listeners set during onBindView stay on the views
                // until the next bind replaces them.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user callback only ever receives a
                // CatalogCategory.
                return item is CatalogCategory && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Names the presenter class together with its item and binding types, which tells
                // presenters apart in logs.
                return "${this::class.java.simpleName}<${CatalogCategory::class.java.simpleName},${ViewFuturePlaybackCatalogCatalogCategoryBinding::class.java.simpleName}>"
            }
        }
    }

}

/*
 * Builds a presenter that inflates and binds a promo data-binding layout for a list adapter.
 * Callers configure callbacks, listeners, extra binding variables and fallback variable ids
 * through chained setters, then call build(), which hands that configuration to an anonymous
 * ItemPresenter. The presenter inflates the layout in onCreateView and stores the binding as a tag
 * on the root view. onBindView reads that tag back to set the item, wire listeners and run the
 * bound callback, and onUnbindView reads the same tag. A view must therefore come from
 * onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Each setter returns this builder, so configuration calls chain; scalar setters replace any
 * earlier value, while the per-view listener maps add or overwrite one entry per binding property.
 */
class PromoPresenterBuilder : ItemPresenter.Builder<Promo, ViewFuturePromoBinding> {
    private var mOnBindingCreated: (ViewFuturePromoBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFuturePromoBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra binding variables keyed by variable id; putting the same id twice keeps the later
     * value.
     */
    private val mExtras = SparseArray<Any>()
    private var mItemClickListener: ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePromoBinding, Promo, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePromoBinding, Promo, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Listeners keyed by the binding property that yields the child view; registering a second
     * listener for the same property replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePromoBinding, View>, (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePromoBinding, View>, (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit> =
        HashMap()
    /**
     * The default accepts every Promo; the built presenter also requires the item to be a Promo
     * before this predicate is consulted.
     */
    private var mCanPresent: (Promo) -> Boolean = { true }
    /**
     * Fallback variable ids, used in onBindView only when the generated BR field is missing or the
     * layout rejects that id; both stay 0 unless set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFuturePromoBinding) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewFuturePromoBinding) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePromoBinding, Promo, ItemInfo, Boolean) -> Unit): PromoPresenterBuilder = apply {
        this.mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit
    ): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePromoBinding, V>,
        callback: (ViewFuturePromoBinding, Promo, ItemInfo) -> Unit
    ): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Promo) -> Boolean): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Promo, ViewFuturePromoBinding> = apply {
        this.itemInfoVariableId = id
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Callbacks are copied into fields and the extras array is cloned, so setter calls on
             * the builder after build() do not change these values.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only views over the builder's maps rather than copies, so listeners
             * registered on the builder after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            /**
             * Extras are applied before onBindingCreated runs, so that callback sees them already
             * set on the binding.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val owner = lifecycleOwner
                val binding = ViewFuturePromoBinding.inflate(inflater, container, false).apply {
                    lifecycleOwner = owner
                    for (index in 0 until extras.size()) {
                        setVariable(extras.keyAt(index), extras.valueAt(index))
                    }
                    onBindingCreated(this)
                }
                // Keeping the binding as a tag on the root lets onBindView and onUnbindView
                // recover it from a recycled view without inflating again.
                return binding.root.also { it.setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${Promo::class.java.simpleName},${ViewFuturePromoBinding::class.java.simpleName}>"
            }

            /**
             * The cast throws if the item is not a Promo; canPresent returns true only for Promo
             * items.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                item as Promo
                val binding = view.getTag(R.id.tag_binding) as ViewFuturePromoBinding

                // Prefer the generated BR ids when present, otherwise fall back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // The BR class and its fields are looked up by reflection on every bind; any
                // lookup failure yields null and selects the configured id instead.
                val brItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no variable with that id. For
                // example, a layout without an item variable makes this fall back to
                // itemVariableId.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), item)) binding.setVariable(
                    itemVariableId,
                    item
                )
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) binding.setVariable(
                    itemInfoVariableId,
                    itemInfo
                )
                // Listeners are set again on each bind and replace the previous ones, so the
                // lambdas capture the item currently shown. When a listener is null, the view
                // keeps whatever was set on it before.
                itemClickListener?.also { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.also { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                }

                // Each property is read from the binding to get the child view that receives the
                // listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // The bound callback runs after variables and listeners are in place, and
                // executePendingBindings then applies the variable changes immediately instead of
                // waiting for the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            /**
             * Throws if the view was not created by onCreateView, because the binding tag would be
             * missing.
             */
            override fun onUnbindView(view: View) {
                view.getTag(R.id.tag_binding).let {
                    it as ViewFuturePromoBinding
                    onBindingUnBound(it)
                }
            }

            /**
             * The type check runs first, so the configured predicate only ever receives a Promo.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is Promo && canPresent.invoke(item)
            }
        }
    }
}

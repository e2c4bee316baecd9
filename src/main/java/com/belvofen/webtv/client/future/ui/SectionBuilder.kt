/*
 * Collects callbacks and binding settings for section rows, then freezes them into an
 * ItemPresenter whose views are ViewFutureSectionBinding layouts. The setters only store values,
 * so calls may come in any order before build(). onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding on the root view under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so they only work on views made
 * by onCreateView. Each bind sets the item variables, reinstalls listeners, runs the bound
 * callback and flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class SectionBuilder() : ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> {
    /**
     * These no-op defaults let the presenter call the callbacks without null checks. By default
     * canPresent accepts every Section.
     */
    private val defaultOnBindingCreated: (ViewFutureSectionBinding) -> Unit = {}
    private val defaultOnBindingBound: ViewFutureSectionBinding.(Section<Any>, ItemPresenter.ItemInfo) -> Unit =
        { _, _ -> }
    private val defaultOnBindingUnBound: ViewFutureSectionBinding.() -> Unit = {}
    private val defaultCanPresent: (Section<Any>) -> Boolean = { true }

    private var mOnBindingCreated = defaultOnBindingCreated
    private var mOnBindingBound = defaultOnBindingBound
    private var mOnBindingUnBound = defaultOnBindingUnBound
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Maps binding variable ids to values, and these are applied to every newly inflated binding.
     * Calling putExtra again with the same id replaces the earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Null means no listener is set on the root view. Unlike the callbacks above, these have no
     * default.
     */
    private var mItemClickListener: ((ViewFutureSectionBinding, Section<Any>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureSectionBinding, Section<Any>, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: (
        (ViewFutureSectionBinding, Section<Any>, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by binding property, so each child view keeps one listener. Registering the same
     * property again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureSectionBinding, *>, (ViewFutureSectionBinding, Section<Any>, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureSectionBinding, *>, (ViewFutureSectionBinding, Section<Any>, ItemPresenter.ItemInfo) -> Unit>()

    private var mCanPresent: (Section<Any>) -> Boolean = defaultCanPresent

    /**
     * Fallback ids, used by onBindView only when the BR lookup fails or the binding rejects the BR
     * id. Both start at 0.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: ViewFutureSectionBinding.() -> Unit): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: ViewFutureSectionBinding.(Section<Any>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: ViewFutureSectionBinding.() -> Unit): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFutureSectionBinding, Section<Any>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: ViewFutureSectionBinding.(Section<Any>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: ViewFutureSectionBinding.(Section<Any>, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): SectionBuilder =
        apply { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSectionBinding, V>,
        callback: ViewFutureSectionBinding.(Section<Any>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSectionBinding, V>,
        callback: ViewFutureSectionBinding.(Section<Any>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (Section<Any>) -> Boolean): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Section<Any>, ViewFutureSectionBinding> =
        apply { itemInfoVariableId = id }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The array is cloned, so later putExtra calls on the builder do not change this
             * presenter's extras. It is a shallow copy, so the values themselves are shared.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * These are read-only views over the builder's maps, not copies. Listeners added to
             * the builder after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The static generated inflate(LayoutInflater, ViewGroup, boolean) is called by
                // reflection with a null receiver. Passing false means the container only supplies
                // layout params and the view is not attached to it.
                return ViewFutureSectionBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false)
                    .let { it as ViewFutureSectionBinding }
                    .apply {
                        // The owner is set first and then each extra is pushed by its variable id.
                        // onBindingCreated runs last, so it sees the fully configured binding.
                        setLifecycleOwner(lifecycleOwner)
                        for (i in 0 until extras.size()) {
                            setVariable(extras.keyAt(i), extras.valueAt(i))
                        }

                        onBindingCreated.invoke(this)
                    }
                    .let { binding -> binding.root.apply { setTag(R.id.tag_binding, binding) } }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${Section::class.java.simpleName},${ViewFutureSectionBinding::class.java.simpleName}>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // This smart-casts item for the rest of the method. A non-Section or null item
                // throws here, so callers are expected to check canPresent first.
                item as Section<Any>
                // The tag was stored in onCreateView, and a view from elsewhere fails this cast.
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSectionBinding

                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val bClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Each lookup is wrapped, so a missing class or field gives null instead of an
                // exception. The lookup repeats on every bind.
                val bItemField = runCatching { bClass?.getDeclaredField("item") }.getOrNull()
                val bItemInfoField = runCatching { bClass?.getDeclaredField("itemInfo") }.getOrNull()

                // If BR.item exists and the layout declares that variable, setVariable returns
                // true and the fallback is skipped. If the layout lacks it, setVariable returns
                // false and itemVariableId is tried instead.
                if (bItemField == null || !binding.setVariable(bItemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (bItemInfoField == null || !binding.setVariable(
                        bItemInfoField.getInt(
                            null
                        ), itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reinstalled on every bind, so they capture this item and itemInfo
                // rather than those of the view's earlier item.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener.invoke(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener.invoke(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                // property.get reads the child view from the binding. The cast holds because
                // properties could only be registered with V : View.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).let { it as View }.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).let { it as View }.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }

                // This runs after the variables and listeners are set, so the callback can
                // override either.
                onBindingBound.invoke(binding, item, itemInfo)

                // Evaluates pending binding expressions now instead of on the next frame, so the
                // view reflects this item right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                (view.getTag(R.id.tag_binding) as ViewFutureSectionBinding).apply(onBindingUnBound)
            }

            /**
             * The is-check guards the unchecked cast, so the custom predicate only ever sees
             * Section instances. Null and other types return false.
             */
            @Suppress("UNCHECKED_CAST")
            override fun canPresent(item: Any?): Boolean =
                item is Section<*> && canPresent.invoke(item as Section<Any>)
        }
    }
}

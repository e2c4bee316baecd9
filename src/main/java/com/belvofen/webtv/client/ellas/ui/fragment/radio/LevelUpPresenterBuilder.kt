/*
 * Builds a presenter that creates, binds and unbinds ViewFuturePlaybackCatalogBackBinding views
 * for LevelUp items. Each setter only stores its argument in a builder field and returns the
 * builder, so calls can be chained. build() then captures those fields in an anonymous
 * ItemPresenter. onCreateView inflates the binding, applies the lifecycle owner and extras, and
 * stores the binding in the root view's tag. onBindView and onUnbindView read the binding back
 * from that tag, so a view must come from this presenter's onCreateView before it is bound or
 * unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class LevelUpPresenterBuilder : ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
    /**
     * The created, bound and unbound callbacks default to no-ops, so presenters built without them
     * still run every step.
     */
    private var mOnBindingCreated: ((ViewFuturePlaybackCatalogBackBinding) -> Unit) = {}
    private var mOnBindingBound: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit) = { _, _, _ -> }
    private var mOnBindingUnBound: ((ViewFuturePlaybackCatalogBackBinding) -> Unit) = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extra layout variables keyed by data binding variable id; putting the same id twice keeps
     * only the last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit> = HashMap()
    private var mCanPresent: ((LevelUp) -> Boolean) = { true }

    /**
     * Fallback variable ids, used in onBindView only when the BR lookup yields no field or the
     * binding rejects that id; they stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        this.mOnFocusChangeListener = callback
    }

    /**
     * KProperty1 is covariant in its value type, so a property of any View subtype can be stored
     * under the View-typed key.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>, callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>, callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (LevelUp) -> Boolean): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> = apply {
        this.itemInfoVariableId = id
    }

    /**
     * Each call yields a new presenter that reads the values the builder holds at this moment.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            // SparseArray.clone() copies the id-to-value pairs, so later putExtra calls on the
            // builder do not reach this presenter.
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener ?: null
            private val itemLongClickListener = mItemLongClickListener ?: null
            private val onFocusChangeListener = mOnFocusChangeListener ?: null
            // unmodifiableMap wraps the builder's maps rather than copying them, so listeners
            // registered on the builder after build() still show up here, unlike the other
            // captured fields.
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection. The null receiver works because the method is static, and false
                // leaves attaching the view to container to the caller.
                val binding = ViewFuturePlaybackCatalogBackBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }
                    .invoke(null, inflater, container, false) as ViewFuturePlaybackCatalogBackBinding
                // With a lifecycle owner, LiveData used by the layout updates the views on its
                // own; null leaves that off.
                binding.lifecycleOwner = lifecycleOwner

                (0 until extras.size()).forEach {
                    // Extras are applied once per created view, not on each bind.
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }

                onBindingCreated.invoke(binding)

                // The binding is kept on the root view so it can be found again when binding/unbinding
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for null or a non-LevelUp item, so only items that
                // pass canPresent should reach here.
                val castedItem = item as LevelUp

                // This is the tag set in onCreateView; a view created elsewhere has no such tag,
                // and the cast fails.
                @Suppress("UNCHECKED_CAST")
                val binding: ViewFuturePlaybackCatalogBackBinding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding
                // Prefer the generated BR ids when available, falling back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null, and these lookups run
                // again on every bind.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable reports whether the binding knows that id. A null field or a false
                // result both make the comparison with true fail, so the configured id is used
                // instead.
                if (itemField?.getInt(null)?.let { binding.setVariable(it, castedItem) } != true) {
                    binding.setVariable(itemVariableId, castedItem)
                }
                // Same fallback as above, for the item info with itemInfoVariableId.
                if (itemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } != true) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                itemClickListener?.run {
                    // Listeners are installed on every bind so their lambdas capture the item and
                    // info of the current position, replacing those of the view's previous item.
                    binding.root.setOnClickListener { invoke(binding, castedItem, itemInfo) }
                }

                itemLongClickListener?.run {
                    binding.root.setOnLongClickListener {
                        invoke(binding, castedItem, itemInfo)
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
                        true
                    }
                }

                onFocusChangeListener?.run {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        invoke(binding, castedItem, itemInfo, hasFocus)
                    }
                }

                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, castedItem, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, castedItem, itemInfo)
                        true
                    }
                }

                // Called after all listeners are in place, so the callback can change or replace
                // any of them.
                onBindingBound(binding, castedItem, itemInfo)
                // Forces pending binding expressions to run now, so the view reflects the new item
                // at once instead of on the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                @Suppress("UNCHECKED_CAST")
                val binding: ViewFuturePlaybackCatalogBackBinding = view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding

                onBindingUnBound(binding)
            }

            // Null and any non-LevelUp item are rejected before the filter runs, so the filter
            // only ever receives a LevelUp.
            override fun canPresent(item: Any?): Boolean =
                item is LevelUp && canPresent.invoke(item)

            // The text is the presenter's own simple class name, followed by the LevelUp and
            // binding simple names in angle brackets.
            override fun toString(): String =
                "${javaClass.simpleName}<${LevelUp::class.java.simpleName},${ViewFuturePlaybackCatalogBackBinding::class.java.simpleName}>"
        }
}

/*
 * Builds item presenters that inflate the catalog back layout through data binding and bind
 * LevelUp items to it. Fluent setters record callbacks, listeners, binding extras and variable ids
 * on the builder, and build() captures them in an anonymous ItemPresenter. That presenter inflates
 * a binding in onCreateView, applies the lifecycle owner and extras, and stores the binding in the
 * root view's tag. onBindView and onUnbindView read the binding back from that tag, so a view must
 * come from onCreateView before it is bound. On each bind, the item and its ItemInfo are set as
 * binding variables and listeners are attached, then the bound callback runs before pending
 * bindings are executed.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class LevelUpPresenterBuilder : ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {

    /**
     * The default filter accepts every LevelUp; the type check itself happens separately in the
     * presenter's canPresent(item).
     */
    private val defaultCanPresent: (LevelUp) -> Boolean = { _ ->
        true
    }

    /**
     * No-op defaults let build() succeed with no lifecycle callbacks configured.
     */
    private val defaultOnBindingCreated: (ViewFuturePlaybackCatalogBackBinding) -> Unit = { _ ->
    }

    private val defaultOnBindingBound: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ ->
        }

    private val defaultOnBindingUnBound: (ViewFuturePlaybackCatalogBackBinding) -> Unit = { _ ->
    }

    /**
     * Fallback variable ids for the item and its ItemInfo. onBindView uses them only when the
     * generated BR field is missing or the binding rejects it, and both stay 0 unless their
     * setters are called.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * With null, the binding gets no lifecycle owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated = defaultOnBindingCreated
    private var mOnBindingBound = defaultOnBindingBound
    private var mOnBindingUnBound = defaultOnBindingUnBound

    /**
     * Binding variables keyed by variable id. putExtra with an id already present replaces its
     * value, and every entry is applied once per inflated view.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * These stay null until set, and onBindView attaches the matching view listener only when one
     * is non-null.
     */
    private var mItemClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Each map is keyed by a binding property that yields the child view to attach to, and holds
     * one callback per property.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFuturePlaybackCatalogBackBinding, View>, (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit>()

    private var mCanPresent = defaultCanPresent

    /**
     * Each setter stores its argument and returns the builder so calls can be chained; a later
     * call for the same setting overwrites the earlier one.
     */
    override fun onBindingCreated(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFuturePlaybackCatalogBackBinding) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * The value may be null; it is passed to setVariable as is.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Boolean) -> Unit): LevelUpPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>,
        callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        // Stored under View so all properties share one map; a second call for
        // the same property replaces the earlier callback.
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFuturePlaybackCatalogBackBinding, V>,
        callback: (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        // The same replacement rule as the click map applies here, with one long-click callback
        // per property.
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (LevelUp) -> Boolean): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<LevelUp, ViewFuturePlaybackCatalogBackBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Most values are read once here, so builder changes made after build() do not reach this
     * presenter; the two listener maps are the exception.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone means extras added to the builder later do not change views this presenter
             * inflates.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it, so registrations made on
             * the builder afterwards are visible to this presenter.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // attachToRoot is false, so the root is not added to the container here.
                val binding = ViewFuturePlaybackCatalogBackBinding.inflate(
                    inflater,
                    container,
                    false
                )
                // Data binding needs a lifecycle owner to observe LiveData expressions in the
                // layout.
                binding.lifecycleOwner = lifecycleOwner
                // The loop walks the SparseArray by index, pairing keyAt with valueAt. For
                // example, extras {3: a, 7: b} yield setVariable(3, a) and then setVariable(7, b).
                var index = 0
                val count = extras.size()
                while (index < count) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                    index += 1
                }
                // This runs after the extras are applied, so the callback sees a configured
                // binding.
                onBindingCreated(binding)
                return binding.root.apply {
                    // onBindView and onUnbindView both fetch the binding from this tag.
                    setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Reports the presenter class together with its item and binding type names.
             */
            override fun toString(): String {
                return javaClass.simpleName + "<" +
                        LevelUp::class.java.simpleName +
                        "," +
                        ViewFuturePlaybackCatalogBackBinding::class.java.simpleName +
                        ">"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // canPresent returns true only for LevelUp, so items routed through it pass this
                // cast; any other type throws ClassCastException.
                val itemTyped = item as LevelUp
                @Suppress("UNCHECKED_CAST")
                val bindingTyped =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding

                // Prefer the generated BR ids when available, otherwise use the configured ids
                val brRef = runCatching { Class.forName("com.belvofen.webtv.client.BR") }
                    .getOrNull()
                // runCatching turns a missing class or field into null, so a failed lookup falls
                // back to the configured ids instead of throwing.
                val brItem = runCatching { brRef?.getDeclaredField("item") }
                    .getOrNull()
                val brItemInfo = runCatching { brRef?.getDeclaredField("itemInfo") }
                    .getOrNull()

                // setVariable returns false when the binding has no variable with that id. In that
                // case, or when the BR field is absent, the configured itemVariableId is used.
                // Example: if BR exists but lacks item, brItem is null and
                // setVariable(itemVariableId, item) runs.
                if (brItem == null || !bindingTyped.setVariable(brItem.getInt(null), itemTyped)) {
                    bindingTyped.setVariable(itemVariableId, itemTyped)
                }

                // The ItemInfo gets the same fallback, using itemInfoVariableId.
                if (brItemInfo == null || !bindingTyped.setVariable(
                        brItemInfo.getInt(null),
                        itemInfo
                    )
                ) {
                    bindingTyped.setVariable(itemInfoVariableId, itemInfo)
                }

                // The local copy lets the null check smart-cast the captured property.
                val itemClickListener = itemClickListener
                if (itemClickListener != null) {
                    // The cast widens the typed callback to the listener's parameter types, and
                    // the listener is built with this bind's binding, item and info.
                    bindingTyped.root.setOnClickListener(
                        CatalogLevelUpClickListener(
                            itemClickListener as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                            bindingTyped,
                            itemTyped,
                            itemInfo
                        )
                    )
                }

                val itemLongClickListener = itemLongClickListener
                if (itemLongClickListener != null) {
                    bindingTyped.root.setOnLongClickListener(
                        CatalogLevelUpLongClickListener(
                            itemLongClickListener as (ViewDataBinding, Any?, ItemInfo) -> Unit,
                            bindingTyped,
                            itemTyped,
                            itemInfo
                        )
                    )
                }

                val onFocusChangeListener = onFocusChangeListener
                if (onFocusChangeListener != null) {
                    bindingTyped.root.setOnFocusChangeListener(
                        CatalogLevelUpFocusChangeListener(
                            onFocusChangeListener as (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
                            bindingTyped,
                            itemTyped,
                            itemInfo
                        )
                    )
                }

                // For each registered property, the getter reads the child view from this binding,
                // and the new listener replaces whatever that view had from an earlier bind.
                for (entry in itemViewClickListeners.entries) {
                    val value = entry.key.get(bindingTyped)
                    value.setOnClickListener(
                        EntryClickListener(
                            entry,
                            bindingTyped,
                            itemTyped,
                            itemInfo
                        )
                    )
                }

                // Long-click listeners are attached to their child views the same way as the click
                // listeners above.
                for (entry in itemViewLongClickListeners.entries) {
                    val value = entry.key.get(bindingTyped)
                    value.setOnLongClickListener(
                        EntryLongClickListener(
                            entry,
                            bindingTyped,
                            itemTyped,
                            itemInfo
                        )
                    )
                }

                // This runs after the variables and listeners are set, so the callback can
                // override either.
                onBindingBound(bindingTyped, itemTyped, itemInfo)
                // Applies pending binding changes now rather than on the next frame, so the view
                // shows the new item immediately.
                bindingTyped.executePendingBindings()
            }

            /**
             * Only the unbound callback runs; listeners and variables set in onBindView stay on
             * the view until the next bind.
             */
            override fun onUnbindView(view: View) {
                @Suppress("UNCHECKED_CAST")
                val bindingTyped =
                    view.getTag(R.id.tag_binding) as ViewFuturePlaybackCatalogBackBinding
                onBindingUnBound(bindingTyped)
            }

            override fun canPresent(item: Any?): Boolean {
                // Null or any non-LevelUp returns false without calling the filter, and the
                // is-check smart-casts item for it.
                return item is LevelUp && canPresent.invoke(item)
            }
        }
    }
}

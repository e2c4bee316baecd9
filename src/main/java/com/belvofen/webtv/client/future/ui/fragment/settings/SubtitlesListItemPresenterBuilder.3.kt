/*
 * Builds a presenter for settings list rows that shows SubtitlesListItem values through
 * ViewFutureSettingsItemBinding. The setters only store callbacks, extras and variable ids, and
 * each returns the builder so calls can be chained. build() copies that configuration into an
 * anonymous ItemPresenter. For each row, onCreateView inflates the binding, applies the extras and
 * stores the binding in the root view's R.id.tag_binding tag. onBindView and onUnbindView read the
 * binding back from that tag, so a view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class SubtitlesListItemPresenterBuilder :
    ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {

    /**
     * Fallback variable id for the item, used when the BR "item" lookup fails or the binding
     * rejects that id; it starts at 0 until setItemVariableId is called.
     */
    private var itemVariableId: Int = 0

    /**
     * Fallback variable id for the ItemInfo, chosen the same way as itemVariableId.
     */
    private var itemInfoVariableId: Int = 0

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Binding variables keyed by variable id, applied once per inflated view; putting the same id
     * twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * A null listener means onBindView installs no click handler on the row root.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null

    /**
     * The created, bound and unbound callbacks default to no-ops, so the presenter can call them
     * without null checks.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemBinding) -> Unit = { }

    private var mOnBindingBound: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit = { _, _, _ ->

    }

    private var mOnBindingUnBound: (ViewFutureSettingsItemBinding) -> Unit = { _ ->

    }

    /**
     * Keyed by binding property, so a second listener registered for the same child view replaces
     * the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every SubtitlesListItem is accepted.
     */
    private var mCanPresent: (SubtitlesListItem) -> Boolean = { _ -> true }

    override fun onBindingCreated(callback: (ViewFutureSettingsItemBinding) -> Unit): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemBinding) -> Unit): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type, so chained calls keep this
     * class's type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): SubtitlesListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureSettingsItemBinding, V>,
        callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SubtitlesListItem) -> Boolean): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Scalar settings and callbacks are read once here, so later setter calls do not change a
     * presenter that is already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * The extras are cloned, so later putExtra calls on the builder do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * This is a read-only view of the builder's map, not a copy, so listeners added to the
             * builder after build() are also seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding = ViewFutureSettingsItemBinding.inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                // Applies each extra in SparseArray index order; null values are passed through to
                // setVariable.
                var i = 0
                val count = extras.size()
                while (i < count) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                    i++
                }

                // Runs after the extras are set and before the view is returned.
                onBindingCreated(binding)

                val root = binding.root
                // Keeps the binding on the root view so bind and unbind can find it without
                // inflating again.
                root.setTag(R.id.tag_binding, binding)

                return root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; canPresent is the check that keeps
                // other items away.
                item as SubtitlesListItem

                val binding: ViewFutureSettingsItemBinding =
                    view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding

                // Prefer the generated BR ids when present, otherwise fall back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If the BR class or field is missing, runCatching yields null and the configured
                // id is used. This reflective lookup runs on every bind.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // getInt(null) reads the static BR id. If the layout has no such variable,
                // setVariable returns false and the item goes to itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }

                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // The handler captures this bind's item and itemInfo, and setOnClickListener
                // replaces the handler from any earlier bind of the same view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }

                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true reports the long press as handled.
                        true
                    }
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                // Each property is read from this binding to find the child view that gets the
                // listener.
                itemViewClickListeners.forEach { (property, listener) ->
                    val propertyView = property.get(binding) as View

                    propertyView.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }

                itemViewLongClickListeners.forEach { (property, listener) ->
                    val propertyView = property.get(binding) as View

                    propertyView.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after the variables and listeners are set, so the callback can adjust or
                // override them.
                onBindingBound(binding, item, itemInfo)

                // Applies the variable changes right away instead of on the next frame, so a
                // recycled row shows the new item at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The view must carry the binding tag set in onCreateView, or the cast fails.
                onBindingUnBound(
                    view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding
                )
            }

            /**
             * Combines the runtime class name with the item and binding type names for logging.
             */
            override fun toString(): String = "${this.javaClass.simpleName}<${SubtitlesListItem::class.java.simpleName},${ViewFutureSettingsItemBinding::class.java.simpleName}>"

            /**
             * The type check comes first, so the configured predicate only ever receives a
             * SubtitlesListItem, and null yields false.
             */
            override fun canPresent(item: Any?): Boolean = item is SubtitlesListItem && canPresent.invoke(item)
        }
    }
}

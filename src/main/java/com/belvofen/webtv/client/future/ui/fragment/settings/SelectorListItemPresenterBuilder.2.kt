/*
 * Configures and produces a list-item presenter for the settings selector row, built on a
 * generated data-binding class. Callers chain the builder setters and then call build(). build()
 * captures the callbacks, lifecycle owner and extras into an anonymous ItemPresenter. That
 * presenter's onCreateView inflates the binding and stores it as a tag on the root view.
 * onBindView and onUnbindView later read the binding back from that tag to push the item, its
 * ItemInfo and the click, long-click and focus listeners into the row.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

@Suppress("UNCHECKED_CAST", "unused")
class SelectorListItemPresenterBuilder :
    ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewFutureSettingsItemSelectorBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureSettingsItemSelectorBinding) -> Unit = {}
    /**
     * Keyed by data-binding variable id, and putExtra with an existing id replaces its value;
     * every entry is pushed into each newly created binding.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Holds one callback per binding property, so registering the same property again replaces the
     * earlier callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemSelectorBinding, View>, (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureSettingsItemSelectorBinding, View>, (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit>()

    /**
     * Defaults to accepting everything, so the presenter's canPresent then depends only on the
     * item's type.
     */
    private var mCanPresent: (SelectorListItem<*>) -> Boolean = { true }

    /**
     * These two ids are read from the builder at bind time rather than captured in build(), so
     * later setter calls also affect presenters already built; both start at 0.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply {
            this.mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { this.mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ViewFutureSettingsItemSelectorBinding) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { this.mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { this.mLifecycleOwner = lifecycleOwner }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { this.mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { this.mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(
            callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo, Boolean) -> Unit
    ): SelectorListItemPresenterBuilder =
            apply { this.mOnFocusChangeListener = callback }

    /**
     * The cast only widens the view type to fit the map's key type, so one map can hold properties
     * of any View subtype.
     */
    override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewFutureSettingsItemSelectorBinding, V>,
            callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { mItemViewClickListeners[property as KProperty1<ViewFutureSettingsItemSelectorBinding, View>] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewFutureSettingsItemSelectorBinding, V>,
            callback: (ViewFutureSettingsItemSelectorBinding, SelectorListItem<*>, ItemInfo) -> Unit
    ): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { mItemViewLongClickListeners[property as KProperty1<ViewFutureSettingsItemSelectorBinding, View>] = callback }

    override fun canPresent(callback: (SelectorListItem<*>) -> Boolean): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
        apply { this.mCanPresent = callback }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
            apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SelectorListItem<*>, ViewFutureSettingsItemSelectorBinding> =
            apply { itemInfoVariableId = id }

    @Suppress("UNCHECKED_CAST")
    override fun build(): ItemPresenter = object :
        ItemPresenter() {

        // Lambdas and the lifecycle owner are captured by value here, so setter calls made after
        // build() do not reach this presenter.
        private val onBindingCreated = this@SelectorListItemPresenterBuilder.mOnBindingCreated
        private val onBindingBound = this@SelectorListItemPresenterBuilder.mOnBindingBound
        private val onBindingUnBound = this@SelectorListItemPresenterBuilder.mOnBindingUnBound

        private val lifecycleOwner = this@SelectorListItemPresenterBuilder.mLifecycleOwner

        // SparseArray.clone gives this presenter its own table of entries, so later putExtra calls
        // on the builder are not seen here; the values themselves are shared.
        private val extras = this@SelectorListItemPresenterBuilder.mExtras.clone()

        private val itemClickListener =
            this@SelectorListItemPresenterBuilder.mItemClickListener
        private val itemLongClickListener = this@SelectorListItemPresenterBuilder.mItemLongClickListener
        private val onFocusChangeListener = this@SelectorListItemPresenterBuilder.mOnFocusChangeListener
        // Collections.unmodifiableMap wraps the builder's map without copying it, so view
        // listeners added to the builder after build() still appear here, but this presenter
        // cannot change them.
        private val itemViewClickListeners =
            Collections.unmodifiableMap(this@SelectorListItemPresenterBuilder.mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(this@SelectorListItemPresenterBuilder.mItemViewLongClickListeners)

        private val canPresent = this@SelectorListItemPresenterBuilder.mCanPresent

        public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // The generated static inflate(LayoutInflater, ViewGroup, boolean) is found and
            // invoked by reflection, with false so the row is not attached to the container and
            // the list can attach it itself.
            @Suppress("ReflectionMethodUsage")
            val binding =
                ViewFutureSettingsItemSelectorBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureSettingsItemSelectorBinding
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per created view, not per bind, so they should be values
            // that stay the same for every row.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            // Runs before any item is bound, which suits one-time setup of the binding.
            onBindingCreated(binding)
            return binding.root.apply {
                // The tag is the only link from a recycled view back to its binding, and
                // onBindView and onUnbindView both cast it without a check, so they expect views
                // made by this method.
                setTag(R.id.tag_binding, binding)
            }
        }

        public override fun toString(): String =
            "${javaClass.simpleName}<${SelectorListItem::class.java.simpleName}," +
                    "${ViewFutureSettingsItemSelectorBinding::class.java.simpleName}>"

        public override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // The cast assumes the list calls onBindView only for items that passed canPresent.
            val _item = item as SelectorListItem<*>
            val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding
            // The BR class and its item and itemInfo fields are looked up again on every bind, and
            // runCatching turns a missing class or field into null.
            val uClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val uVarItem = runCatching { uClass?.getDeclaredField("item") }.getOrNull()
            val uVarItemInfo = runCatching { uClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout declares no variable with that id, so the
            // configured itemVariableId is used either when BR has no item field or when the
            // layout rejects that id.
            if (uVarItem == null || !binding.setVariable(uVarItem.getInt(null), _item))
                binding.setVariable(this@SelectorListItemPresenterBuilder.itemVariableId, _item)
            // itemInfo follows the same order: the BR id first, then itemInfoVariableId.
            if (uVarItemInfo == null || !binding.setVariable(uVarItemInfo.getInt(null), itemInfo))
                binding.setVariable(this@SelectorListItemPresenterBuilder.itemInfoVariableId, itemInfo)

            // Each listener closes over this bind's item and itemInfo, so setting it again on
            // every bind keeps a recycled row from reporting the item it showed before.
            itemClickListener?.let { block ->
                binding.root.setOnClickListener {
                    block(binding, _item, itemInfo)
                }
            }
            itemLongClickListener?.let { block ->
                binding.root.setOnLongClickListener {
                    block(binding, _item, itemInfo)
                    // Returning true consumes the long press, so a plain click does not also fire
                    // when the press is released.
                    true
                }
            }
            onFocusChangeListener?.let { block ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    block(binding, _item, itemInfo, hasFocus)
                }
            }

            // Each property is read from the binding to get its child view, and that view receives
            // its own click listener alongside the root's.
            for ((viewProp, block) in itemViewClickListeners) {
                viewProp.get(binding).setOnClickListener {
                    block(binding, _item, itemInfo)
                }
            }

            for ((viewProp, block) in itemViewLongClickListeners) {
                viewProp.get(binding).setOnLongClickListener {
                    block(binding, _item, itemInfo)
                    true
                }
            }

            // Called after the variables and listeners are set, so the callback can read or
            // override them.
            onBindingBound(binding, _item, itemInfo)

            // Forces the pending binding expressions to run now, so the row shows the new item
            // right away instead of at the next frame.
            binding.executePendingBindings()
        }

        // Only the unbind callback runs here; the variables and listeners stay on the view until
        // the next bind replaces them.
        public override fun onUnbindView(view: View) {
            val onBindingUnBound = this.onBindingUnBound
            val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemSelectorBinding
            onBindingUnBound(binding)
        }

        // The type check runs first, so the custom predicate only ever receives a
        // SelectorListItem, never null or another type.
        public override fun canPresent(item: Any?): Boolean =
            item is SelectorListItem<*> && canPresent.invoke(item)
    }

}

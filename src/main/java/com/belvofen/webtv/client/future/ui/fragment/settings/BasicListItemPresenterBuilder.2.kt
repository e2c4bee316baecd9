/*
 * Gathers per-row callbacks, data-binding variable values and listeners through chained setters,
 * then build() turns them into an ItemPresenter for BasicListItem rows shown with
 * ViewEllasSettingsItemBinding. The presenter inflates the binding in onCreateView and stores it
 * on the root view under R.id.tag_binding. onBindView and onUnbindView read it back from that tag,
 * so a view must come from onCreateView before it is bound. onBindView sets the item and item-info
 * variables, attaches click, long-click and focus listeners, runs the bound callback and then
 * flushes pending bindings. canPresent checks the type first and then the configured predicate.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class BasicListItemPresenterBuilder :
        ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {

    /**
     * Passed to the binding at creation so LiveData-backed expressions can observe; null leaves
     * the binding without an owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Fallback variable id, used only when the BR lookup in onBindView yields no usable field;
     * stays 0 unless setItemVariableId is called.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    /**
     * No-op defaults let the presenter call these hooks unconditionally.
     */
    private var mOnBindingCreated: (ViewEllasSettingsItemBinding) -> Unit = { }
    private var mOnBindingBound:
            (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit =
            { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasSettingsItemBinding) -> Unit = { }
    /**
     * Keyed by binding variable id; putExtra with an id already present replaces the earlier
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * Null means onBindView leaves the root's click listener untouched.
     */
    private var mItemClickListener:
            ((ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)? =
            null
    private var mItemLongClickListener:
            ((ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener:
            ((ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the property reference, so registering the same property twice keeps only the last
     * callback.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<ViewEllasSettingsItemBinding, View>, (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit> =
            HashMap()
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<ViewEllasSettingsItemBinding, View>, (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit> =
            HashMap()
    /**
     * By default every BasicListItem is accepted.
     */
    private var mCanPresent: (BasicListItem) -> Boolean = { true }

    /**
     * Each setter stores its argument, overwriting any earlier value, and returns this for
     * chaining.
     */
    override fun onBindingCreated(
            callback: (ViewEllasSettingsItemBinding) -> Unit
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
            callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
            callback: (ViewEllasSettingsItemBinding) -> Unit
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
            lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
            variableId: Int,
            value: Any?
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
            callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
            callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Declares the concrete builder type as its return type, so chained calls after it keep the
     * concrete type.
     */
    override fun setOnFocusChangeListener(
            callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): BasicListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * A KProperty1 for V can go into a map keyed by View properties because KProperty1 is
     * covariant in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<ViewEllasSettingsItemBinding, V>,
            callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<ViewEllasSettingsItemBinding, V>,
            callback: (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(
            callback: (BasicListItem) -> Boolean
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(
            id: Int
    ): ItemPresenter.Builder<BasicListItem, ViewEllasSettingsItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Fields are read once here, so later setter calls on the builder do not change scalar values
     * or callbacks already captured.
     */
    override fun build(): ItemPresenter = object : ItemPresenter {

        private val onBindingCreated: (ViewEllasSettingsItemBinding) -> Unit =
                mOnBindingCreated
        private val onBindingBound: (ViewEllasSettingsItemBinding, BasicListItem, ItemPresenter.ItemInfo) -> Unit =
                mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // SparseArray.clone copies the entries, so later putExtra calls do not reach this
        // presenter.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map without copying, so view listeners added to the
        // builder after build() are also seen here.
        private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (BasicListItem) -> Boolean = mCanPresent

        // The method is static, hence the null receiver. Passing false for attachToParent leaves
        // attaching the view to the container's owner.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Inflate through the generated static inflate(LayoutInflater, ViewGroup, boolean)
            val binding =
                    ViewEllasSettingsItemBinding::class
                            .java
                            .getDeclaredMethod(
                                    "inflate",
                                    LayoutInflater::class.java,
                                    ViewGroup::class.java,
                                    Boolean::class.java
                            )
                            .also { if (!it.isAccessible) it.isAccessible = true }
                            .invoke(null, inflater, container, false) as
                            ViewEllasSettingsItemBinding

            binding.lifecycleOwner = lifecycleOwner

            // Applies extras in index order; an id the layout does not declare makes setVariable
            // return false and is skipped.
            for (index in 0 until extras.size()) {
                val key = extras.keyAt(index)
                binding.setVariable(key, extras.valueAt(index))
            }

            // Runs after lifecycle owner and extras are set, so the callback sees a fully prepared
            // binding.
            onBindingCreated(binding)

            // The tag is the only link between the view and its binding; onBindView and
            // onUnbindView cast it back and throw if it is absent.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${BasicListItem::class.java.simpleName},${ViewEllasSettingsItemBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for other types; callers rely on canPresent to route only
            // BasicListItem here.
            item as BasicListItem

            val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsItemBinding

            // Prefer the BR.item / BR.itemInfo ids when the generated BR class provides them
            val classBR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Yields null when BR is missing or lacks the field, which sends the next lines to the
            // configured ids.
            val fieldItem = kotlin.runCatching { classBR?.getDeclaredField("item") }.getOrNull()
            val fieldItemInfo =
                kotlin.runCatching { classBR?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns true only when the layout declares that id. So a BR field whose
            // id the layout ignores still falls back to itemVariableId, e.g. the BR id is rejected
            // and the fallback id set via setItemVariableId is then used.
            if (fieldItem?.let { binding.setVariable(it.getInt(null), item) } != true) binding.setVariable(itemVariableId, item)

            if (fieldItemInfo?.let { binding.setVariable(it.getInt(null), itemInfo) } != true) binding.setVariable(itemInfoVariableId, itemInfo)

            // Each bind installs a new lambda that captures this item and itemInfo, replacing the
            // one from a previous bind on the same view.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener(binding, item, itemInfo)
                    // Returning true consumes the long press so no click is delivered after it.
                    true
                }
            }

            onFocusChangeListener?.let { listener ->
                binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
            }

            // property.get reads the child view from the binding, so each registered property must
            // name a view field of this binding.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener { listener(binding, item, itemInfo) }
            }

            itemViewLongClickListeners.forEach { (property, listener) ->
                property
                        .get(binding)
                        .setOnLongClickListener {
                            listener(binding, item, itemInfo)
                            true
                        }
            }

            // Runs after all listeners are attached, so the callback can replace any of them.
            onBindingBound(binding, item, itemInfo)

            // Applies the newly set variables now instead of on the next frame, so the row shows
            // the new item before it is measured.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only forwards the binding to the unbound callback; listeners and variables stay on
            // the view.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasSettingsItemBinding)
        }

        // The type check runs first, so null or a foreign type returns false without calling the
        // predicate.
        override fun canPresent(item: Any?): Boolean =
                item is BasicListItem && canPresent.invoke(item)
    }
}

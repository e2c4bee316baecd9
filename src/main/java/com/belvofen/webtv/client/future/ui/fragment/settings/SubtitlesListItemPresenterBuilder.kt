/*
 * Collects item callbacks, binding variables and a lifecycle owner through chained setters, then
 * build() turns them into an ItemPresenter for SubtitlesListItem rows shown with
 * ViewFutureSettingsItemBinding. onCreateView inflates the binding, applies the lifecycle owner
 * and extras, and stores the binding in the root view's R.id.tag_binding tag. onBindView and
 * onUnbindView read the binding back from that tag, so they only work on views that onCreateView
 * returned. Most settings are captured when build() runs, but the two per-view listener maps are
 * read-only views of the builder's live maps.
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
import java.util.HashMap
import kotlin.reflect.KProperty1

class SubtitlesListItemPresenterBuilder : ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
    /**
     * Fallback variable id for the item, used when the generated BR class has no "item" field or
     * the binding rejects it.
     */
    private var itemVariableId = 0

    private var itemInfoVariableId = 0

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Binding variables keyed by variable id; putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * When this is null, onBindView leaves the root view's click listener untouched.
     */
    private var mItemClickListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mItemLongClickListener: ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mOnFocusChangeListener : ((ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * again replaces its earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureSettingsItemBinding, View>, (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * The default accepts every SubtitlesListItem.
     */
    private var mCanPresent: (SubtitlesListItem) -> Boolean = { true }

    /**
     * The no-op defaults let the presenter invoke these hooks without null checks.
     */
    private var mOnBindingCreated: (ViewFutureSettingsItemBinding) -> Unit = { }

    private var mOnBindingBound: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (ViewFutureSettingsItemBinding) -> Unit = { }

    /**
     * Each setter stores its argument and returns this for chaining; calling a setter again
     * overwrites the earlier value.
     */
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
     * Returns the concrete builder type instead of ItemPresenter.Builder.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, Boolean) -> Unit): SubtitlesListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureSettingsItemBinding, V>, callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureSettingsItemBinding, V>, callback: (ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SubtitlesListItem, ViewFutureSettingsItemBinding> {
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

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            /**
             * Copied when build() runs, so reassigning a builder field afterwards does not change
             * this presenter.
             */
            private val onBindingCreated = mOnBindingCreated

            private val onBindingBound = mOnBindingBound

            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * SparseArray.clone gives this presenter its own table, so later putExtra calls on the
             * builder do not reach it.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the map without copying it, so listeners that the builder adds
             * after build() still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate through the binding's static inflate(LayoutInflater, ViewGroup, boolean)
                val binding = ViewFutureSettingsItemBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .run {
                        // The generated inflate method is static, so the receiver passed to invoke
                        // is null.
                        if (!isAccessible) isAccessible = true
                        // With attachToParent false, the container only supplies layout params,
                        // and the view is returned without being added to it.
                        invoke(null, inflater, container, false)
                    } as ViewFutureSettingsItemBinding
                binding.setLifecycleOwner(lifecycleOwner)
                // setVariable returns false for ids the layout does not declare, and that result
                // is ignored here.
                for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                // Runs after the extras are applied, so the callback sees a binding that already
                // holds them.
                onBindingCreated.invoke(binding)
                // The tag is the only link from the view back to its binding for the bind and
                // unbind calls.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return javaClass.simpleName + "<" + SubtitlesListItem::class.java.simpleName + "," + ViewFutureSettingsItemBinding::class.java.simpleName + ">"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws ClassCastException for anything other than a SubtitlesListItem,
                // which canPresent below rejects.
                @Suppress("NAME_SHADOWING")
                val item = item as SubtitlesListItem
                val binding = view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Both BR lookups repeat on every bind, and runCatching turns a missing class or
                // field into null.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // If BR has no "item" field, or setVariable returns false for that id, the item is
                // set under itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Each bind installs a new listener that captures this item and itemInfo, so
                // clicks report the most recently bound item.
                itemClickListener?.let {
                    binding.root.setOnClickListener(BindingClickListener(it, binding, item, itemInfo))
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(BindingLongClickListener(it, binding, item, itemInfo))
                }
                onFocusChangeListener?.let {
                    // hasFocus comes from the root view's focus change and is passed through as
                    // the fourth argument.
                    binding.root.setOnFocusChangeListener { _, hasFocus -> it.invoke(binding, item, itemInfo, hasFocus) }
                }
                // entry.key.get(binding) reads the child view from this binding, and the listener
                // set on it replaces any earlier click listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value.invoke(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value.invoke(binding, item, itemInfo)
                        // Returning true consumes the long click on the child view.
                        true
                    }
                }
                // Called after the variables and listeners are in place and before
                // executePendingBindings, so changes the callback makes are applied in the same
                // pass.
                onBindingBound.invoke(binding, item, itemInfo)
                // executePendingBindings applies the bound values to the views immediately instead
                // of waiting for the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbind callback runs here; variables and listeners remain on the view
                // until the next bind.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureSettingsItemBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so null or any other type returns false without
                // calling the callback.
                return item is SubtitlesListItem && canPresent.invoke(item)
            }
        }
    }
}

/*
 * Builds a presenter for SubtitlesListItem rows that inflates a
 * ViewEllasSettingsSubtitlesItemBinding, binds the item and its ItemInfo into it, and wires click,
 * long-click and focus callbacks. The fluent setters only record callbacks, extras and variable
 * ids in mutable fields, and build() copies them into an anonymous ItemPresenter. That presenter
 * stores each binding in its root view's tag in onCreateView and reads it back in onBindView and
 * onUnbindView, so it can only bind or unbind views it created itself. canPresent decides which
 * items reach onBindView, whose cast assumes a SubtitlesListItem.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasSettingsSubtitlesItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class SubtitlesListItemPresenterBuilder : ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * No-op defaults let the presenter call the three lifecycle callbacks without null checks.
     */
    private var mOnBindingCreated: Function1<ViewEllasSettingsSubtitlesItemBinding, Unit> = {}
    private var mOnBindingBound: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit> = { _, _, _ -> }
    private var mOnBindingUnBound: Function1<ViewEllasSettingsSubtitlesItemBinding, Unit> = {}
    /**
     * Extra binding variables keyed by variable id; putExtra with an id already present replaces
     * the earlier value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * The whole-row listeners stay null until set, and the presenter attaches a row listener only
     * when its callback is non-null.
     */
    private var mItemClickListener: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>? = null
    private var mItemLongClickListener: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>? = null
    private var mOnFocusChangeListener: Function4<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Boolean, Unit>? = null
    /**
     * Keyed by the binding property that yields the target view, so a second callback for the same
     * property replaces the first.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasSettingsSubtitlesItemBinding, View>, Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasSettingsSubtitlesItemBinding, View>, Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>>()
    /**
     * Accepts every SubtitlesListItem unless replaced.
     */
    private var mCanPresent: Function1<SubtitlesListItem, Boolean> = { true }
    /**
     * Fallback variable ids for onBindView when the BR lookup fails; both stay 0 unless their
     * setters are called.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter returns this for chaining, and a later call overwrites the earlier value.
     */
    override fun onBindingCreated(callback: Function1<ViewEllasSettingsSubtitlesItemBinding, Unit>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: Function1<ViewEllasSettingsSubtitlesItemBinding, Unit>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type instead of ItemPresenter.Builder; chaining still works.
     */
    override fun setOnFocusChangeListener(callback: Function4<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Boolean, Unit>): SubtitlesListItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * V lets any View-typed binding property be passed, and it is stored under the wider View key
     * type.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasSettingsSubtitlesItemBinding, V>, callback: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasSettingsSubtitlesItemBinding, V>, callback: Function3<ViewEllasSettingsSubtitlesItemBinding, SubtitlesListItem, ItemInfo, Unit>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: Function1<SubtitlesListItem, Boolean>): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SubtitlesListItem, ViewEllasSettingsSubtitlesItemBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Snapshots the builder's current state into the presenter's own vals, so reassigning
     * callbacks on the builder afterwards leaves this presenter unchanged.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone means putExtra calls made after build() do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map rather than copying it, so view listeners
             * registered after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Inflate the generated binding through its static inflate(LayoutInflater, ViewGroup, boolean)
                val bindMethod = ViewEllasSettingsSubtitlesItemBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                if (!bindMethod.isAccessible) {
                    bindMethod.isAccessible = true
                }
                // Passing false for attachToParent leaves attaching the view to the caller; null
                // is the receiver because inflate is static.
                val binding = bindMethod.invoke(null, inflater, container, false) as ViewEllasSettingsSubtitlesItemBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated, so the callback sees them already
                // set.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val view = binding.root
                // This tag is the only way onBindView and onUnbindView recover the binding from
                // the bare view.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // A non-SubtitlesListItem throws ClassCastException here; canPresent is what keeps
                // such items away.
                item as SubtitlesListItem
                val binding = view.getTag(R.id.tag_binding) as ViewEllasSettingsSubtitlesItemBinding
                // Prefer the app's BR "item"/"itemInfo" ids, fall back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id, so
                // a BR.item field the layout does not use still falls back to itemVariableId;
                // getInt(null) reads the static field.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                if (itemClickListener != null) {
                    binding.root.setOnClickListener(View.OnClickListener { itemClickListener(binding, item, itemInfo) })
                }
                if (itemLongClickListener != null) {
                    // Returning true marks the long press as consumed.
                    binding.root.setOnLongClickListener(View.OnLongClickListener {
                        itemLongClickListener(binding, item, itemInfo)
                        true
                    })
                }
                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onFocusChangeListener(binding, item, itemInfo, hasFocus) }
                }
                // Each key reads its child view out of the binding, and the callback receives the
                // whole binding, the item and its info.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(View.OnClickListener { entry.value(binding, item, itemInfo) })
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(View.OnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    })
                }
                // Runs after every listener is attached and before executePendingBindings, so
                // changes the callback makes are applied in the same pass.
                onBindingBound(binding, item, itemInfo)
                // Evaluates pending binding expressions now instead of on the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding)
                onBindingUnBound(binding as ViewEllasSettingsSubtitlesItemBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the callback only ever receives a
                // SubtitlesListItem, and null yields false.
                return item is SubtitlesListItem && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Yields the presenter's class name followed by
                // <SubtitlesListItem,ViewEllasSettingsSubtitlesItemBinding>.
                return "${javaClass.simpleName}<${SubtitlesListItem::class.java.simpleName},${ViewEllasSettingsSubtitlesItemBinding::class.java.simpleName}>"
            }
        }
    }
}

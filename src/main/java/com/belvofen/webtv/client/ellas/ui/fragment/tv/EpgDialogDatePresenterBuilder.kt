/*
 * Builds an ItemPresenter that shows a Date using the ViewEllasEpgDialogDateBinding layout. Each
 * setter stores a callback, id or extra on the builder and returns the builder for chaining, and
 * build() captures them into an anonymous presenter. That presenter inflates the binding in
 * onCreateView and keeps it in the root view's R.id.tag_binding tag, which onBindView and
 * onUnbindView read back, so those two work only on views made by onCreateView. Each bind sets the
 * item variables, wires the listeners, runs the bound callback, then flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections
import java.util.Date
import java.util.HashMap

import kotlin.reflect.KProperty1

class EpgDialogDatePresenterBuilder : ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewEllasEpgDialogDateBinding.() -> Unit) = {}
    private var mOnBindingBound: ((ViewEllasEpgDialogDateBinding, Date, ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasEpgDialogDateBinding.() -> Unit) = {}
    /**
     * Maps a binding variable id to a value, and putExtra with the same id replaces the earlier
     * value. Entries are applied once to each newly created binding, not on every bind.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasEpgDialogDateBinding, Date, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasEpgDialogDateBinding, Date, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasEpgDialogDateBinding, Date, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by binding property, so a second listener for the same child view replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasEpgDialogDateBinding, View>, ViewEllasEpgDialogDateBinding.(Date, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasEpgDialogDateBinding, View>, ViewEllasEpgDialogDateBinding.(Date, ItemInfo) -> Unit> =
        HashMap()
    /**
     * Extra filter applied after the Date type check; by default every Date is accepted.
     */
    private var mCanPresent: Date.() -> Boolean = { true }
    /**
     * Fallback variable ids, used in onBindView only when the BR lookup fails or the layout
     * rejects that id; 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasEpgDialogDateBinding.() -> Unit)): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasEpgDialogDateBinding.(Date, ItemInfo) -> Unit)): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasEpgDialogDateBinding.() -> Unit)): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasEpgDialogDateBinding.(Date, ItemInfo) -> Unit)): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasEpgDialogDateBinding.(Date, ItemInfo) -> Unit)): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasEpgDialogDateBinding, Date, ItemInfo, Boolean) -> Unit): EpgDialogDatePresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasEpgDialogDateBinding, V>,
        callback: (ViewEllasEpgDialogDateBinding.(Date, ItemInfo) -> Unit),
    ): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        // The map key is View-typed; get still returns the real view,
        // which is all setOnClickListener needs.
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasEpgDialogDateBinding, V>,
        callback: (ViewEllasEpgDialogDateBinding.(Date, ItemInfo) -> Unit),
    ): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (Date.() -> Boolean)): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Date, ViewEllasEpgDialogDateBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Callbacks, lifecycle owner and a clone of the extras are captured when build() runs, so
     * later setter calls on the builder don't reach this presenter.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * A read-only view over the builder's map, not a copy, so listeners added to the
             * builder after build() still take effect here.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup,
            ): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, with attachToParent false so the root gets the container's layout
                // params without being added to it.
                val binding = ViewEllasEpgDialogDateBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType,
                ).apply {
                    // Makes the method callable even if it isn't public; invoke takes a null
                    // receiver because inflate is static.
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }.invoke(null, inflater, container, false) as ViewEllasEpgDialogDateBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set before onBindingCreated, so that callback already sees them.
                extras.forEach { key, value -> binding.setVariable(key, value) }
                onBindingCreated.invoke(binding)
                // onBindView and onUnbindView recover the binding from this tag instead of
                // inflating again.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemInfo,
            ) {
                // A non-Date item throws ClassCastException here; canPresent is what keeps other
                // types away.
                val item = item as Date
                val binding = view.getTag(R.id.tag_binding) as ViewEllasEpgDialogDateBinding
                // BR is looked up by name on every bind; a missing class or a missing
                // item/itemInfo field gives null instead of an exception.
                val br =
                    runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemInfoVariableId =
                    runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                val itemVariableId = runCatching { br?.getDeclaredField("item") }.getOrNull()
                // setVariable returns false when the layout has no variable with that id; then the
                // id from setItemVariableId is tried instead.
                if (itemVariableId == null || !binding.setVariable(
                        itemVariableId.getInt(null), item
                    )
                ) {
                    // Reads the builder's current field, not a value captured in build().
                    binding.setVariable(this@EpgDialogDatePresenterBuilder.itemVariableId, item)
                }
                if (itemInfoVariableId == null || !binding.setVariable(
                        itemInfoVariableId.getInt(null), itemInfo
                    )
                ) {
                    binding.setVariable(
                        this@EpgDialogDatePresenterBuilder.itemInfoVariableId, itemInfo
                    )
                }
                // Each lambda captures this bind's item and itemInfo, so listeners are set again
                // on every bind to follow the recycled view's new item.
                itemClickListener?.let {
                    binding.root.setOnClickListener { _ ->
                        it(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener { _ ->
                        it(binding, item, itemInfo)
                        // Returning true consumes the long press, so the click listener doesn't
                        // also fire.
                        true
                    }
                }
                onFocusChangeListener?.let {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        it(binding, item, itemInfo, hasFocus)
                    }
                }
                // property.get returns the child view from the binding; the whole map is applied
                // again on each bind.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener { _ ->
                        listener(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener { _ ->
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set, so the callback can override
                // either.
                onBindingBound.invoke(binding, item, itemInfo)
                // Evaluates binding expressions now rather than on the next frame, so the view
                // shows this item before it is measured or drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Relies on the tag set in onCreateView; a view without it fails the cast.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewEllasEpgDialogDateBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the predicate only ever receives a Date; null
                // gives false.
                return item is Date && canPresent.invoke(item)
            }

            override fun toString(): String =
                "${this::class.java.simpleName}<${Date::class.java.simpleName},${ViewEllasEpgDialogDateBinding::class.java.simpleName}>"
        }
    }

}

/*
 * Builds an ItemPresenter that inflates and binds track selection rows whose items are Strings.
 * Setter calls store callbacks, extras, variable ids and listeners in the builder and return it
 * for chaining, and build() copies that setup into an anonymous presenter. That presenter inflates
 * the row binding by reflection in onCreateView and keeps it as the root view's tag, which
 * onBindView and onUnbindView read back, so a view must come from onCreateView before it is bound.
 * onBindView pushes the item and its ItemInfo into the binding, wires the listeners and then runs
 * the bound callback.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Builder for the presenter of track selection items.
 */
class EllasTrackSelectionItemBuilder(
) : ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {

    /**
     * The callbacks default to no-ops, so build() works even if onBindingCreated, onBindingBound
     * or onBindingUnBound was never called.
     */
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit = {}
    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit = {}
    /**
     * Stays null unless setLifecycleOwner is called; the built presenter assigns it to every
     * binding it inflates.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Holds data-binding variable values keyed by variable id, which are applied once per inflated
     * row in onCreateView rather than on each bind.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that returns a child view, so each child view has at most one
     * callback; registering the same property again replaces it.
     */
    private val mItemViewClickListeners:
            HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private val mItemViewLongClickListeners:
            HashMap<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private var mCanPresent: (String) -> Boolean = { true }
    /**
     * These are fallback ids, used in onBindView only when the BR lookup finds no usable item or
     * itemInfo field.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter overwrites the earlier value and returns this builder, so calls can be chained
     * and the last call wins; putExtra likewise keeps only the latest value for a repeated id.
     */
    override fun onBindingCreated(callback: (binding: DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): EllasTrackSelectionItemBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (binding: DialogFutureTrackSelectionItemBinding, item: String, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (item: String) -> Boolean): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<String, DialogFutureTrackSelectionItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Copies the builder's current settings into vals of a new presenter, so most later setter
     * calls leave an already built presenter unchanged.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit = mOnBindingCreated
            private val onBindingBound: (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit =
                mOnBindingBound
            private val onBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit = mOnBindingUnBound
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * The extras are cloned, so putExtra calls made after build() do not reach this
             * presenter.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit)? =
                mItemClickListener
            private val itemLongClickListener: ((DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit)? =
                mItemLongClickListener
            private val onFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, String, ItemInfo, Boolean) -> Unit)? =
                mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap wraps the builder's HashMap instead of copying it, so
             * child view listeners registered on the builder after build() still show up here.
             */
            private val itemViewClickListeners: Map<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners: Map<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, String, ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent: (String) -> Boolean = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the generated binding's static inflate(LayoutInflater, ViewGroup, boolean)
                // and invokes it with a null receiver. Boolean::class.java is the primitive
                // boolean type that this signature needs, and false keeps the root from being
                // attached to container.
                val binding = DialogFutureTrackSelectionItemBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply {
                        if (!isAccessible) isAccessible = true
                    }
                    .invoke(null, inflater, container, false) as DialogFutureTrackSelectionItemBinding

                // Lets LiveData used in the layout follow this owner's lifecycle.
                binding.lifecycleOwner = lifecycleOwner

                // The extras are set before onBindingCreated runs, so that callback already sees
                // them. setVariable returns false, with no effect, for ids that the layout does
                // not declare.
                extras.forEach { key, value ->
                    binding.setVariable(key, value)
                }

                onBindingCreated(binding)

                // The binding is stored under R.id.tag_binding. onBindView and onUnbindView cast
                // that tag back, so they need a view created here.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${String::class.java.simpleName}," +
                        "${DialogFutureTrackSelectionItemBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast throws ClassCastException for a non-String item, and canPresent below
                // returns false for such items.
                item as String

                val binding = (view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding)

                // Variable ids from the generated BR class take precedence over the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing BR class or field into null instead of an exception.
                val brClassItemProperty = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brClassItemInfoProperty = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // The configured itemVariableId is used when the BR field is missing or when
                // setVariable returns false because the layout has no variable with that id.
                if (brClassItemProperty == null || !binding.setVariable(brClassItemProperty.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }

                // Applies the same fallback to itemInfo, using itemInfoVariableId.
                if (brClassItemInfoProperty == null || !binding.setVariable(brClassItemInfoProperty.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // The root listeners are set only when they are configured. A new listener object
                // is made on each bind, so it carries the current item and itemInfo.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        ItemClickListener(it, binding, item, itemInfo)
                    )
                }

                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        ItemLongClickListener(it, binding, item, itemInfo)
                    )
                }

                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = ItemFocusChangeListener(it, binding, item, itemInfo)
                }

                // property.get reads the child view from the binding, and each child gets its own
                // listener with the row's item and itemInfo.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnClickListener(
                        ItemClickListener(callback, binding, item, itemInfo)
                    )
                }

                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnLongClickListener(
                        ItemLongClickListener(callback, binding, item, itemInfo)
                    )
                }

                // The bound callback runs after every listener is attached. executePendingBindings
                // then applies the variable changes to the views immediately instead of on the
                // next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Passes the binding stored in onCreateView to the unbound callback; nothing else
                // is cleared here.
                onBindingUnBound(view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the predicate is only ever called with String
                // items.
                return item is String && canPresent.invoke(item)
            }
        }
    }
}

/*
 * Turns list items of any type into Android views through a data-binding class, so one list can
 * mix several kinds of item. The builder collects callbacks, listeners, extras and variable ids,
 * and build captures them into an ItemPresenter. That presenter inflates B by reflection and
 * stores the binding as a view tag. onBindView and onUnbindView read that tag back, so they need a
 * view that this presenter's onCreateView made.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Handles one kind of item: canPresent decides whether it takes an item, onCreateView makes the
 * view, and onBindView fills that view for a given item and position.
 */
abstract class ItemPresenter {

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View

    /**
     * The view comes from this presenter's onCreateView, and itemInfo gives the item's position
     * within the total count.
     */
    abstract fun onBindView(view: View, item: Any?, itemInfo: ItemInfo)

    open fun onUnbindView(view: View) {
    }

    abstract fun canPresent(item: Any?): Boolean

    interface ItemInfo {
        val itemCount: Int
        val itemPosition: Int

        /**
         * With itemCount 5, position 0 is first and position 4 is last; with a single item,
         * position 0 is both.
         */
        val isFirst: Boolean
            get() = itemPosition == 0

        val isLast: Boolean
            get() = itemPosition == itemCount - 1
    }

    companion object {
        @Suppress("CONFLICTING_OVERLOADS")
        inline fun <reified T, reified B : ViewDataBinding> builder(): Builder<T, B> {
            // Anonymous builder holding mutable settings; each setter returns the same builder
            // through also, so calls can be chained.
            return object : Builder<T, B> {

                private var mOnBindingCreated: (B) -> Unit = {}
                private var mOnBindingBound: (B, T, ItemInfo) -> Unit = { _, _, _ -> }
                private var mOnBindingUnBound: (B) -> Unit = {}

                private var mLifecycleOwner: LifecycleOwner? = null

                private val mExtras = SparseArray<Any>()

                private var mItemClickListener: ((B, T, ItemInfo) -> Unit)? = null
                private var mItemLongClickListener: ((B, T, ItemInfo) -> Unit)? = null
                private var mOnFocusChangeListener: ((B, T, ItemInfo, Boolean) -> Unit)? = null

                private val mItemViewClickListeners = HashMap<KProperty1<B, View>, (B, T, ItemInfo) -> Unit>()
                private val mItemViewLongClickListeners = HashMap<KProperty1<B, View>, (B, T, ItemInfo) -> Unit>()

                /**
                 * By default every item that passes the type check in canPresent is accepted.
                 */
                private var mCanPresent: (T) -> Boolean = { true }

                /**
                 * Fallback ids, used only when the BR lookup in onBindView finds nothing or the
                 * binding rejects that id.
                 */
                private var itemVariableId: Int = 0
                private var itemInfoVariableId: Int = 0

                override fun onBindingCreated(callback: (B) -> Unit) = also {
                    mOnBindingCreated = callback
                }

                override fun onBindingBound(callback: (B, T, ItemInfo) -> Unit) = also {
                    mOnBindingBound = callback
                }

                override fun onBindingUnBound(callback: (B) -> Unit) = also {
                    mOnBindingUnBound = callback
                }

                override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = also {
                    mLifecycleOwner = lifecycleOwner
                }

                override fun putExtra(variableId: Int, value: Any?) = also {
                    mExtras.put(variableId, value)
                }

                override fun setOnItemClickListener(callback: (B, T, ItemInfo) -> Unit) = also {
                    mItemClickListener = callback
                }

                override fun setOnItemLongClickListener(callback: (B, T, ItemInfo) -> Unit) = also {
                    mItemLongClickListener = callback
                }

                override fun setOnFocusChangeListener(callback: (B, T, ItemInfo, Boolean) -> Unit) = also {
                    mOnFocusChangeListener = callback
                }

                override fun <V : View> setOnItemViewClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit) = also {
                    // V is erased when stored; every V is a View, and
                    // getting the property back only ever yields a View.
                    mItemViewClickListeners[property] = callback
                }

                override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit) = also {
                    mItemViewLongClickListeners[property] = callback
                }

                override fun canPresent(callback: (T) -> Boolean) = also {
                    mCanPresent = callback
                }

                override fun setItemVariableId(id: Int) = also {
                    itemVariableId = id
                }

                override fun setItemInfoVariableId(id: Int) = also {
                    itemInfoVariableId = id
                }

                /**
                 * build reads the builder's current values into vals, so setters called afterwards
                 * do not change the callbacks, owner or extras of a presenter already built.
                 */
                @Suppress("UNCHECKED_CAST")
                @SuppressLint("PrivateApi")
                override fun build(): ItemPresenter = object : ItemPresenter() {

                    private val onBindingCreated: (B) -> Unit = mOnBindingCreated
                    private val onBindingBound: (B, T, ItemInfo) -> Unit = mOnBindingBound
                    private val onBindingUnBound: (B) -> Unit = mOnBindingUnBound

                    private val lifecycleOwner = mLifecycleOwner

                    // clone gives this presenter its own SparseArray, so later putExtra calls on
                    // the builder do not reach it.
                    private val extras: SparseArray<Any> = mExtras.clone()

                    private val itemClickListener = mItemClickListener
                    private val itemLongClickListener = mItemLongClickListener
                    private val onFocusChangeListener = mOnFocusChangeListener

                    // Collections.unmodifiableMap wraps the builder's map as a read-only view
                    // rather than copying it.
                    private val itemViewClickListeners: Map<KProperty1<B, View>, (B, T, ItemInfo) -> Unit> =
                            Collections.unmodifiableMap(mItemViewClickListeners)
                    private val itemViewLongClickListeners: Map<KProperty1<B, View>, (B, T, ItemInfo) -> Unit> =
                            Collections.unmodifiableMap(mItemViewLongClickListeners)

                    private val canPresent: (T) -> Boolean = mCanPresent

                    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                        // There is no binding instance yet, so the static inflate(LayoutInflater,
                        // ViewGroup, boolean) that generated binding classes carry is looked up on
                        // the reified B.
                        val method = B::class.java.getDeclaredMethod(
                                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                        )
                        if (!method.isAccessible) method.isAccessible = true
                        // The receiver is null because inflate is static; passing false keeps the
                        // root detached from container, leaving attachment to the caller.
                        val binding = method.invoke(null, inflater, container, false) as B
                        binding.lifecycleOwner = lifecycleOwner
                        // Extras are applied once per view, in SparseArray key order; setVariable
                        // returns false for a key the layout does not declare, and that result is
                        // ignored.
                        for (i in 0 until extras.size()) {
                            binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                        }
                        onBindingCreated(binding)
                        // This tag is the only link to the binding; onBindView and onUnbindView
                        // cast it back to B.
                        return binding.root.apply {
                            setTag(R.id.tag_binding, binding)
                        }
                    }

                    override fun toString() = "${javaClass.simpleName}<" +
                            "${T::class.java.simpleName},${B::class.java.simpleName}>"

                    override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                        val binding = view.getTag(R.id.tag_binding) as B
                        // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                        val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                        // Each lookup is wrapped, so a missing BR class or field yields null
                        // instead of throwing.
                        val itemBrField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                        val itemInfoBrField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                        // If the BR field exists and the layout declares that variable,
                        // setVariable returns true and the fallback is skipped. For example, a
                        // layout whose variable has another name gets false for the BR id, and the
                        // configured itemVariableId is tried instead.
                        if (itemBrField == null || !binding.setVariable(itemBrField.getInt(null), item))
                            binding.setVariable(itemVariableId, item)
                        if (itemInfoBrField == null || !binding.setVariable(itemInfoBrField.getInt(null), itemInfo))
                            binding.setVariable(itemInfoVariableId, itemInfo)
                        // Listeners are set again on every bind, replacing earlier ones, so each
                        // closure captures this bind's item and itemInfo rather than those of an
                        // earlier item that used the same view.
                        itemClickListener?.let { callback ->
                            binding.root.setOnClickListener {
                                callback.invoke(binding, item as T, itemInfo)
                            }
                        }
                        itemLongClickListener?.let { callback ->
                            binding.root.setOnLongClickListener {
                                callback.invoke(binding, item as T, itemInfo)
                                // Returning true marks the long click as consumed.
                                true
                            }
                        }
                        onFocusChangeListener?.let { callback ->
                            binding.root.setOnFocusChangeListener { _, hasFocus ->
                                callback.invoke(binding, item as T, itemInfo, hasFocus)
                            }
                        }
                        // property.get reads a child view from this binding, and that view gets
                        // its own click listener on top of the root's.
                        itemViewClickListeners.forEach { (property, callback) ->
                            property.get(binding).setOnClickListener {
                                callback.invoke(binding, item as T, itemInfo)
                            }
                        }
                        itemViewLongClickListeners.forEach { (property, callback) ->
                            property.get(binding).setOnLongClickListener {
                                callback.invoke(binding, item as T, itemInfo)
                                true
                            }
                        }
                        // Runs after all listeners are set, so this callback may replace any of
                        // them.
                        onBindingBound(binding, item as T, itemInfo)
                        // Applies the pending variable changes now rather than on the next frame,
                        // so the view shows this item straight away.
                        binding.executePendingBindings()
                    }

                    // Hands the binding that onCreateView stored to the unbind callback.
                    override fun onUnbindView(view: View) {
                        onBindingUnBound(view.getTag(R.id.tag_binding) as B)
                    }

                    override fun canPresent(item: Any?): Boolean {
                        // The reified type check runs first, so the predicate only ever sees a T;
                        // a null item passes the check only when T is nullable.
                        return item is T && this.canPresent.invoke(item)
                    }
                }
            }
        }

        /**
         * The same builder for callers that name the binding type first; the binding type's bound
         * tells the two orders apart.
         */
        @Suppress("CONFLICTING_OVERLOADS")
        @JvmName("builderOfBinding")
        inline fun <reified B : ViewDataBinding, reified T> builder(): Builder<T, B> = builder<T, B>()
    }

    /**
     * Fluent setup: every setter returns the builder, and only build produces an ItemPresenter.
     */
    interface Builder<T, B : ViewDataBinding> {

        fun setItemVariableId(id: Int): Builder<T, B>
        fun setItemInfoVariableId(id: Int): Builder<T, B>

        fun onBindingCreated(callback: (B) -> Unit): Builder<T, B>

        fun onBindingBound(callback: (B, T, ItemInfo) -> Unit): Builder<T, B>

        fun onBindingUnBound(callback: (B) -> Unit): Builder<T, B>

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Builder<T, B>

        fun putExtra(variableId: Int, value: Any?): Builder<T, B>

        fun setOnItemClickListener(callback: (B, T, ItemInfo) -> Unit): Builder<T, B>

        fun setOnItemLongClickListener(callback: (B, T, ItemInfo) -> Unit): Builder<T, B>

        fun setOnFocusChangeListener(callback: (B, T, ItemInfo, Boolean) -> Unit): Builder<T, B>

        /**
         * The property is a getter on B for a child view; its listener is attached to that view on
         * each bind.
         */
        fun <V : View> setOnItemViewClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit): Builder<T, B>

        fun <V : View> setOnItemViewLongClickListener(property: KProperty1<B, V>, callback: (B, T, ItemInfo) -> Unit): Builder<T, B>

        /**
         * Narrows presentation beyond the type check, for example by a value read from T.
         */
        fun canPresent(callback: (T) -> Boolean): Builder<T, B>

        /**
         * Each call makes a new presenter from the builder's state at that moment.
         */
        fun build(): ItemPresenter
    }
}

/*
 * Builds list presenters for app rows on the home screen. The builder's setters store callbacks,
 * binding-variable extras, a lifecycle owner and fallback variable ids, and each returns the
 * builder so calls chain. build() copies these into an anonymous ItemPresenter. That presenter
 * inflates the data-binding layout by reflection, applies the extras, and keeps the binding in a
 * view tag. On each bind it sets the item and item info variables, attaches click, long-click and
 * focus listeners, then runs the bound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

@Suppress("UNCHECKED_CAST")
class AppsRowPresenterBuilder :
    ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> {
    /**
     * Maps a binding variable id to a value that is set on every binding the built presenter
     * inflates; putting the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Keyed by a binding property that yields a child view; on bind, each entry's view gets a
     * click listener that calls the callback with the binding, row and item info.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit>()

    private var mItemClickListener: ((FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * The default accepts every row, so only the type check in the built presenter's canPresent
     * filters items.
     */
    private var mCanPresent: (item: HomeViewModel.AppsRow) -> Boolean = { true }

    private var mOnBindingCreated: (binding: FutureRowPresenterBinding) -> Unit =
        {}

    private var mOnBindingBound: (binding: FutureRowPresenterBinding, item: HomeViewModel.AppsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (binding: FutureRowPresenterBinding) -> Unit =
        {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Used only when the generated BR field is absent or the layout rejects that id; it is 0
     * unless set.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(
        callback: (binding: FutureRowPresenterBinding) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (binding: FutureRowPresenterBinding, item: HomeViewModel.AppsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.mOnBindingBound = callback
    }

    override fun onBindingUnBound(
        callback: (binding: FutureRowPresenterBinding) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> =
        this.apply {
            this.mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> =
        this.apply {
            this.mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.mItemLongClickListener = callback
    }

    /**
     * Unlike the other setters, this returns the concrete builder type.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): AppsRowPresenterBuilder =
        this.apply {
            this.mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        // Stored under View so all properties share one map; a second listener
        // for the same property replaces the first.
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, HomeViewModel.AppsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        mItemViewLongClickListeners[property] =
            callback
    }

    override fun canPresent(callback: (item: HomeViewModel.AppsRow) -> Boolean):
            ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.mCanPresent = callback
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.Builder<HomeViewModel.AppsRow, FutureRowPresenterBinding> = this.apply {
        this.itemInfoVariableId = id
    }

    /**
     * Every field below is read when build() runs, so setter calls made afterwards do not change
     * this presenter, except for the two listener maps.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = this@AppsRowPresenterBuilder.mOnBindingCreated

        private val onBindingBound = this@AppsRowPresenterBuilder.mOnBindingBound

        private val onBindingUnBound = this@AppsRowPresenterBuilder.mOnBindingUnBound

        private val lifecycleOwner = this@AppsRowPresenterBuilder.mLifecycleOwner

        // A cloned copy, so later putExtra calls on the builder do not reach presenters that are
        // already built.
        private val extras: SparseArray<Any?> =
            this@AppsRowPresenterBuilder.mExtras.clone()

        private val itemClickListener = this@AppsRowPresenterBuilder.mItemClickListener
        private val itemLongClickListener = this@AppsRowPresenterBuilder.mItemLongClickListener
        private val onFocusChangeListener = this@AppsRowPresenterBuilder.mOnFocusChangeListener
        // unmodifiableMap wraps the builder's map without copying it, so entries added to the
        // builder after build() still show up here.
        private val itemViewClickListeners = Collections.unmodifiableMap(
            this@AppsRowPresenterBuilder.mItemViewClickListeners
        )
        private val itemViewLongClickListeners = Collections.unmodifiableMap(
            this@AppsRowPresenterBuilder.mItemViewLongClickListeners
        )

        private val canPresent = this@AppsRowPresenterBuilder.mCanPresent

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
        ): View {
            // The generated binding class has a static inflate(LayoutInflater, ViewGroup,
            // boolean), so it is invoked with a null receiver; false means the root is not
            // attached to the container, which the list does later.
            val binding = (
                FutureRowPresenterBinding::class.java.run {
                    getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType!!
                    )
                }.apply {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }.invoke(
                    null,
                    inflater,
                    container,
                    false
                )
                ) as FutureRowPresenterBinding
            // Lets LiveData expressions in the layout observe with this owner; with null, no owner
            // is set.
            binding.lifecycleOwner = lifecycleOwner
            extras.run {
                // Applies extras in ascending key order; a variable the layout does not declare is
                // ignored by setVariable.
                for (index in 0 until size()) {
                    binding.setVariable(keyAt(index), valueAt(index))
                }
            }

            // Runs after the extras are set, so the callback sees a fully configured binding, once
            // per inflated view rather than once per bind.
            onBindingCreated.invoke(binding)

            // The tag is how onBindView and onUnbindView get the binding back from a recycled view
            // without inflating again.
            return binding.root.also { view ->
                view.setTag(R.id.tag_binding, binding)
            }
        }

        override fun toString(): String =
            "${this::class.java.simpleName}<${HomeViewModel.AppsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

        override fun onBindView(
            view: View,
            item: Any?,
            itemInfo: ItemPresenter.ItemInfo,
        ) {
            // Throws ClassCastException for any other type; the list is expected to call this only
            // for items that canPresent accepted.
            item as HomeViewModel.AppsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            // Prefer the generated BR ids when present, otherwise use the configured variable ids
            val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val itemIdField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
            val itemInfoIdField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

            // setVariable returns false when the layout lacks that id. For example, if BR.item
            // exists and the layout declares it, the configured itemVariableId is never used. If
            // the field is absent, only the configured id is tried.
            if (itemIdField == null || !binding.setVariable(itemIdField.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (itemInfoIdField == null || !binding.setVariable(
                    itemInfoIdField.getInt(null),
                    itemInfo
                )
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }


            // Listeners are reattached on every bind so their closures capture this bind's item
            // and itemInfo rather than those of a previous item on a recycled view.
            itemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    listener.invoke(binding, item, itemInfo)
                }
            }
            itemLongClickListener?.let { listener ->
                binding.root.setOnLongClickListener {
                    listener.invoke(binding, item, itemInfo)
                    // Returning true consumes the long press, so no click is delivered after it.
                    true
                }
            }
            onFocusChangeListener?.let { listener ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    listener.invoke(binding, item, itemInfo, hasFocus)
                }
            }

            // property.get reads the child view from the binding; a property that returns the root
            // would replace the item click listener set above.
            itemViewClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnClickListener {
                    listener.invoke(binding, item, itemInfo)
                }
            }
            itemViewLongClickListeners.forEach { (property, listener) ->
                property.get(binding).setOnLongClickListener {
                    listener.invoke(binding, item, itemInfo)
                    true
                }
            }

            // Runs after the variables and listeners are in place; executePendingBindings then
            // applies the pending expression updates at once, so the view shows this row before it
            // is drawn, not one frame later.
            onBindingBound.invoke(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        // Only the callback runs here; the listeners set in onBindView stay on the view until the
        // next bind replaces them.
        override fun onUnbindView(view: View) {
            onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        // The type check comes first, so the user callback is only ever called with an AppsRow and
        // never with null.
        override fun canPresent(item: Any?): Boolean = item is HomeViewModel.AppsRow
                && canPresent.invoke(item)
    }
}

/*
 * Gathers callbacks, extras, variable ids and a lifecycle owner through chained setters, then
 * turns them into an ItemPresenter that inflates FutureRowPresenterBinding, binds
 * HomeViewModel.ChannelsRow items to it and attaches listeners. build() copies most settings, so
 * setter calls made after it do not reach an existing presenter. The two per-view listener maps
 * are wrapped rather than copied, and the two fallback variable ids are read from the builder on
 * every bind, so later changes to those do reach it. onCreateView stores the binding as a view tag
 * that onBindView and onUnbindView read back, so a view must come from onCreateView before it is
 * bound.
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

import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ChannelsRowPresenterBuilder : ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> {

    /**
     * Fallback data-binding variable ids, read live at bind time; used when no BR field is found
     * or the layout rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by variable id, so a second putExtra with the same id replaces the earlier value;
     * every inflated binding receives all of them.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    private var mItemClickListener: ((FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property, so registering again for the same child view keeps only the
     * last callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit> =
        hashMapOf()
    /**
     * Defaults to accepting every ChannelsRow; the type check in the built presenter's canPresent
     * runs before this callback.
     */
    private var mCanPresent: (HomeViewModel.ChannelsRow) -> Boolean = { true }

    override fun onBindingCreated(
        callback: (FutureRowPresenterBinding) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(
        callback: (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(
        callback: (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(
        callback: (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mItemLongClickListener = callback
    }

    /**
     * Returns the concrete builder type rather than the interface type, unlike the other setters.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): ChannelsRowPresenterBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, HomeViewModel.ChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mItemViewLongClickListeners[property] =
            callback
    }

    override fun canPresent(
        callback: (HomeViewModel.ChannelsRow) -> Boolean
    ): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.ChannelsRow, FutureRowPresenterBinding> =
        apply {
            itemInfoVariableId = id
        }


    /**
     * Each call produces an independent presenter holding the builder's state at this moment.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // Copied so that putExtra calls after build() don't change the extras of presenters
        // already built.
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        // A read-only view over the builder's map, not a copy: listeners added after build() still
        // show up in later binds.
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun toString(): String {
            return "${javaClass.simpleName}<${HomeViewModel.ChannelsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
            // reflectively, with a null receiver and attachToParent false, so the container
            // supplies layout params but the caller attaches the view.
            val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
                .also {
                    if (!it.isAccessible) {
                        it.isAccessible = true
                    }
                }
                .invoke(null, inflater, container, false) as FutureRowPresenterBinding
            // With a null owner, LiveData used in the layout's expressions is not observed.
            inflate.lifecycleOwner = lifecycleOwner
            // Extras are applied before onBindingCreated runs, so that callback already sees them
            // on the binding.
            for (i in 0 until extras.size()) {
                inflate.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(inflate)
            return inflate.root.apply {
                // onBindView and onUnbindView cast this tag back; a view inflated elsewhere has no
                // tag and the cast fails.
                setTag(R.id.tag_binding, inflate)
            }
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // Throws ClassCastException for other item types; this depends on canPresent having
            // chosen this presenter for the item.
            item as HomeViewModel.ChannelsRow
            val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
            // Prefer the generated BR ids for "item"/"itemInfo"; fall back to the configured ids
            val clazz = kotlin.runCatching {
                // If the class cannot be loaded, clazz is null, both field lookups give null and
                // only the configured ids are used.
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()

            val variableNameItem =
                kotlin.runCatching { clazz?.getDeclaredField("item") }.getOrNull()
            // setVariable returns false when the layout declares no variable with that id, e.g.
            // BR.item exists but this layout names its variable differently; then the configured
            // itemVariableId is tried, and its result is ignored.
            if (
                variableNameItem == null ||
                !binding.setVariable(variableNameItem.getInt(null), item)
            ) {
                binding.setVariable(itemVariableId, item)
            }

            val variableNameItemInfo =
                kotlin.runCatching { clazz?.getDeclaredField("itemInfo") }.getOrNull()
            if (
                variableNameItemInfo == null ||
                !binding.setVariable(variableNameItemInfo.getInt(null), itemInfo)
            ) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            // Listeners are recreated on every bind so that a recycled view reports the item it
            // currently shows, not an earlier one.
            itemClickListener?.let { callback ->
                binding.root.setOnClickListener(BoundItemClickListener(callback, binding, item, itemInfo))
            }
            itemLongClickListener?.let { callback ->
                binding.root.setOnLongClickListener(BoundItemLongClickListener(callback, binding, item, itemInfo))
            }
            onFocusChangeListener?.let { callback ->
                binding.root.setOnFocusChangeListener(TvShowsRowFocusChangeListener(callback, binding, item, itemInfo))
            }
            // Invoking the property on the binding yields the child view, which gets its own
            // listener bound to this item.
            itemViewClickListeners.forEach { (property, callback) ->
                property(binding).setOnClickListener(
                    AppsRowItemClickListener(
                        listener = callback,
                        binding, item, itemInfo
                    )
                )
            }
            itemViewLongClickListeners.forEach { (property, callback) ->
                property(binding).setOnLongClickListener(
                    AppsRowItemLongClickListener(
                        listener = callback,
                        binding, item, itemInfo
                    )
                )
            }
            // Runs after variables and listeners are set and before the pending bindings execute,
            // so changes it makes appear in the same pass.
            onBindingBound(binding, item, itemInfo)
            // Evaluates binding expressions now instead of on the next frame, so a recycled view
            // does not briefly show the previous item.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs; the listeners set in onBindView stay attached until the next
            // bind replaces them.
            onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check runs first and short-circuits, so the user callback only ever
            // receives a ChannelsRow.
            return item is HomeViewModel.ChannelsRow && canPresent.invoke(item)
        }
    }
}

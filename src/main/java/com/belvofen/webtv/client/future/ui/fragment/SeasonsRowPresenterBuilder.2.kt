/*
 * Configures and produces a presenter that inflates a data-binding row layout and binds
 * TvShowDetailsViewModel.SeasonsRow items into it. The chained setters only store callbacks,
 * extras and variable ids in fields, and build() then captures them into an anonymous
 * ItemPresenter. That presenter inflates the binding in onCreateView and keeps it in the root
 * view's tag. onBindView and onUnbindView read it back from that tag, so a view must pass through
 * onCreateView before it is bound. canPresent decides which items may reach onBindView.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns the builder itself, so calls can be chained and finished with build(). A
 * setter called twice keeps only the last callback.
 */
class SeasonsRowPresenterBuilder
    : ItemPresenter.Builder<TvShowDetailsViewModel.SeasonsRow, FutureRowPresenterBinding> {

    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}

    private var mOnBindingBound: (
        FutureRowPresenterBinding,
        TvShowDetailsViewModel.SeasonsRow,
        ItemPresenter.ItemInfo
    ) -> Unit = { _, _, _ -> }

    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    // Pairs of data-binding variable id and value, applied to every new binding. Putting the same
    // id again replaces the earlier value.
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    // Keyed by the binding property that yields the child view, so each child view holds at most
    // one click callback.
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit>()

    // The default accepts every SeasonsRow. The type check itself happens in the built presenter.
    private var mCanPresent: (TvShowDetailsViewModel.SeasonsRow) -> Boolean =
        { true }

    // Fallback ids, used when the generated BR class or its item or itemInfo field cannot be
    // found, or when the binding rejects that id.
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit) =
        this.also { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit) =
        this.also { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit) =
        this.also { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) =
        this.also { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) =
        this.also { mExtras.put(variableId, value) }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit) =
        this.also { mItemClickListener = callback }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit) =
        this.also { mItemLongClickListener = callback }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo, Boolean) -> Unit) =
        this.also { mOnFocusChangeListener = callback }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit
    ) = this.also { mItemViewClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, TvShowDetailsViewModel.SeasonsRow, ItemPresenter.ItemInfo) -> Unit
    ) = this.also { mItemViewLongClickListeners[property as KProperty1<FutureRowPresenterBinding, View>] = callback }

    override fun canPresent(callback: (TvShowDetailsViewModel.SeasonsRow) -> Boolean) =
        this.also { mCanPresent = callback }

    override fun setItemVariableId(id: Int) =
        this.also { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) =
        this.also { itemInfoVariableId = id }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            /**
             * Callbacks are read once here, so setters called after build() do not change this
             * presenter. The two maps below are read-only views of the builder's maps, so entries
             * added later do show up. The variable ids are read from the builder on each bind.
             */
            private val onBindingCreated = this@SeasonsRowPresenterBuilder.mOnBindingCreated
            private val onBindingBound = this@SeasonsRowPresenterBuilder.mOnBindingBound
            private val onBindingUnBound = this@SeasonsRowPresenterBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@SeasonsRowPresenterBuilder.mLifecycleOwner
            /**
             * Cloned so later putExtra calls on the builder do not reach presenters already built.
             */
            private val extras = this@SeasonsRowPresenterBuilder.mExtras.clone()
            private val itemClickListener = this@SeasonsRowPresenterBuilder.mItemClickListener
            private val itemLongClickListener = this@SeasonsRowPresenterBuilder.mItemLongClickListener
            private val onFocusChangeListener = this@SeasonsRowPresenterBuilder.mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(this@SeasonsRowPresenterBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(this@SeasonsRowPresenterBuilder.mItemViewLongClickListeners)
            private val canPresent = this@SeasonsRowPresenterBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection with attachToParent false, leaving attachment of the root to the
                // caller.
                val binding: FutureRowPresenterBinding =
                    FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                    ).apply {
                        if (!isAccessible) isAccessible = true
                    }.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // Set before the extras and onBindingCreated, so observable values in the layout
                // follow this owner's lifecycle from the start.
                binding.setLifecycleOwner(lifecycleOwner)
                // SparseArray iterates in ascending key order, so extras are applied sorted by
                // variable id.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The tag is the only link from the view back to its binding. onBindView and
                // onUnbindView cast it and fail if it is missing.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other type; canPresent is the check that keeps
                // other types out.
                val castedItem: TvShowDetailsViewModel.SeasonsRow = item as TvShowDetailsViewModel.SeasonsRow
                val binding: FutureRowPresenterBinding =
                    view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull().let { br ->

                    val itemField = runCatching { br?.getDeclaredField("item") }
                        .getOrNull()
                    val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }
                        .getOrNull()

                    // setVariable returns false when the layout declares no variable with that id.
                    // For example, a layout without an item variable falls through to
                    // itemVariableId, and a missing BR class or field leads there too.
                    if (itemField == null || !binding.setVariable(itemField.getInt(null), castedItem)) {
                        binding.setVariable(this@SeasonsRowPresenterBuilder.itemVariableId, castedItem)
                    }

                    if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                        binding.setVariable(this@SeasonsRowPresenterBuilder.itemInfoVariableId, itemInfo)
                    }
                }
                // Listeners are set again on every bind because the view is reused for other rows,
                // and each listener object holds this row's item and itemInfo.
                itemClickListener?.also { clickListener ->
                    binding.root.setOnClickListener(SeasonsRowItemClickListener(clickListener, binding, castedItem, itemInfo))
                }
                itemLongClickListener?.also { longClickListener ->
                    binding.root.setOnLongClickListener(SeasonsRowItemLongClickListener(longClickListener, binding, castedItem, itemInfo))
                }
                onFocusChangeListener?.also { focusChangeListener ->
                    binding.root.onFocusChangeListener = SeasonsRowFocusChangeListener(focusChangeListener, binding, castedItem, itemInfo)
                }
                // key.get(binding) reads the child view from the binding, and the whole map entry
                // is handed to the listener.
                itemViewClickListeners.forEach { listener ->
                    listener.key.get(binding).setOnClickListener(SeasonsRowItemViewClickListener(listener, binding, castedItem, itemInfo))
                }
                itemViewLongClickListeners.forEach { listener ->
                    listener.key.get(binding).setOnLongClickListener(SeasonsRowItemViewLongClickListener(listener, binding, castedItem, itemInfo))
                }
                // Runs after all variables and listeners are in place, so the callback can
                // override any of them.
                onBindingBound(binding, castedItem, itemInfo)
                // Applies the variable changes now rather than on the next frame, so the view
                // shows this row at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only notifies the callback; listeners and variables stay on the view until the
                // next bind.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The is check comes first, so the callback only ever sees a SeasonsRow and never
                // null.
                return item is TvShowDetailsViewModel.SeasonsRow && canPresent.invoke(item)
            }

            /**
             * Names the presenter with its item and binding types, ending in
             * <SeasonsRow,FutureRowPresenterBinding>.
             */
            override fun toString(): String {
                return "${javaClass.simpleName}<${
                    TvShowDetailsViewModel.SeasonsRow::class.java.simpleName
                },${
                    FutureRowPresenterBinding::class.java.simpleName
                }>"
            }
        }
    }
}

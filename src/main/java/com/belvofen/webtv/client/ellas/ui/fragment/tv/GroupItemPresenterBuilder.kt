/*
 * Collects callbacks, data-binding extras and variable ids for catalog Group items, then build()
 * turns them into an ItemPresenter that inflates, fills and wires a
 * FragmentFuturePlaybackCatalogBinding for each item view. The builder methods store values in
 * mutable fields and return the builder, so calls can be chained in any order before build().
 * onCreateView saves the binding in the root view's R.id.tag_binding tag, and onBindView and
 * onUnbindView read it back from there, so a view must come from onCreateView before it is bound.
 * Extras and the simple callbacks are copied at build() time, but the two per-view listener maps
 * are only wrapped, not copied.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel.Group
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * ItemPresenter.Builder for catalog groups bound to FragmentFuturePlaybackCatalogBinding.
 */
class GroupItemPresenterBuilder :
    ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
    /**
     * Stays 0 unless setItemVariableId is called, and is used in onBindView only when the BR
     * "item" field cannot be found or is rejected by the binding.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    private var mOnBindingCreated: (FragmentFuturePlaybackCatalogBinding.() -> Unit) =
        {}
    private var mOnBindingBound: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit) =
        { _, _ -> }
    private var mOnBindingUnBound: (FragmentFuturePlaybackCatalogBinding.() -> Unit) =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by data-binding variable id, so calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()

    // OnItemClickListeners
    private var mItemClickListener: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FragmentFuturePlaybackCatalogBinding, View>, FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit>()

    // CanPresent
    private var mCanPresent: ((item: Group) -> Boolean) = { true }


    override fun onBindingCreated(callback: (FragmentFuturePlaybackCatalogBinding.() -> Unit)):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit)):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FragmentFuturePlaybackCatalogBinding.() -> Unit)):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit)):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit)):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)):
            GroupItemPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FragmentFuturePlaybackCatalogBinding, V>,
        callback: (FragmentFuturePlaybackCatalogBinding.(item: Group, info: ItemPresenter.ItemInfo) -> Unit)
    ): ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: ((item: Group) -> Boolean)):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
            ItemPresenter.Builder<Group, FragmentFuturePlaybackCatalogBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so putExtra calls made on the builder after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap returns a read-only view of the builder's HashMap, so
             * listeners added to the builder after build() still appear here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding = FragmentFuturePlaybackCatalogBinding
                    .inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                (0 until extras.size()).forEach {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                onBindingCreated(binding)
                // onBindView and onUnbindView cast this tag back to the binding type, so it must
                // be set before the view is handed out.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun toString(): String {
                return javaClass.simpleName +
                        "<" + Group::class.java.simpleName + "," + FragmentFuturePlaybackCatalogBinding::class.java.simpleName + ">"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for any other type; canPresent rejects non-Group items
                // first.
                item as Group

                val binding = view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding
                // Prefer the item/itemInfo ids of the generated BR class, if it can be found;
                // otherwise the configured variable ids are used
                val BR = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val fItem = kotlin.runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val fItemInfo = kotlin.runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()

                // Example: with no BR class, fItem is null, null != false is true, and
                // itemVariableId is used; if setVariable(BR id) returns true, !true gives false,
                // false != false is false, and the fallback is skipped.
                if (fItem?.getInt(null)?.let { !binding.setVariable(it, item) } != false)
                    binding.setVariable(itemVariableId, item)
                // Same rule as for the item: the configured itemInfoVariableId is used only when
                // the BR "itemInfo" id is missing or the binding does not accept it.
                if (fItemInfo?.getInt(null)?.let { !binding.setVariable(it, itemInfo) } != false)
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are set again on every bind, so each click reaches the item and
                // itemInfo of the latest bind rather than the item the view was first bound to.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long click as handled.
                        true
                    }
                }
                // The Kotlin callback is wrapped in a View.OnFocusChangeListener that passes the
                // focus flag through together with the bound item.
                onFocusChangeListener
                    ?.let { listener -> View.OnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) } }
                    ?.let { binding.root.onFocusChangeListener = it }
                itemViewClickListeners
                    .forEach { entry ->
                        entry.key.get(binding).setOnClickListener {
                            entry.value(binding, item, itemInfo)
                        }
                    }
                itemViewLongClickListeners
                    .forEach { entry ->
                        entry.key.get(binding).setOnLongClickListener {
                            entry.value(binding, item, itemInfo)
                            true
                        }
                    }
                // Runs after the variables and listeners are set, so the callback sees them and
                // can change them.
                onBindingBound(binding, item, itemInfo)
                // Pushes pending variable changes to the views now instead of on the next frame,
                // so the view shows the new item right away.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here; click, long-click and focus listeners stay on the
                // views until the next bind replaces them.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FragmentFuturePlaybackCatalogBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user predicate is only ever called with a
                // Group.
                return item is Group && canPresent.invoke(item)
            }
        }
    }
}

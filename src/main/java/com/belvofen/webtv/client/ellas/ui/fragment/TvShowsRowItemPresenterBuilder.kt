/*
 * Collects callbacks, data-binding extras and variable ids through chained setters, then build()
 * turns them into an ItemPresenter for SearchFragment.TvShowsRow items shown with
 * FutureRowPresenterBinding. onCreateView inflates the binding, applies the lifecycle owner and
 * extras, and stores the binding on its root view under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so they need a view made by onCreateView.
 * Extras and single callbacks are copied at build time, but the two per-view listener maps are
 * only wrapped, so later setOnItemView*Listener calls still reach built presenters.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class TvShowsRowItemPresenterBuilder : ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
    /**
     * The default callbacks do nothing, so build() works even if none of these setters is called.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    /**
     * Stays null unless set, and is passed to each binding as is.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id, so a second putExtra with the same id replaces the earlier
     * value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * These three listeners stay null unless set, and when null onBindView installs nothing on the
     * root view.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by binding property, so registering a second callback for the same view property
     * replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, *>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, *>, (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every TvShowsRow is accepted.
     */
    private var mCanPresent: (SearchFragment.TvShowsRow) -> Boolean = { true }
    /**
     * These ids are used only when the reflective lookup in onBindView finds no usable field, or
     * setVariable rejects the id it found.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowsRowItemPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, SearchFragment.TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (SearchFragment.TvShowsRow) -> Boolean): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SearchFragment.TvShowsRow, FutureRowPresenterBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Each built presenter keeps its own copy of the callback references, so later setter calls on
     * this builder do not change it, apart from the listener maps noted below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned so that putExtra calls after build() do not leak into this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * The unmodifiable view blocks writes through the presenter but still reflects later
             * changes to the builder's map.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the static inflate(LayoutInflater, ViewGroup, boolean) by reflection, with
                // a null receiver because the method is static, and attachToParent set to false so
                // the caller adds the view itself.
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                ).apply {
                    if (!isAccessible) isAccessible = true
                }.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // The lifecycle owner and all extras are set before onBindingCreated runs, so the
                // callback sees a fully configured binding.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val view = binding.root
                // This tag is the only link from the view back to its binding, and both onBindView
                // and onUnbindView depend on it.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${SearchFragment.TvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other item type, which canPresent below
                // filters out beforehand.
                item as SearchFragment.TvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids for item and itemInfo, fall back to the configured ones
                val kotlinBindingClass = try {
                    Class.forName("com.belvofen.webtv.client.BR")
                } catch (e: Throwable) {
                    null
                }
                // A field found here is static, which is why it is read later with getInt(null).
                val itemId = try {
                    kotlinBindingClass
                        ?.getDeclaredField("item")
                } catch (e: Throwable) {
                    null
                }
                val itemInfoId = try {
                    kotlinBindingClass
                        ?.getDeclaredField("itemInfo")
                } catch (e: Throwable) {
                    null
                }
                // If the field exists and setVariable returns true, the layout used that id and
                // itemVariableId is skipped. If the field is missing or setVariable returns false,
                // the configured itemVariableId is tried instead.
                if (itemId == null || !binding.setVariable(
                        itemId.getInt(null),
                        item
                    )
                ) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoId == null || !binding.setVariable(
                        itemInfoId.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Each lambda captures the item and itemInfo of this bind, and a later bind of the
                // same view replaces it with a new lambda.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, item, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                // The property is read on every bind and cast to View, so the view it returns must
                // exist on this binding.
                for ((property, listener) in itemViewClickListeners) {
                    (property.get(binding) as View).setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                for ((property, listener) in itemViewLongClickListeners) {
                    (property.get(binding) as View).setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                // onBindingBound runs after all variables and listeners are in place.
                // executePendingBindings then applies the variables at once instead of on the next
                // frame, so the view shows the new item straight away.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Only the callback runs. Variables and listeners set during binding stay on the
                // view until the next bind.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the callback only ever receives a TvShowsRow, and
                // a null item returns false.
                return item is SearchFragment.TvShowsRow && canPresent.invoke(item)
            }
        }
    }
}

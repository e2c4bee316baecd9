/*
 * Builds a presenter for TV-show season items that inflates a season data-binding layout, fills
 * its variables and wires click, long-click and focus callbacks. Setter calls on the builder store
 * lambdas, ids and extras in fields, and build() copies them into an anonymous ItemPresenter. That
 * presenter's onCreateView inflates the binding and stores it on the root view's tag. onBindView
 * and onUnbindView read the binding back from that tag, so onCreateView must have produced the
 * view first. canPresent decides which items the presenter accepts before onBindView casts them.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.Builder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

class SeasonPresenterBuilder : Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
    /**
     * Callbacks default to no-ops so build() works without any of them being set; each setter
     * replaces the previous value rather than adding to it.
     */
    private var mOnBindingCreated: (ViewFutureTvShowSeasonBinding) -> Unit =
        {}

    private var mOnBindingBound: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit =
        { _, _, _ -> }

    private var mOnBindingUnBound: (ViewFutureTvShowSeasonBinding) -> Unit =
        {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Extra binding variables keyed by variable id; putting the same id twice keeps only the last
     * value, and every entry is applied to each newly created binding.
     */
    private val mExtras = SparseArray<Any?>()

    private var mItemClickListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit)? =
        null

    private var mItemLongClickListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit)? =
        null

    private var mOnFocusChangeListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Per-child-view click handlers keyed by the binding property that returns the view;
     * registering the same property again replaces its handler.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureTvShowSeasonBinding, View>, (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureTvShowSeasonBinding, View>, (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit>()

    /**
     * Accepts every season unless replaced; the presenter only calls it after the item has passed
     * its type check.
     */
    private var mCanPresent: (TvShowSeason) -> Boolean = { true }
    /**
     * Fallback variable ids used in onBindView when the generated item or itemInfo ids are absent
     * or rejected by the binding; they stay 0 unless the setters are called.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each setter returns this builder through apply, so calls can be chained before build().
     */
    override fun onBindingCreated(callback: (ViewFutureTvShowSeasonBinding) -> Unit): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> =
        apply {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (ViewFutureTvShowSeasonBinding) -> Unit): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(variableId: Int, value: Any?): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo, Boolean) -> Unit): SeasonPresenterBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvShowSeasonBinding, V>,
        callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit
    ): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvShowSeasonBinding, V>,
        callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemInfo) -> Unit
    ): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (TvShowSeason) -> Boolean): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> = apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter = object : ItemPresenter() {

        // Values are read once when build() runs, so later setter calls on the builder don't
        // replace these lambdas in this presenter; extras are cloned for the same reason.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        private val extras = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) and
            // invokes it with a null receiver because the method is static; passing false leaves
            // the view unattached so the container's owner adds it.
            val createMethod = ViewFutureTvShowSeasonBinding::class.java.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            if (!createMethod.isAccessible) createMethod.isAccessible = true
            val binding = createMethod.invoke(
                null,
                inflater,
                container,
                false
            ) as ViewFutureTvShowSeasonBinding
            // Extras are applied once per created view, not on every bind; setVariable returns
            // false for ids the layout doesn't declare, and that result is ignored here.
            binding.lifecycleOwner = lifecycleOwner
            extras.forEach { i, any ->
                binding.setVariable(i, any)
            }

            // Runs after the lifecycle owner and extras are set, so the callback sees a fully
            // configured binding.
            onBindingCreated(binding)
            val view = binding.root
            // onBindView and onUnbindView fetch the binding through this tag, so it must be set
            // before the view is returned.
            view.setTag(R.id.tag_binding, binding)
            return view
        }

        override fun toString(): String {
            return "${javaClass.simpleName}<${TvShowSeason::class.java.simpleName},${ViewFutureTvShowSeasonBinding::class.java.simpleName}>"
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            // canPresent returns true only for TvShowSeason, so it gates this cast; any other type
            // would throw ClassCastException here.
            item as TvShowSeason
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding

            // Generated BR ids for "item"/"itemInfo" take precedence over the configured variable ids
            val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            // Any lookup failure, such as a missing BR class or field, yields null instead of
            // throwing, which sends the value to the configured id below.
            val variableItem = runCatching { br?.getDeclaredField("item") }.getOrNull()
            val variableItemInfo = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()

            // Example: if BR.item exists and the layout declares that variable, setVariable
            // returns true and itemVariableId is never used; if the field is missing or
            // setVariable returns false, the item goes to itemVariableId instead.
            if (variableItem == null || !binding.setVariable(variableItem.getInt(null), item)) {
                binding.setVariable(itemVariableId, item)
            }
            if (variableItemInfo == null || !binding.setVariable(variableItemInfo.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }

            if (itemClickListener != null) {
                // The lambda captures this bind's item and itemInfo, so a click reports the season
                // shown when the view was bound.
                binding.root.setOnClickListener { itemClickListener(binding, item, itemInfo) }
            }
            if (itemLongClickListener != null) {
                // Returning true marks the long press as handled, so the view does not also
                // perform a click for it.
                binding.root.setOnLongClickListener {
                    itemLongClickListener(binding, item, itemInfo)
                    true
                }
            }
            if (onFocusChangeListener != null) {
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    onFocusChangeListener(binding, item, itemInfo, hasFocus)
                }
            }
            for (entry in itemViewClickListeners.entries) {
                // Resolves the child view by reading the stored property from this binding, then
                // attaches a listener built from the map entry and the current item data.
                entry.key.get(binding).setOnClickListener(SeasonItemViewClickListener(entry, binding, item, itemInfo))
            }
            for (entry in itemViewLongClickListeners.entries) {
                entry.key.get(binding).setOnLongClickListener(SeasonItemViewLongClickListener(entry, binding, item, itemInfo))
            }
            // Called before executePendingBindings so any variable changes made in the callback
            // are applied in the same pass as the item.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // The binding comes from the tag set in onCreateView; nothing else is reset here.
            val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding
            onBindingUnBound(binding)
        }

        // The type check runs first, so null or any other type returns false without calling the
        // configured predicate.
        override fun canPresent(item: Any?): Boolean = item is TvShowSeason && canPresent.invoke(item)

    }
}

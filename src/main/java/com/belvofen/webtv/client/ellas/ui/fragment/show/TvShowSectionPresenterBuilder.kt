/*
 * Gathers callbacks, listeners, data-binding extras and variable ids through chained setters, then
 * build() snapshots them into an ItemPresenter for TvShowSeason section rows. The presenter
 * inflates the section binding by reflection, applies the lifecycle owner and extras, and stores
 * the binding in the root view's tag. onBindView and onUnbindView read the binding back from that
 * tag, so onCreateView must have produced the view first. Binding sets the item and item-info
 * variables, wires root, focus and per-child listeners, runs the bound callback and flushes
 * pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowSectionPresenterBuilder : ItemPresenter.Builder<TvShowSeason, ItemEllasTvShowDetailsSectionBinding> {

    /**
     * The three lifecycle callbacks default to no-ops, so the presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated: (ItemEllasTvShowDetailsSectionBinding) -> Unit = {}
    private var mOnBindingBound: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ItemEllasTvShowDetailsSectionBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps the last value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * Null means no listener of that kind is attached to the root view.
     */
    private var mItemClickListener: ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that reads a child view; at bind time each property is read to
     * find the view to attach to.
     */
    private val mItemViewClickListeners: HashMap<
            KProperty1<ItemEllasTvShowDetailsSectionBinding, View>,
            ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit)
            > = hashMapOf()
    private val mItemViewLongClickListeners: HashMap<
            KProperty1<ItemEllasTvShowDetailsSectionBinding, View>,
            ((ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit)
            > = hashMapOf()

    /**
     * Accepts every season unless replaced.
     */
    private var mCanPresent: (TvShowSeason) -> Boolean = { true }

    /**
     * Both stay 0 unless set, and are used only when the generated BR id is missing or the binding
     * rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Every setter returns the builder through apply, so calls chain; calling one again replaces
     * the earlier value.
     */
    override fun onBindingCreated(callback: (ItemEllasTvShowDetailsSectionBinding) -> Unit) = apply { mOnBindingCreated = callback }

    override fun onBindingBound(callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit) = apply { mOnBindingBound = callback }

    override fun onBindingUnBound(callback: (ItemEllasTvShowDetailsSectionBinding) -> Unit) = apply { mOnBindingUnBound = callback }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply { mLifecycleOwner = lifecycleOwner }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit
    ) = apply { mItemClickListener = callback }

    override fun setOnItemLongClickListener(
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit
    ) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo, Boolean) -> Unit
    ) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ItemEllasTvShowDetailsSectionBinding, V>,
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit
    ) =
        apply {
            // Stored under View so all properties fit one map; a second listener
            // for the same property replaces the first.
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ItemEllasTvShowDetailsSectionBinding, V>,
        callback: (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit
    ) =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (TvShowSeason) -> Boolean) = apply { mCanPresent = callback }

    override fun setItemVariableId(id: Int) = apply { itemVariableId = id }

    override fun setItemInfoVariableId(id: Int) = apply { itemInfoVariableId = id }

    override fun build(): ItemPresenter = object : ItemPresenter() {
        // Each field is read once, when build() runs, so later setter calls affect only presenters
        // built afterwards. The two listener maps are the exception: they are read-only views of
        // the builder's maps, not copies.
        private val onBindingCreated = mOnBindingCreated
        private val onBindingBound = mOnBindingBound
        private val onBindingUnBound = mOnBindingUnBound
        private val lifecycleOwner = mLifecycleOwner
        // A shallow copy, so later putExtra calls leave this presenter's extras alone while the
        // stored values are shared.
        private val extras: SparseArray<Any> = mExtras.clone()
        private val itemClickListener = mItemClickListener
        private val itemLongClickListener = mItemLongClickListener
        private val onFocusChangeListener = mOnFocusChangeListener
        private val itemViewClickListeners =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean);
            // Boolean::class.java resolves to the primitive boolean type that this signature
            // needs.
            val inflate = ItemEllasTvShowDetailsSectionBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            // Opens access in case the method is not public, so the invoke below does not fail.
            if (!inflate.isAccessible) {
                inflate.isAccessible = true
            }
            // Static call, hence the null receiver; false leaves attaching the view to the
            // container's owner.
            val binding = inflate.invoke(null, inflater, container, false) as ItemEllasTvShowDetailsSectionBinding
            binding.setLifecycleOwner(lifecycleOwner)
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated(binding)
            // The tag is the only link from a recycled view back to its binding; the bind and
            // unbind methods cast it back.
            return binding.root.apply { setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String =
            "${javaClass.simpleName}<${TvShowSeason::class.java.simpleName},${ItemEllasTvShowDetailsSectionBinding::class.java.simpleName}>"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for any other type, which canPresent is meant to screen
            // out first.
            item as TvShowSeason
            (view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsSectionBinding).run binding@{
                // Prefer the generated BR ids, fall back to the configured variable ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val brItem = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no such variable, which also
                // triggers the fallback. For example, a missing BR.item means the season goes to
                // itemVariableId.
                if (brItem == null || !setVariable(brItem.getInt(null), item)) {
                    setVariable(itemVariableId, item)
                }
                if (brItemInfo == null || !setVariable(brItemInfo.getInt(null), itemInfo)) {
                    setVariable(itemInfoVariableId, itemInfo)
                }

                // Each listener captures this bind's item and itemInfo, so it is set again on
                // every bind to avoid reporting a stale season from a recycled view.
                itemClickListener?.let { listener ->
                    root.setOnClickListener {
                        listener(this, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { listener ->
                    root.setOnLongClickListener {
                        listener(this, item, itemInfo)
                        // Returning true marks the long click as consumed.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        listener(this, item, itemInfo, hasFocus)
                    }
                }
                // Reads each child view through its binding property, then attaches the callback
                // to it.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(this)
                        .setOnClickListener { entry.value(this, item, itemInfo) }
                }
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(this)
                        .setOnLongClickListener {
                            entry.value(this, item, itemInfo)
                            true
                        }
                }

                // Runs after variables and listeners are set, so this callback can override any of
                // them.
                onBindingBound(this, item, itemInfo)
                // Applies the bindings now rather than on the next frame, so the view shows the
                // new season straight away.
                executePendingBindings()
            }
        }

        override fun onUnbindView(view: View) {
            // Only the callback runs; listeners attached during binding stay on the views.
            onBindingUnBound(view.getTag(R.id.tag_binding) as ItemEllasTvShowDetailsSectionBinding)
        }

        override fun canPresent(item: Any?): Boolean {
            // The type check comes first, so the predicate only ever receives a TvShowSeason.
            return item is TvShowSeason && canPresent.invoke(item)
        }
    }
}

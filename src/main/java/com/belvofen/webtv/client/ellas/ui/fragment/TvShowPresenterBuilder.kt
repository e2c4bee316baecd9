/*
 * Gathers callbacks, binding variables and an item filter through chained setters, then turns them
 * into an ItemPresenter that inflates, binds and unbinds ViewEllasMovieBinding rows for TvShow
 * items. Each setter stores its argument in a builder field and returns the builder, and build()
 * copies those fields into the presenter it creates. onCreateView inflates the binding, applies
 * the lifecycle owner and extras, and stores the binding in the root view's tag. onBindView and
 * onUnbindView read that tag back, so a view has to come from onCreateView first. canPresent
 * decides whether an item belongs to this presenter.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = { }
    /**
     * The binding callbacks start as no-ops, so the presenter can invoke them without null checks.
     */
    private var mOnBindingBound: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = { }
    /**
     * When this stays null, build() produces a presenter that installs no root click listener.
     */
    private var mItemClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * These are fallback variable ids. onBindView uses them only when the BR lookup fails or
     * setVariable rejects the BR id. Both stay 0 until set.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Keyed by binding variable id. A putExtra with an id already present replaces the earlier
     * value.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * Keyed by a binding property that returns a child view. Registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every TvShow is accepted.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    override fun onBindingCreated(
        callback: (ViewEllasMovieBinding) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(
        callback: (ViewEllasMovieBinding) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(
        lifecycleOwner: LifecycleOwner?
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface type.
     */
    override fun setOnFocusChangeListener(
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): TvShowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * A property with a narrower view type V fits the map's View key type, because KProperty1 is
     * covariant in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasMovieBinding, V>,
        callback: (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each field below takes the builder value current at this call, so later setter calls leave
     * this presenter's callbacks and lifecycle owner unchanged.
     */
    override fun build(): ItemPresenter = object : ItemPresenter() {
        private val onBindingCreated:

                    (ViewEllasMovieBinding) -> Unit =
            mOnBindingCreated
        private val onBindingBound:

                    (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
            mOnBindingBound
        private val onBindingUnBound: (ViewEllasMovieBinding) -> Unit = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
        // SparseArray.clone copies the entries, so a later putExtra on the builder does not reach
        // this presenter.
        private val extras: SparseArray<Any?> = mExtras.clone()
        private val itemClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
            mItemClickListener
        private val itemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
            mItemLongClickListener
        private val onFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            mOnFocusChangeListener
        // unmodifiableMap is a read-only view over the builder's map, not a copy, so listeners
        // added to the builder after build() still show up here.
        private val itemViewClickListeners: Map<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewClickListeners)
        private val itemViewLongClickListeners: Map<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        private val canPresent: (TvShow) -> Boolean = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Finds the binding's static inflate(LayoutInflater, ViewGroup, boolean) method by
            // reflection and calls it with a null receiver and attachToParent false, so the view
            // is inflated against the container's layout params without being added to it.
            val binding = ViewEllasMovieBinding::class.java
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                .also {
                    // Makes the reflected method callable even if Java access checks would
                    // otherwise block the call.
                    if (!it.isAccessible) {
                        it.isAccessible = true
                    }
                }
                .invoke(null, inflater, container, false) as ViewEllasMovieBinding
            // With a lifecycle owner set, LiveData used in the layout updates while the owner is
            // active.
            binding.lifecycleOwner = lifecycleOwner
            // Extras are applied once per inflated view, not on each bind. For example,
            // putExtra(5, x) makes every row created by this presenter hold x in variable 5.
            for (i in 0 until extras.size()) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
            }
            onBindingCreated.invoke(binding)
            // Keeping the binding in the tag lets each bind reuse it without inflating again.
            return binding.root.also { it.setTag(R.id.tag_binding, binding) }
        }

        override fun toString(): String = "${javaClass.simpleName}" +
                "<${TvShow::class.java.simpleName}," +
                "${ViewEllasMovieBinding::class.java.simpleName}>"

        @Suppress("UNCHECKED_CAST")
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for anything that is not a TvShow. canPresent is the check
            // that accepts only TvShow items.
            val localItem = item as TvShow
            // The cast fails if the view was not created by onCreateView, because the tag would
            // then be missing.
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
            val br = runCatching {
                // If the class cannot be loaded, runCatching yields null and both field lookups
                // below return null.
                Class.forName("com.belvofen.webtv.client.BR")
            }.getOrNull()
            val itemField = runCatching { br?.getDeclaredField("item") }.getOrNull()
            val itemInfoField = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
            // For example, if BR has an item field and the layout declares that variable,
            // setVariable returns true and itemVariableId is never used. If the layout lacks it,
            // setVariable returns false and the configured id is tried instead.
            if (itemField == null || !binding.setVariable(itemField.getInt(null), localItem)) {
                binding.setVariable(itemVariableId, localItem)
            }
            if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                binding.setVariable(itemInfoVariableId, itemInfo)
            }
            itemClickListener?.also {
                // Listeners are replaced on every bind so a recycled view reports the item it now
                // shows. The cast to ViewDataBinding and Any is unchecked under erasure, and the
                // call still passes the real binding and TvShow.
                binding.root.setOnClickListener(
                    ItemClickListener(
                        it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
                        binding,
                        localItem,
                        itemInfo
                    )
                )
            }
            itemLongClickListener?.also {
                binding.root.setOnLongClickListener(
                    ItemLongClickListener(
                        it as (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
                        binding,
                        localItem,
                        itemInfo
                    )
                )
            }
            // The focus callback gets the current item together with whether the root gained or
            // lost focus.
            onFocusChangeListener?.also {
                binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        it(binding, localItem, itemInfo, hasFocus)
                    }
            }
            // Each map key reads its child view from the binding, and that view gets a click
            // listener tied to this bind's item.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener(
                    View.OnClickListener { entry.value(binding, localItem, itemInfo) }
                )
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(
                    View.OnLongClickListener {
                        entry.value(binding, localItem, itemInfo)
                        // Returning true marks the long press as consumed.
                        true
                    }
                )
            }
            // Runs after the variables and listeners are set, so the callback sees the fully bound
            // row and can override any of it.
            onBindingBound.invoke(binding, localItem, itemInfo)
            // Evaluates pending binding expressions now instead of on the next frame, so a
            // recycled row does not briefly show its previous item.
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            // Only the unbind callback runs here. Variables and listeners stay on the view until
            // the next bind replaces them.
            val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
            onBindingUnBound.invoke(binding)
        }

        // Returns false for null and for non-TvShow items without calling the configured filter.
        override fun canPresent(item: Any?): Boolean = item is TvShow && canPresent.invoke(item)
    }
}

/*
 * Builds an ItemPresenter that shows TvShowSeason items with the ViewFutureTvShowSeasonBinding
 * layout. Chained setters store callbacks and settings in mutable fields, and each returns the
 * builder. build() copies those fields into an anonymous presenter. onCreateView inflates the
 * binding, applies the extras, and stores the binding in the root view's R.id.tag_binding tag.
 * onBindView and onUnbindView read the binding back from that tag, so a view must come from
 * onCreateView before it is bound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class SeasonPresenterBuilder : ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
    /**
     * No-op defaults let the presenter invoke these callbacks without null checks.
     */
    private var mOnBindingCreated: (ViewFutureTvShowSeasonBinding) -> Unit =
        {}
    private var mOnBindingBound: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureTvShowSeasonBinding) -> Unit =
        {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id; putting the same id twice keeps only the last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * When left null, onBindView sets no click listener on the root.
     */
    private var mItemClickListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields the child view; registering the same property
     * again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<ViewFutureTvShowSeasonBinding, View>, (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureTvShowSeasonBinding, View>, (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * Default accepts every TvShowSeason, so only the type check in the built presenter filters
     * items.
     */
    private var mCanPresent: (TvShowSeason) -> Boolean = { true }
    /**
     * Used only as a fallback when the generated BR "item" id is missing or the layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureTvShowSeasonBinding) -> Unit): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureTvShowSeasonBinding) -> Unit): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvShowSeasonBinding, V>,
        callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvShowSeasonBinding, V>,
        callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShowSeason) -> Boolean): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShowSeason, ViewFutureTvShowSeasonBinding> {
        itemInfoVariableId = id
        return this
    }
    /**
     * Declares the concrete SeasonPresenterBuilder as its return type, unlike the other setters,
     * so chaining after it keeps the subclass type.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo, Boolean) -> Unit): SeasonPresenterBuilder {
        mOnFocusChangeListener = callback;
        return this
    }


    /**
     * Snapshots the current configuration; later builder calls change the scalar fields only in
     * the builder, not in presenters already built.
     */
    override fun build(): ItemPresenter {
        return object :
            ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so extras put after build() do not reach this presenter.
             */
            private val extras: SparseArray<Any?> = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * An unmodifiable view over the builder's own map, not a copy, so listeners added to
             * the builder after build() are still seen here.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // The binding is inflated through its generated static inflate(LayoutInflater, ViewGroup, boolean)
                val inflateMethod =
                    ViewFutureTvShowSeasonBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        java.lang.Boolean.TYPE
                    )
                // Makes the method reflectively callable before invoke.
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                // The method is static, so the receiver is null; false leaves the root unattached,
                // and container only supplies layout params.
                val binding = inflateMethod.invoke(
                    null,
                    inflater,
                    container,
                    false
                ) as ViewFutureTvShowSeasonBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on each bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                val root = binding.root
                // This tag is the only link from the view back to its binding, used by onBindView
                // and onUnbindView.
                root.setTag(R.id.tag_binding, binding)
                return root
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemPresenter.ItemInfo
            ) {
                // The cast throws ClassCastException for anything other than a TvShowSeason.
                val season = item as TvShowSeason
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding
                // Prefer the generated BR ids for "item" and "itemInfo", falling back to the configured ids
                val brClass = runCatching {
                    // runCatching turns a missing class into null, and then both field lookups
                    // below yield null.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id; in
                // that case, or with no BR field, itemVariableId is used instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), season)) {
                    binding.setVariable(itemVariableId, season)
                }
                // Same fallback as for the item, applied to the ItemInfo.
                if (itemInfoField == null || !binding.setVariable(
                        itemInfoField.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind so their closures capture this bind's
                // season and itemInfo; when a callback is null, nothing is set and the root keeps
                // whatever listener it already had.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, season, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, season, itemInfo)
                        // Returning true consumes the long press, so it is not followed by a
                        // click.
                        true
                    }
                }
                if(onFocusChangeListener != null) {
                    // Replaces any focus listener set by a previous bind, with the same captured
                    // values as the click handlers.
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, season, itemInfo, hasFocus)
                    }
                }
                for ((key, value) in itemViewClickListeners) {
                    // The property reads the child view out of this binding; each registered view
                    // gets its own handler.
                    key.get(binding).setOnClickListener {
                        value.invoke(binding, season, itemInfo)
                    }
                }
                for ((key, value) in itemViewLongClickListeners) {
                    key.get(binding).setOnLongClickListener {
                        value.invoke(binding, season, itemInfo)
                        // Consumes the long press on the child view.
                        true
                    }
                }

                // Runs after variables and listeners are set, so the callback can override them;
                // executePendingBindings then applies all binding changes at once instead of
                // waiting for the next frame.
                onBindingBound.invoke(binding, season, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowSeasonBinding
                // Only the callback runs; variables and listeners stay on the view until the next
                // bind overwrites them.
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the user predicate only ever receives a
                // TvShowSeason; null yields false.
                return item is TvShowSeason && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Names the presenter's class together with the item and binding types it handles.
                return this::class.java.simpleName + "<" + TvShowSeason::class.java.simpleName + "," + ViewFutureTvShowSeasonBinding::class.java.simpleName + ">"
            }
        }
    }
}

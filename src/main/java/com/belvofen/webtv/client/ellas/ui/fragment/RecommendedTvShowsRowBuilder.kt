/*
 * Builds a presenter for home-screen rows of recommended TV shows. Setter calls store callbacks,
 * data-binding extras, variable ids and a lifecycle owner in mutable fields, and build() copies
 * them into an ItemPresenter. That presenter inflates the row's binding through reflection in
 * onCreateView, applies the lifecycle owner and extras, and stores the binding in the root view's
 * tag. onBindView reads the binding back from that tag, sets the item and item info, wires the
 * listeners, runs the bound callback and flushes the bindings. onUnbindView passes the same tagged
 * binding to the unbind callback, so both need a view made by onCreateView.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeRowBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.DefaultCanPresent
import com.belvofen.webtv.client.future.util.adapter.DefaultOnBindingBound
import com.belvofen.webtv.client.future.util.adapter.DefaultOnBindingCreated
import com.belvofen.webtv.client.future.util.adapter.DefaultOnBindingUnBound
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

/**
 * Every setter returns this builder so calls can chain; nothing reaches a presenter until build()
 * is called, and each build() reads the values held at that moment.
 */
class RecommendedTvShowsRowBuilder : ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> {

    private var mLifecycleOwner: LifecycleOwner? = null
    private var mOnBindingCreated: (ViewEllasHomeRowBinding) -> Unit = DefaultOnBindingCreated
    private var mOnBindingBound: (ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit =
        DefaultOnBindingBound
    private var mOnBindingUnBound: (ViewEllasHomeRowBinding) -> Unit = DefaultOnBindingUnBound
    /**
     * Maps data-binding variable ids to values; putting the same id twice keeps only the last
     * value, and every entry is set on each newly inflated binding.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * Keyed by a binding property that yields a child view; registering the same property again
     * replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasHomeRowBinding, View>, (ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasHomeRowBinding, View>, (ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private var mCanPresent: (HomeViewModel.RecommendedTvShowsRow) -> Boolean = DefaultCanPresent

    /**
     * Both ids start at 0 and are used only when the generated BR class or its item and itemInfo
     * fields can't be found, or when the binding doesn't accept those ids.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewEllasHomeRowBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (binding: ViewEllasHomeRowBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mItemLongClickListener = callback
        }

    override fun setOnFocusChangeListener(callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): RecommendedTvShowsRowBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasHomeRowBinding, V>, callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasHomeRowBinding, V>, callback: (binding: ViewEllasHomeRowBinding, item: HomeViewModel.RecommendedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (item: HomeViewModel.RecommendedTvShowsRow) -> Boolean): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.RecommendedTvShowsRow, ViewEllasHomeRowBinding> =
        apply {
            itemInfoVariableId = id
        }

    override fun build(): ItemPresenter = object : ItemPresenter() {

        // These values are read from the builder once, so later setter calls change the builder's
        // fields without changing this presenter.
        private val onBindingCreated: (ViewEllasHomeRowBinding) -> Unit = mOnBindingCreated
        private val onBindingBound: (ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit = mOnBindingBound
        private val onBindingUnBound: (ViewEllasHomeRowBinding) -> Unit = mOnBindingUnBound
        private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner

        // Cloned so that later putExtra calls on the builder stay out of this presenter's rows.
        private val extras: SparseArray<Any?> = mExtras.clone()

        private val itemClickListener: ((ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = mItemClickListener
        private val itemLongClickListener: ((ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = mItemLongClickListener
        private val onFocusChangeListener: ((ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = mOnFocusChangeListener
        // Exposed read-only; onBindView iterates every entry on each bind.
        private val itemViewClickListeners: Map<KProperty1<ViewEllasHomeRowBinding, View>, (ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(
            mItemViewClickListeners
        )
        private val itemViewLongClickListeners: Map<KProperty1<ViewEllasHomeRowBinding, View>, (ViewEllasHomeRowBinding, HomeViewModel.RecommendedTvShowsRow, ItemPresenter.ItemInfo) -> Unit> = Collections.unmodifiableMap(
            mItemViewLongClickListeners
        )
        private val canPresent = mCanPresent

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
            // reflection, passing null as the receiver and false, so the root gets the container's
            // layout params but is not attached to it; the method is made accessible first so the
            // call works even if it isn't public.
            val binding: ViewEllasHomeRowBinding =
                    ViewEllasHomeRowBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                    ).apply { if (!isAccessible) isAccessible = true }.invoke(null, inflater, container, false) as ViewEllasHomeRowBinding
            binding.lifecycleOwner = lifecycleOwner
            // Walks the extras by index in ascending key order, so extras {5 -> a, 9 -> b} give
            // setVariable(5, a) then setVariable(9, b); they are set before onBindingCreated, so
            // the callback sees them.
            var i = 0
            val extraSize = extras.size()
            while (i < extraSize) {
                binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                i++
            }
            onBindingCreated(binding)
            val view = binding.root
            // The binding is kept in the root's tag so onBindView and onUnbindView can recover it;
            // a view without this tag makes their casts throw.
            view.setTag(R.id.tag_binding, binding)
            return view
        }

        override fun toString(): String = javaClass.simpleName + "<" + HomeViewModel.RecommendedTvShowsRow::class.java.simpleName + "," + ViewEllasHomeRowBinding::class.java.simpleName + ">"

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            // Throws ClassCastException for any other type, so callers are expected to check
            // canPresent first.
            item as HomeViewModel.RecommendedTvShowsRow
            val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeRowBinding
            // Prefer the generated BR ids, fall back to the configured variable ids
            val BrClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
            val BrItemField = runCatching { BrClass?.getDeclaredField("item") }.getOrNull()
            val BrItemInfoField = runCatching { BrClass?.getDeclaredField("itemInfo") }.getOrNull()
            // setVariable returns false when the binding has no variable with that id, so the
            // configured id is tried when the BR field is missing or not used by this layout; for
            // example, with no BR class the item goes to itemVariableId.
            val itemSet = BrItemField?.getInt(null)?.let { binding.setVariable(it, item) } ?: false
            if (!itemSet) binding.setVariable(itemVariableId, item)
            val itemInfoSet = BrItemInfoField?.getInt(null)?.let { binding.setVariable(it, itemInfo) } ?: false
            if (!itemInfoSet) binding.setVariable(itemInfoVariableId, itemInfo)

            // Listeners are set again on each bind so they carry the item and item info of the
            // latest bind; each callback is cast to general binding and item types before being
            // passed on.
            itemClickListener?.let {
                binding.root.setOnClickListener(RecommendedTvShowsClickListener(it as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, binding, item, itemInfo))
            }
            itemLongClickListener?.let {
                binding.root.setOnLongClickListener(RecommendedTvShowsLongClickListener(it as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, binding, item, itemInfo))
            }
            onFocusChangeListener?.let {
                binding.root.onFocusChangeListener = RecommendedTvShowsFocusChangeListener(it as (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit, binding, item, itemInfo)
            }
            // For each registered property, the property reads the child view from this binding,
            // and that view gets its own click listener.
            itemViewClickListeners.forEach { entry ->
                entry.key.get(binding).setOnClickListener(RecommendedTvShowsMapClickListener(entry, binding, item, itemInfo))
            }
            itemViewLongClickListeners.forEach { entry ->
                entry.key.get(binding).setOnLongClickListener(RecommendedTvShowsMapLongClickListener(entry, binding, item, itemInfo))
            }

            // The bound callback runs before executePendingBindings, so any variables it sets are
            // evaluated in the same immediate pass instead of on the next frame.
            onBindingBound(binding, item, itemInfo)
            binding.executePendingBindings()
        }

        override fun onUnbindView(view: View) {
            onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasHomeRowBinding)
        }

        // The type check runs first, so the stored predicate only ever receives a
        // RecommendedTvShowsRow; null or any other type returns false.
        override fun canPresent(item: Any?): Boolean = item is HomeViewModel.RecommendedTvShowsRow && canPresent.invoke(item)
    }
}

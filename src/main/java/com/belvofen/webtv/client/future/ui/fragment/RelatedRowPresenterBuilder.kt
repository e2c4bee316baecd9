/*
 * Builds a presenter for related-movie rows. A fluent builder collects callbacks, data-binding
 * variable ids, extras and listeners, and build() copies them into an ItemPresenter object.
 * onCreateView inflates the row binding by reflection, applies the lifecycle owner and extras,
 * runs the created callback and stores the binding in the root view's tag. onBindView and
 * onUnbindView read the binding back from that tag, so a view must come from onCreateView before
 * it is bound or unbound. canPresent accepts only RelatedMoviesRow items that the configured
 * predicate also accepts.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

/**
 * Every setter stores its argument and returns this builder so calls chain; calling the same
 * setter twice keeps the last value, and the per-view maps keep one callback per binding property.
 */
class RelatedRowPresenterBuilder :
    ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> {
    /**
     * Lifecycle callbacks default to no-op lambdas, so the presenter can call them without null
     * checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras are keyed by data-binding variable id and applied once per created binding, not on
     * each bind.
     */
    private val mExtras = SparseArray<Any?>()
    /**
     * When a listener is null, the presenter leaves that listener on the root view as it is.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * A binding property is read at bind time to reach the child view; registering the same
     * property again replaces its callback.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * By default every row of the right type is accepted.
     */
    private var mCanPresent: (MovieDetailsViewModel.RelatedMoviesRow) -> Boolean = { true }

    /**
     * These ids are used only when the item or itemInfo field of the generated BR class can't be
     * found, or when the binding rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mOnBindingCreated = callback
        }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mOnBindingBound = callback
        }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mOnBindingUnBound = callback
        }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mLifecycleOwner = lifecycleOwner
        }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mExtras.put(variableId, value)
        }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mItemClickListener = callback
        }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mItemLongClickListener = callback
        }

    /**
     * This override declares the concrete builder as its return type, which Kotlin allows as a
     * covariant return.
     */
    override fun setOnFocusChangeListener(
        callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit
    ): RelatedRowPresenterBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    /**
     * V lets callers pass any View-typed property; it fits the View-keyed map because KProperty1
     * is covariant in its value type.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mItemViewClickListeners[property] = callback
        }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, MovieDetailsViewModel.RelatedMoviesRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mItemViewLongClickListeners[property] = callback
        }

    override fun canPresent(callback: (MovieDetailsViewModel.RelatedMoviesRow) -> Boolean): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            mCanPresent = callback
        }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            itemVariableId = id
        }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<MovieDetailsViewModel.RelatedMoviesRow, FutureRowPresenterBinding> =
        apply {
            itemInfoVariableId = id
        }

    override fun build(): ItemPresenter {
        // Each field captures the builder's value at build time, so reassigning a builder callback
        // afterwards doesn't change this presenter.
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone keeps later putExtra calls on the builder out of this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated static inflate(LayoutInflater, ViewGroup, boolean) method is
                // looked up by reflection; Boolean::class.java is the primitive boolean type,
                // which matches that signature.
                val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).apply {
                    if (!isAccessible) {
                        isAccessible = true
                    }
                }
                // The receiver is null because inflate is static; false means the container only
                // supplies layout params and the view is not attached to it.
                val binding =
                    inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                // With an owner, LiveData expressions in the layout observe and update; with null
                // they don't.
                binding.lifecycleOwner = lifecycleOwner
                for (index in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                }
                // The created callback sees the binding with its extras already set.
                onBindingCreated(binding)
                return binding.root.apply {
                    // The tag is how onBindView and onUnbindView recover the binding; their
                    // unchecked casts fail on a view that was not made here.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString() =
                "${javaClass.simpleName}<${MovieDetailsViewModel.RelatedMoviesRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // This cast throws for any other type, so callers must check canPresent first.
                val item = item as MovieDetailsViewModel.RelatedMoviesRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // The BR class is resolved on every bind; runCatching turns a missing class or
                // missing field into null.
                val dataBinding = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemBinding = runCatching {
                    dataBinding?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoBinding = runCatching {
                    dataBinding?.getDeclaredField("itemInfo")
                }.getOrNull()
                // The BR item id is tried first; setVariable returns false when the layout has no
                // such variable, and only then is itemVariableId used. For example, if BR.item
                // exists and the layout declares it, itemVariableId is never touched.
                if (itemBinding == null || !binding.setVariable(itemBinding.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoBinding == null || !binding.setVariable(
                        itemInfoBinding.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Views are recycled, so each bind sets a fresh listener that captures the current
                // item; with no listener configured, a listener from an earlier bind stays.
                itemClickListener?.let { onClick ->
                    binding.root.setOnClickListener {
                        onClick(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { onLongClick ->
                    binding.root.setOnLongClickListener {
                        onLongClick(binding, item, itemInfo)
                        // Returning true consumes the long press, so the view does not also
                        // perform a click for it.
                        true
                    }
                }
                onFocusChangeListener?.let { onFocusChange ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            onFocusChange(binding, item, itemInfo, hasFocus)
                        }
                }
                // Each entry reads its child view from the binding and attaches a click listener
                // that captures this bind's item and info.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // The bound callback runs after the variables and listeners are set and before the
                // flush, so changes it makes to the binding appear in this same pass.
                onBindingBound(binding, item, itemInfo)
                // Pending binding expressions are applied now instead of on the next frame, so the
                // view shows the new item at once.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs; the listeners and variables set during bind stay
                // on the view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the predicate only ever receives rows; a null item
                // returns false without calling it.
                return item is MovieDetailsViewModel.RelatedMoviesRow && canPresent.invoke(item)
            }
        }
    }
}

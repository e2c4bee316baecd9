/*
 * Builds a list item presenter that shows HomeViewModel.FilteredMoviesRow items through
 * ViewEllasHomeFilterRowBinding. The fluent setters only record callbacks, binding extras,
 * variable ids and a filter predicate, and build() copies them into an anonymous ItemPresenter.
 * That presenter's onCreateView inflates the binding, applies the lifecycle owner and extras, and
 * stores the binding as a tag on the root view. onBindView and onUnbindView read the binding back
 * from that tag, so a view must come from onCreateView before it can be bound or unbound.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Every setter returns this, so calls can be chained in any order before build().
 */
class MoviesFilterRowPresenterBuilder : ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
    /**
     * The three binding callbacks default to no-ops, so build() works even if none are set.
     */
    private var mOnBindingCreated: (ViewEllasHomeFilterRowBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasHomeFilterRowBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data binding variable id; each pair is applied once when a view is inflated, not on
     * every bind.
     */
    private val mExtras = SparseArray<Any>()

    private var mItemClickListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null

    /**
     * Keyed by a binding property that returns a child view; on each bind that view gets the
     * mapped callback as its click handler.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasHomeFilterRowBinding, View>, (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * With no predicate set, every FilteredMoviesRow is accepted.
     */
    private var mCanPresent: (HomeViewModel.FilteredMoviesRow) -> Boolean = { true }

    /**
     * Both ids start at 0 and are only fallbacks in onBindView, used when the BR lookup fails or
     * its setVariable call returns false.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasHomeFilterRowBinding) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * apply returns this builder, so the return type is inferred as this class instead of the
     * interface.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasHomeFilterRowBinding, V>, callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        // Stored under View; get() still returns the same View object.
        this.mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasHomeFilterRowBinding, V>, callback: (ViewEllasHomeFilterRowBinding, HomeViewModel.FilteredMoviesRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (HomeViewModel.FilteredMoviesRow) -> Boolean): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<HomeViewModel.FilteredMoviesRow, ViewEllasHomeFilterRowBinding> {
        this.itemInfoVariableId = id
        return this
    }

    /**
     * Lambdas and the lifecycle owner are read once here, so later setter calls on the builder do
     * not change presenters that were already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone() gives this presenter its own array, so later putExtra calls on
             * the builder do not reach it.
             */
            private val extras = mExtras.clone()

            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps the builder's map without copying it, so view listeners
             * registered after build() still appear here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
                // reflection; passing false keeps the view out of the container, which then only
                // supplies layout params.
                val inflate = ViewEllasHomeFilterRowBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }
                    .invoke(null, inflater, container, false) as ViewEllasHomeFilterRowBinding
                // A null owner is accepted; the binding then has no lifecycle owner to observe
                // LiveData with.
                inflate.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    inflate.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(inflate)
                val root = inflate.root
                // onBindView and onUnbindView read the binding back from this tag, and their casts
                // fail on a view that lacks it.
                root.setTag(R.id.tag_binding, inflate)
                return root
            }

            override fun toString(): String {
                // Gives a readable label such as the anonymous class name followed by
                // <FilteredMoviesRow,ViewEllasHomeFilterRowBinding>.
                return "${javaClass.simpleName}<${HomeViewModel.FilteredMoviesRow::class.java.simpleName},${ViewEllasHomeFilterRowBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Throws ClassCastException for any other item type; callers rely on canPresent to
                // route only rows here.
                val row = item as HomeViewModel.FilteredMoviesRow
                val binding = view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding

                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // BR and its fields are looked up on every bind, and runCatching turns a missing
                // class or field into null.
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val mItemField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout declares no such variable. For
                // example, if BR has no item field, itemField is null and the row is set under
                // itemVariableId.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }
                if (mItemField == null || !binding.setVariable(mItemField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // The click handler is set again on every bind so the lambda captures the current
                // row and itemInfo, not the values from a recycled view's earlier bind.
                itemClickListener?.let { callback ->
                    binding.root.setOnClickListener { callback(binding, row, itemInfo) }
                }

                itemLongClickListener?.let { callback ->
                    binding.root.setOnLongClickListener {
                        callback(binding, row, itemInfo)
                        // Returning true consumes the long press, so a normal click is not fired
                        // after it.
                        true
                    }
                }

                // The focus callback gets hasFocus for both gaining and losing focus.
                onFocusChangeListener?.let { callback ->
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        callback(
                            binding,
                            row,
                            itemInfo,
                            hasFocus,
                        )
                    }
                }

                // Each property is read on this binding to find its child view, and any earlier
                // click handler on that view is replaced.
                for (entry in itemViewClickListeners.entries) {
                    entry.key.get(binding).setOnClickListener { entry.value(binding, row, itemInfo) }
                }

                for (entry in itemViewLongClickListeners.entries) {
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, row, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so the callback can see or override
                // them.
                onBindingBound(binding, row, itemInfo)

                // Applies the pending variable changes at once, so the view shows this row before
                // it is measured or drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Uses the same tag as onBindView, so the callback gets the binding that was last
                // bound to this view.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewEllasHomeFilterRowBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the predicate only ever receives rows, and a null
                // item returns false.
                return item is HomeViewModel.FilteredMoviesRow && this.canPresent.invoke(item)
            }
        }
    }
}

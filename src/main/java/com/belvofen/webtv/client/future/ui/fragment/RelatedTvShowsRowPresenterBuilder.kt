/*
 * Builds an ItemPresenter that shows TvShowDetailsViewModel.RelatedTvShowsRow items in a
 * FutureRowPresenterBinding layout. Chained setters record callbacks, listeners, extras and
 * variable ids, and build() copies their current values into an anonymous presenter. That
 * presenter inflates the binding in onCreateView and keeps it in the root view's tag. onBindView
 * and onUnbindView read the binding back from that tag, so they work only on views made by
 * onCreateView. Binding sets the item and item info variables, attaches any configured listeners,
 * runs the bound callback, then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RelatedTvShowsRowPresenterBuilder :
    ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The lifecycle callbacks default to no-op lambdas, so the presenter can call them without
     * null checks.
     */
    private var mOnBindingCreated: (binding: FutureRowPresenterBinding) -> Unit =
        {}
    private var mOnBindingBound: (
        binding: FutureRowPresenterBinding,
        item: TvShowDetailsViewModel.RelatedTvShowsRow,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (binding: FutureRowPresenterBinding) -> Unit =
        {}
    /**
     * Maps data-binding variable ids to values, and each is pushed into every new binding. Putting
     * the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any>()

    /**
     * These three listeners stay null unless set, and onBindView attaches a listener to the root
     * view only for those that are non-null.
     */
    private var mItemClickListener: ((binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? =
        null
    /**
     * By default every RelatedTvShowsRow is accepted.
     */
    private var mCanPresent: ((item: TvShowDetailsViewModel.RelatedTvShowsRow) -> Boolean) =
        { true }

    /**
     * The map is keyed by binding property, so registering a second click callback for the same
     * child view replaces the first.
     */
    private val mItemViewClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, ((binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()

    private val mItemViewLongClickListeners =
        HashMap<KProperty1<FutureRowPresenterBinding, View>, ((binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit)>()

    /**
     * Each setter stores its argument and returns this for chaining, and calling a setter again
     * overwrites the earlier value.
     */
    override fun onBindingCreated(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (binding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * Declared to return the concrete builder type rather than the interface type.
     */
    override fun setOnFocusChangeListener(callback: (binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): RelatedTvShowsRowPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (binding: FutureRowPresenterBinding, item: TvShowDetailsViewModel.RelatedTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (item: TvShowDetailsViewModel.RelatedTvShowsRow) -> Boolean): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.mCanPresent = callback
        return this
    }

    /**
     * Both ids stay 0 until set, and onBindView uses them only as fallbacks.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShowDetailsViewModel.RelatedTvShowsRow, FutureRowPresenterBinding> {
        this.itemInfoVariableId = id
        return this
    }


    /**
     * Fields are read once here, so a presenter already built keeps its callbacks if setters are
     * called afterwards.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = this@RelatedTvShowsRowPresenterBuilder.mOnBindingCreated
            private val onBindingBound = this@RelatedTvShowsRowPresenterBuilder.mOnBindingBound
            private val onBindingUnBound = this@RelatedTvShowsRowPresenterBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@RelatedTvShowsRowPresenterBuilder.mLifecycleOwner
            /**
             * Cloning snapshots the extras, so putExtra calls made after build() do not reach this
             * presenter.
             */
            private val extras = this@RelatedTvShowsRowPresenterBuilder.mExtras.clone()

            private val itemClickListener = this@RelatedTvShowsRowPresenterBuilder.mItemClickListener
            private val itemLongClickListener = this@RelatedTvShowsRowPresenterBuilder.mItemLongClickListener
            private val onFocusChangeListener = this@RelatedTvShowsRowPresenterBuilder.mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap wraps the builder's map without copying it, so per-view
             * listeners added to the builder after build() are still seen here.
             */
            private val itemViewClickListeners =
                Collections.unmodifiableMap(this@RelatedTvShowsRowPresenterBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(this@RelatedTvShowsRowPresenterBuilder.mItemViewLongClickListeners)
            private val canPresent = this@RelatedTvShowsRowPresenterBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection. The receiver is null because the method is static, and false means
                // the view is not attached to the container here.
                val binding = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).apply {
                    isAccessible = true
                }.invoke(
                    null,
                    inflater,
                    container,
                    false
                ) as FutureRowPresenterBinding
                // A lifecycle owner lets LiveData expressions in the layout update while the owner
                // is active. With null, those expressions are not observed.
                binding.lifecycleOwner = this.lifecycleOwner

                // Extras are set before onBindingCreated runs, so the callback already sees them
                // on the binding.
                extras.forEach { key, value ->
                    binding.setVariable(key, value)
                }
                onBindingCreated.invoke(binding)

                // The tag is the only way onBindView and onUnbindView get the binding back, and
                // both cast it without a check.
                return binding.root.also {
                    it.setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${TvShowDetailsViewModel.RelatedTvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for any other type, and canPresent below is what keeps other
                // types away.
                item as TvShowDetailsViewModel.RelatedTvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the app's BR.item / BR.itemInfo ids; fall back to the configured ids
                val clazzBR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If the BR class or a field is missing, the lookup throws, runCatching turns that
                // into null, and the configured id is used.
                val textField = runCatching { clazzBR?.getDeclaredField("item")}.getOrNull()
                val textFieldInfo = runCatching { clazzBR?.getDeclaredField("itemInfo")}.getOrNull()

                // setVariable returns false when the layout does not declare that variable. For
                // example, if BR.item exists but the layout has no item variable, the call returns
                // false and itemVariableId is tried instead.
                if (textField == null || !binding.setVariable(textField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (textFieldInfo == null || !binding.setVariable(textFieldInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Each closure captures this bind's item and itemInfo, and binding the view again
                // replaces the listener so clicks report the current item.
                itemClickListener?.let { cl ->
                    binding.root.setOnClickListener {
                        cl(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.let { cl ->
                    binding.root.setOnLongClickListener {
                        cl(binding, item, itemInfo)
                        // Returning true marks the long press as handled.
                        true
                    }
                }
                onFocusChangeListener?.let { cl ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> cl(binding, item, itemInfo, hasFocus) }
                }

                // Each key is a property getter that reads the target child view out of the
                // binding before the listener is attached.
                itemViewClickListeners.forEach { cl ->
                    cl.key.get(binding).setOnClickListener {
                        cl.value(binding, item, itemInfo)
                    }
                }

                itemViewLongClickListeners.forEach { cl ->
                    cl.key.get(binding).setOnLongClickListener {
                        cl.value(binding, item, itemInfo)
                        true
                    }
                }

                // The bound callback runs before executePendingBindings, so any variables it sets
                // are flushed in the same pass.
                onBindingBound.invoke(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Only the unbound callback runs here, and the listeners attached during binding
                // are left in place.
                onBindingUnBound.invoke(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the user predicate only ever receives a
                // RelatedTvShowsRow, and null yields false.
                return item is TvShowDetailsViewModel.RelatedTvShowsRow && canPresent.invoke(item)
            }
        }
    }
}

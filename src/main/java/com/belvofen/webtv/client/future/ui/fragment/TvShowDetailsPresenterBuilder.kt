/*
 * Builds a list-item presenter that shows DetailsRow items with the ViewFutureTvShowDetailsBinding
 * layout. Each setter stores one setting on the builder and returns the builder so calls can be
 * chained; build() then copies most of those settings into an anonymous ItemPresenter. That
 * presenter inflates the binding, applies the lifecycle owner and extras, and stores the binding
 * in the root view's tag. onBindView and onUnbindView read the binding back from that tag, so a
 * view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBinding
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel.DetailsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowDetailsPresenterBuilder :
    ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {

    /**
     * Both ids stay 0 unless set; they are used only when the generated BR field is missing or the
     * layout rejects it.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    private var onBindingCreated: (ViewFutureTvShowDetailsBinding) -> Unit =
        {}

    private var onBindingBound: (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }

    private var onBindingUnBound: (ViewFutureTvShowDetailsBinding) -> Unit =
        {}

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by binding variable id, so a second putExtra with the same id replaces the earlier
     * value.
     */
    private val extras = SparseArray<Any?>()

    private var itemClickListener: ((ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    private var itemLongClickListener: ((ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null

    /**
     * Keyed by the binding property, so registering a second callback for the same view replaces
     * the first one.
     */
    private val itemViewClickListeners =
        HashMap<KProperty1<ViewFutureTvShowDetailsBinding, View>, (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit>()

    private val itemViewLongClickListeners =
        HashMap<KProperty1<ViewFutureTvShowDetailsBinding, View>, (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit>()

    private var onFocusChangeListener: ((ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * By default every DetailsRow is accepted; the presenter's own canPresent also rejects
     * anything that is not a DetailsRow.
     */
    private var canPresent: (DetailsRow) -> Boolean = { true }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun onBindingCreated(callback: (ViewFutureTvShowDetailsBinding) -> Unit):
            ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        onBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        onBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureTvShowDetailsBinding) -> Unit):
            ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        onBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
            ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
            ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        extras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        itemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit):
            ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        itemLongClickListener = callback
        return this
    }

    /**
     * Unlike the other setters, this one is declared to return the concrete builder type, which
     * the override allows.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo, Boolean) -> Unit):
            TvShowDetailsPresenterBuilder {
        onFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureTvShowDetailsBinding, V>,
        callback: (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        itemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureTvShowDetailsBinding, V>,
        callback: (ViewFutureTvShowDetailsBinding, DetailsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        itemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (DetailsRow) -> Boolean): ItemPresenter.Builder<DetailsRow, ViewFutureTvShowDetailsBinding> {
        canPresent = callback
        return this
    }

    /**
     * Each call creates a new presenter from the current settings, so one builder can produce
     * several presenters.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {

            private val onBindingCreated = this@TvShowDetailsPresenterBuilder.onBindingCreated
            private val onBindingBound = this@TvShowDetailsPresenterBuilder.onBindingBound
            private val onBindingUnBound = this@TvShowDetailsPresenterBuilder.onBindingUnBound
            private val lifecycleOwner = this@TvShowDetailsPresenterBuilder.lifecycleOwner
            // Cloned, so putExtra calls made after build() do not reach this presenter.
            private val extras = this@TvShowDetailsPresenterBuilder.extras.clone()
            private val itemClickListener = this@TvShowDetailsPresenterBuilder.itemClickListener
            private val itemLongClickListener =
                this@TvShowDetailsPresenterBuilder.itemLongClickListener
            private val onFocusChangeListener =
                this@TvShowDetailsPresenterBuilder.onFocusChangeListener
            // unmodifiableMap returns a read-only view, not a copy, so listeners added to the
            // builder after build() still show up here. itemVariableId and itemInfoVariableId are
            // not copied either; they are read from the builder at bind time.
            private val itemViewClickListeners =
                Collections.unmodifiableMap(this@TvShowDetailsPresenterBuilder.itemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(this@TvShowDetailsPresenterBuilder.itemViewLongClickListeners)
            private val canPresent = this@TvShowDetailsPresenterBuilder.canPresent

            override fun toString(): String =
                "${javaClass.simpleName}<${DetailsRow::class.java.simpleName},${ViewFutureTvShowDetailsBinding::class.java.simpleName}>"

            // A null item fails the `is` check, so it is never presented.
            override fun canPresent(item: Any?): Boolean =
                item is DetailsRow && canPresent.invoke(item)

            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) through
            // reflection, with a null receiver because the method is static. Passing false means
            // the view is not attached to the container, which is the usual rule for list items.
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
                ViewFutureTvShowDetailsBinding::class.java
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false)
                    .let { it as ViewFutureTvShowDetailsBinding }
                    .let { binding ->
                        binding.setLifecycleOwner(lifecycleOwner)
                        (0 until extras.size()).forEach { index ->
                            binding.setVariable(extras.keyAt(index), extras.valueAt(index))
                        }
                        // Runs after the lifecycle owner and extras are set, so the callback sees
                        // them and can still override them.
                        onBindingCreated(binding)
                        // The root view keeps its binding so it can be found again on bind/unbind
                        binding.root.apply {
                            setTag(R.id.tag_binding, binding)
                        }
                    }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws for any other type, so this relies on canPresent having already
                // filtered the item.
                val row = item as DetailsRow
                // This only works for views created by onCreateView, which set this tag.
                val binding = view.getTag(R.id.tag_binding) as ViewFutureTvShowDetailsBinding
                // Use the generated BR ids if present, otherwise the configured variable ids
                val brClazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val brItem = runCatching { brClazz?.getDeclaredField("item") }.getOrNull()
                val brItemInfo = runCatching { brClazz?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout has no such variable. For example, if
                // BR.item exists but this layout does not declare it, the row is set again under
                // itemVariableId, which is 0 unless configured.
                if (brItem == null || !binding.setVariable(brItem.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }
                if (brItemInfo == null || !binding.setVariable(brItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set on every bind so that each lambda captures the current row and
                // itemInfo, replacing any listeners from an earlier bind of a recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, row, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, row, itemInfo)
                        // Returning true marks the long click as handled, so a plain click is not
                        // also fired.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus -> listener(binding, row, itemInfo, hasFocus) }
                }
                // property.get reads the child view from the binding; that view gets its own click
                // handler, separate from the root's.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnClickListener {
                        callback(binding, row, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnLongClickListener {
                        callback(binding, row, itemInfo)
                        true
                    }
                }
                // Runs after all listeners are set, so the callback can replace any of them for
                // this row.
                onBindingBound(binding, row, itemInfo)
                // Applies the new variables right away instead of on the next frame, so the view
                // shows the new row before it is drawn.
                binding.executePendingBindings()
            }

            // Only forwards the tagged binding to the callback. The listeners and variables from
            // the last bind stay on the view until it is bound again.
            override fun onUnbindView(view: View) = onBindingUnBound(
                view.getTag(R.id.tag_binding) as ViewFutureTvShowDetailsBinding
            )
        }
}

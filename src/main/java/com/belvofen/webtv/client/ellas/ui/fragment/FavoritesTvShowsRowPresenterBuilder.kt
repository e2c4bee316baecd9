/*
 * Builds an ItemPresenter that inflates a FutureRowPresenterBinding row, binds FavoriteTvShowsRow
 * items into it and wires click, long-click, focus and per-view listeners. The fluent setters only
 * store callbacks and settings in fields and return the builder. build() snapshots those fields
 * into locals captured by an anonymous ItemPresenter. The presenter's onCreateView stores the
 * binding in the root view's tag, and onBindView and onUnbindView read it back from there, so they
 * only work on views that onCreateView created. Scalar settings and extras are copied at build(),
 * but the two per-view listener maps are only wrapped, so later setOnItemView calls still reach
 * presenters that were already built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel.FavoriteTvShowsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.Builder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.lang.reflect.Field
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class FavoritesTvShowsRowPresenterBuilder :
    ItemPresenter.Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
    /**
     * May stay null; onCreateView passes it unchanged to each new binding.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The no-op default lets build() succeed when this callback was never set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit =
        { }
    private var mOnBindingBound: (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit =
        { }
    /**
     * Extras are keyed by data-binding variable id, so a second putExtra with the same id replaces
     * the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    /**
     * While null, onBindView installs no click listener on the root view.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the property reference, so registering the same binding property again replaces its
     * callback.
     */
    private val mItemViewClickListeners:
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners:
        HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit> =
        HashMap()
    /**
     * By default every FavoriteTvShowsRow is accepted; canPresent(item) still checks the type
     * before calling this.
     */
    private var mCanPresent: (FavoriteTvShowsRow) -> Boolean =
        { true }
    /**
     * These ids are used only when the BR lookup in onBindView fails or the binding rejects the BR
     * id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is the concrete builder, which is allowed as a covariant override.
     */
    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo, Boolean) -> Unit): FavoritesTvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit,
    ): Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit,
    ): Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (FavoriteTvShowsRow) -> Boolean):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int):
        Builder<FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        val onBindingCreated = mOnBindingCreated
        val onBindingBound = mOnBindingBound
        val onBindingUnBound = mOnBindingUnBound
        val lifecycleOwner = mLifecycleOwner
        // The clone keeps putExtra calls made after build() from changing this presenter's extras.
        val extras = mExtras.clone()
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener
        // unmodifiableMap is a read-only view over the builder's map, not a copy.
        val itemViewClickListeners: Map<
            KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit,
            > =
            Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners: Map<
            KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, FavoriteTvShowsRow, ItemInfo) -> Unit,
            > =
            Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent
        return object : ItemPresenter() {
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // This reflectively calls the binding's static inflate(LayoutInflater, ViewGroup,
                // boolean), so invoke gets a null receiver. Passing false inflates against the
                // container's layout params without attaching the view to it.
                val binding =
                    FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java,
                    )
                        .apply { isAccessible = true }
                        .invoke(
                            null,
                            inflater,
                            container,
                            false,
                        ) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Each extra is applied once here, at creation, and is not re-applied on every
                // bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The tag is the only link from a view back to its binding for onBindView and
                // onUnbindView.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                // Produces text of the form Name<FavoriteTvShowsRow,FutureRowPresenterBinding>,
                // where Name is the anonymous class's simple name.
                return "${this::class.java.simpleName}<${FavoriteTvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                val row = item as FavoriteTvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val br = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField: Field? = runCatching { br?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? = runCatching { br?.getDeclaredField("itemInfo") }.getOrNull()
                // The check short-circuits, so getInt is never called on a null field. If BR.item
                // exists and setVariable returns true, the fallback is skipped. If the field is
                // missing or the layout has no such variable, setVariable returns false and the
                // row goes to itemVariableId instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), row)) {
                    binding.setVariable(itemVariableId, row)
                }
                // Same fallback rule as above, applied to the ItemInfo.
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Listeners are set on every bind so the lambdas capture the current row and
                // itemInfo of the recycled view.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener {
                        listener(
                            binding,
                            row,
                            itemInfo,
                        )
                    }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, row, itemInfo)
                        // Returning true consumes the long press, so no click follows it.
                        true
                    }
                }
                // Gives the callback the focus state for the current row.
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, row, itemInfo, hasFocus) }
                }
                // k.get(binding) reads the child view from the binding, and its click is tied to
                // the same row and itemInfo.
                for ((k, v) in itemViewClickListeners) {
                    k.get(binding).setOnClickListener { v(binding, row, itemInfo) }
                }
                for ((k, v) in itemViewLongClickListeners) {
                    k.get(binding).setOnLongClickListener {
                        v(binding, row, itemInfo)
                        true
                    }
                }
                // The callback runs after all listeners are set and before executePendingBindings,
                // so any variables it changes are flushed in this same pass.
                onBindingBound(binding, row, itemInfo)
                // Forces pending binding expressions to apply now, not on the next frame, so the
                // view already shows this row once the bind returns.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // The cast fails for any view that lacks the binding tag set in onCreateView.
                onBindingUnBound(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so a null item or any other type returns false
                // without calling the configured predicate.
                return item is FavoriteTvShowsRow && canPresent.invoke(item)
            }
        }
    }
}

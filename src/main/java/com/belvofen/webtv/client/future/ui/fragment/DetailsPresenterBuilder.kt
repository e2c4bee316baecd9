/*
 * Gathers callbacks, a lifecycle owner, extra binding variables and a row filter for movie-detail
 * rows, then turns them into an ItemPresenter that inflates, binds and unbinds a
 * ViewFutureMovieDetailsBinding. Each setter stores its argument and returns the builder, so calls
 * chain and end with build(). build() copies most settings into an anonymous presenter, so setters
 * called later do not reach it, except the two per-view listener maps. onCreateView inflates the
 * binding and keeps it in the root view's tag. onBindView and onUnbindView read it back from that
 * tag, so a view must come from onCreateView before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel.DetailsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class DetailsPresenterBuilder : ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
    private var mOnBindingCreated: (ViewFutureMovieDetailsBinding) -> Unit = { }
    private var mOnBindingBound: (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieDetailsBinding) -> Unit = { }
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id. Calling putExtra again with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by binding property, so registering the same property twice keeps only the last
     * callback. HashMap iteration order, and so the order listeners are attached, is unspecified.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureMovieDetailsBinding, View>, (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit> = hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureMovieDetailsBinding, View>, (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit> = hashMapOf()
    /**
     * The default accepts every DetailsRow, so canPresent then reduces to the type check.
     */
    private var mCanPresent: (DetailsRow) -> Boolean = { true }

    /**
     * Used only as fallbacks in onBindView, when the BR "item"/"itemInfo" lookup fails or the
     * layout rejects that id.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewFutureMovieDetailsBinding) -> Unit): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieDetailsBinding) -> Unit): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo, Boolean) -> Unit): DetailsPresenterBuilder {
        this.mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieDetailsBinding, V>,
        callback: (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit
    ): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        // KProperty1 is covariant in its value type, so a property of any View subtype fits the
        // map's View-typed key.
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieDetailsBinding, V>,
        callback: (ViewFutureMovieDetailsBinding, DetailsRow, ItemInfo) -> Unit
    ): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (DetailsRow) -> Boolean): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<DetailsRow, ViewFutureMovieDetailsBinding> {
        this.itemInfoVariableId = id
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            /**
             * Reading the fields here fixes the current callbacks for this presenter; later setter
             * calls on the builder do not change them.
             */
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone copies the SparseArray, so putExtra calls after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's live map without copying it, so per-view
             * listeners registered after build() still show up here at the next bind.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the static generated inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, with a null receiver because it is static. Passing false leaves
                // attaching the root to the caller.
                val binding = ViewFutureMovieDetailsBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .apply { if (!isAccessible) isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureMovieDetailsBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, not on every bind, so they hold values
                // shared by all rows.
                repeat(extras.size()) { index -> binding.setVariable(extras.keyAt(index), extras.valueAt(index)) }
                onBindingCreated(binding)
                return binding.root.apply {
                    // onBindView and onUnbindView find the binding only through this tag; without
                    // it their casts of a null tag would throw.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                return "${javaClass.simpleName}<${DetailsRow::class.java.simpleName},${ViewFutureMovieDetailsBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                @Suppress("UNCHECKED_CAST")
                item as DetailsRow
                // Throws ClassCastException if the view was not produced by onCreateView.
                val binding: ViewFutureMovieDetailsBinding = view.getTag(R.id.tag_binding) as ViewFutureMovieDetailsBinding
                // Prefer the generated BR ids for "item"/"itemInfo", falling back to the configured ids
                val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing BR class or field into null instead of an exception.
                // The reflective lookup runs again on every bind.
                val itemVariableName = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableName = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR.item exists and the layout declares "item", the call returns true
                // and the configured fallback id is skipped.
                if (itemVariableName == null || !binding.setVariable(itemVariableName.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (itemInfoVariableName == null || !binding.setVariable(itemInfoVariableName.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are set on every bind so that a recycled view's lambdas capture the
                // current item and itemInfo, not those of an earlier row.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so Android does not also deliver
                        // a click for it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, item, itemInfo, hasFocus) }
                }
                // Each property getter pulls the matching child view out of this binding and
                // attaches the callback to it.
                itemViewClickListeners.forEach { info ->
                    info.key.get(binding).setOnClickListener { info.value(binding, item, itemInfo) }
                }
                itemViewLongClickListeners.forEach { info ->
                    info.key.get(binding).setOnLongClickListener {
                        info.value(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after variables and listeners are in place, so the callback can override
                // them. executePendingBindings then applies the pending changes right away rather
                // than on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the binding is passed on; the unbound row is not available to this
                // callback.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieDetailsBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured filter only ever sees a DetailsRow.
                // Null or any other type yields false.
                return item is DetailsRow && canPresent.invoke(item)
            }
        }
    }
}

/*
 * Collects callbacks, extras, a lifecycle owner and fallback variable ids through chained setters,
 * then build() turns them into an ItemPresenter that shows TvShow items with a
 * ViewFutureMovieBinding. Inside that presenter, onCreateView inflates the binding, applies the
 * lifecycle owner and extras, and stores the binding in the root view's R.id.tag_binding tag.
 * onBindView and onUnbindView read the binding back from that tag, so a view must come from
 * onCreateView before it is bound. onBindView sets the item and item info, installs the listeners,
 * runs the bound callback and then executes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class TvShowPresenterBuilder : ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
    /**
     * Fallback ids for the item and item-info variables. They are used only when the BR lookup in
     * onBindView finds no field or setVariable rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * Each lifecycle callback defaults to a no-op, so build() works even if none was registered.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by binding variable id. Calling putExtra again with the same id replaces the earlier
     * value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields the child view. Registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners = hashMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = hashMapOf<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * By default every TvShow is accepted.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * The return type is narrowed to this class, so the chain keeps the concrete builder type
     * after this call.
     */
    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Scalar fields and lambdas are read at this moment, so later setter calls on the builder do
     * not change a presenter that was already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone keeps later putExtra calls on the builder from reaching this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's map without copying it. Listeners added to the
             * builder after build() therefore still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            @Suppress("UNCHECKED_CAST")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding
                val inflate = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // Only switches accessibility on when needed. The generated inflate method is
                // normally public already.
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                // The receiver is null because inflate is static. Passing false means the
                // container only supplies layout params, and attaching the view is left to the
                // caller.
                val binding = inflate.invoke(null, inflater, container, false) as ViewFutureMovieBinding
                // A null owner is allowed, and the binding then has no lifecycle to observe
                // LiveData with.
                binding.setLifecycleOwner(lifecycleOwner)
                // Extras are applied once per created view, not on every bind.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                return binding.root.apply {
                    // This tag is the only link back to the binding that onBindView and
                    // onUnbindView use.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String {
                // Builds the class's simple name followed by the item and binding type names in
                // angle brackets.
                return "${javaClass.simpleName}<${TvShow::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"
            }

            @Suppress("UNCHECKED_CAST")
            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // The cast throws for anything that is not a TvShow, so callers are expected to
                // have checked canPresent first.
                val valueMovie = item as TvShow
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
                // Prefer the generated BR ids "item" and "itemInfo", falling back to the configured ids
                val classBR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val varMovie = runCatching { classBR?.getDeclaredField("item") }.getOrNull()
                val varItemInfo = runCatching { classBR?.getDeclaredField("itemInfo") }.getOrNull()
                // Short-circuits: setVariable returns false when the layout has no variable with
                // that id, and only then is itemVariableId tried.
                if (varMovie == null || !binding.setVariable(varMovie.getInt(null), valueMovie)) {
                    binding.setVariable(itemVariableId, valueMovie)
                }
                if (varItemInfo == null || !binding.setVariable(varItemInfo.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // A new listener is created on every bind, capturing the current item. A recycled
                // view therefore reports the item it was bound to last.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, valueMovie, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, valueMovie, itemInfo)
                        // Returning true consumes the long press, so the plain click listener does
                        // not also fire.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    // This replaces any focus listener already on the root view.
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(
                            binding,
                            valueMovie,
                            itemInfo,
                            hasFocus
                        )
                    }
                }
                // The property getter is called on each bind to find the child view that receives
                // the click listener.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(
                            binding,
                            valueMovie,
                            itemInfo
                        )
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(
                            binding,
                            valueMovie,
                            itemInfo
                        )
                        // As with the root view, this consumes the long press on the child view.
                        true
                    }
                }
                // Runs before executePendingBindings, so any variables the callback sets are
                // applied in the same pass.
                onBindingBound(binding, valueMovie, itemInfo)
                // Forces the binding to update now instead of on the next frame, so the view shows
                // the new item at once.
                binding.executePendingBindings()
            }

            @Suppress("UNCHECKED_CAST")
            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
                // Only hands the binding to the callback. Listeners and variables set during
                // binding stay in place.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Returns false for null or any other type. The custom predicate is called only
                // with a TvShow.
                return item is TvShow && canPresent.invoke(item)
            }
        }
    }
}

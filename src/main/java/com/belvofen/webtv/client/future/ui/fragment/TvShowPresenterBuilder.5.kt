/*
 * Builds a list-item presenter that shows a TvShow in a ViewFutureMovieBinding layout. The builder
 * setters only store callbacks, extras and variable ids, and each returns the builder so calls can
 * chain; a repeated call replaces the earlier value. build() copies that state into an anonymous
 * ItemPresenter. Its onCreateView inflates the binding and tags the root view with it, and
 * onBindView and onUnbindView later read that tag. A view must therefore pass through onCreateView
 * before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.fragment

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
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * The lifecycle callbacks default to no-op lambdas, so the built presenter can invoke them
     * without null checks. The click, long-click and focus listeners below are nullable instead,
     * because null means no listener is attached at all.
     */
    private var mOnBindingCreated: (binding: ViewFutureMovieBinding) -> Unit = { }
    private var mOnBindingBound: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (binding: ViewFutureMovieBinding) -> Unit = { }
    /**
     * Maps a data-binding variable id to a value that is applied to every new binding when it is
     * created. Putting the same id twice keeps the last value.
     */
    private val mExtras: SparseArray<Any> = SparseArray()
    private var mItemClickListener: ((binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view, so registering again for the same
     * view replaces the earlier callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    /**
     * Defaults to accepting every TvShow. The built canPresent still rejects anything that is not
     * a TvShow before it calls this predicate.
     */
    private var mCanPresent: (item: TvShow) -> Boolean = { true }
    /**
     * These ids are used only when the generated BR class has no item or itemInfo field, or when
     * the binding rejects that id. They stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (binding: ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (binding: ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): TvShowPresenterBuilder =
        apply {
            mOnFocusChangeListener = callback
        }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        // The cast lets views of any View subtype share one map. The stored property is only read
        // to call setOnClickListener, which every View has.
        @Suppress("UNCHECKED_CAST")
        mItemViewClickListeners[property as KProperty1<ViewFutureMovieBinding, View>] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewFutureMovieBinding, V>,
        callback: (binding: ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        @Suppress("UNCHECKED_CAST")
        mItemViewLongClickListeners[property as KProperty1<ViewFutureMovieBinding, View>] = callback
    }

    override fun canPresent(callback: (item: TvShow) -> Boolean): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> = apply {
        itemInfoVariableId = id
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so putExtra calls made on the builder after build() do not change this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the map rather than copying it, so listeners added to the
             * builder's maps after build() are still seen here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            @Suppress("UNCHECKED_CAST")
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                // reflection, with attachToParent set to false so the container adds the view
                // itself.
                val binding = ViewFutureMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                ).apply { isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewFutureMovieBinding
                // Lets LiveData used in the layout's expressions be observed. A null owner leaves
                // that observation off.
                binding.lifecycleOwner = lifecycleOwner
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                return binding.root.apply {
                    // Stores the binding on the root view so onBindView and onUnbindView can get
                    // it back from a recycled view.
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                @Suppress("NAME_SHADOWING")
                val item = item as TvShow
                val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
                // Prefer the generated BR ids; fall back to the configured variable ids
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id, so
                // the configured id is tried next. For example, with no BR class, itemField is
                // null and itemVariableId receives the item.
                if (itemField == null ||
                    !binding.setVariable(itemField.getInt(null), item)
                ) {
                    binding.setVariable(itemVariableId, item)
                }
                val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                if (itemInfoField == null ||
                    !binding.setVariable(itemInfoField.getInt(null), itemInfo)
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Root listeners are attached only when a callback was given. They capture this
                // bind's item and itemInfo, so each rebind replaces them with fresh ones.
                if (itemClickListener != null) binding.root.setOnClickListener {
                    itemClickListener.invoke(binding, item, itemInfo)
                }
                if (itemLongClickListener != null) binding.root.setOnLongClickListener {
                    itemLongClickListener.invoke(binding, item, itemInfo)
                    // Returning true marks the long press as consumed, so no click follows it.
                    true
                }
                if (onFocusChangeListener != null) binding.root.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus -> onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus) }
                // property[binding] reads the child view from the binding, and one click listener
                // is attached for each registered view.
                itemViewClickListeners.forEach { (property, listener) ->
                    property[binding].setOnClickListener {
                        listener.invoke(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property[binding].setOnLongClickListener {
                        listener.invoke(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after the variables and listeners are set, so the callback sees the fully
                // bound state and can override any of it.
                onBindingBound.invoke(binding, item, itemInfo)
                // Applies pending expression updates now instead of on the next frame, so the view
                // shows this item before it is measured or drawn.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only runs the unbound callback; the listeners and variables set during binding
                // stay on the view.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The is-check smart-casts item, so the predicate only ever receives a TvShow. A
                // null item gives false.
                return item is TvShow && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Reports the presenter class together with the item and binding types it handles.
                return "${this::class.java.simpleName}<${TvShow::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"
            }
        }
    }
}

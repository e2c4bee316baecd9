/*
 * Builds an ItemPresenter that inflates a ViewFutureMovieBinding for each TvShow row, puts the
 * show and its ItemInfo into data-binding variables, and wires up click, long-click and focus
 * callbacks. Each builder setter stores its callback or setting in a mutable field and returns the
 * builder, so calls can be chained. build() then captures those fields into an anonymous
 * presenter. That presenter's onCreateView inflates the binding, applies the lifecycle owner and
 * extras, and stores the binding in the root view's tag. onBindView and onUnbindView read the
 * binding back from that tag, so every view must come from onCreateView before it is bound or
 * unbound.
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
import java.lang.reflect.Field
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowPresenterBuilder: ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {

    /**
     * Maps data-binding variable ids to values, and each entry is applied to every new binding in
     * onCreateView. Calling putExtra again with the same id replaces the earlier value.
     */
    private val mExtras = SparseArray<Any>()
    /**
     * Keyed by the binding property that returns a child view. Registering the same property again
     * replaces its callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Fallback variable ids, used in onBindView only when the BR lookup gives no id or setVariable
     * rejects it. They stay 0 until set, and they are read from the builder at bind time rather
     * than captured by build().
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    /**
     * These defaults do nothing, so the presenter can call them without null checks. The nullable
     * listeners below are installed on views only when they have been set.
     */
    private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
    private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * An extra filter applied after the TvShow type check. By default every TvShow is accepted.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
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

    override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * The property is stored under the map's View-typed key. At bind time it is read from the
     * binding, and the child view it returns gets the click listener.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewFutureMovieBinding, V>, callback: (ViewFutureMovieBinding, item: TvShow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewFutureMovieBinding> {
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
     * Callbacks, the lifecycle owner and the filter are captured when this is called, so later
     * setter calls do not change the returned presenter. The per-view listener maps and the two
     * fallback variable ids are the exception.
     */
    override fun build(): ItemPresenter {
        return object: ItemPresenter() {
            private val onBindingCreated: (ViewFutureMovieBinding) -> Unit
            private val onBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
            private val onBindingUnBound: (ViewFutureMovieBinding) -> Unit
            private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
            /**
             * A shallow clone, so putExtra calls made after build() do not reach this presenter.
             */
            private val extras: SparseArray<Any> = mExtras.clone()
            private val itemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)?
            private val itemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)?
            private val onFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)?
            private val itemViewClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>
            private val itemViewLongClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>
            private val canPresent: (TvShow) -> Boolean

            init {
                onBindingCreated = mOnBindingCreated
                onBindingBound = mOnBindingBound
                onBindingUnBound = mOnBindingUnBound
                itemClickListener = mItemClickListener
                itemLongClickListener = mItemLongClickListener
                onFocusChangeListener = mOnFocusChangeListener
                // unmodifiableMap wraps the builder's maps instead of copying them, so per-view
                // listeners registered after build() still show up here.
                itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
                itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
                canPresent = mCanPresent
            }

            /**
             * If the reflective lookup or call fails, this throws, because getOrThrow rethrows
             * whatever runCatching caught.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The binding is created through its generated static inflate(LayoutInflater, ViewGroup, boolean)
                val binding: ViewFutureMovieBinding = runCatching {
                    val nameOfClass = ViewFutureMovieBinding::class.java

                    val nameOfInflateMethod = "inflate"
                    val argumentClassesOfInflateMethod = arrayOf<Class<*>>(
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    )
                    val inflateMethod = nameOfClass.getDeclaredMethod(nameOfInflateMethod, *argumentClassesOfInflateMethod)

                    if (!inflateMethod.isAccessible) {
                        inflateMethod.isAccessible = true
                    }

                    // The receiver is null because the method is static. Passing false for
                    // attachToParent leaves adding the root to the container to the caller.
                    val dataBinding = inflateMethod.invoke(null, inflater, container, false)

                    dataBinding as ViewFutureMovieBinding
                }.getOrThrow()

                // May be null, in which case LiveData-backed expressions in the layout are not
                // observed by a lifecycle.
                binding.lifecycleOwner = lifecycleOwner

                // SparseArray keeps its keys sorted, so extras are applied in ascending id order.
                // The result of setVariable is ignored, so an id this layout does not declare is
                // skipped silently.
                repeat(extras.size()) {
                    val variableId = extras.keyAt(it)
                    binding.setVariable(variableId, extras.valueAt(it))
                }

                // Runs after the lifecycle owner and extras are set, so the callback receives a
                // fully configured binding.
                onBindingCreated(binding)

                return binding.root.apply {
                    // This tag is the only way onBindView and onUnbindView get the binding back
                    // from the view.
                    setTag(R.id.tag_binding, binding)
                }
            }

            /**
             * Throws ClassCastException if item is not a TvShow or the view lacks the binding tag.
             * canPresent guards against the first case.
             */
            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                val typedItem = item as TvShow
                val binding: ViewFutureMovieBinding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding

                // Prefer the "item"/"itemInfo" variable ids from the generated BR class, falling back to the configured ids
                val brClass: Class<*>? = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // A missing BR class or field gives null instead of an exception. BR fields are
                // static, which is why getInt is called with null.
                val itemField: Field? = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField: Field? = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // Example: if BR has an item field but this layout declares no variable with that
                // id, setVariable returns false and the configured itemVariableId is tried
                // instead.
                val variableIdBoundToItem = itemField?.getInt(null)

                if (variableIdBoundToItem == null || !binding.setVariable(variableIdBoundToItem, typedItem)) {
                    binding.setVariable(itemVariableId, typedItem)
                }

                val variableIdBoundToItemInfo = itemInfoField?.getInt(null)

                if (variableIdBoundToItemInfo == null || !binding.setVariable(variableIdBoundToItemInfo, itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Each bind replaces the root listener with one that captures the current item and
                // info. A recycled view therefore never calls back with the item it showed before.
                itemClickListener?.let {
                    binding.root.setOnClickListener(
                        TvShowsRowClickListener(
                            callback = itemClickListener,
                            binding = binding,
                            value = typedItem,
                            itemInfo = itemInfo
                        )
                    )
                }

                itemLongClickListener?.let {
                    binding.root.setOnLongClickListener(
                        TvShowsRowLongClickListener(
                            callback = it,
                            binding = binding,
                            value = typedItem,
                            itemInfo = itemInfo
                        )
                    )
                }

                // Set only when a focus callback is configured, and replaced on every bind for the
                // same reason as the click listener.
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = TvShowsRowFocusChangeListener(
                        callback = it,
                        binding = binding,
                        value = typedItem,
                        itemInfo = itemInfo
                    )
                }

                // property.get reads the child view from the binding again on each bind, so the
                // listener is attached to that binding's own view.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener(
                        TvShowsRowClickListener(
                            callback = listener,
                            binding = binding,
                            value = typedItem,
                            itemInfo = itemInfo
                        )
                    )
                }

                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener(
                        TvShowsRowLongClickListener(
                            callback = listener,
                            binding = binding,
                            value = typedItem,
                            itemInfo = itemInfo
                        )
                    )
                }

                // Runs after the variables and listeners are in place, so the callback sees them
                // and can override any of them.
                onBindingBound(binding, typedItem, itemInfo)

                // Applies pending variable changes right away instead of waiting for the next
                // frame, so the view shows the new item before it is laid out.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Reads the tag set in onCreateView. The binding's variables and listeners are
                // left as they are.
                onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
            }

            /**
             * A null or non-TvShow item returns false without calling the configured filter.
             */
            override fun canPresent(item: Any?): Boolean = item is TvShow && canPresent.invoke(item)

            override fun toString(): String {
                // Produces the class's simple name followed by <TvShow,ViewFutureMovieBinding>.
                return "${javaClass.simpleName}<${TvShow::class.java.simpleName},${ViewFutureMovieBinding::class.java.simpleName}>"
            }
        }
    }
}

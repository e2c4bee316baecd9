/*
 * Builds list item presenters that inflate a ViewEllasMovieBinding and fill it from a TvShow.
 * Callers chain the setters, each of which stores a callback or value and returns the builder.
 * They then call build, which copies that state into a new anonymous ItemPresenter. The presenter
 * creates the binding in onCreateView and keeps it as a tag on the root view. onBindView and
 * onUnbindView read the binding back from that tag, so a view must come from onCreateView before
 * it is bound. The nested listener classes capture the binding, item and item info of one bind and
 * forward view events to the stored callbacks.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import kotlin.reflect.KProperty1
import java.util.Collections
import java.util.HashMap

class TvShowPresenterBuilder : ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {

    /**
     * These callbacks default to doing nothing, so build works even if none of them is set.
     */
    private var mOnBindingCreated: (ViewEllasMovieBinding) -> Unit = { }
    private var mOnBindingBound: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasMovieBinding) -> Unit = { }

    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Extras are keyed by data binding variable id; calling putExtra again with the same id
     * replaces the earlier value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()

    private var mItemClickListener: ((ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasMovieBinding, TvShow, ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that returns the child view, so a second registration for the
     * same property replaces the first.
     */
    private val mItemViewClickListeners: MutableMap<
        KProperty1<ViewEllasMovieBinding, View>,
        (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<
        KProperty1<ViewEllasMovieBinding, View>,
        (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit> = HashMap()

    /**
     * By default every TvShow is accepted.
     */
    private var mCanPresent: (TvShow) -> Boolean = { true }

    /**
     * Used as fallback ids in onBindView when the BR lookup fails. The built presenter reads these
     * fields at each bind instead of copying them in build, so later setItemVariableId or
     * setItemInfoVariableId calls also reach presenters that were already built.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    override fun onBindingCreated(callback: (ViewEllasMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasMovieBinding) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasMovieBinding, TvShow, ItemInfo, Boolean) -> Unit): TvShowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasMovieBinding, V>, callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasMovieBinding, V>, callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        mCanPresent = callback
        return this
    }

    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * The clone gives the presenter its own SparseArray, so putExtra calls after build
             * leave it unchanged; the stored values themselves are shared.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap returns a read-only view of the builder's map, not a copy, so view
             * listeners registered after build still show up here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Finds the static inflate(LayoutInflater, ViewGroup, boolean) method of the
                // binding class by reflection.
                val inflate = ViewEllasMovieBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType,
                ).apply { if (!isAccessible) isAccessible = true }
                // The receiver is null because inflate is static; false keeps the root out of the
                // container so the list can attach it itself.
                val binding = inflate.invoke(null, inflater, container, false) as ViewEllasMovieBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied in ascending key order, before onBindingCreated runs, so that
                // callback already sees them.
                repeat(extras.size()) { i ->
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated.invoke(binding)
                val view: View = binding.root
                // This tag is the only link from the view back to its binding, and the bind and
                // unbind methods depend on it.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Smart cast for the rest of the method; any other type throws ClassCastException,
                // and canPresent below returns false for such items.
                item as TvShow
                val binding = view.getTag(R.id.tag_binding) as ViewEllasMovieBinding
                // Prefer the generated BR ids, fall back to the configured variable ids
                val clsBr = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // If the BR class is missing, clsBr is null and the lookup yields null; a missing
                // field throws, which runCatching turns into null.
                val itemVariableBR = runCatching { clsBr?.getDeclaredField("item") }.getOrNull()
                val itemInfoVariableBR = runCatching { clsBr?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout does not declare that variable. For
                // example, if BR.item exists but the layout lacks it, the call returns false and
                // the item is set again under itemVariableId, which is 0 unless configured.
                if (itemVariableBR == null || !binding.setVariable(itemVariableBR.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoVariableBR == null || !binding.setVariable(itemInfoVariableBR.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }
                // Each bind makes new listeners that capture the current item and itemInfo, so a
                // reused view reports its latest item.
                itemClickListener?.let { binding.root.setOnClickListener(TvShowItemClickListener(it, binding, item, itemInfo)) }
                itemLongClickListener?.let { binding.root.setOnLongClickListener(TvShowItemLongClickListener(it, binding, item, itemInfo)) }
                onFocusChangeListener?.let { binding.root.onFocusChangeListener = TvShowItemFocusChangeListener(it, binding, item, itemInfo) }
                // The property getter reads the child view from this binding, and the click is
                // routed to the callback stored for that property.
                itemViewClickListeners.forEach { entry -> entry.key.get(binding).setOnClickListener(TvShowItemViewClickListener(entry, binding, item, itemInfo)) }
                // Returning true marks the long press as consumed.
                itemViewLongClickListeners.forEach { entry -> entry.key.get(binding).setOnLongClickListener { entry.value.invoke(binding, item, itemInfo); true } }
                // Runs after variables and listeners are in place, so the callback can override
                // any of them.
                onBindingBound.invoke(binding, item, itemInfo)
                // Forces pending binding expressions to run now instead of on the next frame, so
                // the view shows this item at once.
                binding.executePendingBindings()
            }

            /**
             * Throws if the view carries no binding tag, which happens only for views that did not
             * come from onCreateView.
             */
            override fun onUnbindView(view: View) {
                view.getTag(R.id.tag_binding)
                        .let { it as ViewEllasMovieBinding }
                        .let(onBindingUnBound)
            }

            /**
             * The type check comes first, so the callback only ever receives a TvShow; for
             * example, null gives false without calling it.
             */
            override fun canPresent(item: Any?): Boolean =
                    item is TvShow && canPresent.invoke(item)

            override fun toString(): String =
                    javaClass.simpleName + "<" +
                            TvShow::class.java.simpleName + "," +
                            ViewEllasMovieBinding::class.java.simpleName + ">"
        }
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShow, ViewEllasMovieBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Captures one bind's binding, item and itemInfo and passes them to the callback on every
     * click, ignoring the clicked view.
     */
    internal class TvShowItemClickListener(
            private val callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit,
            private val binding: ViewEllasMovieBinding,
            private val item: TvShow,
            private val itemInfo: ItemInfo,
    ): View.OnClickListener {
        override fun onClick(v: View?) {
            callback.invoke(binding, item, itemInfo)
        }
    }

    internal class TvShowItemLongClickListener(
            private val callback: (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit,
            private val binding: ViewEllasMovieBinding,
            private val item: TvShow,
            private val itemInfo: ItemInfo,
    ): View.OnLongClickListener {
        /**
         * Always returns true, so the long press is consumed and no click follows it.
         */
        override fun onLongClick(v: View?): Boolean {
            callback.invoke(binding, item, itemInfo)
            return true
        }
    }

    internal class TvShowItemFocusChangeListener(
            private val callback: (ViewEllasMovieBinding, TvShow, ItemInfo, Boolean) -> Unit,
            private val binding: ViewEllasMovieBinding,
            private val item: TvShow,
            private val itemInfo: ItemInfo,
    ): View.OnFocusChangeListener {
        /**
         * Forwards both gaining and losing focus, with hasFocus telling the callback which one
         * happened.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            callback.invoke(binding, item, itemInfo, hasFocus)
        }
    }

    /**
     * Holds the whole map entry and reads its value at click time, calling it with the captured
     * binding, item and itemInfo.
     */
    internal class TvShowItemViewClickListener(
            private val listener: Map.Entry<KProperty1<ViewEllasMovieBinding, View>, (ViewEllasMovieBinding, TvShow, ItemInfo) -> Unit>,
            private val binding: ViewEllasMovieBinding,
            private val item: TvShow,
            private val itemInfo: ItemInfo,
    ): View.OnClickListener {
        override fun onClick(v: View?) {
            listener.value.invoke(binding, item, itemInfo)
        }
    }
}

/*
 * Builds an ItemPresenter that inflates FutureRowPresenterBinding rows for
 * FavoritesViewModel.FavoriteTvShowsRow items. Callers set callbacks, listeners, extras and
 * variable ids through chained setters, then call build(), which copies that setup into an
 * anonymous presenter. The presenter inflates the binding by reflection in onCreateView and stores
 * it in the root view's tag under R.id.tag_binding. onBindView and onUnbindView read the binding
 * back from that tag, so the views they get must come from onCreateView. Each bind writes the item
 * and item info, attaches listeners that capture the current item, runs the bound callback and
 * flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

/**
 * Each setter stores one value, replacing any earlier one, and returns this so calls can be
 * chained; nothing reaches a presenter until build() is called.
 */
class FavoriteTvShowsRowPresenterBuilder :
    ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {

    /**
     * 指定[viewBinding]创建完成时的回调
     */
    private var mOnBindingCreated: (viewBinding: FutureRowPresenterBinding) -> Unit = {}

    /**
     * Runs once per inflated view, after the lifecycle owner and extras are applied, so the
     * callback sees them; the default does nothing.
     */
    override fun onBindingCreated(callback: (viewBinding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    /**
     * 指定[viewBinding]绑定数据的回调
     */
    private var mOnBindingBound: (
        viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo
    ) -> Unit = { _, _, _ -> }

    /**
     * Runs at the end of each onBindView, after variables and listeners are set and before
     * executePendingBindings, so changes it makes are flushed in the same bind.
     */
    override fun onBindingBound(callback: (viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    /**
     * 指定[viewBinding]解绑的回调
     */
    private var mOnBindingUnBound: (viewBinding: FutureRowPresenterBinding) -> Unit = {}

    /**
     * Called from onUnbindView with the binding read back from the view's tag; the default does
     * nothing.
     */
    override fun onBindingUnBound(callback: (viewBinding: FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    /** [FutureRowPresenterBinding#setLifecycleOwner] */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Null is accepted; onCreateView assigns the owner held at build time to every new binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Maps binding variable ids to values; putting the same id again overwrites the earlier value,
     * and null values are stored too.
     */
    private val mExtras = SparseArray<Any>()

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    /**
     * 和[View.OnClickListener]类似
     */
    private var mItemClickListener: ((
        viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null

    /**
     * Only one whole-row click callback is kept; if none is set, onBindView leaves the root's
     * click listener as it is.
     */
    override fun setOnItemClickListener(callback: (viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    /**
     * 和[View.OnLongClickListener]类似
     */
    private var mItemLongClickListener: ((
        viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo
    ) -> Unit)? = null

    /**
     * The Android listener built in onBindView always returns true, so every long press is
     * reported as consumed, whatever the callback does.
     */
    override fun setOnItemLongClickListener(callback: (viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * 和[View.OnFocusChangeListener]类似
     */
    private var mOnFocusChangeListener: ((
        viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean
    ) -> Unit)? = null

    /**
     * Returns the concrete builder type instead of the interface type, which still allows
     * chaining.
     */
    override fun setOnFocusChangeListener(callback: (viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): FavoriteTvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * 和[View.OnClickListener]类似
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (
        viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo
    ) -> Unit>()

    /**
     * Keyed by the binding property, so a second callback for the same view replaces the first;
     * the property is read on each bind to find the View.
     */
    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    /**
     * 和[View.OnLongClickListener]类似
     */
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (
        viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo
    ) -> Unit>()

    /**
     * Same keying as the click map; at bind time each of these listeners returns true.
     */
    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (viewBinding: FutureRowPresenterBinding, item: FavoritesViewModel.FavoriteTvShowsRow, itemInfo: ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    /**
     * 是否接受处理Item
     */
    private var mCanPresent: (item: FavoritesViewModel.FavoriteTvShowsRow) -> Boolean = { true }

    /**
     * The presenter checks the item's type first, so this callback only ever receives
     * FavoriteTvShowsRow items.
     */
    override fun canPresent(callback: (item: FavoritesViewModel.FavoriteTvShowsRow) -> Boolean): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * [FutureRowPresenterBinding]中的item变量id
     */
    private var itemVariableId: Int = 0

    /**
     * Used only when the BR lookup in onBindView finds no item field or setVariable rejects that
     * id; it stays 0 unless set here.
     */
    override fun setItemVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    /**
     * [FutureRowPresenterBinding]中的itemInfo变量id
     */
    private var itemInfoVariableId: Int = 0

    /**
     * Same fallback rule as itemVariableId, applied to the itemInfo variable.
     */
    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<FavoritesViewModel.FavoriteTvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Reads the fields once, so later setter calls that replace a callback, the owner or an extra
     * do not reach presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * SparseArray.clone copies the key and value arrays, so extras put after build() are
             * not seen here; the value objects themselves are shared.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Collections.unmodifiableMap returns a read-only view over the builder's HashMap, not
             * a copy, so entries added to the builder after build() still appear here on later
             * binds.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresentCallback = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // getOrThrow rethrows any reflection failure, such as a missing inflate method or
                // an exception inside it, so a failed inflate reaches the caller.
                return kotlin.runCatching {
                    /**
                     * 通过反射调用[FutureRowPresenterBinding]的静态inflate方法创建
                     */
                    val inflate = FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                    )
                    if (!inflate.isAccessible) inflate.isAccessible = true
                    // invoke gets null as receiver because inflate is static; attachToParent is
                    // false, so the container only supplies layout params and the root is not
                    // added to it.
                    inflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                }.getOrThrow().let { viewBinding ->
                    /**
                     * 设置[viewBinding]的DataBinding的LifecycleOwner
                     */
                    viewBinding.lifecycleOwner = lifecycleOwner
                    /**
                     * 保存的所有Extra参数设置到[viewBinding]
                     */
                    for (index in 0 until extras.size()) {
                        // keyAt and valueAt walk the entries in ascending id order; the Boolean
                        // result of setVariable is ignored here.
                        viewBinding.setVariable(extras.keyAt(index), extras.valueAt(index))
                    }

                    /**
                     * 回调指定[viewBinding]创建完成时
                     */
                    onBindingCreated(viewBinding)

                    // The tag is the only link from a view to its binding; onBindView and
                    // onUnbindView cast it back, so a view without this tag makes that cast throw.
                    viewBinding.root.also {
                        /**
                         * tag存储[viewBinding]
                         */
                        it.setTag(R.id.tag_binding, viewBinding)
                    }
                }
            }

            /**
             * For example, null or another type returns false without calling the callback; the
             * default callback accepts every FavoriteTvShowsRow.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is FavoritesViewModel.FavoriteTvShowsRow && canPresentCallback(item)
            }

            /**
             * Includes the item and binding type names, so this presenter can be told apart from
             * others in string output.
             */
            override fun toString(): String {
                return "${this::class.java.simpleName}<${FavoritesViewModel.FavoriteTvShowsRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // Unchecked cast: only items that passed canPresent may be passed in, otherwise a
                // ClassCastException is thrown.
                item as FavoritesViewModel.FavoriteTvShowsRow
                val viewBinding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                /**
                 * 通过反射从BR中获取item和itemInfo的变量id，取不到或设置失败时使用指定的变量id
                 */
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // The BR class and its fields are looked up again on every bind; a failed lookup
                // yields null here rather than an exception.
                val brItemObj = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val brItemInfoObj = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                (brItemObj?.run { viewBinding.setVariable(getInt(null), item) } ?: false).takeIf { !it }?.run {
                    // setVariable returns true when the binding accepted the id; for example, true
                    // makes takeIf yield null and this fallback is skipped, while a missing field
                    // or false runs setVariable with itemVariableId.
                    viewBinding.setVariable(itemVariableId, item)
                }
                (brItemInfoObj?.run {
                    // getInt(null) reads the static int of the BR field, since the field belongs
                    // to the class and not an instance.
                    viewBinding.setVariable(getInt(null), itemInfo)
                } ?: false).takeIf { !it }?.run {
                    viewBinding.setVariable(itemInfoVariableId, itemInfo)
                }

                /**
                 * 保存的Item点击监听设置到[viewBinding]的根view
                 */
                itemClickListener?.let {
                    // Each bind sets a fresh listener that captures this bind's item and itemInfo,
                    // replacing the previous one on a reused root, so a click reports the most
                    // recently bound item.
                    fun getClickListener() = { v: View ->
                        it(viewBinding, item, itemInfo)
                    }
                    viewBinding.root.setOnClickListener(getClickListener())
                }
                /**
                 * 保存的Item长按监听设置到[viewBinding]的根view
                 */
                itemLongClickListener?.let {
                    fun getLongClickListener() = { v: View ->
                        it(viewBinding, item, itemInfo)
                        true
                    }
                    // The long-press listener returns true after the callback, marking the event
                    // as consumed.
                    viewBinding.root.setOnLongClickListener(getLongClickListener())
                }
                /**
                 * 保存的焦点改变监听设置到[viewBinding]的根view
                 */
                onFocusChangeListener?.let {
                    fun getFocusChangedListener() = { v: View, hasFocus: Boolean ->
                        it(viewBinding, item, itemInfo, hasFocus)
                    }
                    // hasFocus is passed through from Android; the View argument is unused because
                    // the binding is captured instead.
                    viewBinding.root.setOnFocusChangeListener(getFocusChangedListener())
                }
                /**
                 * 保存的Item中指定View点击监听设置到[viewBinding]中指定View
                 */
                itemViewClickListeners.forEach { (property, listener) ->
                    fun getClickListener() = { v: View ->
                        listener(viewBinding, item, itemInfo)
                    }
                    // property.get reads the View from the binding on each bind, and each
                    // registered property gets its own listener.
                    property.get(viewBinding).setOnClickListener(getClickListener())
                }
                /**
                 * 保存的Item中指定View长按监听设置到[viewBinding]中指定View
                 */
                itemViewLongClickListeners.forEach { (property, listener) ->
                    fun getLongClickListener() = { v: View ->
                        listener(viewBinding, item, itemInfo)
                        true
                    }
                    // Like the whole-row long press, each per-view listener returns true after
                    // calling the callback.
                    property.get(viewBinding).setOnLongClickListener(getLongClickListener())
                }

                /**
                 * 回调指定[viewBinding]绑定数据时
                 */
                onBindingBound(viewBinding, item, itemInfo)

                // Applies the new variables now instead of on the next frame, so the row shows the
                // new item at once, including changes made in onBindingBound.
                viewBinding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Listeners and variables set in onBindView stay on the view; only the unbound
                // callback runs here.
                val viewBinding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                onBindingUnBound(viewBinding)
            }
        }
    }
}

/*
 * Gathers callbacks, data-binding extras and variable ids through chained setters, each of which
 * stores one value and returns the builder. build() copies that configuration into an anonymous
 * ItemPresenter for TvShowsRow items. onCreateView inflates a FutureRowPresenterBinding, applies
 * the lifecycle owner and extras, and stores the binding on the root view under R.id.tag_binding.
 * onBindView and onUnbindView read the binding back from that tag, so a view has to come from
 * onCreateView before it is bound. Binding sets the item variables, installs the listeners, runs
 * the bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel.TvShowsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvShowsRowPresenterBuilder : ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {

    /**
     * No-op defaults let the presenter call these three callbacks without null checks when they
     * were never set.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = {}
    private var mOnBindingBound: (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = {}

    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Keyed by binding variable id, so a second putExtra with the same id replaces the first
     * value; every entry is applied to each newly inflated binding.
     */
    private val mExtras = SparseArray<Any?>()

    /**
     * Unlike the lifecycle callbacks these stay nullable, because the presenter only installs a
     * root listener when one was configured.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property that yields a child view; setting a listener again for the
     * same property replaces the earlier callback.
     */
    private val mItemViewClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners = HashMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit>()

    /**
     * Fallback variable ids, used only when the BR lookup in onBindView finds no field or the
     * binding rejects the BR id; both default to 0.
     */
    private var itemVariableId: Int = 0

    private var itemInfoVariableId: Int = 0

    /**
     * The default accepts every TvShowsRow, and the presenter's own type check still runs first.
     */
    private var mCanPresent: (TvShowsRow) -> Boolean = { true }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowsRowPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<FutureRowPresenterBinding, V>, callback: (FutureRowPresenterBinding, TvShowsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (TvShowsRow) -> Boolean): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<TvShowsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call returns a new presenter that captures the values held at that moment, so the
     * builder can be reused for several presenters.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound

            private val lifecycleOwner = mLifecycleOwner

            /**
             * The extras are cloned, so putExtra calls made after build() do not reach this
             * presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * unmodifiableMap wraps the builder's HashMap as a read-only view instead of copying
             * it, so view listeners added later still appear in this presenter.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // The generated binding's static inflate(LayoutInflater, ViewGroup, boolean) is called reflectively
                val inflateMethod = FutureRowPresenterBinding::class.java
                        .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                // Accessibility is changed only when the method is not already accessible.
                if (!inflateMethod.isAccessible) {
                    inflateMethod.isAccessible = true
                }
                // attachToParent is false, so the root comes back detached and the container's
                // owner adds it.
                val binding: FutureRowPresenterBinding = inflateMethod
                        .invoke(null, inflater, container, false) as FutureRowPresenterBinding

                binding.lifecycleOwner = lifecycleOwner

                // Extras are set before onBindingCreated runs, so that callback already sees them
                // on the binding.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }

                onBindingCreated(binding)

                // This tag is the only link from a view back to its binding, and onBindView and
                // onUnbindView cast it back.
                return binding.root.apply {
                    setTag(R.id.tag_binding, binding)
                }
            }

            override fun toString(): String = javaClass.simpleName + "<" + TvShowsRow::class.java.simpleName + "," + FutureRowPresenterBinding::class.java.simpleName + ">"

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // The cast throws for any item that is not a TvShowsRow, so callers are expected
                // to check canPresent first.
                item as TvShowsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the BR ids named "item" and "itemInfo"; fall back to the configured variable ids
                val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // runCatching turns a missing class or field into null, and the lookup repeats on
                // every bind.
                val itemIdField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoIdField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if the BR field exists but the layout lacks it, the item goes to
                // itemVariableId instead.
                if (itemIdField == null || !binding.setVariable(itemIdField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoIdField == null || !binding.setVariable(itemInfoIdField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are installed again on every bind, so their lambdas capture the item
                // and itemInfo currently shown in a recycled view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener(View.OnClickListener { itemClickListener.invoke(binding, item, itemInfo) })
                }

                if (itemLongClickListener != null) {
                    // Returning true consumes the long press, so no click is delivered after it.
                    binding.root.setOnLongClickListener(View.OnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        true
                    })
                }

                if (onFocusChangeListener != null) {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }

                for (entry in itemViewClickListeners) {
                    // The property getter resolves the child view from this binding, and each
                    // child view gets a listener bound to the current item.
                    entry.key.get(binding).setOnClickListener(View.OnClickListener { entry.value.invoke(binding, item, itemInfo) })
                }

                for (entry in itemViewLongClickListeners) {
                    entry.key.get(binding).setOnLongClickListener(View.OnLongClickListener {
                        entry.value.invoke(binding, item, itemInfo)
                        true
                    })
                }

                // This callback runs after every listener is installed, so it can replace any of
                // them.
                onBindingBound(binding, item, itemInfo)

                // Flushing now applies the new variables before the view is displayed instead of
                // waiting for the next frame.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding

                // Only the unbound callback runs, and listeners installed during binding remain on
                // the views.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check runs first, so the configured predicate only ever receives a
                // TvShowsRow, and a null item yields false.
                return item is TvShowsRow && canPresent.invoke(item)
            }
        }
    }
}

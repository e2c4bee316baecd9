/*
 * Collects callbacks, binding extras and variable ids through chained setters, then build() turns
 * them into an ItemPresenter that shows SearchFragment.RadioChannelsRow items with
 * FutureRowPresenterBinding. The presenter inflates the binding in onCreateView, applies the
 * lifecycle owner and extras, and stores the binding on the root view under the R.id.tag_binding
 * tag. onBindView and onUnbindView read the binding back from that tag, so they need views made by
 * onCreateView. On each bind, the item and its ItemInfo are set as data-binding variables, the
 * click, long-click and focus callbacks are attached, and pending bindings run at once.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections
import java.util.HashMap

import kotlin.reflect.KProperty1

/**
 * Every setter returns the same builder, so calls can be chained. Nothing takes effect until
 * build() is called, and one builder can build several presenters.
 */
class RadioChannelsRowPresenterBuilder :
    ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {

    private var mItemClickListener: ((FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    /**
     * Keyed by the binding property that names a child view. Setting the same property again
     * replaces its earlier callback.
     */
    private val mItemViewClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit> = hashMapOf()
    private var mItemLongClickListener: ((FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private val mItemViewLongClickListeners: HashMap<KProperty1<FutureRowPresenterBinding, View>,
            (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit> = hashMapOf()
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    private var mLifecycleOwner: LifecycleOwner? = null
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * Maps a data-binding variable id to a value, and each entry is set on every binding created,
     * before onBindingCreated runs. Putting the same id twice keeps the last value.
     */
    private val mExtras: SparseArray<Any?> = SparseArray()
    override fun putExtra(
        variableId: Int,
        value: Any?
    ): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setOnItemClickListener(
        callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(
        callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(
        callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo, Boolean) -> Unit
    ) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }


    /**
     * These hooks default to empty lambdas, so the presenter calls them without null checks. The
     * nullable listeners above attach nothing when they are unset.
     */
    private var mOnBindingCreated: ((FutureRowPresenterBinding) -> Unit) = {}
    private var mOnBindingBound: ((FutureRowPresenterBinding, SearchFragment.RadioChannelsRow, ItemPresenter.ItemInfo) -> Unit) =
        { _, _, _ -> }
    private var mOnBindingUnBound: ((FutureRowPresenterBinding) -> Unit) = {}

    /**
     * By default every RadioChannelsRow is accepted, and the presenter's canPresent still checks
     * the type first.
     */
    private var mCanPresent: ((SearchFragment.RadioChannelsRow) -> Boolean) = { true }
    override fun canPresent(callback: (SearchFragment.RadioChannelsRow) -> Boolean): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    /**
     * Used as a fallback only when the BR lookup in onBindView fails or the binding rejects that
     * id. It stays 0 unless it is set.
     */
    private var itemVariableId: Int = 0
    override fun setItemVariableId(id: Int): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    private var itemInfoVariableId: Int = 0
    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<SearchFragment.RadioChannelsRow, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * The presenter copies the current callbacks into its own fields, so later setter calls do not
     * change them. Extras are cloned, but the two listener maps are read-only views over the
     * builder's live maps, so later setOnItemViewClickListener or setOnItemViewLongClickListener
     * calls still reach presenters already built.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                val binding = FutureRowPresenterBinding.inflate(inflater, container, false)
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied before onBindingCreated, so that callback sees them already
                // set.
                repeat(extras.size()) {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }
                onBindingCreated(binding)
                // The tag lets onBindView and onUnbindView find the binding on a recycled view
                // without inflating it again.
                binding.root.setTag(R.id.tag_binding, binding)
                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                item as SearchFragment.RadioChannelsRow
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // The app's BR class is looked up by name on every bind. If the class or a field
                // is missing, runCatching yields null and the builder's fallback id is used
                // instead.
                val bindingClass = kotlin.runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemVariableId = kotlin.runCatching {
                    bindingClass?.getDeclaredField("item")
                }.getOrNull()
                val itemInfoVariableId = kotlin.runCatching {
                    bindingClass?.getDeclaredField("itemInfo")
                }.getOrNull()
                // getInt(null) reads the static field. setVariable returns false when the binding
                // has no variable with that id, so a layout without an item variable falls through
                // to the setItemVariableId value. That value is read from the builder at bind
                // time, not taken as a snapshot.
                if (itemVariableId == null || !binding.setVariable(
                        itemVariableId.getInt(
                            null
                        ), item
                    )
                ) {
                    binding.setVariable(this@RadioChannelsRowPresenterBuilder.itemVariableId, item)
                }
                if (itemInfoVariableId == null || !binding.setVariable(
                        itemInfoVariableId.getInt(null),
                        itemInfo
                    )
                ) {
                    binding.setVariable(
                        this@RadioChannelsRowPresenterBuilder.itemInfoVariableId,
                        itemInfo
                    )
                }
                // Listeners are set on every bind, not at creation, because each one captures this
                // item and itemInfo, and a recycled view gets a new item each time.
                itemClickListener?.also { listener ->
                    binding.root.setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemLongClickListener?.also { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true marks the long click as handled, so no further click
                        // handling follows.
                        true
                    }
                }
                onFocusChangeListener?.also { listener ->
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            listener(binding, item, itemInfo, hasFocus)
                        }
                }
                // entry.key.get(binding) resolves the child view that belongs to this particular
                // binding instance.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener {
                        entry.value(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }
                // This runs after all variables and listeners are set, so the callback can
                // override them. executePendingBindings then pushes the values to the views right
                // away rather than on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the callback runs here. Listeners set in onBindView stay on the view until
                // the next bind replaces them.
                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                onBindingUnBound(binding)
            }

            override fun toString(): String {
                return this.javaClass.simpleName + "<" + SearchFragment.RadioChannelsRow::class.java.simpleName + "," + FutureRowPresenterBinding::class.java.simpleName + ">"
            }

            /**
             * The type check comes first, so the user predicate only ever receives a
             * RadioChannelsRow, and null is rejected.
             */
            override fun canPresent(item: Any?): Boolean {
                return item is SearchFragment.RadioChannelsRow && canPresent.invoke(item)
            }
        }
    }
}

/*
 * A fluent builder collects callbacks, data-binding extras, a lifecycle owner, fallback variable
 * ids and listener maps, and build() turns them into an anonymous ItemPresenter for
 * LiveRow<VideoTitle> items shown with FutureRowPresenterBinding. onCreateView inflates the
 * binding by reflection, applies the lifecycle owner and extras, runs the created callback and
 * stores the binding in the root view's tag under R.id.tag_binding. onBindView and onUnbindView
 * read the binding back from that tag, so they only work on views made by onCreateView. Binding
 * sets the item and itemInfo variables, wires click, long-click and focus listeners, runs the
 * bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class TvShowsRowPresenterBuilder : ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {

    /**
     * Applied to every inflated binding; when null, the binding gets no lifecycle owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * The three lifecycle callbacks default to no-ops so the built presenter can invoke them
     * without null checks.
     */
    private var mOnBindingCreated: (FutureRowPresenterBinding) -> Unit = { }
    private var mOnBindingBound: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit =
        { _, _, _ -> }
    private var mOnBindingUnBound: (FutureRowPresenterBinding) -> Unit = { }

    /**
     * Keyed by data-binding variable id; a second putExtra with the same id replaces the earlier
     * value, and onCreateView applies the extras in ascending id order.
     */
    private val mExtras: SparseArray<Any> = SparseArray()

    /**
     * A null listener means onBindView installs nothing for that event on the root view.
     */
    private var mItemClickListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null

    /**
     * Keyed by the binding property that yields the target view, so registering the same property
     * twice keeps only the last callback.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit> =
        HashMap()

    /**
     * By default every LiveRow is accepted.
     */
    private var mCanPresent: (LiveRow<VideoTitle>) -> Boolean = { true }

    /**
     * Both fallback ids stay 0 until set and are only used when the BR lookup in onBindView fails
     * or is rejected.
     */
    private var itemVariableId: Int = 0
    private var itemInfoVariableId: Int = 0

    /**
     * Each setter overwrites the previous value and returns this for chaining, so only the last
     * call of each kind takes effect.
     */
    override fun onBindingCreated(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (FutureRowPresenterBinding) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    /**
     * The value may be null; it is still stored and later passed to setVariable.
     */
    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemLongClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo, Boolean) -> Unit): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mOnFocusChangeListener = callback
        return this
    }

    /**
     * Unlike the root listeners, this adds an entry, so several child views can each have their
     * own click callback.
     */
    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<FutureRowPresenterBinding, V>,
        callback: (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (LiveRow<VideoTitle>) -> Boolean): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<LiveRow<VideoTitle>, FutureRowPresenterBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Plain fields are copied into the presenter here, so builder calls made after build() do not
     * change it, except for the two view-listener maps noted below.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {

            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner

            /**
             * Cloned so later putExtra calls on the builder do not reach this presenter.
             */
            private val extras: SparseArray<Any> = mExtras.clone()

            private val itemClickListener = mItemClickListener

            private val itemLongClickListener = mItemLongClickListener

            private val onFocusChangeListener = mOnFocusChangeListener

            /**
             * unmodifiableMap wraps rather than copies, so entries added to the builder after
             * build() are still visible to this presenter.
             */
            private val itemViewClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewClickListeners)

            private val itemViewLongClickListeners: Map<KProperty1<FutureRowPresenterBinding, View>, (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit> =
                Collections.unmodifiableMap(mItemViewLongClickListeners)

            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // The generated static inflate(LayoutInflater, ViewGroup, boolean) is looked up on
                // every call; Boolean::class.java is the primitive boolean class, which matches
                // that signature.
                val methodInflate =
                    FutureRowPresenterBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                    )
                if (methodInflate.isAccessible.not()) {
                    methodInflate.isAccessible = true
                }
                // The receiver is null because inflate is static; false keeps the view detached so
                // the container's owner can attach it.
                val binding =
                    methodInflate.invoke(null, inflater, container, false) as FutureRowPresenterBinding
                binding.lifecycleOwner = lifecycleOwner
                // Extras are set before onBindingCreated so the callback already sees them.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                // Runs once per inflated view, before any bind.
                onBindingCreated.invoke(binding)
                // The tag is how onBindView and onUnbindView find the binding again without
                // inflating.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${LiveRow::class.java.simpleName},${FutureRowPresenterBinding::class.java.simpleName}>"
            }

            override fun onBindView(
                view: View,
                item: Any?,
                itemInfo: ItemInfo
            ) {
                // This cast is unchecked; canPresent is what keeps other item types out.
                item as LiveRow<VideoTitle>

                val binding = view.getTag(R.id.tag_binding) as FutureRowPresenterBinding
                // Prefer the generated BR ids when available, otherwise fall back to the configured ids
                val br = runCatching {
                    // The BR class and fields are looked up on every bind, and any failure becomes
                    // null, which selects the fallback ids.
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val brItemField = runCatching {
                    br?.getDeclaredField("item")
                }.getOrNull()
                val brItemInfoField = runCatching {
                    br?.getDeclaredField("itemInfo")
                }.getOrNull()

                // setVariable returns false when the layout declares no such variable; for
                // example, if BR has an item field but this layout lacks it, the item is set again
                // under itemVariableId.
                if (brItemField == null || binding.setVariable(
                        brItemField.getInt(null),
                        item
                    ).not()
                ) {
                    binding.setVariable(itemVariableId, item)
                }
                if (brItemInfoField == null || binding.setVariable(
                        brItemInfoField.getInt(null),
                        itemInfo
                    ).not()
                ) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are reattached on every bind so their closures capture the current
                // item and itemInfo, not those of an earlier row.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener { listener(binding, item, itemInfo) }
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        // Returning true consumes the long press, so no ordinary click follows it.
                        true
                    }
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        listener(binding, item, itemInfo, hasFocus)
                    }
                }

                // The property is read on each bind to get the child view from this binding
                // instance.
                itemViewClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnClickListener { entry.value(binding, item, itemInfo) }
                }

                itemViewLongClickListeners.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener {
                        entry.value(binding, item, itemInfo)
                        true
                    }
                }

                // Runs after variables and listeners are set, so the callback can override them,
                // and before the flush, so its variable changes are applied at once.
                onBindingBound.invoke(binding, item, itemInfo)
                // Applies the pending variable changes now rather than on the next frame, so the
                // view shows this item before it is measured.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only the unbound callback runs; listeners set during binding stay on the views
                // until the next bind replaces them.
                onBindingUnBound.invoke(view.getTag(R.id.tag_binding) as FutureRowPresenterBinding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The is-check cannot see the type argument, so any LiveRow passes it and reaches
                // the callback as LiveRow<VideoTitle>.
                return item is LiveRow<*> && canPresent.invoke(item as LiveRow<VideoTitle>)
            }
        }
    }
}

/*
 * Builds a list-item presenter that shows TvChannelProgramRecording items with the
 * ViewEllasScheduledBindingBinding layout. Chained setters record callbacks, data-binding variable
 * ids and extras in mutable fields, and build() freezes them into an anonymous ItemPresenter. That
 * presenter inflates and prepares a binding in onCreateView and stores it as a view tag.
 * onBindView and onUnbindView read the binding back from that tag, so onCreateView must have run
 * on a view before either is called. Each bind pushes the item and its ItemInfo into the binding,
 * installs fresh listeners capturing that item, runs the bound callback and flushes the bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.Builder
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections

import kotlin.reflect.KProperty1

/**
 * No-op and accept-all defaults let the presenter invoke these callbacks without null checks when
 * the caller never sets them.
 */
private val DefaultOnBindingCreated: (ViewEllasScheduledBindingBinding) -> Unit = {}
private val DefaultOnBindingBound: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit = { _, _, _ -> }
private val DefaultOnBindingUnBound: (ViewEllasScheduledBindingBinding) -> Unit = {}
private val DefaultCanPresent: (TvChannelProgramRecording) -> Boolean = { true }

class ScheduledPresenterBuilder :
    Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {

    /**
     * Assigned to each created binding so LiveData expressions in the layout follow this owner's
     * lifecycle; null leaves bindings without an owner.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Variable-id to value pairs written into every binding once, at creation rather than per
     * bind; putting the same id twice keeps the last value.
     */
    private val mExtras by lazy { SparseArray<Any?>() }
    private var mOnBindingCreated: (ViewEllasScheduledBindingBinding) -> Unit =
        DefaultOnBindingCreated
    private var mOnBindingUnBound: (ViewEllasScheduledBindingBinding) -> Unit =
        DefaultOnBindingUnBound
    /**
     * Nullable so that no root click listener is installed at all unless one is configured; the
     * long-click and focus listeners below follow the same rule.
     */
    private var mItemClickListener: ((ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
        null
    private var mItemLongClickListener: ((ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? =
        null
    private var mOnFocusChangeListener: ((ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit)? =
        null
    private var mOnBindingBound: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit =
        DefaultOnBindingBound
    /**
     * Fallback ids used by onBindView only when the generated BR class lacks an "item" or
     * "itemInfo" field, or the layout rejects it; both stay 0 unless set.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0
    /**
     * Keyed by a binding property naming a child view, so setting a listener again for the same
     * property replaces the earlier one.
     */
    private val mItemViewClickListeners by lazy { mutableMapOf<KProperty1<ViewEllasScheduledBindingBinding, View>, (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit>() }
    private val mItemViewLongClickListeners by lazy { mutableMapOf<KProperty1<ViewEllasScheduledBindingBinding, View>, (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit>() }
    private var mCanPresent: (TvChannelProgramRecording) -> Boolean = DefaultCanPresent

    /**
     * Every setter stores one value, replacing any earlier one, and returns this so calls can be
     * chained before build().
     */
    override fun onBindingCreated(callback: (ViewEllasScheduledBindingBinding) -> Unit): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (ViewEllasScheduledBindingBinding) -> Unit): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Unlike its siblings this returns the concrete builder type, which still allows chaining.
     */
    override fun setOnFocusChangeListener(callback: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit): ScheduledPresenterBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<ViewEllasScheduledBindingBinding, V>,
        callback: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit
    ): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mItemViewClickListeners[property] =
            callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<ViewEllasScheduledBindingBinding, V>,
        callback: (ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemInfo) -> Unit
    ): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mItemViewLongClickListeners[property] =
            callback
        return this
    }

    override fun canPresent(callback: (TvChannelProgramRecording) -> Boolean): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): Builder<TvChannelProgramRecording, ViewEllasScheduledBindingBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Copies the current callbacks and lifecycle owner into the presenter's own vals and clones
     * the extras, so the presenter no longer reads those builder fields.
     */
    override fun build(): ItemPresenter {
        return object :
            ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * Wrapped read-only so the presenter cannot add or remove per-view listeners.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, boolean);
                // Boolean::class.java resolves to the primitive boolean type that signature needs.
                val method = ViewEllasScheduledBindingBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // Null receiver because inflate is static; false keeps the view detached, leaving
                // it to the container's owner to attach it.
                val binding = method.invoke(null, inflater, container, false) as ViewEllasScheduledBindingBinding

                binding.lifecycleOwner = lifecycleOwner

                // Indexes the cloned SparseArray by position, so every stored pair is applied
                // regardless of how sparse the ids are.
                repeat(extras.size()) {
                    binding.setVariable(extras.keyAt(it), extras.valueAt(it))
                }

                // Runs after owner and extras are in place, so the callback sees a fully prepared
                // binding.
                onBindingCreated(binding)

                binding.root.apply {
                    // Stores the binding on the root view; onBindView and onUnbindView cast this
                    // tag back, and a view not created here would fail that cast.
                    setTag(R.id.tag_binding, binding)
                }

                return binding.root
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Unchecked cast; the adapter is expected to route here only items for which
                // canPresent returned true.
                val `object` = item as TvChannelProgramRecording
                val binding = view.getTag(R.id.tag_binding) as ViewEllasScheduledBindingBinding
                // Prefer the generated BR ids for "item"/"itemInfo", fall back to the configured ids
                val dataBindingClass = runCatching {
                    Class.forName("com.belvofen.webtv.client.BR")
                }.getOrNull()
                val itemField = runCatching { dataBindingClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { dataBindingClass?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id. For
                // example, if BR has "item" but the layout does not use it, isItemSet is false and
                // itemVariableId is tried next.
                val isItemSet = itemField?.run {
                    binding.setVariable(itemField.getInt(null), `object`)
                } ?: false
                if (!isItemSet) {
                    binding.setVariable(itemVariableId, `object`)
                }
                // Same fallback for ItemInfo: no BR "itemInfo" field gives null, hence false,
                // hence setVariable(itemInfoVariableId, itemInfo).
                val isItemInfoSet = itemInfoField?.run {
                    binding.setVariable(itemInfoField.getInt(null), itemInfo)
                } ?: false
                if (!isItemInfoSet) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are built on every bind so a recycled view's handlers capture the item
                // and ItemInfo now shown, not those of an earlier row.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener(
                        ScheduledClickListener(
                            listener as (ViewDataBinding, Any, ItemInfo) -> Unit,
                            binding,
                            `object`,
                            itemInfo
                        )
                    )
                }

                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener(
                        ScheduledLongClickListener(
                            listener as (ViewDataBinding, Any, ItemInfo) -> Unit,
                            binding,
                            `object`,
                            itemInfo
                        )
                    )
                }

                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener =
                        ScheduledFocusListener(listener as (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit, binding, `object`, itemInfo)
                }

                // Each key reads its target child view out of the binding, and that view gets a
                // listener carrying the whole map entry plus the current item.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnClickListener(
                        EntryClickListener(
                            entry,
                            binding,
                            `object`,
                            itemInfo
                        )
                    )
                }

                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).setOnLongClickListener(
                        EntryLongClickListener(
                            entry,
                            binding,
                            `object`,
                            itemInfo
                        )
                    )
                }

                // Runs after the item, ItemInfo and listeners are in place, so it can read or
                // override any of them.
                onBindingBound(binding, `object`, itemInfo)

                // Applies pending binding expressions now instead of on the next frame, so the row
                // never draws with the previous item's values.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasScheduledBindingBinding
                // Only hands the binding to the unbound callback; the listeners installed during
                // binding stay on the views.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured predicate only ever receives a
                // TvChannelProgramRecording; with the default it accepts every such item.
                return item is TvChannelProgramRecording && canPresent.invoke(item)
            }

            override fun toString(): String {
                // Appends the item and binding type names to the presenter's class name, e.g.
                // "<TvChannelProgramRecording,ViewEllasScheduledBindingBinding>", to tell
                // presenters apart in logs.
                return "${this.javaClass.simpleName}<${TvChannelProgramRecording::class.java.simpleName},${ViewEllasScheduledBindingBinding::class.java.simpleName}>"
            }
        }
    }
}

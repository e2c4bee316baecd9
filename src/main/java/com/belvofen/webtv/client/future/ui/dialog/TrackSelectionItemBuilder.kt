/*
 * Builds an ItemPresenter that inflates and binds DialogFutureTrackSelectionItemBinding rows for
 * ExoPlayer Format items. The builder setters record callbacks, listeners, extras and variable ids
 * and return the builder for chaining, and build() snapshots them into an anonymous presenter.
 * That presenter inflates a binding once per view and stores it in the root's tag. On each bind it
 * reads the binding back, sets the item and item-info variables, attaches click, long-click, focus
 * and per-view listeners, then runs onBindingBound. Bind and unbind read the tag, so each view
 * must be created before it is bound or unbound.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.google.android.exoplayer2.Format
import java.util.Collections
import kotlin.reflect.KProperty1
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TrackSelectionItemBuilder : ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
    private var mOnBindingCreated: (DialogFutureTrackSelectionItemBinding) -> Unit = {}
    private var mOnBindingBound: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (DialogFutureTrackSelectionItemBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Data-binding variable ids mapped to values, all set on every newly created binding. Putting
     * the same id twice keeps only the last value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
        null
    /**
     * Keyed by the binding property that yields a child view, so each child view holds at most one
     * click callback, and registering the same property again replaces the earlier one.
     */
    private val mItemViewClickListeners =
        hashMapOf<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit>()
    private val mItemViewLongClickListeners =
        hashMapOf<KProperty1<DialogFutureTrackSelectionItemBinding, View>, (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit>()
    /**
     * The default accepts every Format, and the built presenter's canPresent also requires the
     * item to be a Format.
     */
    private var mCanPresent: (Format) -> Boolean = { true }
    /**
     * Fallback ids that onBindView uses when the generated item or itemInfo id is absent or
     * rejected by the binding.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: (DialogFutureTrackSelectionItemBinding) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mLifecycleOwner = lifecycleOwner
        return this
    }

    override fun putExtra(variableId: Int, value: Any?): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mExtras.put(variableId, value)
        return this
    }

    override fun setOnItemClickListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemClickListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemLongClickListener = callback
        return this
    }

    /**
     * Returns the concrete builder type rather than the interface, which Kotlin allows as a
     * covariant override.
     */
    override fun setOnFocusChangeListener(callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo, Boolean) -> Unit): TrackSelectionItemBuilder {
        mOnFocusChangeListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewClickListeners[property] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(
        property: KProperty1<DialogFutureTrackSelectionItemBinding, V>,
        callback: (DialogFutureTrackSelectionItemBinding, Format, ItemPresenter.ItemInfo) -> Unit
    ): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mItemViewLongClickListeners[property] = callback
        return this
    }

    override fun canPresent(callback: (Format) -> Boolean): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        mCanPresent = callback
        return this
    }

    override fun setItemVariableId(id: Int): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        itemVariableId = id
        return this
    }

    override fun setItemInfoVariableId(id: Int): ItemPresenter.Builder<Format, DialogFutureTrackSelectionItemBinding> {
        itemInfoVariableId = id
        return this
    }

    /**
     * Each call creates a new presenter holding the settings current at that moment, so one
     * builder can yield several presenters.
     */
    override fun build(): ItemPresenter =
        object : ItemPresenter() {
            private val onBindingCreated = this@TrackSelectionItemBuilder.mOnBindingCreated
            private val onBindingBound = this@TrackSelectionItemBuilder.mOnBindingBound
            private val onBindingUnBound = this@TrackSelectionItemBuilder.mOnBindingUnBound
            private val lifecycleOwner = this@TrackSelectionItemBuilder.mLifecycleOwner
            // The extras are cloned, so putExtra calls made after build do not reach this
            // presenter.
            private val extras = this@TrackSelectionItemBuilder.mExtras.clone()
            private val itemClickListener = this@TrackSelectionItemBuilder.mItemClickListener
            private val itemLongClickListener = this@TrackSelectionItemBuilder.mItemLongClickListener
            private val onFocusChangeListener = this@TrackSelectionItemBuilder.mOnFocusChangeListener
            // unmodifiableMap wraps the builder's maps rather than copying them, so view listeners
            // added to the builder after build still appear here, though the presenter cannot
            // change them.
            private val itemViewClickListeners = Collections.unmodifiableMap(this@TrackSelectionItemBuilder.mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(this@TrackSelectionItemBuilder.mItemViewLongClickListeners)
            private val canPresent = this@TrackSelectionItemBuilder.mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Captured here because inside the binding's apply block the name resolves to the binding's own property
                val owner = lifecycleOwner
                val binding = run {
                    // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) by
                    // reflection; Boolean::class.java is the primitive boolean type that this
                    // signature needs.
                    val m = DialogFutureTrackSelectionItemBinding::class.java
                        .getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        ).apply { if (!this.isAccessible) this.isAccessible = true }
                    // The null receiver suits a static method, and attachToParent is false, so the
                    // container only supplies layout params and the caller adds the returned root.
                    m.invoke(null, inflater, container, false) as DialogFutureTrackSelectionItemBinding
                }.apply {
                    this.lifecycleOwner = owner
                    // Applies every extra by index, in SparseArray's ascending key order, and
                    // onBindingCreated runs afterwards so it sees the extras already set.
                    repeat(extras.size()) { this.setVariable(extras.keyAt(it), extras.valueAt(it)) }
                    onBindingCreated(this)
                }
                // Keeps the binding on the root so onBindView and onUnbindView can fetch it
                // without inflating again.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // Throws ClassCastException for anything other than a Format; canPresent is the
                // check that reports which items this presenter accepts.
                item as Format
                val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
                // Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured variable ids
                val BR = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { BR?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { BR?.getDeclaredField("itemInfo") }.getOrNull()
                // setVariable returns false when the layout declares no variable with that id, and
                // then the configured id is tried; for example, if BR has no item field, itemField
                // is null and only itemVariableId is used.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item))
                    binding.setVariable(itemVariableId, item)
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
                    binding.setVariable(itemInfoVariableId, itemInfo)
                // Listeners are set again on every bind because the root is reused for other items
                // and each listener captures the current item and itemInfo.
                itemClickListener?.let { listener ->
                    binding.root.setOnClickListener(TrackSelectionDialogClickListener(listener, binding, item, itemInfo))
                }
                itemLongClickListener?.let { listener ->
                    binding.root.setOnLongClickListener(TrackSelectionDialogLongClickListener(listener, binding, item, itemInfo))
                }
                onFocusChangeListener?.let { listener ->
                    binding.root.onFocusChangeListener = TrackSelectionDialogFocusChangeListener(listener, binding, item, itemInfo)
                }
                // Reads each registered child view from the binding through its property and gives
                // it a listener holding the map entry, whose value is the callback.
                itemViewClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).let { view ->
                        view.setOnClickListener(PropertyViewClickListener(entry, binding, item, itemInfo))
                    }
                }
                itemViewLongClickListeners.entries.forEach { entry ->
                    entry.key.get(binding).let { view ->
                        view.setOnLongClickListener(PropertyViewLongClickListener(entry, binding, item, itemInfo))
                    }
                }
                // Runs after all listeners are attached, so the callback can replace any of them
                // for this item.
                onBindingBound(
                    binding,
                    item,
                    itemInfo
                )
                // Runs the pending binding expressions now, so a reused view shows the new item on
                // its next draw instead of the previous one.
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                // Only hands the binding to onBindingUnBound; listeners and variables set during
                // bind stay on the view.
                val binding = view.getTag(R.id.tag_binding) as DialogFutureTrackSelectionItemBinding
                onBindingUnBound(binding)
            }

            // The is check smart-casts item to Format, so the predicate only sees Format values; a
            // null item yields false without calling it.
            override fun canPresent(item: Any?) = item is Format && canPresent.invoke(item)

            override fun toString() =
                "${javaClass.simpleName}<${Format::class.java.simpleName},${DialogFutureTrackSelectionItemBinding::class.java.simpleName}>"
        }
}

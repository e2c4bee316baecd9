/*
 * Builds list-row presenters for recordings. Chained setters store callbacks, listeners,
 * data-binding extras and variable ids in mutable fields, and each setter returns the builder.
 * `build()` copies that state into an anonymous `ItemPresenter`. `onCreateView` inflates the
 * binding and stores it in the root view's `R.id.tag_binding` tag. `onBindView` and `onUnbindView`
 * read the binding back from that tag, so they only work on views that `onCreateView` produced.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewEllasRecordingItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import java.util.Collections
import kotlin.reflect.KProperty1

class RecordingsPresenterBuilder : ItemPresenter.Builder<TvChannelProgramRecording, ViewEllasRecordingItemBinding> {

    private var mOnBindingCreated: (ViewEllasRecordingItemBinding) -> Unit = {}
    private var mOnBindingBound: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit = { _, _, _ -> }
    private var mOnBindingUnBound: (ViewEllasRecordingItemBinding) -> Unit = {}
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Keyed by data-binding variable id, so a second `putExtra` with the same id replaces the
     * earlier value.
     */
    private val mExtras = SparseArray<Any?>()
    private var mItemClickListener: ((ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? = null
    private var mItemLongClickListener: ((ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit)? = null
    private var mOnFocusChangeListener: ((ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit)? = null
    /**
     * Keyed by the binding property, so registering another callback for the same child view
     * replaces the previous one.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<ViewEllasRecordingItemBinding, View>, (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit> = HashMap()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewEllasRecordingItemBinding, View>, (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit> = HashMap()
    /**
     * By default every recording is accepted.
     */
    private var mCanPresent: (TvChannelProgramRecording) -> Boolean = { true }

    /**
     * Both ids default to 0 and are used only when the `BR` lookup in `onBindView` fails or the
     * layout rejects that id.
     */
    private var itemVariableId = 0
    private var itemInfoVariableId = 0

    override fun onBindingCreated(callback: (ViewEllasRecordingItemBinding) -> Unit) = apply {
        mOnBindingCreated = callback
    }

    override fun onBindingBound(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit) = apply {
        mOnBindingBound = callback
    }

    override fun onBindingUnBound(callback: (ViewEllasRecordingItemBinding) -> Unit) = apply {
        mOnBindingUnBound = callback
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
        mLifecycleOwner = lifecycleOwner
    }

    override fun putExtra(variableId: Int, value: Any?) = apply {
        mExtras.put(variableId, value)
    }

    override fun setOnItemClickListener(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit) = apply {
        mItemClickListener = callback
    }

    override fun setOnItemLongClickListener(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit) = apply {
        mItemLongClickListener = callback
    }

    override fun setOnFocusChangeListener(callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo, Boolean) -> Unit) = apply {
        mOnFocusChangeListener = callback
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasRecordingItemBinding, V>, callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit) = apply {
        mItemViewClickListeners[property] = callback
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasRecordingItemBinding, V>, callback: (ViewEllasRecordingItemBinding, TvChannelProgramRecording, ItemInfo) -> Unit) = apply {
        mItemViewLongClickListeners[property] = callback
    }

    override fun canPresent(callback: (TvChannelProgramRecording) -> Boolean) = apply {
        mCanPresent = callback
    }

    override fun setItemVariableId(id: Int) = apply {
        itemVariableId = id
    }

    override fun setItemInfoVariableId(id: Int) = apply {
        itemInfoVariableId = id
    }

    /**
     * Each call returns a new presenter that holds the field values as they are at this moment.
     */
    override fun build(): ItemPresenter {
        return object : ItemPresenter() {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            /**
             * Cloned, so `putExtra` calls made after `build` do not reach this presenter.
             */
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            /**
             * `unmodifiableMap` wraps the builder's map as a read-only view rather than copying
             * it, so entries added to the builder after `build` are still visible here.
             */
            private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // Calls the binding's static `inflate(inflater, parent, attachToParent)` by
                // reflection with `false`, so the row is created with the container's layout
                // params but is not attached to it.
                val binding = ViewEllasRecordingItemBinding::class
                    .java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .apply { isAccessible = true }
                    .invoke(null, inflater, container, false) as ViewEllasRecordingItemBinding

                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per created view, before `onBindingCreated`, so that
                // callback already sees them.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                // The tag lets the bind and unbind methods get the binding back from a reused view
                // without inflating again.
                return binding.root.apply { setTag(R.id.tag_binding, binding) }
            }

            override fun toString(): String {
                return "${this::class.java.simpleName}<${TvChannelProgramRecording::class.java.simpleName},${ViewEllasRecordingItemBinding::class.java.simpleName}>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
                // A non-recording item throws `ClassCastException` here; `canPresent` is the check
                // that keeps such items away.
                item as TvChannelProgramRecording
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRecordingItemBinding

                // Prefer the generated BR ids when present, otherwise fall back to the configured ones
                val brClazz = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                // Looked up on every bind; `runCatching` turns a missing class or field into null,
                // which leads to the fallback path.
                val itemField = runCatching { brClazz?.getDeclaredField("item") }.getOrNull()
                val itemInfoField = runCatching { brClazz?.getDeclaredField("itemInfo") }.getOrNull()

                // `setVariable` returns false when the layout declares no variable with that id.
                // In that case, or when `BR.item` is absent, the configured `itemVariableId` is
                // used instead.
                if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
                    binding.setVariable(itemVariableId, item)
                }
                if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
                    binding.setVariable(itemInfoVariableId, itemInfo)
                }

                // Listeners are set again on every bind so that their closures refer to the item
                // just bound rather than to one from an earlier use of the view.
                if (itemClickListener != null) {
                    binding.root.setOnClickListener {
                        itemClickListener.invoke(binding, item, itemInfo)
                    }
                }
                if (itemLongClickListener != null) {
                    binding.root.setOnLongClickListener {
                        itemLongClickListener.invoke(binding, item, itemInfo)
                        // Returning true marks the long click as consumed, so no ordinary click
                        // follows it.
                        true
                    }
                }
                if (onFocusChangeListener != null) {
                    // The listener receives `hasFocus` from the view and passes it on together
                    // with the bound item and its info.
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener.invoke(binding, item, itemInfo, hasFocus)
                    }
                }
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener {
                        listener(binding, item, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener {
                        listener(binding, item, itemInfo)
                        true
                    }
                }
                // Runs after all variables and listeners are set; `executePendingBindings` then
                // applies the new values at once instead of on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as ViewEllasRecordingItemBinding
                // Only the callback runs here; listeners set during bind stay on the view until
                // the next bind replaces them.
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // The type check comes first, so the configured callback only ever receives
                // recordings; a null item returns false.
                return (item is TvChannelProgramRecording) && canPresent.invoke(item)
            }
        }
    }
}
